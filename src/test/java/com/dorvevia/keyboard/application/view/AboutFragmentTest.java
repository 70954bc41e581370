/*
 * Tests the About screen's password feature. Text protected with a password comes back only with
 * the same password, the result can be copied, and an empty password brings the prompt back. setUp
 * opens drawer row 4 and keeps the fragment found in content_frame. run types into one button's
 * password dialog and presses OK.
 */
package com.dorvevia.keyboard.application.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.dorvevia.keyboard.ImeHarness;
import com.dorvevia.keyboard.MainActivity;
import com.dorvevia.keyboard.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import dorvevia.project.com.dorvevia.keyboard.application.R;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    AboutFragment about;

    @Before
    public void setUp() throws Exception {
        Ui.server();
        MainActivity main = Ui.main(null);
        // The fragment cast below depends on row 4; a row holding a different fragment would fail
        // that cast.
        Ui.open(main, 4);
        about = (AboutFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @After
    public void tearDown() throws InterruptedException {
        Ui.endPollers();
    }

    /** Presses the tab's button, types the password in its dialog and presses OK; returns the result field's text. */
    String run(int button, String source, String password) {
        about.sourceText.setText(source);
        about.rootView.findViewById(button).performClick();
        // The button's password prompt is the latest AlertDialog, and its shadow's custom view is
        // the EditText the password is typed into.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets anything OK posted finish before the result field is read.
        ImeHarness.idle();
        return about.resultText.getText().toString();
    }

    @Test
    public void protectThenOpenWithTheSamePasswordGivesBackTheText() {
        String text = "Na dam maw? \u1019\u103c\u1014\u103a\u1019\u102c";
        assertEquals(View.GONE, about.copyButton.getVisibility());
        String secret = run(R.id.protectButton, text, "Thukim7");
        // The protected text must differ from the input and must not contain its Latin part, so
        // the original is not left readable.
        assertNotEquals(text, secret);
        assertFalse(secret.contains("Na dam"));
        assertEquals(View.VISIBLE, about.copyButton.getVisibility());
        assertEquals(text, run(R.id.enterPasswordButton, secret, "Thukim7"));
        // Case matters: the same password in lower case must not recover the text.
        assertNotEquals(text, run(R.id.enterPasswordButton, secret, "thukim7"));

        about.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button copies whatever the result field now holds, which here is the
        // wrong-password output from the last run.
        assertEquals(about.resultText.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void emptyPasswordAsksAgain() {
        // With an empty password the result stays empty, and a new prompt titled for protecting is
        // shown.
        assertEquals("", run(R.id.protectButton, "text", ""));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again.isShowing());
        assertEquals("Protect with password", shadowOf(again).getTitle());
    }
}
