/*
 * Holds a context and a message, and shows that message as a long Toast on each show call. The
 * message starts empty and can be changed between calls.
 */
package com.dorvevia.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * A short message shown as a toast, so it works from activities, the application and the
 * keyboard service alike.
 */
public class MessageDialog {

    private final Context context;
    private String message = "";

    public MessageDialog(Context context) {
        this.context = context;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void show() {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
