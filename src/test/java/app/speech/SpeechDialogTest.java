/*
 * Robolectric tests for SpeechDialog and ProgressDialogHelper. They build dialogs with
 * createDialog, find parts through ViewIds and check what a Recorder listener receives. Results
 * travel through background pollers, so tests click and then wait in Ui.joinPollers before
 * asserting, and endPollers runs before and after each test. The listener is set on a separate
 * SpeechDialog after the shown one is created, so the listener that receives results is not tied
 * to the dialog instance. Choices come from a JSON series of items with id, type and label.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.resources.ViewIds;
import app.resources.util.FontConverter;
import app.resources.util.PreferenceReader;
import com.dorvevia.keyboard.Ui;

import com.dorvevia.keyboard.MainActivity;
import dorvevia.project.com.dorvevia.keyboard.application.R;
import com.dorvevia.keyboard.settings.SettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SpeechDialogTest {

    /** Records what the dialog reports to its ResultListener. */
    static class Recorder implements SpeechDialog.ResultListener {
        /**
         * call names the last callback that ran, and the other fields hold its three arguments,
         * overwritten on every call.
         */
        String call;
        HashMap<String, String> map;
        ArrayList<String> list;
        String data;

        public void onResult(HashMap<String, String> m, ArrayList<String> l, String d) {
            call = "onResult"; map = m; list = l; data = d;
        }

        public void onFailure(HashMap<String, String> m, ArrayList<String> l, String d) {
            call = "onFailure"; map = m; list = l; data = d;
        }
    }

    /**
     * For example, item(0, "CheckBox", "First") gives
     * {"id":"0","type":"CheckBox","label":"First"}. The id is always quoted, and the label is
     * inserted unescaped, so it must not contain quotes.
     */
    static String item(int id, String type, String label) {
        return "{\"id\":\"" + id + "\",\"type\":\"" + type + "\",\"label\":\"" + label + "\"}";
    }

    /**
     * setup takes the Activity through create, start and resume, which is enough to host dialogs.
     */
    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Type 1 gives a SpeechDialog, labelled Apply and X, with an empty last string. selected is
     * the choice shown checked, and -1 leaves none checked.
     */
    static SpeechDialog show(Activity a, int selected, String series, String msg, boolean autoSpeak) {
        return (SpeechDialog) SpeechDialog.createDialog(a, 1, selected, series, "Title", msg,
                "Apply", "X", "", autoSpeak);
    }

    /**
     * Clicks synchronously. Callers that expect a listener result must then join the pollers, as
     * press does.
     */
    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    /** Dialogs left open (here, after a result, or by other tests) leave pollers that would take the next result. */
    @Before
    @After
    public void endPollers() throws InterruptedException {
        Ui.endPollers();
    }

    /** As the app's callers do: a SpeechDialog instance takes the listener after createDialog. */
    static Recorder listen(Activity a) {
        Recorder r = new Recorder();
        // This instance is only used to set the listener and is never shown.
        new SpeechDialog(a).setListener(r);
        return r;
    }

    /**
     * Returns only after the pollers have finished, so the Recorder already holds the result.
     */
    static void press(Dialog d, int button) throws InterruptedException {
        click(d, button);
        Ui.joinPollers();
    }

    @Test
    public void mainActivityLanguageDialogDeliversKoreanAsTwo() throws Exception {
        // Setting up MainActivity shows its language SpeechDialog without a click, so the latest
        // dialog is that chooser.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SpeechDialog d = (SpeechDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The first child of contentPanel is the RadioGroup built from the series, so index 2 is
        // the third choice.
        RadioGroup group = (RadioGroup) ((ViewGroup) d.findViewById(ViewIds.contentPanel)).getChildAt(0);
        assertEquals(5, group.getChildCount());
        RadioButton korean = (RadioButton) group.getChildAt(2);
        assertEquals("Korean", korean.getText().toString());
        korean.performClick();
        click(d, ViewIds.positiveButton);
        // Without this join, the preference is not yet written when it is asserted.
        Ui.joinPollers();
        // LanguageSelectListener stores languageCodes[Integer.valueOf(data)]: data "2" -> 5
        assertEquals(5, PreferenceReader.getLanguageIndex(main, -1));
        assertFalse(d.isShowing());
    }

    @Test
    public void settingsThemeDialogShowsTwentyFiveColouredChoices() {
        // commitNow attaches the fragment at once, so its view and list_theme exist before the
        // click.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingsFragment settings = new SettingsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        ListView list = settings.getView().findViewById(R.id.list_theme);
        // Clicking the first row of list_theme opens the theme SpeechDialog.
        list.performItemClick(null, 0, 0);
        SpeechDialog d = (SpeechDialog) ShadowDialog.getLatestDialog();
        RadioGroup group = (RadioGroup) ((ViewGroup) d.findViewById(ViewIds.contentPanel)).getChildAt(0);
        assertEquals(25, group.getChildCount());
        int animated = 0;
        // All 25 choices need a background. Exactly 15 must be AnimationDrawables that are already
        // running when shown.
        for (int i = 0; i < 25; i++) {
            View choice = group.getChildAt(i);
            assertNotNull("no background at " + i, choice.getBackground());
            if (choice.getBackground() instanceof AnimationDrawable) {
                assertTrue(((AnimationDrawable) choice.getBackground()).isRunning());
                animated++;
            }
        }
        assertEquals(15, animated);
        assertEquals("Silver", ((RadioButton) group.getChildAt(6)).getText().toString());
    }

    @Test
    public void checkedBoxesDeliverTheirTags() throws Exception {
        Activity a = activity();
        // A single CheckBox item. Its id, as a string, is what the result list carries when it is
        // checked.
        String series = "[" + item(0, "CheckBox", "First") + "]";
        // With selected at -1 the box starts unchecked, so the click checks it.
        SpeechDialog d = show(a, -1, series, "m", false);
        Recorder r = listen(a);
        ((CheckBox) ((ViewGroup) d.findViewById(ViewIds.contentPanel)).getChildAt(0)).performClick();
        press(d, ViewIds.positiveButton);
        assertEquals("onResult", r.call);
        assertEquals(Arrays.asList("0"), r.list);

        // a box shown checked (selectedItem) counts as checked when Apply is pressed untouched
        d = show(a, 0, series, "m", false);
        // A fresh Recorder, so the second assertion cannot pass on the first result.
        r = listen(a);
        assertTrue(((CheckBox) ((ViewGroup) d.findViewById(ViewIds.contentPanel)).getChildAt(0)).isChecked());
        press(d, ViewIds.positiveButton);
        assertEquals(Arrays.asList("0"), r.list);
    }

    @Test
    public void xDeliversFailureWithTypedValuesAndChoice() throws Exception {
        // The EditText item has the string id name, which becomes the key of its typed text in the
        // result map.
        String series = "[" + item(0, "RadioButton", "A") + "," + item(1, "RadioButton", "B") + ","
                + "{\"id\":\"name\",\"type\":\"EditText\",\"label\":\"Name\"}]";
        Activity a = activity();
        SpeechDialog d = show(a, 0, series, "m", false);
        Recorder r = listen(a);
        // The panel holds the EditText first and the RadioGroup second, though the series lists
        // the radios first.
        ViewGroup panel = d.findViewById(ViewIds.contentPanel);
        ((EditText) panel.getChildAt(0)).setText("Kim");
        ((RadioButton) ((RadioGroup) panel.getChildAt(1)).getChildAt(1)).performClick();
        // X, the negative button, reports through onFailure but still passes the typed values and,
        // as data, the id of the checked radio: "1" for B.
        press(d, ViewIds.negativeButton);
        assertEquals("onFailure", r.call);
        assertEquals("Kim", r.map.get("name"));
        assertEquals("1", r.data);
        assertFalse(d.isShowing());
    }

    @Test
    public void audioButtonSpeaksTheMessage() {
        // An empty series gives a message-only dialog.
        SpeechDialog d = show(activity(), 0, "", "Hello\nWorld", false);
        // The shared static engine's init is completed by hand before the audio button is used.
        shadowOf(SpeechDialog.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        click(d, ViewIds.alertdialong_audio);
        // The message is spoken line by line, so "Hello\nWorld" gives two utterances.
        assertEquals(Arrays.asList("Hello", "World"), shadowOf(SpeechDialog.tts).getSpokenTextList());
        // After speaking, the audio button shows this symbol, written as a UTF-16 surrogate pair.
        assertEquals("\ud83d\udd0a", ((TextView) d.findViewById(ViewIds.alertdialong_audio)).getText().toString());
    }

    @Test
    public void spinnerSwitchesEngineLanguageAndZomiSpellsNumbers() {
        SpeechDialog d = show(activity(), 0, "", "Kum 12 hi.", false);
        Spinner spinner = d.findViewById(ViewIds.spinner);
        // The spinner lists five engine languages. Position 2 selects Locale.KOREA, and position 3
        // spells numbers out.
        assertEquals(5, spinner.getCount());
        // The shadow engine only accepts locales marked available, so Korea is added before the
        // init that applies the chosen language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.KOREA);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 2);
        shadowOf(SpeechDialog.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.KOREA, shadowOf(SpeechDialog.tts).getCurrentLanguage());

        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 3, 3);
        click(d, ViewIds.alertdialong_audio);
        String spoken = shadowOf(SpeechDialog.tts).getLastSpokenText();
        // The position 3 choice lowercases the message and rewrites words and the number 12. The
        // expected string keeps the double spaces and accented letters exactly.
        assertEquals("kum sawm  khat  le  n\u00ech  h\u00ec.", spoken);
    }

    @Test
    public void autoSpeakReadsMessageUnlessSettingIsZero() {
        Activity a = activity();
        // With autoSpeak on, the dialog creates a separate engine for reading, which is the last
        // one created.
        show(a, 0, "", "Welcome", true);
        TextToSpeech holder = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ShadowTextToSpeech.addLanguageAvailability(Locale.getDefault());
        shadowOf(holder).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Once initialised, it speaks the message and then the closing phrase.
        assertEquals(Arrays.asList("Welcome", "Thank you."), shadowOf(holder).getSpokenTextList());

        // Setting "0" also turns off auto speech.
        PreferenceReader.setSoundAndVibrate(a, "0");
        show(a, 0, "", "Quiet", true);
        // only the dialog's shared engine was created, no speaking one
        assertEquals(SpeechDialog.tts, ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void messageOnlyAndMalformedSeries() {
        Activity a = activity();
        SpeechDialog d = show(a, 0, "", "Just this", false);
        // No series items leaves the content panel empty.
        assertEquals(0, ((LinearLayout) d.findViewById(ViewIds.contentPanel)).getChildCount());
        assertEquals("Title", ((TextView) d.findViewById(ViewIds.title)).getText().toString());
        assertEquals("Just this", ((TextView) d.findViewById(ViewIds.message)).getText().toString());

        // With the Zawgyi font chosen, a Unicode message is shown in Zawgyi.
        PreferenceReader.setFontFile(a, "Zawgyi.ttf");
        d = show(a, 0, "", "\u1019\u103c\u1014\u103a\u1019\u102c", false);
        // The expected text is FontConverter's conversion rather than a literal.
        assertEquals(FontConverter.unicodeToZawgyi("\u1019\u103c\u1014\u103a\u1019\u102c"),
                ((TextView) d.findViewById(ViewIds.message)).getText().toString());

        // A series that is not valid JSON adds no items and replaces the title with the error
        // text.
        d = show(a, 0, "[{\"id\":", "Broken", false);
        assertEquals(0, ((LinearLayout) d.findViewById(ViewIds.contentPanel)).getChildCount());
        assertEquals("JSON format error", ((TextView) d.findViewById(ViewIds.title)).getText().toString());
    }

    @Test
    public void stockAndSystemAlertDialogs() throws Exception {
        Activity a = activity();
        // Type 0 gives a stock AlertDialog. An empty negative label hides its negative button.
        AlertDialog stock = (AlertDialog) SpeechDialog.createDialog(a, 0, 0, "", "T", "M", "OK", "", "", false);
        assertTrue(stock.isShowing());
        assertEquals("M", shadowOf(stock).getMessage().toString());
        assertEquals(View.GONE, stock.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        Recorder r = listen(a);
        stock.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The stock dialog's button also reports through the pollers, so the join is still needed.
        Ui.joinPollers();
        assertEquals("onResult", r.call);

        // Type 2 is a SpeechDialog in a TYPE_SYSTEM_ALERT window.
        SpeechDialog alert = (SpeechDialog) SpeechDialog.createDialog(a, 2, 0, "", "T", "M", "OK", "X", "", false);
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, alert.getWindow().getAttributes().type);
        r = listen(a);
        press(alert, ViewIds.negativeButton);
        assertEquals("onFailure", r.call);
    }

    @Test
    public void progressDialogShowsAndDismisses() {
        Activity a = activity();
        // Type 1 shows a layout dialog with the text in loading_textview. Type 0 shows a
        // ProgressDialog whose message is Loading... even for empty text.
        Dialog layout = ProgressDialogHelper.showDialog(a, 1, "Nasem...");
        assertTrue(layout.isShowing());
        assertEquals("Nasem...", ((TextView) layout.findViewById(ViewIds.loading_textview)).getText().toString());
        // dismissDialog takes no argument, so the helper keeps the dialog it last showed.
        ProgressDialogHelper.dismissDialog();
        assertFalse(layout.isShowing());

        android.app.ProgressDialog bar = (android.app.ProgressDialog) ProgressDialogHelper.showDialog(a, 0, "");
        assertTrue(bar.isShowing());
        assertEquals("Loading...", shadowOf(bar).getMessage().toString());
        ProgressDialogHelper.dismissDialog();
        assertFalse(bar.isShowing());

        // After a ProgressDialog, a layout dialog can be shown and dismissed again, so the held
        // dialog is replaced on each show.
        layout = ProgressDialogHelper.showDialog(a, 1, "Nasem...");
        ProgressDialogHelper.dismissDialog();
        assertFalse(layout.isShowing());
    }
}
