/*
 * Fragment for the encryption tab. onCreateView wires its buttons and a text watcher to helper
 * listeners, and those listeners call back into showPasswordDialog, encodeText and decodeText. The
 * transform is a repeating-key XOR with the saved password, so encoding and decoding apply the
 * same byte operation and differ only in the direction of the Base64 step. The password is read
 * from preferences on every call, so a newly saved password applies at once. The copy button
 * starts hidden.
 */
package com.dorvevia.keyboard.application.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.prefs.PrefsHelper;

import java.io.UnsupportedEncodingException;

import dorvevia.project.com.dorvevia.keyboard.application.R;

/**
 * Encryption tab: protects the source text with a password, or opens a protected text again.
 */
public class AboutFragment extends Fragment {

    /**
     * Looked up once in onCreateView and read by the helper listeners through these fields.
     */
    View rootView;
    EditText sourceText;
    EditText resultText;
    Button copyButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_about, container, false);
        this.sourceText = (EditText) this.rootView.findViewById(R.id.sourceText);
        this.resultText = (EditText) this.rootView.findViewById(R.id.resultText);
        this.copyButton = (Button) this.rootView.findViewById(R.id.copyButton);
        this.copyButton.setVisibility(View.GONE);
        this.copyButton.setOnClickListener(new CopyClickListener(this));
        this.rootView.findViewById(R.id.protectButton).setOnClickListener(new ProtectPasswordClickListener(this));
        this.rootView.findViewById(R.id.enterPasswordButton).setOnClickListener(new EnterPasswordClickListener(this));
        this.resultText.addTextChangedListener(new PasswordTextWatcher(this));
        return this.rootView;
    }

    /**
     * Let the helper listeners reach the fragment's context and activity; both return null while
     * the fragment is detached.
     */
    public Context getHostContext() {
        return this.getContext();
    }

    public FragmentActivity getHostActivity() {
        return this.getActivity();
    }

    /**
     * Asks for the password; "en" protects the source text with it, "de" opens it.
     */
    public void showPasswordDialog(String title, String mode) {
        EditText input = new EditText(this.getHostContext());
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getHostContext());
        builder.setTitle(title);
        builder.setView(input);
        // The listener receives the input field, the title and the mode, so it can read the
        // password once OK is pressed and pick the direction.
        builder.setPositiveButton("OK", new PasswordDialogClickListener(this, input, title, mode));
        builder.create().show();
    }

    /**
     * XORs the UTF-8 bytes of the text with the saved password's bytes, repeated, and gives the
     * result as Base64.
     */
    public String encodeText(String text) {
        try {
            // NO_WRAP keeps the output on one line, so the copied text has no line breaks in it.
            return Base64.encodeToString(this.applyPassword(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The reverse of encodeText with the same password. Text that is not Base64 gives "".
     */
    public String decodeText(String text) {
        try {
            // Base64.DEFAULT decodes both wrapped and unwrapped input, so encodeText's NO_WRAP
            // output reads back. A wrong password gives other bytes, which the UTF-8 decoding
            // turns into replacement characters instead of an error.
            return new String(this.applyPassword(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return "";
        }
    }

    // The password is saved under "encription" as Base64 of its UTF-8 bytes.
    private byte[] applyPassword(byte[] data) {
        // Read on every call, so encoding and decoding must run with the same saved password for
        // the text to come back.
        byte[] key = Base64.decode(PrefsHelper.getString(this.getHostContext(), "encription", ""), Base64.DEFAULT);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // Example: text byte 0x41 with key byte 0x0F gives 0x4E, and XOR with 0x0F again
            // restores 0x41. This is why one method serves both directions. The key repeats once
            // the data is longer than it.
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    /**
     * Opens the links of a page in the browser instead of inside the WebView.
     */
    public class ExternalLinkClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the link itself; pages opened with
            // loadUrl do not pass through here.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
    }
}
