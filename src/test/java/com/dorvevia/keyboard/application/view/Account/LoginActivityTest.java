/*
 * Tests LoginActivity. A blank form is refused, a filled one stores the username and starts
 * MainActivity, and the stored session starts MainActivity at once on the next launch. It also
 * checks theme 0's header colour, the show-password and remember boxes, and that a lockout time in
 * the future brings up a wait dialog. start builds the activity and discards any activity start it
 * made, so a test sees only the starts that come after.
 */
package com.dorvevia.keyboard.application.view.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.method.PasswordTransformationMethod;

import app.prefs.PrefsHelper;

import com.dorvevia.keyboard.ImeHarness;
import com.dorvevia.keyboard.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import dorvevia.project.com.dorvevia.keyboard.application.R;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    final Context app = RuntimeEnvironment.getApplication();

    LoginActivity start() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Discards the start queued during setup, so a jump made by a stored session does not leak
        // into the test's own checks.
        shadowOf(login).getNextStartedActivity();
        return login;
    }

    @Test
    public void formNeedsNameAndPasswordThenSavesTheNameAndOpensMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A fresh store holds no session, so the first launch starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
        login.loginButton.performClick();
        assertEquals("Enter Username, Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        login.nameField.setText("Mang");
        login.passwordField.setText("secret");
        login.loginButton.performClick();
        assertEquals("Mang", PrefsHelper.getString(app, "username", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The stored session opens main at once next time.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void redThemeAndTheBoxes() {
        // commit writes at once, so the activity built next reads theme 0.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("theme", 0).commit();
        LoginActivity login = start();
        assertEquals(Color.rgb(221, 80, 56), ((ColorDrawable) login.findViewById(R.id.layoutcolor).getBackground()).getColor());

        login.showPasswordBox.setChecked(true);
        // When the box is checked the password field has no transformation method at all, so it
        // shows plain text.
        assertNull(login.passwordField.getTransformationMethod());
        login.showPasswordBox.setChecked(false);
        assertTrue(login.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);

        login.rememberBox.setChecked(true);
        // A second launch shows the box ticked, so the tick was stored and read back.
        assertTrue(start().rememberBox.isChecked());
    }

    @Test
    public void lockoutTimeShowsTheWaitDialog() {
        LoginActivity first = start();
        // Stores a lockout end five minutes ahead, using the activity's own key and minute clock,
        // which is why the message reads 5 mins.
        first.prefs.edit().putInt(first.timeKey, first.currentMinutes() + 5).commit();
        start();
        // Runs the work the second launch posted before looking up the dialog.
        ImeHarness.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please wait 5 mins to login again!", shadowOf(dialog).getMessage());
    }
}
