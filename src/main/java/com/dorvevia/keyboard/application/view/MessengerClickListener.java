/*
 * Click listener for HomeFragment's messenger button that shares the test field's text as plain
 * text through the system chooser.
 */
package com.dorvevia.keyboard.application.view;

import android.content.Intent;
import android.view.View;

class MessengerClickListener implements View.OnClickListener {
    final HomeFragment owner;

    MessengerClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Sends the text typed in the test field to a messenger the user picks.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, owner.inputEditText.getText().toString());
        // A null title lets the chooser use its default heading; the text is read at click time,
        // not when the listener is made.
        owner.startActivity(Intent.createChooser(sendIntent, null));
    }
}
