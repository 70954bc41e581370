/*
 * Once the builder's own engine starts successfully, it sets the default locale; if that locale is
 * supported and its data is present, it queues lastMessage followed by a closing phrase.
 */
package app.speech;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

class SpeechInitListener implements android.speech.tts.TextToSpeech.OnInitListener
{
	SpeechInitListener(SpeechDialog.Builder b)
	{
		this.reference = b;
	}

	public void onInit(int status)
	{
		if (status == TextToSpeech.SUCCESS)
		{
			int result = reference.ttsHolder.setLanguage(Locale.getDefault());

			if ((result == TextToSpeech.LANG_MISSING_DATA) || (result == TextToSpeech.LANG_NOT_SUPPORTED))
			{
			}
			else
			{
				// Queue mode 1 is TextToSpeech.QUEUE_ADD, so both phrases play in order after
				// anything already queued.
				reference.ttsHolder.speak(SpeechDialog.lastMessage, 1, null);
				reference.ttsHolder.speak("Thank you.", 1, null);
			}
		}
	}
	final SpeechDialog.Builder reference;
}
