/*
 * Turns a plain view click into a call to the builder's positive DialogInterface listener, passing
 * the dialog and BUTTON_POSITIVE.
 */
package app.speech;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonForwarder implements android.view.View.OnClickListener
{
	PositiveButtonForwarder(SpeechDialog.Builder b, SpeechDialog d)
	{
		this.builder = b;
		this.dialog = d;
	}

	public void onClick(View view)
	{
		// positiveListener is read at click time, so it must be set before the view is clicked.
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
	final SpeechDialog dialog;
	final SpeechDialog.Builder builder;
}
