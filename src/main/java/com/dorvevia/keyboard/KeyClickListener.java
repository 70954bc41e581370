/*
 * Handles a tap on a key view whose tag selects the action. It first deletes one character for
 * each character in composingBuffer, then runs the first matching branch. Command tags send fixed
 * key codes, the two conversion tags rewrite the whole field, language tags send a code derived
 * from the view id, and any other tag is committed as text. A key whose text is exactly two spaces
 * starts voice input instead.
 */
package com.dorvevia.keyboard;

import android.view.View;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.dorvevia.widget.DorveviaTextView;

import app.resources.util.FontConverter;
import app.prefs.PrefsHelper;

class KeyClickListener implements View.OnClickListener {
    final DorveviaIME ime;
    final DorveviaTextView keyView;

    KeyClickListener(DorveviaIME ime, DorveviaTextView view) {
        this.ime = ime;
        this.keyView = view;
    }

    @Override
    public void onClick(View view) {
        // The length is read once before the loop, and these deletes run for every tag, command
        // tags included.
        int length = ime.composingBuffer.length();
        for (int i = 0; i < length; i++) {
            ime.delete(ime.getCurrentInputConnection());
        }
        int id = keyView.getId();
        String tag = keyView.getTag().toString();
        if (tag.equalsIgnoreCase(":setting")) {
            ime.handleKeyCode(0);
            return;
        }
        if (tag.equalsIgnoreCase(":translate")) {
            ime.handleKeyCode(1005);
            return;
        }
        // The clipboard request is stored as a preference, then the same code 0 as settings is
        // sent.
        if (tag.equalsIgnoreCase(":clipboard")) {
            PrefsHelper.savePreferences(ime.getApplicationContext(),
                    "callclipboard", "yes", null, -1.0F, -1);
            ime.handleKeyCode(0);
            return;
        }
        if (tag.equalsIgnoreCase("Z\u2935u")) {
            InputConnection ic = ime.getCurrentInputConnection();
            String text = ic.getExtractedText(new ExtractedTextRequest(), 0).text.toString();
            String converted = FontConverter.zawgyiToUnicode(text);
            // Up to 100000 characters on each side of the cursor are removed, which covers the
            // whole field for shorter text, and the converted text is committed in their place;
            // the batch edit groups these into one change.
            ic.beginBatchEdit();
            ic.deleteSurroundingText(100000, 100000);
            ic.commitText(converted, converted.length());
            ic.endBatchEdit();
            return;
        }
        if (tag.equalsIgnoreCase("U\u2935z")) {
            InputConnection ic = ime.getCurrentInputConnection();
            String text = ic.getExtractedText(new ExtractedTextRequest(), 0).text.toString();
            String converted = FontConverter.unicodeToZawgyi(text);
            ic.beginBatchEdit();
            ic.deleteSurroundingText(100000, 100000);
            ic.commitText(converted, converted.length());
            ic.endBatchEdit();
            return;
        }
        if (tag.equalsIgnoreCase(":hw")) {
            DorveviaIME.candidatesHidden = true;
            ime.toggleEmoji();
            ime.selectEmojiCategory(-1003);
            return;
        }
        if (tag.equalsIgnoreCase(":ABC") || tag.equalsIgnoreCase(":\u1019\u103c\u1014\u103a\u1019\u102c")
                || tag.equalsIgnoreCase(":\u15ed\u0b6a\u1543") || tag.equalsIgnoreCase(":\u65e5\u672c\u8a9e")
                || tag.equalsIgnoreCase(":\ud55c\uad6d\uc5b4") || tag.equalsIgnoreCase(":\u0e44\u0e21\u0e22")
                || tag.equalsIgnoreCase(":\u4e2d\u6587") || tag.equalsIgnoreCase(":\u24b6\u24b7\u24b8")
                || tag.equalsIgnoreCase(":\ud83c\udd30\ud83c\udd31\ud83c\udd32")
                || tag.equalsIgnoreCase(":\ud83c\udd50\ud83c\udd51\ud83c\udd52")
                || tag.equalsIgnoreCase(":\ud83c\udd70\ud83c\udd71\ud83c\udd72")
                || tag.equalsIgnoreCase(":\u101b\u103e\u1019\u103a\u1038")
                || tag.equalsIgnoreCase(":\u1000\u101b\u1004\u103a")) {
            // The key code is the view id plus one, so id 40 sends 41.
            ime.handleKeyCode(id + 1);
            return;
        }
        if (!keyView.getText().toString().equalsIgnoreCase("  ")) {
            int cursor = ime.syllableReader.getSelectionOffset(ime.getCurrentInputConnection());
            // When syllableReader returns -1, nothing is committed.
            if (cursor != -1) {
                ime.replaceTextAndCommit(ime.composingBuffer.toString().length(), tag);
                InputConnection ic = ime.getCurrentInputConnection();
                // Selection start and end are equal, which puts the cursor right after the
                // inserted tag: cursor 5 with tag "word" gives 9.
                ic.setSelection(tag.length() + cursor, cursor + tag.length());
                ime.getCurrentInputConnection().finishComposingText();
            }
        } else {
            ime.startVoiceInput();
        }
    }
}
