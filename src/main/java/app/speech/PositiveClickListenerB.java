/*
 * Records a positive result in PreferenceReader, logs the new code, stops speech if it is playing
 * and dismisses the dialog.
 */
package app.speech;

import android.content.DialogInterface;

import app.resources.util.DimensionUtils;
import app.resources.util.PreferenceReader;

final class PositiveClickListenerB implements android.content.DialogInterface.OnClickListener
{
	public void onClick(DialogInterface dialog, int which)
	{
		// The state is set before logging so that the log line reports the updated positive code.
		PreferenceReader.setState(PreferenceReader.RESULT_POSITIVE);
		DimensionUtils.log("DorveviaDialog Click", "Done Positive Button return " + PreferenceReader.getResultCode());

		if (SpeechDialog.tts.isSpeaking())
		{
			SpeechDialog.tts.stop();
		}
		dialog.dismiss();
	}
}
