/*
 * Runs one test that chains login, the main window and the keyboard. WordListServer serves stub
 * files first. The login click records an Intent, which is replayed by hand into MainActivity.
 * ImeHarness then renders views into bitmaps and feeds key codes. Key codes are decimal integers
 * separated by spaces or commas. FileOutputStream needs the target folder to exist.
 */
package com.dorvevia.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.dorvevia.keyboard.application.view.Account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import server.WordListServer;

import dorvevia.project.com.dorvevia.keyboard.application.R;

/**
 * The start: runs the app in its host, Robolectric. Starts the launcher (LoginActivity: logs in through its
 * form, which forwards to MainActivity) and the keyboard service bound to a text field, presses the key codes of -Dkeys through the
 * keyboard's onKey, writes target/main-window.png and target/keyboard.png and prints the field's text.
 * mvn -q test -Dtest=AppStart -Dkeys="97 98 99"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before any activity, from a folder relative to the working directory.
        WordListServer.start(Paths.get("stubs/server/files"));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A first start shows the login form: fill it in and log in, as a user does.
        ((TextView) login.findViewById(R.id.et_name_login)).setText("Mang");
        ((TextView) login.findViewById(R.id.et_password_login)).setText("zkeyboard");
        login.findViewById(R.id.btn_login_login).performClick();
        // Robolectric does not launch started activities itself. The recorded Intent is taken and
        // used to build MainActivity, so its extras reach it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ImeHarness.idle();
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        // With a null file, only the returned bitmap is used, drawn at full screen width and
        // height.
        Bitmap screen = ImeHarness.snapshot(main.getWindow().getDecorView(), metrics.widthPixels, metrics.heightPixels, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // As the window manager does, the open dialog is drawn over the window, centred.
            Bitmap top = ImeHarness.snapshot(dialog.getWindow().getDecorView(), metrics.widthPixels * 9 / 10, 0, null);
            // For example, a 1080-pixel screen and a 972-pixel dialog (9/10 of the width) put the
            // dialog at x = 54. The y offset is clamped at 0, so a dialog taller than the screen
            // starts at the top.
            new Canvas(screen).drawBitmap(top, (screen.getWidth() - top.getWidth()) / 2f,
                    Math.max(0, (screen.getHeight() - top.getHeight()) / 2f), null);
        }
        try (FileOutputStream out = new FileOutputStream("target/main-window.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ImeHarness keyboard = new ImeHarness();
        // The property is trimmed first, so an empty token appears only when no keys are given,
        // and the check below skips it.
        for (String code : System.getProperty("keys", "").trim().split("[\\s,]+")) {
            if (!code.isEmpty()) {
                // A token that is not a number makes parseInt throw and fails the run. For
                // example, 97 is the code of 'a'.
                keyboard.press(Integer.parseInt(code));
            }
        }
        // Only the keyboard's input view is drawn, at screen width, straight to the file.
        ImeHarness.snapshot(keyboard.inputView, metrics.widthPixels, 0, new File("target/keyboard.png"));
        System.out.println("Started " + login.getLocalClassName() + " -> " + main.getLocalClassName());
        System.out.println("Field text: " + keyboard.text());
    }
}
