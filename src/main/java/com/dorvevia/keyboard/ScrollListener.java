/*
 * Lays out more candidates as the candidate bar scrolls right while the emoji keyboard is enabled.
 * Once scrollX passes lastScrollX plus 50 px per pageNumber, it records the position, advances
 * pageNumber and calls layoutWideCandidates. With lastScrollX 0 and pageNumber 2, a scrollX of 101
 * triggers this.
 */
package com.dorvevia.keyboard;

import android.view.ViewTreeObserver;

class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
    final DorveviaIME ime;

    ScrollListener(DorveviaIME ime) {
        this.ime = ime;
    }

    @Override
    public void onScrollChanged() {
        int scrollX = ime.candidateBar.getScrollX();
        if (ime.keyboardView.isEmojiEnabled()
                && ime.lastScrollX + ime.pageNumber * 50 < scrollX) {
            ime.lastScrollX = scrollX;
            if (ime.pageNumber * ime.pageSize < ime.itemCount
                    || (ime.pageNumber * ime.pageSize < ime.itemCount && ime.pageSize * 1 + ime.pageNumber > ime.itemCount)) {
                ime.pageNumber++;
                ime.layoutWideCandidates();
            } else {
                ime.pageNumber++;
                ime.layoutWideCandidates();
            }
        } else {
            ime.keyboardView.isEmojiEnabled();
        }
    }
}
