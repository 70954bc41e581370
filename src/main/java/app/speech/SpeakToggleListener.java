/*
 * Toggles playback of SpeechDialog.lastMessage: when the engine is idle it switches the audio
 * button's label and speaks; when it is speaking it switches the label back and stops.
 */
package app.speech;

import android.view.View;

class SpeakToggleListener implements android.view.View.OnClickListener
{
	SpeakToggleListener(SpeechDialog.Builder b)
	{
		this.reference = b;
	}

	public void onClick(View view)
	{
		// Any exception from the engine or the button is printed, and the click otherwise has no
		// effect.
		try
		{
			if (!SpeechDialog.tts.isSpeaking())
			{
				SpeechDialog.audioButton.setText("\ud83d\udd0a");
				SpeechDialog.speak(SpeechDialog.lastMessage);
			}
			else
			{
				SpeechDialog.audioButton.setText("\ud83d\udd09");
				SpeechDialog.tts.stop();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	final SpeechDialog.Builder reference;
}
