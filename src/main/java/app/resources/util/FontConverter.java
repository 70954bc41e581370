/*
 * Tells Zawgyi-encoded Myanmar text from Unicode with a single character scan, and converts
 * between the two through two ICU transliterators that are created when first needed. It also
 * rewrites Unicode typed in visual order into storage order before converting it to Zawgyi. The
 * transliterators are shared static state guarded by the class lock, while detectEncoding and
 * encodeText are pure string functions.
 */
package app.resources.util;

import android.icu.text.Transliterator;

/**
 * Zawgyi / Unicode Myanmar text: detection, conversion (the platform's ICU transliterators
 * "Zawgyi-my" and "my-Zawgyi") and the re-ordering of text typed in visual order.
 */
public class FontConverter {

    private static Transliterator zawgyiToUnicode;
    private static Transliterator unicodeToZawgyi;

    /**
     * "zawgyi" when the text uses code points only Zawgyi has (U+1033, U+1034, U+105A,
     * U+1060–U+1097) or Zawgyi's visual order (ေ or ya-yit U+103B starting a syllable, not after the
     * ZWNJ the Unicode keyboard types before ေ; U+1039 as a killer not followed by a consonant);
     * otherwise "unicode".
     */
    public static String detectEncoding(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u1033' || c == '\u1034' || c == '\u105a' || (c >= '\u1060' && c <= '\u1097')) {
                return "zawgyi";
            }
            // Outside the text the neighbour is taken as ' ', which is neither Myanmar nor a
            // consonant, so a sign at the very start or a killer at the very end counts as Zawgyi.
            char previous = i > 0 ? text.charAt(i - 1) : ' ';
            // U+1031 then U+1000 at the start is flagged; U+1000 then U+1031 is not, and neither
            // is ZWNJ then U+1031.
            if ((c == '\u1031' || c == '\u103b') && !isMyanmar(previous) && previous != '\u200c') {
                return "zawgyi";
            }
            if (c == '\u1039') {
                char next = i + 1 < text.length() ? text.charAt(i + 1) : ' ';
                if (!isConsonant(next)) {
                    return "zawgyi";
                }
            }
        }
        return "unicode";
    }

    /**
     * Built on first use and then reused. synchronized keeps two threads from racing on the shared
     * instance. Transliterator.getInstance throws IllegalArgumentException if the platform lacks
     * the ID.
     */
    public static synchronized String zawgyiToUnicode(String text) {
        if (zawgyiToUnicode == null) {
            zawgyiToUnicode = Transliterator.getInstance("Zawgyi-my");
        }
        return zawgyiToUnicode.transliterate(text);
    }

    public static synchronized String unicodeToZawgyi(String text) {
        if (unicodeToZawgyi == null) {
            unicodeToZawgyi = Transliterator.getInstance("my-Zawgyi");
        }
        return unicodeToZawgyi.transliterate(text);
    }

    /**
     * Unicode text typed in visual order (ZWNJ + ေ before its consonant, medials after ေ) put in
     * storage order, then written as Zawgyi.
     */
    public static String normalizeText(String text) {
        return unicodeToZawgyi(encodeText(text));
    }

    /**
     * Puts the vowel sign ေ (U+1031) of Unicode text after its consonant and medials:
     * "\u200c\u1031" + C becomes C + "\u1031" (the ZWNJ goes), C + "\u1031" + medials becomes
     * C + medials + "\u1031".
     */
    public static String encodeText(String text) {
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            // The i + 2 bound guarantees the consonant exists: ZWNJ, U+1031, U+1000, U+103B
            // becomes U+1000, U+103B, U+1031.
            if (c == '\u200c' && i + 2 < text.length() && text.charAt(i + 1) == '\u1031'
                    && isConsonant(text.charAt(i + 2))) {
                out.append(text.charAt(i + 2));
                i += 3;
                int medials = i;
                while (i < text.length() && isMedial(text.charAt(i))) {
                    i++;
                }
                out.append(text, medials, i).append('\u1031');
            } else if (c == '\u1031' && i + 1 < text.length() && isMedial(text.charAt(i + 1))
                    && out.length() > 0 && isConsonant(out.charAt(out.length() - 1))) {
                // Reached when the consonant is already last in out: U+1000, U+1031, U+103B
                // becomes U+1000, U+103B, U+1031. Without a following medial, U+1031 is copied as
                // it is.
                i++;
                int medials = i;
                while (i < text.length() && isMedial(text.charAt(i))) {
                    i++;
                }
                out.append(text, medials, i).append('\u1031');
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    private static boolean isMyanmar(char c) {
        return c >= '\u1000' && c <= '\u109f';
    }

    private static boolean isConsonant(char c) {
        return (c >= '\u1000' && c <= '\u1021') || c == '\u103f' || c == '\u104e';
    }

    // Medials ya, ra, wa, ha (U+103B–U+103E)
    private static boolean isMedial(char c) {
        return c >= '\u103b' && c <= '\u103e';
    }
}
