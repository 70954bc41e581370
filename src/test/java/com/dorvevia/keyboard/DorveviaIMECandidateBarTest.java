/*
 * Drives the candidate bar through ImeHarness and the candidates and tap helpers of
 * DorveviaIMELanguagesTest. Activity starts are checked through Robolectric's record of intents
 * started from the application. After a space, the bar lists command entries such as :translate
 * and :setting, and the Z/U entries convert the field's text.
 */
package com.dorvevia.keyboard;

import static com.dorvevia.keyboard.DorveviaIMELanguagesTest.candidates;
import static com.dorvevia.keyboard.DorveviaIMELanguagesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The command icons of the candidate bar, shown after a space. */
@RunWith(RobolectricTestRunner.class)
public class DorveviaIMECandidateBarTest {

    private static Intent nextStarted() {
        // Takes the next recorded start off the queue, so each call sees a different intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void settingsAndTranslateOpenMainActivity() {
        ImeHarness h = new ImeHarness();
        // 32 is the space, which brings up the command icons.
        h.press('c', 'a', 't', 32);
        assertTrue(candidates(h).containsAll(Arrays.asList(":translate", ":setting", ":clipboard", ":mic", ":hw")));
        tap(h, ":translate");
        Intent translate = nextStarted();
        assertEquals(MainActivity.class.getName(), translate.getComponent().getClassName());
        // :translate passes the typed text, with its trailing space, as the translate extra.
        assertEquals("cat ", translate.getStringExtra("translate"));

        // Another space shows the icons again. The settings start that follows carries no
        // translate extra.
        h.press(32);
        tap(h, ":setting");
        Intent settings = nextStarted();
        assertEquals(MainActivity.class.getName(), settings.getComponent().getClassName());
        assertFalse(settings.hasExtra("translate"));
    }

    @Test
    public void zawgyiAndUnicodeButtonsConvertTheField() {
        ImeHarness h = new ImeHarness();
        // Zawgyi ေမ (visual order) is Unicode မေ.
        h.field.setText("\u1031\u1019");
        // The cursor goes after both characters, so the keys below add text at the end.
        h.field.setSelection(2);
        h.press(2, 32);
        tap(h, "Z\u2935u");
        // Z⤵u swaps the pair into Unicode order and keeps the trailing space, and U⤵z restores the
        // original order.
        assertEquals("\u1019\u1031 ", h.text());
        tap(h, "U\u2935z");
        assertEquals("\u1031\u1019 ", h.text());
    }
}
