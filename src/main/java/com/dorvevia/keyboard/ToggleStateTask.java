/*
 * Sets shiftState to 0 unless it is 2, which is kept; for example, 1 becomes 0.
 */
package com.dorvevia.keyboard;

class ToggleStateTask implements Runnable {
    final DorveviaIME ime;

    ToggleStateTask(DorveviaIME ime) {
        this.ime = ime;
    }

    @Override
    public void run() {
        byte state = (byte) (ime.shiftState == 2 ? 2 : 0);
        ime.shiftState = state;
    }
}
