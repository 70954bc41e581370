/*
 * Builds and shows modal dialogs and reads their text aloud through a shared TextToSpeech engine.
 * A dialog is either a platform alert with a text field, or a custom layout filled with
 * checkboxes, text fields and radio buttons described by a JSON series. createDialog picks the
 * dialog kind, replaces the static engine and shows the result, while Builder.create inflates the
 * custom layout, wires its buttons to forwarding listeners and creates a second engine when speech
 * is allowed. Before speaking, speakText can rewrite the text by spelling out digits and replacing
 * word spellings when convertFont is set, then queues each line. Most state is static and shared
 * by every dialog: the engine, the context of the newest Builder, the audio button, and the
 * polling results that startResultPolling clears before it starts a worker thread.
 */
package app.speech;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import app.resources.BackgroundIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.color.ColorHelper;
import app.resources.util.DimensionUtils;
import app.resources.util.FontConverter;
import app.resources.util.JsonUtil;
import app.resources.util.PreferenceReader;

import com.dorvevia.widget.DorveviaButton;
import com.dorvevia.widget.DorveviaEditText;
import com.dorvevia.widget.DorveviaTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Dialog subclass whose instances come from Builder.create; the two constructors only pass context
 * and theme on to Dialog, and Builder uses the themed one.
 */
public class SpeechDialog extends Dialog {

	public SpeechDialog(Context context) {
		super(context);
	}

	public SpeechDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Audio button of the most recently created custom dialog; each create call overwrites it, so
	 * code reading it sees only the newest dialog.
	 */
	static DorveviaButton audioButton;

	/**
	 * Creates, shows and returns a non-cancelable dialog chosen by type: 0 is a platform alert
	 * with an input field, 1 and 2 use Builder with different button listeners, and 2 is also
	 * raised as a system alert window. The series, iconName, selectedItem and autoSpeak values
	 * only reach Builder.create, so type 0 ignores them.
	 */
	public static Dialog createDialog(Context context, int type,
			int selectedItem, String series, String title, String msg,
			String button1, String button2, String iconName,
			final boolean autoSpeak) {

		// Runs on every call, before the engine and the dialog are created.
		PreferenceReader.resetState();

		try {
			// Each call replaces the static engine used by speakText, including one set up by
			// initTts with another locale; a failure is only printed and leaves the previous
			// engine in place.
			tts = new TextToSpeech(context, new DefaultEnglishInitListener());
		} catch (Exception e) {
			e.printStackTrace();
		}

		final Dialog dlg;
		// Kept statically so code outside this method can reach the text of the newest dialog.
		lastMessage = msg;
		switch (type) {
		case 0: {
			AlertDialog.Builder alertBox = new AlertDialog.Builder(context);
			alertBox.setTitle(title).setMessage(msg);

			// EditText
			EditText alertBoxInput = new EditText(context);
			alertBoxInput.setId(0);
			alertBoxInput.setHint("Enter...");
			alertBoxInput.setTextColor(Color.BLACK);
			alertBox.setView(alertBoxInput);

			// CheckBox
			CheckBox alertBoxCheckbox = new CheckBox(context);
			alertBoxCheckbox.setId(0);
			alertBoxCheckbox.setText("Sample EditText");
			alertBoxCheckbox.setTextColor(Color.GREEN);

			// A button is added only when its label is non-null and not empty according to
			// DimensionUtils.isEmpty; with both labels absent the user has no way to close this
			// dialog, since it is made non-cancelable below.
			if (button2 != null && !DimensionUtils.isEmpty(button2)) {
				alertBox.setNegativeButton(button2,
						new NegativeDoubleDismissListener());
			}
			if (button1 != null && !DimensionUtils.isEmpty(button1)) {
				alertBox.setPositiveButton(button1,
						new PositiveClickListenerB());
			}
			dlg = alertBox.create();
			break;
		}
		case 1: {
			// The Builder constructor stores the context in the static appContext, which create
			// then uses for inflation and for the views it builds.
			Builder builder = new Builder(context);
			builder.setTitle(title);
			builder.setMessage(msg);

			if (button2 != null && !DimensionUtils.isEmpty(button2)) {
				builder.setNegativeButton(button2,
						new NegativeStopSpeechListener());
			}
			if (button1 != null && !DimensionUtils.isEmpty(button1)) {
				builder.setPositiveButton(button1,
						new PositiveStopSpeechListener());
			}
			// Returns a SpeechDialog that already holds the inflated layout, the input widgets and
			// the button forwarders.
			dlg = builder.create(context, series, iconName,
					selectedItem, autoSpeak);
			break;
		}
		case 2: {
			Builder builder = new Builder(context);
			builder.setTitle(title);
			builder.setMessage(msg);

			if (button2 != null && !DimensionUtils.isEmpty(button2)) {
				builder.setNegativeButton(button2, new NegativeClickListener());
			}
			if (button1 != null && !DimensionUtils.isEmpty(button1)) {
				builder.setPositiveButton(button1, new PositiveClickListener());
			}
			dlg = builder.create(context, series, iconName,
					selectedItem, autoSpeak);
			// TYPE_SYSTEM_ALERT lets the dialog appear over other apps but needs the system alert
			// window permission; if showing fails for that reason, the catch below only logs it.
			dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			break;
		}
		default: {
			// An unknown type leaves dlg null; the calls below then throw, the catch logs it, and
			// null is returned.
			dlg = null;
			break;
		}
		}
		try {
			// Non-cancelable means the back key and touches outside do not dismiss it, so the user
			// can close it only through its buttons.
			dlg.setCancelable(false);
			dlg.show();
		} catch (Exception e) {
			e.toString();
			// Failures are logged under the tag "system-dialog", and the dialog is still returned
			// even if it is not showing.
			DimensionUtils.log("system-dialog", e.toString());
		}
		return dlg;
	}

