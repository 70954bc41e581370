/*
 * Copies the owner's result text to the system clipboard on click and confirms with a short toast.
 * Any exception thrown while getting the clipboard service or reading the text shows an "Empty
 * Text" toast instead.
 */
package com.dorvevia.keyboard.application.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyClickListener implements View.OnClickListener {
    final AboutFragment owner;

    CopyClickListener(AboutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            ((ClipboardManager) this.owner.getHostContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(this.owner.resultText.getText(), this.owner.resultText.getText()));
            Toast.makeText(this.owner.getHostContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this.owner.getHostContext(), "Empty Text", Toast.LENGTH_SHORT).show();
        }
    }
}
