/*
 * Callback that a field hands keyboard content to; the returned boolean tells the keyboard whether
 * the content was accepted.
 */
package com.dorvevia.keyboard.application.view;

import android.os.Bundle;

import androidx.core.view.inputmethod.InputContentInfoCompat;

/**
 * Receives the content a keyboard commits into a CommitEditText, with the MIME types the field
 * declared.
 */
public interface CommitContent {
    boolean commitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts, String[] mimeTypes);
}