	/**
	 * Engine shared by all dialogs and used by speakText; createDialog and initTts each replace
	 * it.
	 */
	static TextToSpeech tts;
	/**
	 * When true, speakText rewrites the text with number spelling and word replacements before
	 * speaking it.
	 */
	static boolean convertFont;
	static boolean alternateFontShown;

	/**
	 * Replaces the shared engine with one whose init listener receives the given locale; any
	 * exception is dropped silently and the previous engine stays.
	 */
	public static void initTts(Activity context, Locale locale) {
		try {
			tts = new TextToSpeech(context, new LanguageInitListener(
					locale));
		} catch (Exception e) {
		}
	}

	/**
	 * Created once when the class loads and shared by every dialog.
	 */
	final static Handler handler = new StatusHandler();

	/**
	 * Set by each Builder constructor, so create and static callers use whichever context the
	 * newest Builder received.
	 */
	public static Context appContext;
	static String lastMessage;

	/**
	 * Entry point used within the package; it delegates to speakText without extra work.
	 */
	static void speak(String message) {
		speakText(message);
	}

	/**
	 * Speaks the message line by line through the shared engine and ignores a null message; tts
	 * must already have been set by createDialog or initTts.
	 */
	private static void speakText(String message) {
		if (message != null) {
			if(convertFont) {
				// Lowercased first so the lowercase patterns below match whatever case the caller
				// used.
				message = message.toLowerCase();
                
                // Entry j replaces digit j in the single-digit pass, and the trailing period is
                // part of each entry.
                String [] alphabets = {" bem. ", " khat. ", " n\u00ech. ", " thum. ", " li. ", " nga. ", " g\u00f9k. ", " salih. ", " liat. ", " kua. "};
                // The same entries without the period, used inside spelled-out two-digit numbers.
                String [] alphabets2 = {" bem ", " khat ", " n\u00ech ", " thum ", " li ", " nga ", " g\u00f9k ", " salih ", " liat ", " kua "};
                
                String [] dates = {" sawm. ", " za. "};
                // spell out two-digit numbers word by word
                for (int i = 10; i < 100; i++) {
                	if (String.valueOf(i).length()==2) {
                        String test = String.valueOf(i);
                		String d = test.substring(0, 1);
                		String t = test.substring(1, 2);
                		// Example: for " 42 ", d is "4" and t is "2", giving " sawm " +
                		// alphabets2[4] + " le " + alphabets2[2] + " ". Only numbers with a space
                		// on both sides match, so "42," or a "42" at the start of a line is left
                		// for the digit pass.
                		String sawm = " sawm " + alphabets2[Integer.valueOf(d)] + " le " + alphabets2[Integer.valueOf(t)] + " ";
                		message = message.replace(" "+test+" ", sawm);
                	}
                }
                // Runs after the two-digit pass, whose output contains no digits, and replaces
                // every remaining digit character anywhere, so "123" becomes alphabets[1],
                // alphabets[2] and alphabets[3] in a row.
                for (int j = 0; j < 10; j++) {
                	if (String.valueOf(j).length()==1) {
                		message = message.replace(String.valueOf(j), alphabets[j]);
                	}
                }
                
                // These are literal, non-regex replacements applied in order, so earlier ones
                // change what later ones see; for example, " piansakna " is handled before the
                // shorter "piansak". Most patterns need a space on both sides, so a word at the
                // very start or end of the text, or next to punctuation, is not rewritten.
                message = message.replace("lei keu", "le\u00ed keu\u0300")
                        .replace("ta hen", "ta h\u00e8n")
                        .replace("hi hen", "h\u00ec h\u00e8n")
                        .replace("hong tung", "ho\u0301ng tung")
                        .replace("hi hen", "hi he\u0300n")
                        .replace("siangtho", "siang-tho")
                        .replace(" piansakna ", " p\u00ecan s\u00e0kna ")
                        .replace("piansak", "p\u00ecans\u1ea3k")
                        .replace("pian'sak", "p\u00ecans\u1ea3k")
                        .replace(" amau ", " ama\u0300u ")
                        .replace(" eima ", " e\u0129 ma ")
                        .replace(" ei ", " e\u0129 ")
                        .replace(" sunga ", " sung \u00e1 ")
                        .replace(" sungah ", " sung \u00e1 ")
                        .replace(" bangin ", " bang \u00ecn ")
                        .replace(" ciangin ", " ciang \u00ecn ")
                        .replace(" tungah ", " tung \u00e0 ")
                        .replace(" tengah ", " teng \u00e0 ")
                        .replace(" nuaiah ", " nuai \u00e0 ")
                        .replace(" kiangah ", " kiang \u00e0 ")
                        .replace(" tunga ", " tung a ")
                        .replace(" nuaia ", " nuai a ")
                        .replace(" nitak ", " n\u00edt\u00e3k ")
                        .replace(" leh ", " l\u00e8h ")
                        .replace(" pen ", " p\u00e8n ")
                        .replace(" penpen ", " p\u00e8np\u00e8n ")
                        .replace(" khuavak ", " khua va\u0300k ")
                        .replace(" ganhing ", " gan hing ")
                        .replace(" gun ", " goun ")
                        .replace(" sagih ", " salih ")
                        .replace(" topa ", " to p\u00e1 ")
                        .replace(" nasem ", " na s\u00e8m ")
                        .replace(" vantung ", " v\u00e0n t\u00fang ")
                        .replace(" mihing ", " mi hi\u0300ng ")
                        .replace(" pian ", " p\u00ecan ")
                        .replace(" pat ", " p\u00e0t ")
                        .replace(" nih ", " n\u00ech ")
                        .replace(" gah ", " g\u00e0h ")
                        .replace(" khawm ", " kh\u00f2m ")
                        .replace(" peuh ", " p\u00e8uh ")
                        .replace(" khuavak ", " khua v\u00e0k ")
                        .replace(" vaksak ", " v\u00e0ksak ")
                        .replace(" leikeu ", " l\u1ebdi ke\u00f9 ")
                        .replace(" tawlnga ", " tawl ng\u00e0 ")
                        .replace(" khamte ", " kha\u0300m t\u00e9 ")
                        .replace(" khempeuh ", " khe\u0300mpeu\u0300h ")
                        .replace("te ", " te ")
                        .replace("te' ", " te ")
                        .replace("te, ", " te ")
                        .replace(" ahi ", " a hi ")
                        .replace(" ahih ", " a h\u00ec ")
                        .replace(" ah ", " \u00e0 ")
                        .replace(" hi,", " h\u00ec.")
                        .replace(" hi.", " h\u00ec.")
                        .replace(" hi;", " h\u00ec.")
                        .replace(" hi:", " h\u00ec.")
                        .replace(" mu ", " m\u00f9 ")
                        .replace(" loin", " lo in ");
            }
			
            // One params map, with the same utterance id for every line, is shared by all the
            // speak calls below.
            HashMap<String, String> params = new HashMap<String, String>();
			params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
					"SOME MESSAGE");
			// Each line is queued as its own utterance; split drops trailing empty lines, and an
			// empty message still queues one empty string.
			String[] allLine = message.split("\n");
			for (int i = 0; i < allLine.length; i++) {
				if (i == 0) {
					// QUEUE_ADD appends to whatever is already queued, so lines play in order
					// after earlier speech instead of interrupting it.
					tts.speak(allLine[0], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 1) {
					tts.speak(allLine[1], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 2) {
					tts.speak(allLine[2], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 3) {
					tts.speak(allLine[3], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 4) {
					tts.speak(allLine[4], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 5) {
					tts.speak(allLine[5], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 6) {
					tts.speak(allLine[6], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 7) {
					tts.speak(allLine[7], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 8) {
					tts.speak(allLine[8], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 9) {
					tts.speak(allLine[9], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 10) {
					tts.speak(allLine[10], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 11) {
					tts.speak(allLine[11], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 12) {
					tts.speak(allLine[12], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 13) {
					tts.speak(allLine[13], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 14) {
					tts.speak(allLine[14], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 15) {
					tts.speak(allLine[15], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 16) {
					tts.speak(allLine[16], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 17) {
					tts.speak(allLine[17], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 18) {
					tts.speak(allLine[18], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 19) {
					tts.speak(allLine[19], TextToSpeech.QUEUE_ADD, params);
				} else if (i == 20) {
					tts.speak(allLine[20], TextToSpeech.QUEUE_ADD, params);
				} else {
					tts.speak(allLine[i], TextToSpeech.QUEUE_ADD, params);
				}
			}

		}
	}

	/**
	 * Thread started by the most recent startResultPolling call on this dialog.
	 */
	Thread worker = null;

	/**
	 * Marks PreferenceReader as busy, clears the three static result fields and starts a
	 * ResultPollingTask for this dialog and type on a new thread. Because the results are static,
	 * starting polling from any dialog clears results that another dialog may be waiting on.
	 * Exceptions are dropped.
	 */
	public void startResultPolling(int type) {
		try {
			PreferenceReader.busy.set(true);
			resultMap = null;
			resultText = null;
			resultList = null;
			worker = new Thread(new ResultPollingTask(this, type));
			worker.start();
		} catch (Exception e) {

		}
	}

	/**
	 * Collects the title, message and button settings that create builds the custom dialog from;
	 * each setter returns the builder for chaining.
	 */
	public static class Builder {

		private String title;
		private String message;
		private String positiveText, negativeText;
		private View view;

		/**
		 * create passes the builder to the button forwarders it installs, and does so only when
		 * the matching listener is non-null.
		 */
		DialogInterface.OnClickListener positiveListener, negativeListener;

		/**
		 * The context is not kept on the builder; it overwrites the static appContext shared by
		 * all dialogs.
		 */
		public Builder(Context context) {
			appContext = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setNegativeButton(String text,
				DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public SpeechDialog create(final Context context, String series,
				String iconName, int selectedItem, boolean autoSpeak) {
			// Inflates the dialog layout, then fills the language spinner, the buttons, the
			// message, the icon and the audio button, and finally builds one input widget per
			// series entry. selectedItem marks the checkbox at that index, or the radio whose id
			// is selectedItem + 1.
			LayoutInflater inflater = (LayoutInflater) appContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The dialog uses the themed constructor and appContext; the context argument is used
			// only for the spinner adapter, its listener and the speech engine.
			SpeechDialog dialog = new SpeechDialog(appContext,
					StyleIds.DorveviaDialog);
			View layout = inflater.inflate(LayoutIds.layout_dorvevia_alertdialog,
					null);
			// The layout is attached here and set again as the whole content view at the end of
			// create.
			dialog.addContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			/* spinner */
			Spinner spinner = (Spinner) layout.findViewById(ViewIds.spinner);
			// Application of the Array to the Spinner
			List<String> spinnerArray = new ArrayList<String>();
			// Five entries in this order; the selected position goes to LanguageSpinnerListener,
			// so reordering them changes which position each label has.
			spinnerArray.add(" \u2022 English");
			spinnerArray.add(" \u2022 Japan");
			spinnerArray.add(" \u2022 Korea");
			spinnerArray.add(" \u2022 Zomi");
			spinnerArray.add(" \u2022 China");

			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
					context, LayoutIds.dorvevia_spinner, spinnerArray);

			spinner.setAdapter(spinnerArrayAdapter);
			spinner.setOnItemSelectedListener(new LanguageSpinnerListener(
					this, context));
			/* end of spinner */

			// set the title
			((DorveviaTextView) layout.findViewById(ViewIds.title)).setText(title);
			// set the confirm button
			if (positiveText != null) {
				((DorveviaButton) layout.findViewById(ViewIds.positiveButton))
						.setText(positiveText);
				// Without a listener the button still shows its text but gets no click handler.
				if (positiveListener != null) {
					((DorveviaButton) layout.findViewById(ViewIds.positiveButton))
							.setOnClickListener(new PositiveButtonForwarder(
									this, dialog));
				}
			} else {
				// if no positive button deActivate and remove the button form
				// the layout
				layout.findViewById(ViewIds.positiveButton).setVisibility(View.GONE);

			}
			// set the cancel button
			if (negativeText != null) {
				((Button) layout.findViewById(ViewIds.negativeButton))
						.setText(negativeText);
				// Same rule as the positive button: it shows its text but is clickable only when a
				// listener was set.
				if (negativeListener != null) {
					((DorveviaButton) layout.findViewById(ViewIds.negativeButton))
							.setOnClickListener(new NegativeButtonForwarder(
									this, dialog));
				}
			} else {
				// A null negative text hides the button with GONE, so it takes up no layout space.
				layout.findViewById(ViewIds.negativeButton).setVisibility(View.GONE);
			}

			// set the content message
			if (message != null) {
				DorveviaTextView txtMsg = ((DorveviaTextView) layout
						.findViewById(ViewIds.message));
				try {
					// The message is converted to match the chosen font: Unicode text becomes
					// Zawgyi when the font is "Zawgyi.ttf", and Zawgyi text becomes Unicode
					// otherwise. Any exception here leaves the message as it was.
					if (PreferenceReader.getFontName(appContext)
							.equalsIgnoreCase("Zawgyi.ttf")) {
						if (FontConverter.detectEncoding(message)
								.equalsIgnoreCase("unicode")) {
							message = FontConverter.unicodeToZawgyi(message);
						}
					} else {
						if (FontConverter.detectEncoding(message)
								.equalsIgnoreCase("zawgyi")) {
							message = FontConverter.zawgyiToUnicode(message);
						}
					}
				} catch (Exception e) {
				}
				// The check is case-sensitive, so only the exact tag "<HTML>" makes the text
				// render as HTML.
				if (message.contains("<HTML>")) {
					txtMsg.setText(Html.fromHtml(message));
				} else {
					txtMsg.setText(message + "");
				}
				// The convert button gets its toggle listener but is hidden right after, so the
				// listener only matters if other code shows the button again.
				Button convertFontButton = ((DorveviaButton) layout
						.findViewById(ViewIds.buttonConvertFont));
				convertFontButton.setOnClickListener(new FontToggleListener(
						this, txtMsg));
				convertFontButton.setVisibility(View.GONE);
			} else if (view != null) {
				((LinearLayout) layout.findViewById(ViewIds.content)).removeAllViews();
				((LinearLayout) layout.findViewById(ViewIds.content)).addView(view,
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
			}

			((ImageView) layout.findViewById(ViewIds.alertdialong_icon))
					.setImageDrawable(ColorHelper.getDrawable(appContext,
							iconName));
			// play button
			audioButton = (DorveviaButton) layout
					.findViewById(ViewIds.alertdialong_audio);

			audioButton.setText("\ud83d\udd09");
			// The static audioButton is bound to a toggle listener for this builder.
			audioButton.setOnClickListener(new SpeakToggleListener(this));

			try {
				// Read with a default of "1"; only the value "0" turns autoSpeak off, while any
				// other value, or a failed read, keeps the caller's choice.
				String s = PreferenceReader.getSoundAndVibrate(
						SpeechDialog.appContext, "1");
				boolean state;
				switch (s) {
				case "0":
					state = false;
					break;
				default:
					state = true;
					break;
				}
				if (state == false) {
					autoSpeak = false;
				}
			} catch (Exception e) {

			}

			if (autoSpeak) {
				// A second engine, separate from the static tts, is created on the builder only
				// when speech is still allowed, and its init listener receives the builder.
				ttsHolder = new TextToSpeech(context, new SpeechInitListener(this));
			}

			LinearLayout contentPanel = (LinearLayout) layout
					.findViewById(ViewIds.contentPanel);

			int counterInt = 0;
			// The series is parsed as a JSON array and turned into a map that is read below by the
			// keys "0", "1" and so on, with counterInt as its size. On a JSON error the title
			// shows "JSON format error" and counterInt stays 0, so no input widgets are built.
			JSONArray jobj = JsonUtil.parseArray(series);
			HashMap<String, String> jobjMap = null;
			try {
				jobjMap = JsonUtil.toMap(jobj);
				counterInt = jobjMap.size();
			} catch (JSONException e2) {
				e2.printStackTrace();
				((DorveviaTextView) layout.findViewById(ViewIds.title))
						.setText("JSON format error");
			}

			View item;
			boolean hasRadio = false;
			RadioGroup radioGroup = new RadioGroup(appContext);
			// Each entry is unescaped and split into id, type, label and validation, and its type
			// picks the widget. An entry of unknown type adds nothing, and a JSON error skips just
			// that entry.
			for (int i = 0; i < counterInt; i++) {
				try {
					HashMap<String, String> fields = JsonUtil.parseFields(
							JsonUtil.unescape(jobjMap.get(String.valueOf(i))),
							"id,type,label,validation");
					if (fields.get("type").equalsIgnoreCase(
							PreferenceReader.TYPE_CHECKBOX)) {
						// A checkbox is tagged with its index i rather than its id, and goes
						// straight into the content panel in entry order.
						item = new CheckBox(appContext);
						((CheckBox) item).setTag(i);
						((CheckBox) item).setText(fields.get("label"));
						((CheckBox) item).setTextColor(Color.BLACK);
						contentPanel.addView(item);
						// The shared selected-tags list is replaced with a new empty list each
						// time a checkbox is added.
						PreferenceReader.selectedTags = new ArrayList<>();
						((CheckBox) item)
								.setOnCheckedChangeListener(new CheckedChangeListener(
										this));
						// The change listener is set before this line, so preselecting the box at
						// index selectedItem also reaches that listener.
						if (i == selectedItem) {
							((CheckBox) item).setChecked(true);
						}
					} else if (fields.get("type").equalsIgnoreCase(
							PreferenceReader.TYPE_EDIT_TEXT)) {
						// A text field is tagged with its id and uses the label as its hint.
						item = new DorveviaEditText(appContext);
						((DorveviaEditText) item).setTag(fields.get("id"));
						((DorveviaEditText) item).setHint(fields.get("label"));
						((DorveviaEditText) item).setTextColor(Color.BLACK);
						try {
							// A validation value of "unsuccess", in any case, turns the dialog
							// message text dark red; any error in this check is ignored.
							if (fields.get("validation").equalsIgnoreCase(
									"unsuccess")) {
								((DorveviaTextView) layout
										.findViewById(ViewIds.message))
										.setTextColor(Color.rgb(200, 50, 50));
							}
						} catch (Exception e) {

						}

						contentPanel.addView(item);
						((DorveviaEditText) item)
								.setOnClickListener(new NoOpClickListener(this));
						((DorveviaEditText) item)
								.addTextChangedListener(new SearchTextWatcher(this,
										(DorveviaEditText) item));
					} else if (fields.get("type").equalsIgnoreCase(
							PreferenceReader.TYPE_RADIO)) {
						// Radios go into one shared RadioGroup rather than the panel, so the group
						// holds all of them and allows only one to be checked.
						hasRadio = true;
						item = new RadioButton(appContext);
						((RadioButton) item).setTag(fields.get("id"));
						((RadioButton) item).setId(i + 1);
						((RadioButton) item).setText(fields.get("label"));
						((RadioButton) item).setTextColor(Color.BLACK);
						radioGroup.addView(item);
						((RadioButton) item)
								.setOnClickListener(new RadioSelectListener(this,
										radioGroup));
					} else if (fields.get("type").equalsIgnoreCase(
							PreferenceReader.TYPE_RADIO_COLOR)) {
						// Color radios share the group with plain radios, use white text, and take
						// their background from their label.
						hasRadio = true;
						item = new RadioButton(appContext);
						((RadioButton) item).setTag(fields.get("id"));
						((RadioButton) item).setId(i + 1);
						((RadioButton) item).setText(fields.get("label"));
						((RadioButton) item).setTextColor(Color.WHITE);
						// Labels map to 0 through 24; an unmatched label keeps -1, matches no case
						// below and leaves the default background.
						int color = -1;
						switch (fields.get("label")) {
						case "Red":
							color = 0;
							break;
						case "Green":
							color = 1;
							break;
						case "Blue":
							color = 2;
							break;
						case "Yellow":
							color = 3;
							break;
						case "Pink":
							color = 4;
							break;
						case "Magenta":
							color = 5;
							break;
						case "Silver":
							color = 6;
							break;
						case "Black":
							color = 7;
							break;
						case "BlueBlack":
							color = 8;
							break;
						case "3D Golden":
							color = 9;
							break;
						case "Carton flying":
							color = 10;
							break;
						case "Flying bird":
							color = 11;
							break;
						case "Water drops":
							color = 12;
							break;
						case "Feb20":
							color = 13;
							break;
						case "Mixed Color":
							color = 14;
							break;
						case "Clip Art":
							color = 15;
							break;
						case "Green Leaf":
							color = 16;
							break;
						case "Red Green Blue":
							color = 17;
							break;
						case "U-Peng":
							color = 18;
							break;
						case "Bird":
							color = 19;
							break;
						case "Rainny":
							color = 20;
							break;
						case "Mandalay":
							color = 21;
							break;
						case "Flower":
							color = 22;
							break;
						case "Yellow Leaf":
							color = 23;
							break;
						case "Green O":
							color = 24;
							break;
						}
						// Indexes 0 to 8 set fixed backgrounds and 9 a gold drawable, while 10 to
						// 24 set frame animations that are cast to AnimationDrawable and started
						// at once, so those resources must be animation lists.
						switch (color) {
						case 0:
							((RadioButton) item).setBackgroundResource(BackgroundIds.redBG);
							break;
						case 1:
							((RadioButton) item).setBackgroundResource(BackgroundIds.greenBG);
							break;
						case 2:
							((RadioButton) item).setBackgroundResource(BackgroundIds.blueBG);
							break;
						case 3:
							((RadioButton) item).setBackgroundResource(BackgroundIds.yellowBG);
							break;
						case 4:
							((RadioButton) item).setBackgroundResource(BackgroundIds.pinkBG);
							break;
						case 5:
							((RadioButton) item).setBackgroundResource(BackgroundIds.magentaBG);
							break;
						case 6:
							((RadioButton) item).setBackgroundResource(BackgroundIds.silverBG);
							break;
						case 7:
							((RadioButton) item).setBackgroundResource(BackgroundIds.blackBG);
							break;
						case 8:
							((RadioButton) item).setBackgroundResource(BackgroundIds.blueBlackBG);
							break;
						case 9:
							((RadioButton) item).setBackgroundResource(DrawableIds.background_gold);
							break;
						case 10:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation02);
							AnimationDrawable frameAnimation10 = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation10.start();
							break;
						case 11:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation04);
							AnimationDrawable frameAnimation11 = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation11.start();
							break;
						case 12:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation08);
							AnimationDrawable frameAnimation12 = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation12.start();
							break;
						case 13:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation0000);
							AnimationDrawable frameAnimation13 = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation13.start();
							break;
						case 14:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation0001);
							AnimationDrawable frameAnimation14 = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation14.start();
							break;
						case 15:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation0002);
							AnimationDrawable frameAnimation15 = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation15.start();
							break;
						case 16:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation0500);
							AnimationDrawable frameAnimation16 = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation16.start();
							break;
						case 17:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation0800);
							AnimationDrawable frameAnimation17 = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation17.start();
							break;
						case 18:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation0900);
							AnimationDrawable frameAnimation18 = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation18.start();
							break;
						case 19:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation1000);
							AnimationDrawable frameAnimation19 = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation19.start();
							break;
						case 20:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation1100);
							AnimationDrawable frameAnimation = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation.start();
							break;
						case 21:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation0003);
							AnimationDrawable frameAnimation21 = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation21.start();
							break;
						case 22:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation0004);
							AnimationDrawable frameAnimation22 = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation22.start();
							break;
						case 23:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation0005);
							AnimationDrawable frameAnimation23 = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation23.start();
							break;
						case 24:
							((RadioButton) item).setBackgroundResource(DrawableIds.animation0006);
							AnimationDrawable frameAnimation24 = (AnimationDrawable) ((RadioButton) item).getBackground();
							frameAnimation24.start();
							break;
						}
						// Each color radio is a full-width row 150 dp tall, converted to pixels;
						// the margins 6, 3, 6, 3 go straight to setMargins, which takes pixels.
						int height = DimensionUtils.dpToPx(appContext, 150);
						RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
								RadioGroup.LayoutParams.FILL_PARENT,
								height);
						params.setMargins(6, 3, 6, 3);
						((RadioButton) item).setLayoutParams(params);

						radioGroup.addView(item);
						radioGroup.setGravity(Gravity.CENTER_HORIZONTAL);
						((RadioButton) item)
								.setOnClickListener(new RadioSelectListenerB(this,
										radioGroup));
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			// The group is added only when at least one radio exists, and only after the loop, so
			// it sits below every checkbox and text field whatever the entry order.
			if (hasRadio) {
				// Radio i has the view id i + 1; the selection is saved as selectedItem itself, as
				// a decimal string.
				radioGroup.check(selectedItem + 1);
				// The preselected index is saved at once, so a choice exists even if the user
				// never taps a radio.
				PreferenceReader.setChoice(String.valueOf(selectedItem));
				contentPanel.addView(radioGroup);
			}

			// Sets the layout, which already holds every widget filled in above, as the dialog's
			// whole content.
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Engine created in create when autoSpeak stays true; otherwise it stays null.
		 */
		TextToSpeech ttsHolder = null;

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setPositiveButton(String text,
				DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

	}

	/**
	 * Callback for result polling; both methods take the same three types as the static resultMap,
	 * resultList and resultText fields.
	 */
	static public interface ResultListener {
		public void onFailure(HashMap<String, String> map, ArrayList<String> list, String data);

		public void onResult(HashMap<String, String> map, ArrayList<String> list, String data);
	}

	/**
	 * Setting a listener also starts polling at once with type 0, which clears the static results
	 * first.
	 */
	public void setListener(ResultListener listener) {
		this.listener = listener;
		startResultPolling(0);
	}

	/**
	 * Receiver for this dialog's results; null until setListener is called.
	 */
	ResultListener listener = null;
	/**
	 * Results are static and shared by all instances. startResultPolling clears them.
	 */
	static String resultText;
	static HashMap<String, String> resultMap;
	static ArrayList<String> resultList;

}
