/*
 * Static helpers for unit conversion against the context's display metrics, null-tolerant logging,
 * literal splitting, and reading and writing word lists. Word lists come either from app-private
 * files, written by saveString and read by loadMyanmarCandidates, or from assets. Both routes end
 * in readEntries. Every loader turns a read failure into an empty list or empty text instead of
 * throwing.
 */
package app.resources.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Sizes, logging, small string helpers and the word lists.
 * A word list is UTF-8 text, one entry a line, "key<TAB>value"; a line without a tab is its own
 * key and value; blank lines are skipped.
 */
public class DimensionUtils {

    public static int dpToPx(Context context, int dp) {
        // Rounds to whole pixels: at density 2.0, 16 dp gives 32 px; at 1.5, 7 dp gives 10.5,
        // rounded to 11.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static float spToPx(Context context, int sp) {
        // Not rounded, and scaled by the user's font-size setting as well as by density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    // null, "" and blanks count as empty
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    // The separator is taken literally, not as a regular expression
    public static String[] split(String text, String separator) {
        // Unquoted, a separator such as "." would match every character. Trailing empty pieces are
        // still dropped by String.split, so "a,b,," with "," gives two parts.
        return text.split(Pattern.quote(separator));
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    // Stores a downloaded word list as the app-private file name (read by loadMyanmarCandidates)
    public static void saveString(String name, String content, Context context) {
        // MODE_PRIVATE replaces any earlier file of the same name; a write failure is logged, not
        // thrown.
        try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            logError("saveString", e.toString());
        }
    }

    public static List<CandidateEntry> loadMyanmarCandidates(String name, Context context) {
        try (InputStream in = context.openFileInput(name)) {
            return readEntries(in);
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    // Word lists shipped in assets/dictionary/
    public static List<CandidateEntry> loadCandidates(Context context, String name) {
        try (InputStream in = context.getAssets().open("dictionary/" + name)) {
            return readEntries(in);
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    public static List<CandidateEntry> loadEnglishCandidates(Context context, String name) {
        return loadCandidates(context, name);
    }

    // Whole asset as text; "" when it cannot be read
    public static String readAsset(Context context, String path) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(path), StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int count;
            // read returns -1 at the end; if reading fails midway, the text read so far is still
            // returned.
            while ((count = reader.read(buffer)) > 0) {
                text.append(buffer, 0, count);
            }
        } catch (IOException e) {
            logError("readAsset", e.toString());
        }
        return text.toString();
    }

    private static List<CandidateEntry> readEntries(InputStream in) throws IOException {
        List<CandidateEntry> entries = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.trim().length() == 0) {
                continue;
            }
            // Only the first tab splits: "ab<TAB>c<TAB>d" gives key "ab" and value "c<TAB>d". Keys
            // and values are not trimmed.
            int tab = line.indexOf('\t');
            if (tab < 0) {
                entries.add(new CandidateEntry(line, line));
            } else {
                entries.add(new CandidateEntry(line.substring(0, tab), line.substring(tab + 1)));
            }
        }
        return entries;
    }
}
