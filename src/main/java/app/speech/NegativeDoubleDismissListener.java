/*
 * Records a negative result, logs the new code, stops any speech in progress and closes the
 * dialog.
 */
package app.speech;

import android.content.DialogInterface;

import app.resources.util.DimensionUtils;
import app.resources.util.PreferenceReader;

final class NegativeDoubleDismissListener implements android.content.DialogInterface.OnClickListener
{
	public void onClick(DialogInterface dialog, int which)
	{
		// Setting the state first lets a ResultPollingTask waiting on the shared result code pick
		// up the negative outcome.
		PreferenceReader.setState(PreferenceReader.RESULT_NEGATIVE);
		DimensionUtils.log("DorveviaDialog Click", "Done Negative Button return " + PreferenceReader.getResultCode());

		if (SpeechDialog.tts.isSpeaking())
		{
			SpeechDialog.tts.stop();
		}
		dialog.dismiss();
		dialog.dismiss();
	}
}
