/*
 * A background service that listens for primary clip changes and records each new text in a
 * five-slot history kept in preferences. onCreate registers the listener and onDestroy removes it,
 * so copies are only recorded while the service runs. START_STICKY asks the system to recreate the
 * service after it is killed. On each change, the handler reads slot A, drops empty or repeated
 * text, converts the text if the setting asks for it, and then moves the slots down one place.
 */
package com.dorvevia.keyboard;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.prefs.PrefsHelper;
import app.resources.util.FontConverter;

/**
 * Keeps the last five copied texts in clipboardA (newest) to clipboardE, the slots the clipboard
 * dialog shows. With showunicodeview on, a copied Zawgyi text is kept and put back on the
 * clipboard in Unicode.
 */
public class DorveviaClipboard extends Service implements ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * Set in onCreate and used by both the listener and onDestroy.
     */
    ClipboardManager clipboardManager;

    @Override
    public void onCreate() {
        super.onCreate();
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboardManager.getPrimaryClip();
        // A cleared clipboard, or a clip with no items, leaves the history unchanged.
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        // coerceToText gives a text form even for a URI or intent item; only the first item of a
        // clip is recorded.
        CharSequence copied = clip.getItemAt(0).coerceToText(getApplicationContext());
        String text = copied == null ? "" : copied.toString();
        Context context = getApplicationContext();
        String slotA = PrefsHelper.getString(context, "clipboardA", "");
        // Only A is compared, so copying the same text twice in a row keeps one entry, while a
        // text already sitting in B to E is stored again.
        if (text.equals("") || text.equals(slotA)) {
            return;
        }
        // The && skips detectEncoding entirely when the setting is off.
        boolean toUnicode = PrefsHelper.getBoolean(context, "showunicodeview", false)
                && FontConverter.detectEncoding(text).equalsIgnoreCase("zawgyi");
        if (toUnicode) {
            text = FontConverter.zawgyiToUnicode(text);
        }
        // Shifts from the oldest end, so each slot is read before it is overwritten; the old E is
        // dropped. Example: with A='x' and B='y', copying 'z' gives A='z', B='x', C='y'. B takes
        // slotA, which was read before any write.
        PrefsHelper.savePreferences(context, "clipboardE", PrefsHelper.getString(context, "clipboardD", ""), null, -1.0f, -1);
        PrefsHelper.savePreferences(context, "clipboardD", PrefsHelper.getString(context, "clipboardC", ""), null, -1.0f, -1);
        PrefsHelper.savePreferences(context, "clipboardC", PrefsHelper.getString(context, "clipboardB", ""), null, -1.0f, -1);
        PrefsHelper.savePreferences(context, "clipboardB", slotA, null, -1.0f, -1);
        PrefsHelper.savePreferences(context, "clipboardA", text, null, -1.0f, -1);
        if (toUnicode) {
            // Stored first, so the change this makes finds it in clipboardA and stops.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("", text));
        }
    }

    @Override
    public void onDestroy() {
        clipboardManager.removePrimaryClipChangedListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
