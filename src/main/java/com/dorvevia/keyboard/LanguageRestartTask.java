/*
 * A Runnable that reapplies the IME's current language by calling switchLanguage with the mode it
 * already holds.
 */
package com.dorvevia.keyboard;

class LanguageRestartTask implements Runnable {
    final DorveviaIME ime;

    LanguageRestartTask(DorveviaIME ime) {
        this.ime = ime;
    }

    @Override
    public void run() {
        // The sentence end ။ starts the current language again on its own letter page, as a
        // period followed by space or enter does for English.
        ime.switchLanguage(ime.languageMode);
    }
}
