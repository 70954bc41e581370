/*
 * Ignores every click; attaching it gives a view a listener whose clicks have no effect.
 */
package app.speech;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener
{
	NoOpClickListener(SpeechDialog.Builder b)
	{
		this.reference = b;
	}

	public void onClick(View view)
	{
	}

	final SpeechDialog.Builder reference;
}
