/*
 * Drives the keyboard's special keys through ImeHarness and checks the language mode, shift state,
 * layout and field text that result. Codes go in either through the harness's press, which calls
 * onKey alone, or through tapKeys, which wraps each code in onPress and onRelease. The main looper
 * is idled after every key, so posted work has run before each assertion. firstLetter reads one
 * fixed key of the current layout as a marker of which page and which case is shown.
 */
package com.dorvevia.keyboard;

import static com.dorvevia.keyboard.DorveviaIMELanguagesTest.candidates;
import static com.dorvevia.keyboard.DorveviaIMELanguagesTest.context;
import static com.dorvevia.keyboard.DorveviaIMELanguagesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.os.Looper;

import app.resources.util.PreferenceReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The shared special keys: language (-2), shift (-1), delete (-5), enter (-4), clear (55006). */
@RunWith(RobolectricTestRunner.class)
public class DorveviaIMEKeysTest {

    private static int firstLetter(ImeHarness h) {
        // The eleventh key, which is 'q' on the English page and 'Q' while shift holds; it throws
        // if the layout has fewer than eleven keys.
        return h.ime.keyboardView.getKeyboard().getKeys().get(10).codes[0];
    }

    /** A key as DorveviaKeyboardView sends it: press, key, release. */
    private static void tapKeys(ImeHarness h, int... codes) {
        for (int code : codes) {
            h.ime.onPress(code);
            h.press(code);
            h.ime.onRelease(code);
            // idle runs only what is already due and does not move the clock, so two taps in a row
            // are zero milliseconds apart unless the test advances time itself.
            ImeHarness.idle();
        }
    }

    @Test
    public void languageKeyTogglesEnglishAndStoredLanguageAndListsLocales() {
        // The stored index is what the -2 key switches to, while the new service itself starts in
        // mode 1.
        PreferenceReader.setLanguageIndex(context(), 5);
        ImeHarness h = new ImeHarness();
        assertEquals(1, h.ime.languageMode);
        h.press(-2);
        assertEquals(5, h.ime.languageMode);
        assertEquals(0x3142, firstLetter(h));
        // The locale list of the -2 key is shown; its buttons open their language.
        assertEquals(13, candidates(h).size());
        // Tapping a locale switches to mode 4 and also makes it the language that -2 toggles to
        // from English, as the next three presses show.
        tap(h, ":\u65e5\u672c\u8a9e");
        assertEquals(4, h.ime.languageMode);
        h.press(-2);
        assertEquals(1, h.ime.languageMode);
        assertEquals('q', firstLetter(h));
        h.press(-2);
        assertEquals(4, h.ime.languageMode);
    }

    @Test
    public void shiftTwiceWithin200msHoldsCaps() {
        ImeHarness h = new ImeHarness();
        tapKeys(h, -1, -1, 'a', 'b');
        // Two shift taps with no time between them give shiftState 2, and it survives typing 'a'
        // and 'b', so the page stays upper case until a third tap.
        assertEquals(2, h.ime.shiftState);
        assertEquals('Q', firstLetter(h));
        tapKeys(h, -1);
        assertEquals('q', firstLetter(h));

        // One tap shifts one letter; two taps more than 200 ms apart do not hold caps.
        tapKeys(h, -1);
        // 300 ms is past the 200 ms window, so this is a single tap: the page shows upper case for
        // one letter and returns to lower case after 'c'.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals('Q', firstLetter(h));
        tapKeys(h, 'c');
        assertEquals('q', firstLetter(h));
        tapKeys(h, -1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Two taps 300 ms apart act as two separate taps, one on and one off, so caps are not held
        // and the page is lower case.
        tapKeys(h, -1);
        assertEquals('q', firstLetter(h));
        // tapKeys passes each code unchanged, so the field holds lower-case letters even while the
        // page shows upper case.
        assertEquals("abc", h.text());
    }

    @Test
    public void deleteEnterAndClear() {
        ImeHarness h = new ImeHarness();
        h.press('a', 'b', 'c', -5);
        assertEquals("ab", h.text());
        h.press(-4, 'd');
        assertEquals("ab\nd", h.text());
        // The symbols page has the clear key.
        h.press(-6, -1);
        boolean clearKey = false;
        for (Keyboard.Key key : h.ime.keyboardView.getKeyboard().getKeys()) {
            clearKey |= key.codes[0] == 55006;
        }
        assertTrue(clearKey);
        h.press(55006);
        assertEquals("", h.text());
        // A character outside the BMP goes as one: one delete removes both halves, and only those.
        h.press(9, 0x1f130, 0x1f131, -5);
        assertEquals("\ud83c\udd30", h.text());
        // 0x2764 is a single char, so delete removes only it and the pair before it stays.
        h.press(0x2764, -5);
        assertEquals("\ud83c\udd30", h.text());
    }

    @Test
    public void numbersKeyShowsTheLanguagesNumberPage() {
        ImeHarness h = new ImeHarness();
        // 6 selects the page, and -6 then shows keys in the 0x0e50–0x0e59 range that the loop
        // counts.
        h.press(6, -6);
        Keyboard keyboard = h.ime.keyboardView.getKeyboard();
        boolean thaiDigit = false;
        for (Keyboard.Key key : keyboard.getKeys()) {
            thaiDigit |= key.codes[0] >= 0x0e50 && key.codes[0] <= 0x0e59;
        }
        assertTrue(thaiDigit);
        // A second -6 leaves the numbers page, while languageMode stays 6 and the first key is
        // 3653.
        h.press(-6);
        assertEquals(6, h.ime.languageMode);
        assertEquals(3653, h.ime.keyboardView.getKeyboard().getKeys().get(0).codes[0]);
    }
}
