/*
 * Types into a field bound by ImeHarness, one language page at a time, and checks both the field
 * text and the tags in the candidate bar. A number key first selects the page, then code points go
 * through onKey; candidates are read back as view tags in layout order, and tap clicks the view
 * with a given tag as a user would. The other test classes also use the static helpers context,
 * candidates and tap. The last test lays out every page, counts its letter keys within a
 * code-point range and stacks the snapshots into one PNG.
 */
package com.dorvevia.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.util.DimensionUtils;
import app.resources.util.PreferenceReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Typing each language through DorveviaIME.onKey into a bound field, with its candidate bar. */
@RunWith(RobolectricTestRunner.class)
public class DorveviaIMELanguagesTest {

    static Context context() {
        // All tests share this application, so a preference written here is read by any harness
        // created after the write.
        return RuntimeEnvironment.getApplication();
    }

    /** Tags of the views in the candidate bar, in order. */
    static List<String> candidates(ImeHarness h) {
        List<String> tags = new ArrayList<>();
        // The walk is depth-first, so tags come in layout order and nested groups are flattened.
        collect(h.ime.candidateBar, tags);
        return tags;
    }

    private static void collect(View view, List<String> tags) {
        // Only a TextView with a tag is collected, and a ViewGroup is never collected itself, only
        // its descendants.
        if (view instanceof TextView && view.getTag() != null) {
            tags.add(view.getTag().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), tags);
            }
        }
    }

    /** Taps the candidate-bar view with this tag, as the user does. */
    static void tap(ImeHarness h, String tag) {
        // findViewWithTag matches with equals and returns the first match, so with duplicate tags
        // the first one is tapped.
        View view = h.ime.candidateBar.findViewWithTag(tag);
        // performClick is false when no click listener is set, so a view that cannot be tapped
        // also fails here, and the message lists what the bar held.
        assertTrue("no candidate " + tag + " in " + candidates(h), view != null && view.performClick());
        // Runs the work the click posted, such as the lookup for the next candidates.
        ImeHarness.idle();
    }

    @Test
    public void englishTypesCatWithEnglishCandidates() {
        ImeHarness h = new ImeHarness();
        h.press('c', 'a');
        // After "ca", six words are offered, and the list is expected in alphabetical order.
        assertEquals(Arrays.asList("call", "came", "can", "car", "care", "carry"), candidates(h));
        h.press('t');
        assertEquals("cat", h.text());
        // Once the field holds a whole word, the list narrows to that word alone, and the bar is
        // still shown.
        assertEquals(Arrays.asList("cat"), candidates(h));
        assertTrue(h.ime.candidateBar.isShown());
    }

    @Test
    public void myanmarUnicodeMovesVowelAfterConsonantAndOffersDownloadedWords() {
        // The font is set before key 2 is pressed; the Zawgyi part below presses 1 and 2 again
        // after changing it.
        PreferenceReader.setFontFile(context(), "Unicode.ttf");
        // The app saves the downloaded list this way (MainActivity); the keyboard reads it back.
        DimensionUtils.saveString("mm_uni", "\u1019\u1031\n\u1019\u1031\u1038\n\u1000\u1031\u102c\n", context());
        ImeHarness h = new ImeHarness();
        h.press(2);
        // Under the Unicode font, the key at index 20 has a two-character label; under Zawgyi
        // below, the label is the sign alone.
        assertEquals("\u25cc\u1031", h.ime.keyboardView.getKeyboard().getKeys().get(20).label);
        // 4145 is typed before 4121, yet the field holds 4121 then 4145, because this page puts
        // the vowel after its consonant.
        h.press(4145, 4121);
        assertEquals("\u1019\u1031", h.text());
        assertEquals(Arrays.asList("\u1019\u1031", "\u1019\u1031\u1038"), candidates(h));
        // The tapped candidate replaces the typed text with the whole word instead of appending to
        // it.
        tap(h, "\u1019\u1031\u1038");
        assertEquals("\u1019\u1031\u1038", h.text());
        // With the Zawgyi font the page is mmzg and ေ stays before its consonant, as Zawgyi stores it.
        PreferenceReader.setFontFile(context(), "Zawgyi.ttf");
        // 55006 clears the field, and 1 then 2 pick the page again under the new font; the same
        // two codes now stay in typed order.
        h.press(55006, 1, 2, 4145, 4121);
        assertEquals("\u1031", h.ime.keyboardView.getKeyboard().getKeys().get(20).label);
        assertEquals("\u1031\u1019", h.text());
    }

    @Test
    public void koreanJamoComposeIntoOneSyllable() {
        ImeHarness h = new ImeHarness();
        // 5 selects the page, and at first the three jamo are committed as separate characters.
        h.press(5, 0x314e, 0x314f, 0x3134);
        assertEquals("\u314e\u314f\u3134", h.text());
        // composeHangul offers the syllable of the last three jamo; tapping it replaces them.
        assertEquals(Arrays.asList("\ud55c"), candidates(h));
        tap(h, "\ud55c");
        assertEquals("\ud55c", h.text());
        // composeJamo joins them when space is typed.
        h.press(0x3131, 0x314f, 0x3134, 32);
        assertEquals("\ud55c\uac04", h.text());
        // A syllable from U+D6D8 on before the jamo stays.
        h.press(0x314e, 0x3163, 32, 0x3131, 0x314f, 32);
        assertEquals("\ud55c\uac04\ud788\uac00", h.text());
    }

    @Test
    public void japaneseDakutenAndKatakanaHe() {
        ImeHarness h = new ImeHarness();
        // 4 selects the page, and 12363 followed by the mark 12443 becomes one character, not two.
        h.press(4, 12363, 12443);
        assertEquals("\u304c", h.text());
        // contains rather than equals, since the offered list may hold more words.
        assertTrue(candidates(h).contains("\u5b66\u751f"));
        // Katakana ヘ takes ゛ and ゜ (the mended slip tested hiragana へ there); hiragana へ゜ stays hiragana.
        h.press(12504, 12443, 12504, 12444, 12408, 12444);
        assertEquals("\u304c\u30d9\u30da\u307a", h.text());
    }

    @Test
    public void pinyinOffersHanziAndTapCommitsIt() {
        ImeHarness h = new ImeHarness();
        // 7 selects the page, and "ni" offers two characters in this order.
        h.press(7, 'n', 'i');
        assertEquals(Arrays.asList("\u4f60", "\u5e74"), candidates(h));
        // The tapped character replaces the typed letters.
        tap(h, "\u4f60");
        assertEquals("\u4f60", h.text());
    }

    /**
     * Native graphics mode makes drawing produce real pixels in the snapshots.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachLanguageKeyShowsItsOwnLetters() throws Exception {
        // {language key, languageMode, first and last code point of its letters, how many keys at least}
        int[][] pages = {{1, 1, 'a', 'z', 26}, {2, 2, 0x1000, 0x104f, 36}, {3, 3, 72384, 72447, 37},
                {4, 4, 0x3041, 0x309f, 46}, {5, 5, 0x3131, 0x3163, 26}, {6, 6, 0x0e01, 0x0e5b, 38},
                {7, 7, 'a', 0x01dc, 38}, {8, 1, 0x24d0, 0x24e9, 26}, {9, 1, 0x1f130, 0x1f149, 26},
                {10, 1, 0x1f150, 0x1f169, 26}, {11, 1, 0x1f170, 0x1f189, 26}, {12, 12, 0x1075, 0x109f, 20},
                {13, 13, 0x1061, 0x1071, 3}, {14, 1, 'a', 'z', 20}};
        ImeHarness h = new ImeHarness();
        List<Bitmap> shots = new ArrayList<>();
        int height = 0;
        for (int[] page : pages) {
            // All pages are pressed on the same harness, so each press switches from the page
            // before it, not from a fresh start.
            h.press(page[0]);
            assertEquals(page[1], h.ime.languageMode);
            int letters = 0;
            for (Keyboard.Key key : h.ime.keyboardView.getKeyboard().getKeys()) {
                // Only each key's first code is compared, and both ends of the range are included.
                if (key.codes[0] >= page[2] && key.codes[0] <= page[3]) {
                    letters++;
                }
            }
            assertTrue("language " + page[0] + " has " + letters + " of its letters", letters >= page[4]);
            // Height 0 lets each page take its own height at width 320, and a null file means no
            // PNG per page.
            Bitmap shot = ImeHarness.snapshot(h.inputView, 320, 0, null);
            shots.add(shot);
            // The summed heights size the combined image, so pages of different heights stack with
            // no gaps.
            height += shot.getHeight();
        }
        Bitmap all = Bitmap.createBitmap(320, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(all);
        int y = 0;
        for (Bitmap shot : shots) {
            canvas.drawBitmap(shot, 0, y, null);
            y += shot.getHeight();
        }
        // The path is relative to the working directory, and the target folder is not created
        // here, so it must already exist.
        File png = new File("target/keyboard-languages.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            all.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
