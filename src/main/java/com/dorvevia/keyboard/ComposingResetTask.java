/*
 * Delayed check on the IME's pressedFlag and releaseCount that acts only while syllableReader
 * reports a cursor offset of 0.
 */
package com.dorvevia.keyboard;

class ComposingResetTask implements Runnable {
    final DorveviaIME ime;

    ComposingResetTask(DorveviaIME ime) {
        this.ime = ime;
    }

    @Override
    public void run() {
        // && binds before ||, so equal counts, or counts of 1 and 2, reset to letters; for example
        // 2 and 2 at offset 0 resets.
        if (ime.pressedFlag == ime.releaseCount
                && ime.syllableReader.getSelectionOffset(ime.getCurrentInputConnection()) == 0
                || ime.pressedFlag == 1
                && ime.releaseCount == 2
                && ime.syllableReader.getSelectionOffset(ime.getCurrentInputConnection()) == 0) {
            ime.resetToLetters();
            return;
        }
        if (ime.pressedFlag < ime.releaseCount
                && ime.syllableReader.getSelectionOffset(ime.getCurrentInputConnection()) == 0) {
            ime.pressedFlag = 0;
            ime.releaseCount = 0;
        }
    }
}
