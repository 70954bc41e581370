/*
 * Records a negative result, logs it, stops speech if it is playing and dismisses the dialog.
 */
package app.speech;

import android.content.DialogInterface;

import app.resources.util.DimensionUtils;
import app.resources.util.PreferenceReader;

final class NegativeStopSpeechListener implements android.content.DialogInterface.OnClickListener
{

	public void onClick(DialogInterface dialog, int which)
	{
		PreferenceReader.setState(PreferenceReader.RESULT_NEGATIVE);
		DimensionUtils.log("DorveviaDialog Click", "Done Negative Button return " + PreferenceReader.getResultCode());
		// Any exception from the engine is caught and printed, so the dialog is still dismissed
		// afterward.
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
