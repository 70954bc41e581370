/*
 * Records a positive result, logs it, stops speech if it is playing and dismisses the dialog.
 */
package app.speech;

import android.content.DialogInterface;

import app.resources.util.DimensionUtils;
import app.resources.util.PreferenceReader;

final class PositiveStopSpeechListener implements android.content.DialogInterface.OnClickListener
{

	public void onClick(DialogInterface dialog, int which)
	{
		PreferenceReader.setState(PreferenceReader.RESULT_POSITIVE);
		DimensionUtils.log("DorveviaDialog Click", "Done Positive Button return " + PreferenceReader.getResultCode());
		// Any exception from the engine is caught and printed, so dismissal still happens.
		try
		{

			if (SpeechDialog.tts.isSpeaking())
			{
				SpeechDialog.tts.stop();
			}
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
		}
		dialog.dismiss();
	}
}
