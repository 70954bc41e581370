/*
 * Tests SettingsFragment hosted in a bare FragmentActivity. Each list entry opens the app's own
 * dialog, Apply stores a preference, and a freshly built keyboard view or IME reads it. open
 * clicks a list position and returns the newest dialog. press clicks an option and a button, waits
 * for that dialog's result poller, then releases the poller of any dialog that follows. By the
 * assertions, positions are: 0 theme, 1 font, 2 key colour, 3 Uni-Zg, 4 select keyboard, 5 photo,
 * 6 key outline, 7 size, 8 and 9 sound, 10 clipboard, 11 reset.
 */
package com.dorvevia.keyboard.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.prefs.PrefsHelper;
import app.resources.util.PreferenceReader;

import com.dorvevia.inputmethodservice.Keyboard.DorveviaKeyboardView;
import com.dorvevia.keyboard.DorveviaIME;
import com.dorvevia.keyboard.ImeHarness;
import com.dorvevia.keyboard.Ui;
import com.dorvevia.keyboard.application.view.gallery.GalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import dorvevia.project.com.dorvevia.keyboard.application.R;

/** Each settings entry: its dialog opens, Apply stores the choice, and the keyboard (or the app) reads it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    FragmentActivity activity;
    SettingsFragment fragment;

    @Before
    public void openSettings() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new SettingsFragment();
        // commitNow attaches the fragment at once, so its view exists when a test begins.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /**
     * A dialog left open (such as the "Setting" restart dialog, whose OK ends the process) keeps a result poller on the
     * shared state, which would take the next dialog's result: end it.
     */
    @After
    public void endPollers() throws InterruptedException {
        Ui.endPollers();
    }

    /** Clicks entry `position` of the settings list and returns the dialog it opened. */
    Dialog open(int position) {
        ListView list = fragment.rootView.findViewById(R.id.list_theme);
        // Passes no row view, so the position alone selects the entry, and the position also
        // serves as the id.
        list.performItemClick(null, position, position);
        ImeHarness.idle();
        // Returns the newest dialog, so if the click opened none, the previous dialog comes back
        // instead.
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks option `index` of the dialog (radio or checkbox; -1 none), presses `button`, waits for the poller's report, then ends the next dialog's poller. */
    void press(Dialog dialog, int index, int button) throws InterruptedException {
        ViewGroup panel = dialog.findViewById(R.id.contentPanel);
        if (index >= 0) {
            // Radio options sit inside a RadioGroup that is the panel's last child, while
            // checkboxes are the panel's own children, counted from 0.
            View last = panel.getChildAt(panel.getChildCount() - 1);
            (last instanceof RadioGroup ? ((RadioGroup) last).getChildAt(index) : panel.getChildAt(index)).performClick();
        }
        dialog.findViewById(button).performClick();
        // The first join waits for the poller reporting this press. Clearing busy then releases
        // the poller of a dialog the press opened, such as the restart dialog, and the second join
        // waits for it to end.
        Ui.joinPollers();
        PreferenceReader.busy.set(false);
        Ui.joinPollers();
    }

    void apply(Dialog dialog, int index) throws InterruptedException {
        // The positive button is Apply.
        press(dialog, index, R.id.positiveButton);
    }

    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
    }

    DorveviaKeyboardView keyboard() {
        // Each call builds a new IME and input view, so it reads the preferences stored so far.
        return (DorveviaKeyboardView) new ImeHarness().inputView;
    }

    @Test
    public void themeBlueColoursTheKeyboardAndAsksToRestart() throws Exception {
        Dialog dialog = open(0);
        assertEquals("Theme", title(dialog));
        // Option 2 stores theme index 2 and opens the Setting restart dialog.
        apply(dialog, 2);
        assertEquals(2, PreferenceReader.getThemeIndex(activity, -1));
        Dialog restart = ShadowDialog.getLatestDialog();
        assertEquals("Setting", title(restart));
        assertTrue(restart.isShowing());

        DorveviaKeyboardView view = keyboard();
        assertEquals(2, view.getTheme());
        // Theme 2 paints the keyboard in this blue at alpha 250.
        assertEquals(Color.argb(250, 38, 116, 171), ((ColorDrawable) view.getBackground()).getColor());

        // Opened again, the dialog shows the stored theme checked.
        ViewGroup panel = open(0).findViewById(R.id.contentPanel);
        RadioGroup group = (RadioGroup) panel.getChildAt(panel.getChildCount() - 1);
        // The checked id is the third child's, so stored index 2 maps back to child 2.
        assertEquals(group.getChildAt(2).getId(), group.getCheckedRadioButtonId());
    }

    @Test
    public void xClosesTheDialogAndStoresNothing() throws Exception {
        Dialog dialog = open(0);
        press(dialog, 0, R.id.negativeButton);
        assertFalse(dialog.isShowing());
        // X opens no further dialog, and the theme getter still returns the -1 default passed to
        // it, so nothing was stored.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(-1, PreferenceReader.getThemeIndex(activity, -1));
    }

    @Test
    public void fontAndKeyColourChangeTheKeyboardFace() throws Exception {
        // Font option 1 stores Unicode.ttf, and key colour option 2 stores RedColor.
        apply(open(1), 1);
        assertEquals("Unicode.ttf", PreferenceReader.getFontName(activity));
        apply(open(2), 2);
        assertEquals("RedColor", PreferenceReader.getFontColor(activity));

        DorveviaKeyboardView view = keyboard();
        assertTrue(view.unicodeFont);
        // RedColor ends up as 0xFFFF4A4A in the view's private field, which is read by reflection.
        assertEquals(0xFFFF4A4A, (int) ReflectionHelpers.getField(view, "mKeyTextColor"));
    }

    @Test
    public void keyOutlineAndLargeSizeShapeTheKeys() throws Exception {
        // Measured before any setting, as the baseline for the size check.
        int defaultHeight = keyboard().getKeyboard().getKeys().get(0).height;
        apply(open(6), 1);
        apply(open(7), 2);
        assertEquals("1", PrefsHelper.getString(activity, "keystroke", ""));
        assertEquals("2", PreferenceReader.getKeyboardSize(activity, ""));

        DorveviaKeyboardView view = keyboard();
        assertEquals("1", ReflectionHelpers.getField(view, "keystroke"));
        // Expects the height times 1.3, cut down by the cast: a 100 px key becomes 130, and a 57
        // px key becomes 74 (from 74.1).
        assertEquals((int) (defaultHeight * 1.3), view.getKeyboard().getKeys().get(0).height);
    }

    @Test
    public void soundEntriesSetTheKeyFeedback() throws Exception {
        apply(open(8), 0);
        apply(open(9), 3);
        // Option 0 of entry 8 stores "0", and option 3 of entry 9 stores beep.
        assertEquals("0", PreferenceReader.getSoundAndVibrate(activity, ""));
        assertEquals("beep", PreferenceReader.getSound(activity));

        DorveviaIME ime = new ImeHarness().ime;
        // These flags are static, so they reflect the IME built just above; sound and vibration
        // are off, yet a sound pool is still loaded.
        assertFalse(DorveviaIME.soundEnabled);
        assertFalse(DorveviaIME.vibrationEnabled);
        assertNotNull(ime.soundPool);
    }

    @Test
    public void uniZgCheckboxIsStoredAndShownTickedNextTime() throws Exception {
        // Checkbox 0 stores showunicodeview, while ttszomi stays off.
        apply(open(3), 0);
        assertTrue(PrefsHelper.getBoolean(activity, "showunicodeview", false));
        assertFalse(PrefsHelper.getBoolean(activity, "ttszomi", false));
        Dialog dialog = open(3);
        ViewGroup panel = dialog.findViewById(R.id.contentPanel);
        assertTrue(((CheckBox) panel.getChildAt(0)).isChecked());
        // Clicking the ticked box unticks it, and Apply then stores false for both keys. Getter
        // defaults of true show that a value was really written.
        apply(dialog, 0);
        assertFalse(PrefsHelper.getBoolean(activity, "showunicodeview", true));
        assertFalse(PrefsHelper.getBoolean(activity, "ttszomi", true));
    }

    @Implements(InputMethodManager.class)
    public static class ShadowPicker extends ShadowInputMethodManager {
        /**
         * Counts picker calls; the count is static, so the test zeroes it before the call it
         * measures.
         */
        static int shown;

        @Implementation
        protected void showInputMethodPicker() {
            shown++;
        }
    }

    @Test
    @Config(shadows = ShadowPicker.class)
    public void selectKeyboardOpensImeSettingsThenPicker() throws Exception {
        // Option 0 opens the system's input method settings, and option 1 shows the picker, which
        // ShadowPicker counts through @Config.
        apply(open(4), 0);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.getAction());
        ShadowPicker.shown = 0;
        apply(open(4), 1);
        assertEquals(1, ShadowPicker.shown);

        // The check is false while no enabled list is set, and true once the list holds this
        // package's DorveviaIME.
        assertFalse(fragment.isKeyboardEnabled(activity));
        shadowOf(activity.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(activity.getPackageName(), DorveviaIME.class.getName(), "Z Keyboard", null)));
        assertTrue(fragment.isKeyboardEnabled(activity));
    }

    @Test
    public void photoCheckboxTurnsTheImageOnAndOpensTheGallery() throws Exception {
        // Ticking Photo stores zkeyboardimage and opens the gallery. The same click on a dialog
        // showing the box ticked unticks it.
        apply(open(5), 0);
        assertTrue(PrefsHelper.getBoolean(activity, "zkeyboardimage", false));
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Unticking and Apply turns it off and opens nothing
        apply(open(5), 0);
        assertFalse(PrefsHelper.getBoolean(activity, "zkeyboardimage", true));
        // No gallery start is queued the second time.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clipboardShowsTheSavedSlots() throws Exception {
        PrefsHelper.savePreferences(activity, "clipboardA", "first", null, -1, -1);
        PrefsHelper.savePreferences(activity, "clipboardC", "third", null, -1, -1);
        // Slots A and C are filled and B is left empty; an empty slot is hidden and a filled one
        // is shown.
        AlertDialog dialog = (AlertDialog) open(10);
        assertEquals("first", ((EditText) dialog.findViewById(R.id.editTextA)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.editTextB).getVisibility());
        EditText c = dialog.findViewById(R.id.editTextC);
        assertEquals("third", c.getText().toString());
        assertEquals(View.VISIBLE, c.getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ImeHarness.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resetClearsTheAppData() throws Exception {
        // Writes a zkeyboardimage file so that reset's deletion can be seen.
        File image = new File(activity.getFilesDir(), "zkeyboardimage");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(1);
        }
        // Reset has no options, so -1 clicks nothing before Apply.
        apply(open(11), -1);
        assertFalse(image.exists());
        assertEquals("   Done   ", ShadowToast.getTextOfLatestToast());
        // Reset ends with the toast and the Setting restart dialog, whose poller tearDown ends.
        assertEquals("Setting", title(ShadowDialog.getLatestDialog()));
    }
}
