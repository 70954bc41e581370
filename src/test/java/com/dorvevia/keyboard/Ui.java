/*
 * Helpers shared by the Robolectric tests: building MainActivity as a returning user, clicking
 * drawer rows, bounded waits that idle the main looper, reading and driving dialogs, and ending
 * the background result pollers. Each wait has a limit. await makes up to 200 tries 25 ms apart,
 * about five seconds, and joinPollers gives each poller thread three seconds. Tests call server
 * before any network use and endPollers in tearDown, so a poller left by one test cannot answer
 * the next test's dialog.
 */
package com.dorvevia.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import app.resources.util.PreferenceReader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.WordListServer;

import dorvevia.project.com.dorvevia.keyboard.application.R;

/** Test helper: bounded waits with the main looper idled; the app's dialogs driven by their own buttons. */
public final class Ui {

    /** MainActivity for a returning user (language chosen, keyboard enabled): it opens HOME. */
    public static MainActivity main(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        // Stores a language index so the activity finds a language already chosen when it is
        // built.
        PreferenceReader.setLanguageIndex(app, 2);
        // Runs before the activity is built, because setup() runs onCreate through onResume at
        // once.
        enableKeyboard();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Z Keyboard as the system's settings list it once the user enabled it. */
    public static void enableKeyboard() {
        Context app = RuntimeEnvironment.getApplication();
        // Replaces the whole enabled list with one entry for DorveviaIME in this package, dropping
        // any earlier entries.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), DorveviaIME.class.getName(), "Z Keyboard", "")));
    }

    public static void open(MainActivity main, int row) {
        ListView drawer = main.findViewById(R.id.left_drawer);
        // performItemClick needs a row view, so getView with no convertView builds a fresh one,
        // and the row index also serves as the id. The idle then runs what the click posted before
        // the caller inspects the screen.
        drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, row);
        ImeHarness.idle();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // Makes at most 200 rounds of idle plus a 25 ms sleep, about 5 s. It returns quietly even
        // if done never becomes true, so callers must assert on their own.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ImeHarness.idle();
            Thread.sleep(25);
        }
        // This last idle delivers anything posted after the final check, including when done was
        // true at once and the loop never ran.
        ImeHarness.idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        // A missing view gives an empty string instead of throwing, so a test comparing text fails
        // on its assertion rather than on a NullPointerException.
        return view == null ? "" : view.getText().toString();
    }

    /** Presses a SpeechDialog button and waits for its poller to report. */
    public static void press(Dialog dialog, int id) throws InterruptedException {
        dialog.findViewById(id).performClick();
        joinPollers();
    }

    public static void pick(Dialog dialog, String label) {
        // Clicks every radio in the content panel whose label contains the text, in layout order,
        // not only the first match.
        for (RadioButton radio : find(dialog.findViewById(R.id.contentPanel), RadioButton.class)) {
            if (radio.getText().toString().contains(label)) {
                radio.performClick();
            }
        }
    }

    /**
     * Walks depth-first with each view before its children, so results come in layout order, and
     * root itself counts when it matches.
     */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The word-list server stand-in, once per run; it is also the JVM's HTTP proxy, so no test leaves loopback. */
    public static void server() throws IOException {
        // Uses the system property instead of a field, so the server starts once per JVM even
        // across test classes. A proxy set by other means would also skip the start.
        if (System.getProperty("http.proxyHost") == null) {
            WordListServer.start(Paths.get("stubs/server/files"));
        }
    }

    /** Ends the dialog pollers a test left waiting, so none answers the next test's dialog. */
    public static void endPollers() throws InterruptedException {
        // Clears busy to release the waiting pollers, then waits for them. resetState runs last so
        // that a poller still finishing cannot write into the freshly reset state.
        PreferenceReader.busy.set(false);
        joinPollers();
        PreferenceReader.resetState();
    }

    /** Waits (bounded) for the dialog result pollers running now to end, then runs what they posted. */
    public static void joinPollers() throws InterruptedException {
        ImeHarness.idle();
        // The test holds no reference to the pollers, so it finds them by scanning every live
        // thread's stack for a frame in ResultPollingTask. The break limits this to one join per
        // thread.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals("app.speech.ResultPollingTask")) {
                    // Caps each wait at three seconds; a poller still running after that is left
                    // alive.
                    thread.join(3000);
                    break;
                }
            }
        }
        // The second idle runs the results the pollers posted to the main looper.
        ImeHarness.idle();
    }
}
