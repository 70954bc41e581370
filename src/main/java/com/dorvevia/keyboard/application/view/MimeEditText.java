package com.dorvevia.keyboard.application.view;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

class MimeEditText extends EditText {
    final CommitContent commitCallback;
    final String[] mimeTypes;

    MimeEditText(CommitContent commitCallback, Context context, String[] mimeTypes) {
        super(context);
        this.commitCallback = commitCallback;
        this.mimeTypes = mimeTypes;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection ic = super.onCreateInputConnection(editorInfo);
        b.g.h.b.a_2.a(editorInfo, this.mimeTypes);
        return b.g.h.b.d.a(ic, editorInfo, new CommitReceiver(this));
    }
}
