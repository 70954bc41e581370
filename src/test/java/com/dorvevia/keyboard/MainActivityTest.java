/*
 * Runs the app's screens under Robolectric. It covers the hand-off from login to MainActivity, the
 * first-run language dialog, the drawer entries, the font and translate flows, and the word lists
 * the keyboard later offers. Every test starts with Ui.server and ends with Ui.endPollers. Several
 * tests then create an ImeHarness to check that a choice made in the app, such as the stored
 * language index or a downloaded list, reaches the keyboard service. Started activities are read
 * back from Robolectric's shadows rather than launched.
 */
package com.dorvevia.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.prefs.PrefsHelper;
import app.resources.util.PreferenceReader;
import app.storage.StorageHelper;

import com.dorvevia.keyboard.application.view.Account.LoginActivity;
import com.dorvevia.keyboard.application.view.AboutFragment;
import com.dorvevia.keyboard.application.view.PanelFragment;
import com.dorvevia.keyboard.settings.SettingsFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import dorvevia.project.com.dorvevia.keyboard.application.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application context that the tests write preferences to; the keyboard harnesses read the
     * same one.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Ui.server();
    }

    @After
    public void tearDown() throws InterruptedException {
        Ui.endPollers();
    }

    static Fragment content(MainActivity main) {
        // The fragment currently in R.id.content_frame, or null when none is attached.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void loginLandsInMainWithDrawerAndFirstRunLanguageDialog() {
        // A stored user name and a true login flag make LoginActivity forward straight to
        // MainActivity and finish itself.
        PrefsHelper.savePreferences(app, "username", "Mang", null, -1, -1);
        PrefsHelper.savePreferences(app, "islogin", "", true, -1, -1);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // getNextStartedActivity removes the intent it returns, so each start can be read only
        // once.
        Intent next = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // The forwarded intent is reused so MainActivity starts as LoginActivity launched it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView drawer = main.findViewById(R.id.left_drawer);
        // Seven drawer rows: the first shows the stored user name and the second is Home.
        assertEquals(7, drawer.getAdapter().getCount());
        assertEquals("Mang", ((TextView) drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.title)).getText());
        assertEquals("Home", ((TextView) drawer.getAdapter().getView(1, null, drawer).findViewById(R.id.title)).getText());
        // The first run also opens the language chooser.
        assertEquals("Select Language", Ui.text(Ui.dialog(), R.id.title));
        assertTrue(Ui.dialog().isShowing());
    }

    @Test
    public void choosingKoreanStoresTheKeyboardsLanguageThenAsksToEnableIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog language = Ui.dialog();
        // Picking Korean and confirming stores index 5, the same index the keys test stores to
        // reach its page.
        Ui.pick(language, "Korean");
        Ui.press(language, R.id.positiveButton);
        assertEquals(5, PreferenceReader.getLanguageIndex(app, -1));

        Dialog enable = Ui.dialog();
        assertEquals("Enable Z Keyboard", Ui.text(enable, R.id.title));
        // Confirming the enable dialog opens the system's input method settings.
        Ui.press(enable, R.id.positiveButton);
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        // Once the user enables the keyboard there, the watcher brings the app back to the front.
        Ui.enableKeyboard();
        // A one-element array lets the lambda keep the intent it found, so the assertion reads the
        // start that ended the wait.
        Intent[] back = new Intent[1];
        Ui.await(() -> (back[0] = shadowOf(controller.get()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), back[0].getComponent().getClassName());
        // After a pause and resume, with the looper idled, the content is the home panel.
        controller.pause().resume();
        ImeHarness.idle();
        assertTrue(content(controller.get()) instanceof PanelFragment);

        // A new harness reads the stored index, so -2 switches to mode 5.
        ImeHarness keyboard = new ImeHarness();
        keyboard.press(-2);
        assertEquals(5, keyboard.ime.languageMode);
    }

    @Test
    public void enabledKeyboardOpensHomeWithItsThreeTabs() {
        MainActivity main = Ui.main(null);
        assertTrue(content(main) instanceof PanelFragment);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Three tabs, checked in fixed order by their titles.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Z Keyboard", tabs.getTabAt(0).getText());
        assertEquals("Setting", tabs.getTabAt(1).getText());
        assertEquals("Encryption", tabs.getTabAt(2).getText());
        // No fixed colour of its own: the titles, coloured to contrast with the theme, stand on the theme's background.
        assertNull(tabs.getBackground());
    }

    @Test
    public void drawerSections() throws Exception {
        MainActivity main = Ui.main(null);
        // Position 3 shows settings, position 4 shows about, and position 5 starts a VIEW intent
        // for a fixed web address.
        Ui.open(main, 3);
        assertTrue(content(main) instanceof SettingsFragment);
        Ui.open(main, 4);
        assertTrue(content(main) instanceof AboutFragment);
        Ui.open(main, 5);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.kestrel-apps.example/vansaal/", browser.getDataString());

        // Position 2 first shows a loading dialog, then an installer dialog whose message is the
        // app's data directory; confirming it finishes the activity.
        Ui.open(main, 2);
        assertTrue(ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> Ui.text(d, R.id.loading_textview).equals("Updating System Configuration...")));
        Ui.await(() -> "Kestrel Font Installer".equals(Ui.text(Ui.dialog(), R.id.title)));
        assertEquals(StorageHelper.getDataDirectory(app), Ui.text(Ui.dialog(), R.id.message));
        Ui.press(Ui.dialog(), R.id.positiveButton);
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutFinishesOnlyOnThukim() throws Exception {
        MainActivity main = Ui.main(null);
        // Position 6 asks before leaving: the negative button keeps the activity, and the positive
        // button finishes it.
        Ui.open(main, 6);
        assertEquals("Exit", Ui.text(Ui.dialog(), R.id.title));
        Ui.press(Ui.dialog(), R.id.negativeButton);
        assertFalse(main.isFinishing());
        Ui.open(main, 6);
        Ui.press(Ui.dialog(), R.id.positiveButton);
        assertTrue(main.isFinishing());
    }

    @Test
    public void fontDialogStoresTheFontChoice() throws Exception {
        MainActivity main = Ui.main(null);
        // The dialog is opened directly rather than from the drawer, and the "[Unicode]" choice is
        // stored as the file name Unicode.ttf.
        main.showFontDialog();
        Ui.pick(Ui.dialog(), "[Unicode]");
        Ui.press(Ui.dialog(), R.id.positiveButton);
        assertEquals("Unicode.ttf", PreferenceReader.getFontName(app));
    }

    @Test
    public void translateOfflineSaysSo() {
        // With no active network, the translate extra brings up a message instead of the
        // translator.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Ui.main(new Intent(app, MainActivity.class).putExtra("translate", "hello"));
        assertEquals("No Internet Connection", Ui.text(Ui.dialog(), R.id.message));
    }

    @Test
    public void translateLoadsTheTranslatorAndTranslatesAgain() {
        // Every expected URL shares this prefix; only the target language and the encoded query
        // differ.
        String base = "https://translate.google.com/translate?hl=&sl=auto&tl=";
        MainActivity main = Ui.main(new Intent(app, MainActivity.class).putExtra("translate", "Na dam maw?"));
        // The text is encoded twice, once into the inner query and again as the u parameter, so a
        // space becomes %2520 and "?" becomes %253F.
        assertEquals(base + "ko&u=http%3A%2F%2Fapi.kestrel-apps.example%2Ftranslate%2Findex.php%3Fq%3DNa%2520dam%2520maw%253F", loadedUrl(main));
        inTranslate(main, EditText.class).setText("a&b");
        inTranslate(main, Button.class).performClick();
        // "a&b" shows the same double encoding: "&" becomes %26 in the query and then %2526.
        assertEquals(base + "ko&u=http%3A%2F%2Fapi.kestrel-apps.example%2Ftranslate%2Findex.php%3Fq%3Da%2526b", loadedUrl(main));
        inTranslate(main, EditText.class).setText("");
        inTranslate(main, Button.class).performClick();
        // An empty field changes the target language from ko to en.
        assertTrue(loadedUrl(main).startsWith(base + "en&u="));

        // A loading dialog is among the dialogs shown while the page loads.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> Ui.text(d, R.id.loading_textview).equals("Nasem...")));
        WebView web = inTranslate(main, WebView.class);
        shadowOf(web).getWebViewClient().onPageFinished(web, loadedUrl(main));
        // Once the page has finished loading, the button's label is back to Translate.
        assertEquals("Translate", main.translateButton.getText().toString());
        // Records which of proceed and cancel the dialog calls.
        boolean[] answered = new boolean[2];
        shadowOf(web).getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void proceed() {
                answered[0] = true;
            }

            @Override
            public void cancel() {
                answered[1] = true;
            }
        }, null);
        AlertDialog ssl = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kestrel notification ssl cert invalid", shadowOf(ssl).getMessage());
        // The certificate dialog hides its positive button, so cancelling is the only choice, and
        // the negative button calls cancel and never proceed.
        assertEquals(View.GONE, ssl.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        ssl.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ImeHarness.idle();
        assertFalse(answered[0]);
        assertTrue(answered[1]);

        // Started with other extras, main opens no translator.
        assertNull(Ui.main(new Intent(app, MainActivity.class).putExtra("position", 1)).translateDialog);
    }

    static <T extends View> T inTranslate(MainActivity main, Class<T> type) {
        // The first view of the type in the translate dialog's window; it throws if there is none.
        return Ui.find(main.translateDialog.getWindow().getDecorView(), type).get(0);
    }

    static String loadedUrl(MainActivity main) {
        return shadowOf(inTranslate(main, WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void wordListsArriveAndTheKeyboardOffersAMyanmarWord() throws Exception {
        Ui.main(null);
        File zg = new File(app.getFilesDir(), "mm_zg");
        // The files arrive in the background. Once mm_zg exists, mm_uni must match the server's
        // copy as UTF-8 text.
        Ui.await(zg::exists);
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/server/files/notification/index/mm_uni")), "UTF-8"),
                new String(Files.readAllBytes(new File(app.getFilesDir(), "mm_uni").toPath()), "UTF-8"));

        ImeHarness keyboard = new ImeHarness();
        // -2 switches away from the English page and one code point is typed, after which the
        // offered words include one from the downloaded list.
        keyboard.press(-2, 0x1019);
        List<String> offered = new ArrayList<>();
        // Texts, not tags, are collected here, since the check is on the words shown.
        for (TextView view : Ui.find(keyboard.ime.candidateBar, TextView.class)) {
            offered.add(view.getText().toString());
        }
        assertTrue(offered.toString(), offered.contains("\u1019\u102c"));
    }
}
