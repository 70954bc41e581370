/*
 * Records a negative result in PreferenceReader, logs the new code, stops any speech in progress
 * and dismisses the dialog.
 */
package app.speech;

import android.content.DialogInterface;

import app.resources.util.DimensionUtils;
import app.resources.util.PreferenceReader;

final class NegativeClickListener implements android.content.DialogInterface.OnClickListener
{

	public void onClick(DialogInterface dialog, int which)
	{
		// The state is set before logging so that the log line shows the updated code.
		PreferenceReader.setState(PreferenceReader.RESULT_NEGATIVE);
		DimensionUtils.log("DorveviaDialog Click", "Done Negative Button return " + PreferenceReader.getResultCode());

		if (SpeechDialog.tts.isSpeaking())
		{
			SpeechDialog.tts.stop();
		}
		dialog.dismiss();
	}
}
