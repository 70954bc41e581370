/*
 * Each test writes preferences through PreferenceReader and then builds a new ImeHarness, so the
 * input view is created under those settings. Key text colour is read by reflection from the
 * keyboard view's private field mKeyTextColor. Key sound and vibration run on another thread, so
 * pressKey polls Robolectric's shadows up to a deadline before asserting.
 */
package com.dorvevia.keyboard;

import static com.dorvevia.keyboard.DorveviaIMELanguagesTest.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;

import app.resources.util.PreferenceReader;

import dorvevia.project.com.dorvevia.keyboard.application.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

/** The input view as the settings choose it: key layout, theme, key sound and vibration. */
@RunWith(RobolectricTestRunner.class)
public class DorveviaIMEAppearanceTest {

    private static int keyTextColor(ImeHarness h) {
        // The field is read by name, so renaming mKeyTextColor breaks these tests only at run
        // time.
        return ReflectionHelpers.getField(h.ime.keyboardView, "mKeyTextColor");
    }

    @Test
    public void inputViewLayoutFollowsKeyColourAndTheme() {
        ImeHarness plain = new ImeHarness();
        // Defaults: white key text, languageMode 1, and a layout whose eleventh key (index 10) is
        // Q.
        assertEquals(Color.WHITE, keyTextColor(plain));
        assertEquals(1, plain.ime.languageMode);
        assertEquals('Q', plain.ime.keyboardView.getKeyboard().getKeys().get(10).codes[0]);

        PreferenceReader.setFontColor(context(), "RedColor");
        assertEquals(0xFFFF4A4A, keyTextColor(new ImeHarness()));
        // Theme 6 (grey) takes black keys whatever the key colour.
        PreferenceReader.setThemeIndex(context(), 6);
        assertEquals(Color.BLACK, keyTextColor(new ImeHarness()));
    }

    @Test
    public void themesColourOrAnimateTheKeyboard() {
        PreferenceReader.setThemeIndex(context(), 0);
        ImeHarness red = new ImeHarness();
        // Theme 0 colours the input view at alpha 250 and the candidate bar with the same RGB
        // fully opaque.
        assertEquals(Color.argb(250, 221, 80, 56), ((ColorDrawable) red.inputView.getBackground()).getColor());
        red.press('c');
        assertEquals(Color.rgb(221, 80, 56), ((ColorDrawable) red.ime.candidateLayout.getBackground()).getColor());

        // Theme 10 is animated, and its animation is already running once the view is built.
        PreferenceReader.setThemeIndex(context(), 10);
        ImeHarness animated = new ImeHarness();
        assertTrue(((AnimationDrawable) animated.inputView.getBackground()).isRunning());
    }

    /** Presses a key with this sound_and_vibrate setting; true once the key's sound or vibration has happened. */
    private static void pressKey(String soundAndVibrate, boolean sound, boolean vibration) throws InterruptedException {
        PreferenceReader.setSoundAndVibrate(context(), soundAndVibrate);
        ImeHarness h = new ImeHarness();
        // The reset comes after the harness is built, so only this press's vibration is counted.
        ShadowVibrator.reset();
        h.ime.onPress('a');
        // KeySoundTask plays, then vibrates, on its own thread: wait for the last effect expected.
        ShadowSoundPool pool = shadowOf(h.ime.soundPool);
        // Waits up to 5 s, polling every 20 ms, for the last expected effect: the 30 ms vibration
        // if vibration is expected, otherwise the beep.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end
                && !(vibration ? shadowOf((Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() == 30
                : pool.wasResourcePlayed(R.raw.beep))) {
            Thread.sleep(20);
        }
        // The extra 100 ms gives an unexpected effect time to show before the asserts. With
        // setting "0" the loop waits for a beep that never comes and runs the full five seconds.
        Thread.sleep(100);
        assertEquals("sound with setting " + soundAndVibrate, sound, pool.wasResourcePlayed(R.raw.beep));
        assertEquals("vibration with setting " + soundAndVibrate, vibration ? 30 : 0,
                shadowOf((Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void keySoundAndVibrationFollowTheSettings() throws InterruptedException {
        // The key sound is set to beep, matching the R.raw.beep that pressKey checks for.
        PreferenceReader.setSound(context(), "beep");
        pressKey("1", true, true);
        pressKey("2", false, true);
        pressKey("3", true, false);
        pressKey("0", false, false);
    }
}
