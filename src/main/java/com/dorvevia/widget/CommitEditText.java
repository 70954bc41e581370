/*
 * An EditText that, each time an input method connects, adds four image MIME types to the
 * EditorInfo and wraps the connection with InputConnectionCompat. Rich content the keyboard
 * commits then reaches CommitReceiver. CommitReceiver forwards it, with the same MIME list, to the
 * CommitContent set through setCommitContentCallback, and passes back that callback's answer. The
 * receiver reads commitCallback at commit time, so the callback must be set before any commit, and
 * a later setter call also takes effect on an open connection.
 */
package com.dorvevia.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.dorvevia.keyboard.application.view.CommitContent;

/**
 * Test field that declares the image types a keyboard may commit and hands committed content to
 * its listener.
 */
public class CommitEditText extends EditText {
    CommitContent commitCallback;
    /**
     * The same array is declared to the input method and handed to the callback with every commit.
     */
    final String[] mimeTypes = new String[]{"image/gif", "image/png", "image/webp", "image/jpeg"};

    public CommitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommitContentCallback(CommitContent commitCallback) {
        this.commitCallback = commitCallback;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection ic = super.onCreateInputConnection(editorInfo);
        // The types are set on editorInfo before it is passed to createWrapper, which takes that
        // same EditorInfo.
        EditorInfoCompat.setContentMimeTypes(editorInfo, this.mimeTypes);
        return InputConnectionCompat.createWrapper(ic, editorInfo, new CommitReceiver(this));
    }

    static class CommitReceiver implements InputConnectionCompat.OnCommitContentListener {
        final CommitEditText owner;

        CommitReceiver(CommitEditText owner) {
            this.owner = owner;
        }

        @Override
        public boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
            // The callback's boolean goes back to the input method, where true reports the content
            // as handled.
            return this.owner.commitCallback.commitContent(inputContentInfo, flags, opts, this.owner.mimeTypes);
        }
    }
}
