/*
 * Builds the keyboard app's home page: a web view with an ad page, a banner ad, a help label, a
 * test input field and one-shot pop-ups. onCreateView wires listeners onto the views, starts two
 * services and records preferences. It then calls the notice and clipboard steps, and each of
 * those reads a preference flag, resets it, and only then shows a dialog. The string field is
 * scratch space shared by both notice methods. showDailyMessage picks a message from today's
 * calendar values and passes it to MelselNasem.saveLocalNotice.
 */
package com.dorvevia.keyboard.application.view;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import app.speech.SpeechDialog;
import app.resources.util.DimensionUtils;
import app.resources.util.PreferenceReader;
import app.prefs.PrefsHelper;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.dorvevia.keyboard.MelselNasem;
import com.dorvevia.keyboard.DorveviaClipboard;
import com.dorvevia.keyboard.settings.CancelClickListener;
import com.dorvevia.keyboard.settings.SettingsFragment;
import com.dorvevia.widget.CommitEditText;
import com.dorvevia.widget.DorveviaTextView;

import java.util.Calendar;

import dorvevia.project.com.dorvevia.keyboard.application.R;

public class HomeFragment extends Fragment {

    View rootView;
    DorveviaTextView textLabel;
    ImageView messengerImage;
    CommitEditText inputEditText;
    WebView webView;
    SpeechDialog notifier;
    /**
     * Base address of the notice server; onCreateView adds "/notification/index/" to it and stores
     * the result under "notificationurl".
     */
    String baseUrl = "http://notice-server.example";
    private boolean hasPendingNotice = false;
    /**
     * Scratch value shared by showNotification and showLocalNotification; a single space is the
     * value both treat as nothing stored.
     */
    private String string = " ";
    private void showNotification(String url) {
        // A missing key yields the same single space as a cleared one, so both mean there is no
        // pending notice.
        this.string = PrefsHelper.getString(this.getActivity(), "notification", " ");
        if (!this.string.contentEquals(" ")) {
            // The key is cleared back to a single space before the dialog is built, so a stored
            // notice appears once. A later call finds the space and falls back to its url
            // argument.
            PrefsHelper.savePreferences(this.getContext(), "notification", " ", null, -1.0f, -1);
            url =  this.string;
        }
        // The url "x", in any case, means no dialog. onCreateView passes "x", so a dialog appears
        // only when a stored value replaced it, and a stored "x" suppresses it too.
        if (url.equalsIgnoreCase("x")) {
            return;
        }
    // The dialog comes from the static createDialog with url among its arguments and "X" as a
    // label. The listener is attached to a separate SpeechDialog held in a local variable.
    SpeechDialog notifier = new SpeechDialog(this.getActivity()); SpeechDialog.createDialog( this.getActivity(), 1, 0, "", "Hi!", url, "", "X", "", true);notifier.setListener(new QuietDataCallback(this));

    }

