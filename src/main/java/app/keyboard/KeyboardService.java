/*
 * Wraps the InputConnection calls the keyboard uses on the focused field: it reads the cursor
 * offset, characters, text and the word before the cursor, clears the field and deletes backwards.
 * Every method accepts a null connection and then returns 0, -1 or "", or does nothing. The two
 * word helpers share getTextBeforeCursor and lastWord.
 */
package app.keyboard;

import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

/**
 * Reads and edits the text around the cursor through an InputConnection.
 */
public class KeyboardService {

    // Code of deleteCharBeforeCursor for a character written as a surrogate pair
    private static final int DELETE_PAIR = 55000;

    /**
     * Asks for extracted text with default options and no flags; the editor may return null, which
     * callers treat like a missing connection.
     */
    private ExtractedText extract(InputConnection ic) {
        if (ic == null) {
            return null;
        }
        return ic.getExtractedText(new ExtractedTextRequest(), 0);
    }

    // Cursor position in the field; -1 when it cannot be read
    public int getSelectionOffset(InputConnection ic) {
        ExtractedText et = extract(ic);
        if (et == null || et.selectionStart < 0) {
            return -1;
        }
        // startOffset is where the extracted text begins within the whole field, so adding it
        // turns a position in the extract into a field position.
        return et.startOffset + et.selectionStart;
    }

    // The n-th character before the cursor (1 = the nearest); 0 when there is none
    public char getCharBeforeCursor(InputConnection ic, int n) {
        if (ic == null) {
            return 0;
        }
        CharSequence before = ic.getTextBeforeCursor(n, 0);
        // With "abc" before the cursor, n = 1 gives 'c' and n = 3 gives 'a'; n = 4 gets only 3
        // characters back and returns 0.
        if (before == null || before.length() < n) {
            return 0;
        }
        return before.charAt(before.length() - n);
    }

    // The len characters before position offset (the cursor); "" when none can be read
    public String getTextBeforeCursor(InputConnection ic, int offset, int len) {
        if (ic == null) {
            return "";
        }
        // Reads no further back than the cursor: offset 3 with len 10 asks for 3 characters, while
        // a negative offset leaves len as given.
        if (offset >= 0 && offset < len) {
            len = offset;
        }
        CharSequence before = ic.getTextBeforeCursor(len, 0);
        return before == null ? "" : before.toString();
    }

    /**
     * The text from the last delimiter up to the cursor at offset; every character of delims is a
     * delimiter.
     */
    public String getWordBeforeCursor(InputConnection ic, int offset, String delims) {
        return lastWord(getTextBeforeCursor(ic, offset, offset), delims);
    }

    // As getWordBeforeCursor, looking at most max characters back
    public String getWordBeforeCursorExcluding(InputConnection ic, int max, String delims) {
        return lastWord(getTextBeforeCursor(ic, -1, max), delims);
    }

    private String lastWord(String text, String delims) {
        int start = text.length();
        // Scans back to the nearest delimiter: "hi wor" with " " gives "wor". Text ending in a
        // delimiter gives "", and text with no delimiter comes back whole.
        while (start > 0 && delims.indexOf(text.charAt(start - 1)) < 0) {
            start--;
        }
        return text.substring(start);
    }

    // The whole text of the field
    public String getInputText(InputConnection ic) {
        ExtractedText et = extract(ic);
        if (et == null || et.text == null) {
            return "";
        }
        return et.text.toString();
    }

    // Empties the field
    public void clearInput(InputConnection ic) {
        ExtractedText et = extract(ic);
        if (et == null || et.text == null) {
            return;
        }
        // Selecting the extracted span and committing "" inside one batch edit lets the editor
        // apply it as a single change.
        ic.beginBatchEdit();
        ic.setSelection(et.startOffset, et.startOffset + et.text.length());
        ic.commitText("", 1);
        ic.endBatchEdit();
    }

    // Deletes the character before the cursor: both halves of a surrogate pair for mode 55000
    public void deleteCharBeforeCursor(InputConnection ic, int mode) {
        if (ic == null) {
            return;
        }
        ic.deleteSurroundingText(mode == DELETE_PAIR ? 2 : 1, 0);
    }
}
