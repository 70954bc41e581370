/*
 * Click listener for the translate dialog's button. It reads the text box into
 * MainActivity.textToTranslate, builds the translation address, and replaces the open dialog with
 * a new one for that address.
 */
package com.dorvevia.keyboard;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;

class TranslateClickListener implements View.OnClickListener {
    final MainActivity activity;
    final EditText textBox;

    TranslateClickListener(MainActivity activity, EditText textBox) {
        this.activity = activity;
        this.textBox = textBox;
    }

    @Override
    public void onClick(View view) {
        // Translates the box's text again, with the same addresses onCreate uses for the "translate" extra.
        activity.textToTranslate = textBox.getText().toString();
        String url;
        // An empty box gets a fixed message address instead of an empty query.
        if (!activity.textToTranslate.equalsIgnoreCase("")) {
            // The text is encoded twice because it is a query value inside an address that is
            // itself a parameter of the outer one.
            url = "https://translate.google.com/translate?hl=&sl=auto&tl=ko&u=http%3A%2F%2Fapi.kestrel-apps.example%2Ftranslate%2Findex.php%3Fq%3D" + Uri.encode(Uri.encode(activity.textToTranslate));
        } else {
            url = "https://translate.google.com/translate?hl=&sl=auto&tl=en&u=http%3A%2F%2Fapi.kestrel-apps.example%2Ftranslate%2Findex.php%3Fq%3DZ%20Keyboard%20no%20text%20to%20translate%20your%20texts.";
        }
        // The old dialog is dismissed before showTranslateDialog opens the new one, so only one
        // dialog stays on screen.
        activity.translateDialog.dismiss();
        activity.showTranslateDialog(url);
    }
}