    /**
     * Same one-shot pattern as showNotification, but for the "localnotification" key. It keeps the
     * notifier in the field, with a QuietDataCallback as well.
     */
    private void showLocalNotification(String url) {
        this.notifier = new SpeechDialog(this.getActivity());
        this.string = PrefsHelper.getString(this.getActivity(), "localnotification", " ");
        if (!this.string.contentEquals(" ")) {
            PrefsHelper.savePreferences(this.getContext(), "localnotification", " ", null, -1.0f, -1);
            url = this.string;
        }
        if (url.equalsIgnoreCase("x")) {
            return;
        }
        // The field is replaced again here, so the listener set below belongs to the instance
        // created on this line.
        this.notifier = new SpeechDialog(this.getActivity());
        SpeechDialog.createDialog(this.getActivity(), 1, 0, "", "Hi!", url, "", "X", "", true);
        this.notifier.setListener(new QuietDataCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching it here as well would make that second attach fail.
        this.rootView = inflater.inflate(R.layout.fragment_home, container, false);

        webView = rootView.findViewById(R.id.webview);
        // setupWebView swallows its own errors, so a failure there does not stop the ad, wallpaper
        // and listener steps that follow.
        setupWebView(webView);

        // The ads SDK is initialised with the app id from resources before the banner's first
        // loadAd.
        MobileAds.initialize(this.getContext(), this.getResources().getString(R.string.app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        ((AdView) this.rootView.findViewById(R.id.adView)).loadAd(adRequest);
        try {
            // Any exception while reading the wallpaper is swallowed, and the layout keeps its own
            // background.
            Drawable wallpaperDrawable = WallpaperManager.getInstance(this.getActivity()).getDrawable();
            // View.setBackground exists only from API 16 (JELLY_BEAN); older devices keep the
            // layout background.
            if (DimensionUtils.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
                this.rootView.setBackground(wallpaperDrawable);
            }
        } catch (Exception exception) {}
        this.textLabel = (DorveviaTextView) this.rootView.findViewById(R.id.txtLabel);
        this.messengerImage = (ImageView) this.rootView.findViewById(R.id.imageViewMessenger);
        this.messengerImage.setOnClickListener(new MessengerClickListener(this));
        this.inputEditText = (CommitEditText) this.rootView.findViewById(R.id.editText);
        this.inputEditText.setCommitContentCallback(new UrlLoadListener(this));
        // Two versions of the help text. Index 0 goes with the Zawgyi.ttf font and index 1 with
        // any other font.
        String[] arrstring = new String[]{"\n\u27a1 \ud83c\uddf0\ud83c\uddf7 Korean \u1005\u102c\u101c\u102f\u1036\u1038 \u314e\u314f\u3134 \u101b\u102f\u102d\u1000\u1039\u103b\u1015\u102e\u1038 spacebar \u1010\u1001\u103a\u1000\u1039 \u101b\u102f\u102d\u1000\u1039\u101c\u103d\u103a\u1004\u1039 \ud55c auto \u1031\u103b\u1015\u102c\u1004\u1039\u1038\u1031\u1015\u1038\u1015\u102b\u1019\u101a\u1039  \u314e\u314f\u3134Spacebar = \ud55c\n\n\u27a1 Setting \u1011\u1032\u1000 (Uni-Zg Auto Convert) on \u1011\u102c\u1038\u101c\u103d\u103a\u1004\u1039 \u1005\u102c\u101e\u102c\u1038\u1031\u1010\u103c copy \u1000\u1030\u1038\u1011\u102c\u1038\u101c\u102f\u102d\u1000\u1039\u1010\u1032\u1037\u1001\u103a\u102d\u1014\u1039 Myanmar unicode = Zawgyi  \u1031\u103b\u1015\u102c\u1004\u1039\u1038\u1031\u1015\u1038\u1015\u102b\u1019\u101a\u1039 \u1021\u101e\u1036\u1011\u103c\u1000\u1039\u1015\u102b \u1014\u102c\u1038\u1031\u1011\u102c\u1004\u1039\u1014\u102f\u102d\u1004\u1039\u1015\u102b\u1010\u101a\u1039\n\n\u27a1 External Physical Keyboard \u1021\u101e\u102f\u1036\u1038\u103b\u1015\u1033\u101c\u102d\u102f\u1015\u102b\u1000\u104a\n1. Z Keyboard \u1000\u102d\u102f default input keyboard \u1021\u103b\u1016\u1005\u1039\u1011\u102c\u1038\u1015\u102b\u104b\n2. Device setting \u1011\u1032\u1000 - Language Input - Physical keyboard - Myanmar (visual order) \u1000\u102d\u102f\u1031\u1090\u103c\u1038\u1015\u102b\u104b\n", "\n\u27a1 \ud83c\uddf0\ud83c\uddf7 Korean \u1005\u102c\u101c\u102f\u1036\u1038 \u314e\u314f\u3134 \u101b\u102d\u102f\u1000\u103a\u1015\u103c\u102e\u1038 spacebar \u1010\u1001\u103b\u1000\u103a \u101b\u102d\u102f\u1000\u103a\u101c\u103b\u103e\u1004\u103a \ud55c auto \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1015\u1031\u1038\u1015\u102b\u1019\u101a\u103a  \u314e\u314f\u3134Spacebar = \ud55c\n\n\u27a1 Setting \u1011\u1032\u1000 (Uni-Zg Auto Convert) on \u1011\u102c\u1038\u101c\u103b\u103e\u1004\u103a \u1005\u102c\u101e\u102c\u1038\u1010\u103d\u1031 copy \u1000\u1030\u1038\u1011\u102c\u1038\u101c\u102d\u102f\u1000\u103a\u1010\u1032\u1037\u1001\u103b\u102d\u1014\u103a Myanmar unicode = Zawgyi  \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1015\u1031\u1038\u1015\u102b\u1019\u101a\u103a \u1021\u101e\u1036\u1011\u103d\u1000\u103a\u1015\u102b \u1014\u102c\u1038\u1011\u1031\u102c\u1004\u103a\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u1010\u101a\u103a\n\n\u27a1 External Physical Keyboard \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u101c\u102d\u102f\u1015\u102b\u1000\u104a\n1. Z Keyboard \u1000\u102d\u102f default input keyboard \u1021\u1016\u103c\u1005\u103a\u1011\u102c\u1038\u1015\u102b\u104b\n2. Device setting \u1011\u1032\u1000 - Language Input - Physical keyboard - Myanmar (visual order) \u1000\u102d\u102f\u101b\u103d\u1031\u1038\u1015\u102b\u104b\n"};
        // The font-name test ignores case, so "zawgyi.TTF" also selects index 0.
        if (PreferenceReader.getFontName(this.getContext()).equalsIgnoreCase("Zawgyi.ttf")) {
            this.textLabel.setText(arrstring[0]);
        } else {
            this.textLabel.setText(arrstring[1]);
        }
        // If this keyboard is already the default, an always hidden soft input mode keeps it
        // closed. Otherwise the edit text gets focus so a keyboard comes up.
        boolean isDefaultKeyboard = new SettingsFragment().isDefaultKeyboard(this.getContext());
        if (isDefaultKeyboard) {
            this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            this.inputEditText.requestFocus();
        }

        this.inputEditText.setOnTouchListener(new TouchCheckListener(this));
        this.inputEditText.addTextChangedListener(new EditTextWatcher(this));

        // Dorvevia Clipboard
        this.getActivity().startService(new Intent(this.getActivity(), DorveviaClipboard.class));

        // Rewritten from baseUrl every time the view is created, before the notice methods run.
        PrefsHelper.savePreferences(this.getContext(), "notificationurl", baseUrl + "/notification/index/", null, -1.0f, -1);
        // Passing "x" means each method shows a dialog only if its preference key holds a stored
        // notice.
        this.showNotification("x");
        this.showLocalNotification("x");

        // Start Dorvevia Service
        this.getActivity().startService(new Intent(this.getContext(), MelselNasem.class));

        // Save the preference that we are displaying Dorvevia
        PrefsHelper.savePreferences(this.getContext(), "activenow", null, Boolean.valueOf(true), -1.0f, -1);

        // Show Clipboard
        showClipboardDialog();

        return rootView;
    }

    /**
     * Loads a page from the app's assets with JavaScript on and script-opened windows allowed. Any
     * exception during setup is swallowed, and the view keeps whatever settings were applied
     * before it.
     */
    public void setupWebView(WebView view) {
        try {
            view.setBackgroundColor(Color.TRANSPARENT);
            view.clearCache(true);
            view.clearHistory();
            view.getSettings().setJavaScriptEnabled(true);
            view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            view.loadUrl("file:///android_asset/ads/dorvevia_ads.html");
            view.setBackgroundColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Software layer rendering is requested only from API 11 (HONEYCOMB), the level
                // where setLayerType exists.
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // The web client gets a newly made AboutFragment, not the one the pager holds.
            view.setWebViewClient(new SoftwareLayerWebClient(new AboutFragment()));
        }
        catch (Exception exception) {}
    }

    /**
     * The month is counted from 0 (hence +1). Every message has the form
     * "<day>,,<text>,,zkeyboard". For example, day 7 with text T gives "7,,T,,zkeyboard".
     */
    public void showDailyMessage(Context context) {
        StringBuilder object;
        // This new instance is used only to call saveLocalNotice with the finished string.
        MelselNasem noticeService = new MelselNasem();
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        // A Sunday takes the second set of branches. Those messages add a Sunday greeting, and its
        // final else always saves something.
        boolean sunday = (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        int update = (month + 1);
        int year = calendar.get(Calendar.YEAR);
        String s = "";

        if (!sunday) {
            // Order matters: month 12 day 1 is tested before month 12 day 24 or later, and the
            // fallback runs only when no named day matched. Example: a weekday with update 2 and
            // day 20 saves "20,,Happy Zomi National Day!,,zkeyboard".
            if ((update == 2) && (day == 20)) {
                object = new StringBuilder();
                object.append(day);
                s = ",,Happy Zomi National Day!";
            } else if ((update == 1) && (day == 4)) {
                object = new StringBuilder();
                object.append(day);
                s = ",,Happy Independence Day!";
            } else if ((update == 12) && (day == 1)) {
                object = new StringBuilder();
                object.append(day);
                s = ",,Sweet December";
            } else if ((update == 12) && (day >= 24)) {
                object = new StringBuilder();
                object.append(day);
                s = ",,Wishing you a Merry Christmas and a blessed New Year.";
            } else {
                // On a weekday with no named day, nothing is saved unless year is above 2020 and
                // update is 6 or more. For example, update 5 returns here and no notice is stored.
                if (!(year > 2020) || !(update >= 6)) {
                    return;
                }
                // There is a newer version of Z Keyboard available
                object = new StringBuilder();
                object.append(day);
                s = ",,There is a newer version of Z Keyboard available.";
            }
            // Each branch starts the builder with the day number and s begins with ",,", so
            // appending s and ",,zkeyboard" gives the three-part form.
            noticeService.saveLocalNotice(context, object.append(s).append(",,zkeyboard").toString());
        } else {
            if ((update == 2) && (day == 20)) {
                object = new StringBuilder();
                object.append(day);
                s = ",,Blessed Sunday! Happy Zomi National Day!\n\ud806\udec2\ud806\uded5\ud806\udee4 \ud806\uded0\ud806\uded7 \ud806\udecb\ud806\udedb\ud806\udee3\ud806\udecf\ud806\uded8\ud806\udee2\ud806\udeed \ud806\udecf\ud806\uded9\ud806\udeea\ud806\uded1\ud806\uded5\ud806\udee9";
            } else if ((update == 1) && (day == 4)) {
                object = new StringBuilder();
                object.append(day);
                s = ",,Blessed Sunday! Happy Independence Day!";
            } else if ((update == 12) && (day == 1)) {
                object = new StringBuilder();
                object.append(day);
                s = ",,Blessed Sunday! Sweet December\n\ud806\udec2\ud806\uded5\ud806\udee4 \ud806\uded0\ud806\uded7 \ud806\udecb\ud806\udedb\ud806\udee3\ud806\udecf\ud806\uded8\ud806\udee2\ud806\udeed \ud806\udecf\ud806\uded9\ud806\udeea\ud806\uded1\ud806\uded5\ud806\udee9";
            } else if ((update == 12) && (day >= 24)) {
                object = new StringBuilder();
                object.append(day);
                s = ",,Blessed Sunday! Wishing you a Merry Christmas and a blessed New Year.\n\ud806\udec2\ud806\uded5\ud806\udee4 \ud806\uded0\ud806\uded7 \ud806\udecb\ud806\udedb\ud806\udee3\ud806\udecf\ud806\uded8\ud806\udee2\ud806\udeed \ud806\udecf\ud806\uded9\ud806\udeea\ud806\uded1\ud806\uded5\ud806\udee9";
            } else if ((year > 2020) && (update >= 6)) {
                object = new StringBuilder();
                object.append(day);
                s = ",,Blessed Sunday! There is a newer version of Z Keyboard available.\n\ud806\udec2\ud806\uded5\ud806\udee4 \ud806\uded0\ud806\uded7 \ud806\udecb\ud806\udedb\ud806\udee3\ud806\udecf\ud806\uded8\ud806\udee2\ud806\udeed \ud806\udecf\ud806\uded9\ud806\udeea\ud806\uded1\ud806\uded5\ud806\udee9";
            } else {
                object = new StringBuilder();
                object.append(day);
                s = ",,Have a nice day!\n\ud806\udec2\ud806\uded5\ud806\udee4 \ud806\uded0\ud806\uded7 \ud806\udecb\ud806\udedb\ud806\udee3\ud806\udecf\ud806\uded8\ud806\udee2\ud806\udeed \ud806\udecf\ud806\uded9\ud806\udeea\ud806\uded1\ud806\uded5\ud806\udee9";
            }
            noticeService.saveLocalNotice(context, object.append(s).append(",,zkeyboard").toString());
        }

    }

    public void showClipboardDialog() {
        // The default "no" means a missing key never opens the dialog.
        String showClipboard = PrefsHelper.getString(getActivity(), "callclipboard", "no");

        // Reset back
        PrefsHelper.savePreferences(getContext(), "callclipboard", "no", null, -1.0f, -1);

        // The flag was cleared just before this check, so a "yes" opens the dialog once. Later
        // calls see "no" until something sets it again.
        if (!showClipboard.equalsIgnoreCase("yes")) {
            return;
        }
        // A missing slot reads as an empty string, which hides fields B to E below.
        String txtA = PrefsHelper.getString(getActivity(), "clipboardA", "");
        String txtB = PrefsHelper.getString(getActivity(), "clipboardB", "");
        String txtC = PrefsHelper.getString(getActivity(), "clipboardC", "");
        String txtD = PrefsHelper.getString(getActivity(), "clipboardD", "");
        String txtE = PrefsHelper.getString(getActivity(), "clipboardE", "");

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent because the dialog, not an existing view tree, holds this
        // layout.
        View clipboard = inflater.inflate(R.layout.clipboard, null);

        // Layout Builder Alert Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Clipboard");
        builder.setView(clipboard);

        final EditText editTextA = clipboard.findViewById(R.id.editTextA);
        final EditText editTextB = clipboard.findViewById(R.id.editTextB);
        final EditText editTextC = clipboard.findViewById(R.id.editTextC);
        final EditText editTextD = clipboard.findViewById(R.id.editTextD);
        final EditText editTextE = clipboard.findViewById(R.id.editTextE);

        editTextA.setText(txtA);
        editTextB.setText(txtB);
        // Only fields B through E are hidden when empty; field A is always shown, even if blank.
        if(txtB.equalsIgnoreCase("")){
            editTextB.setVisibility(View.GONE);
        }

        editTextC.setText(txtC);
        if(txtC.equalsIgnoreCase("")){
            editTextC.setVisibility(View.GONE);
        }

        editTextD.setText(txtD);
        if(txtD.equalsIgnoreCase("")){
            editTextD.setVisibility(View.GONE);
        }

        editTextE.setText(txtE);
        if(txtE.equalsIgnoreCase("")){
            editTextE.setVisibility(View.GONE);
        }

        // setCancelable(false) stops the back key and outside taps from closing the dialog, which
        // leaves the "X" button with CancelClickListener as the way out.
        builder.setCancelable(false).setNegativeButton("X", new CancelClickListener(this));

        // Create the Alert dialog
        AlertDialog dialog = builder.create();

        // Show the Alert Dialog box
        dialog.show();
    }

}
