package com.dorvevia.keyboard;

class ClearViewsTask implements Runnable {
    final CandidateViewCallback host;

    ClearViewsTask(CandidateViewCallback callback) {
        this.host = callback;
    }

    @Override
    public void run() {
        // Re-arming padCleared makes the next stroke start wipe the pad instead of cancelling a
        // clear.
        host.ime.padCleared = true;
        host.layout.removeAllViews();
        host.ime.handwritingView.recognizeWithFirebase(host.ime.getApplicationContext(), "", 0);
    }
}
