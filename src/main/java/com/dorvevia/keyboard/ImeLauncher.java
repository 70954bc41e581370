package com.dorvevia.keyboard;

class ImeLauncher implements Runnable {
    final DorveviaIME ime;

    ImeLauncher(DorveviaIME ime) {
        this.ime = ime;
    }

    @Override
    public void run() {
        // The sentence end ။ starts the current language again on its own letter page, as a
        // period followed by space or enter does for English.
        ime.switchLanguage(ime.languageMode);
    }
}
