/*
 * Sends its fixed text as a sticker while the IME's stickerCategory is -1004; otherwise it passes
 * its key code to handleKeyCode like a normal key press.
 */
package com.dorvevia.keyboard;

import android.view.View;

class SymbolClickListener implements View.OnClickListener {
    final DorveviaIME ime;
    final String text;
    final int code;

    SymbolClickListener(DorveviaIME ime, String text, int code) {
        this.ime = ime;
        this.text = text;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (ime.stickerCategory == -1004) {
            ime.sendSticker(text);
        } else {
            ime.handleKeyCode(code);
        }
    }
}
