/*
 * Tests the HOME tab of MainActivity. It covers help text chosen by font, the ads page, and the
 * test field that accepts images. It checks that daily notices, from local storage and from the
 * word-list server, are each shown once. It also checks the clipboard service that keeps recent
 * copies and fills the Clipboard dialog. home takes HomeFragment from position 0 of the
 * PanelFragment's adapter. Each test starts the server first and ends the result pollers
 * afterwards.
 */
package com.dorvevia.keyboard.application.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import app.prefs.PrefsHelper;
import app.resources.util.PreferenceReader;

import com.dorvevia.keyboard.DorveviaClipboard;
import com.dorvevia.keyboard.ImeHarness;
import com.dorvevia.keyboard.MainActivity;
import com.dorvevia.keyboard.MelselNasem;
import com.dorvevia.keyboard.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.WordListServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;

import dorvevia.project.com.dorvevia.keyboard.application.R;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Ui.server();
    }

    @After
    public void tearDown() throws InterruptedException {
        Ui.endPollers();
    }

    static HomeFragment home(MainActivity main) {
        PanelFragment panel = (PanelFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // HOME is the first page of the panel's adapter; both casts fail if the content frame or
        // that page holds anything else.
        return (HomeFragment) panel.adapter.fragments.get(0);
    }

    @Test
    public void helpTextByFontAdsPageAndImageTestField() {
        // Set before the activity is built, so the help label is chosen for this font.
        PreferenceReader.setFontFile(app, "Unicode.ttf");
        HomeFragment home = home(Ui.main(null));
        assertTrue(home.textLabel.getText().toString().contains("\u101b\u102d\u102f\u1000\u103a"));
        assertEquals("file:///android_asset/ads/dorvevia_ads.html", shadowOf(home.webView).getLastLoadedUrl());

        EditorInfo info = new EditorInfo();
        // Asks the field for its InputConnection the way a keyboard does, which fills info with
        // the content types the field accepts.
        InputConnection field = home.inputEditText.onCreateInputConnection(info);
        Uri image = Uri.parse("content://dorvevia.example/sticker.png");
        // Content offered as text/plain is refused, so commitContent returns false.
        assertFalse(InputConnectionCompat.commitContent(field, info, new InputContentInfoCompat(image,
                new ClipDescription("text", new String[]{"text/plain"}), null), 0, null));
        assertTrue(InputConnectionCompat.commitContent(field, info, new InputContentInfoCompat(image,
                new ClipDescription("sticker", new String[]{"image/png"}), null), 0, null));
        // The accepted PNG is shown by loading its URI in the web view.
        assertEquals(image.toString(), shadowOf(home.webView).getLastLoadedUrl());
    }

    @Test
    public void todaysNoticesAreShownOnce() throws Exception {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Builds a notice for another day. today % 28 + 1 never equals today: day 5 gives 6, day
        // 28 gives 1, day 31 gives 4. This notice must therefore stay hidden.
        new MelselNasem().saveLocalNotice(app, (today % 28 + 1) + ",,Not today,,zkeyboard");
        new MelselNasem().saveLocalNotice(app, today + ",,Have a nice day!,,zkeyboard");
        // Builds a temporary server root holding notification/index/index.html, with one notice in
        // the same day,,text,,tag form.
        Path notices = Files.createDirectories(Files.createTempDirectory("server").resolve("notification/index"));
        Files.write(notices.resolve("index.html"), (today + ",,Server notice,,zkeyboard\n").getBytes("UTF-8"));
        // getParent twice climbs from index back to the temporary root, which the server then
        // serves.
        WordListServer.start(notices.getParent().getParent());

        MainActivity main = Ui.main(null);
        // Building the activity shows today's local notice and not the other day's.
        assertEquals("Have a nice day!", Ui.text(Ui.dialog(), R.id.message));
        // Runs the MelselNasem start that MainActivity asked for, with its own intent. await then
        // waits until the notification preference moves off its single-space default.
        Robolectric.buildService(MelselNasem.class, lastStartedService()).create().startCommand(0, 1);
        Ui.await(() -> !PrefsHelper.getString(app, "notification", " ").equals(" "));
        // Opening row 1 now shows the notice fetched from the server.
        Ui.open(main, 1);
        assertEquals("Server notice", Ui.text(Ui.dialog(), R.id.message));

        // Opening row 1 a second time must add no dialog, because each notice is shown only once.
        int shown = ShadowDialog.getShownDialogs().size();
        Ui.open(main, 1);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    Intent lastStartedService() {
        Intent last = null;
        // Drains the queue of started services and keeps the last one. If no service was started,
        // last stays null and the next line throws.
        for (Intent next; (next = shadowOf((Application) app).getNextStartedService()) != null; last = next) {
        }
        assertEquals(MelselNasem.class.getName(), last.getComponent().getClassName());
        return last;
    }

    @Test
    public void clipboardServiceKeepsCopiesTheDialogShows() {
        MainActivity main = Ui.main(null);
        // Here the first queued service is checked, not the last.
        assertEquals(DorveviaClipboard.class.getName(),
                shadowOf((Application) app).getNextStartedService().getComponent().getClassName());
        // Robolectric only records the start, so the service is created directly, which lets it
        // react to the copies below.
        Robolectric.buildService(DorveviaClipboard.class).create();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "one"));
        // Each copy shifts the saved slots down by one. After the four copies in this test, A
        // holds the newest, B the one before, C two and D one.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "two"));
        // With the Uni-Zg setting on, copied Zawgyi text is put back and kept in Unicode.
        PrefsHelper.savePreferences(app, "showunicodeview", null, true, -1, -1);
        // The clip itself is rewritten with the two characters reordered, and slot A keeps the
        // rewritten text.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "\u1031\u1019"));
        assertEquals("\u1019\u1031", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("\u1019\u1031", PrefsHelper.getString(app, "clipboardA", ""));
        assertEquals("two", PrefsHelper.getString(app, "clipboardB", ""));
        // A text that still reads as Zawgyi once converted is put back once, not again and again.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "\u1031"));
        // The single character is stored unchanged, and B still holds the previous copy, so the
        // put-back clip was not saved a second time.
        assertEquals("\u1031", PrefsHelper.getString(app, "clipboardA", ""));
        assertEquals("\u1019\u1031", PrefsHelper.getString(app, "clipboardB", ""));

        // With callclipboard set to yes, the next HOME visit opens the Clipboard dialog, and the
        // dialog sets it back to no.
        PrefsHelper.savePreferences(app, "callclipboard", "yes", null, -1, -1);
        Ui.open(main, 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Clipboard", shadowOf(dialog).getTitle());
        // A and B hold the two newest copies, so the two plain copies have moved down to C and D;
        // E, with nothing left to show, is hidden.
        assertEquals("two", ((EditText) dialog.findViewById(R.id.editTextC)).getText().toString());
        assertEquals("one", ((EditText) dialog.findViewById(R.id.editTextD)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.editTextE).getVisibility());
        assertEquals("no", PrefsHelper.getString(app, "callclipboard", ""));
        // The negative button closes the dialog once the idle has run.
        dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        ImeHarness.idle();
        assertFalse(dialog.isShowing());
    }
}
