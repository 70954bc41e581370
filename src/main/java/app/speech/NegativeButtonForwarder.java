/*
 * Turns a plain view click into a call to the builder's negative DialogInterface listener, passing
 * the dialog and BUTTON_NEGATIVE.
 */
package app.speech;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonForwarder implements android.view.View.OnClickListener
{
	NegativeButtonForwarder(SpeechDialog.Builder b, SpeechDialog d)
	{
		this.builder = b;
		this.dialog = d;
	}

	public void onClick(View view)
	{
		// negativeListener is read at click time, so it must be set before the view is clicked.
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
	final SpeechDialog dialog;
	final SpeechDialog.Builder builder;
}
