/*
 * Once the shared SpeechDialog engine finishes starting, it sets US English unless startup failed,
 * and it always attaches a completion notifier.
 */
package app.speech;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

final class DefaultEnglishInitListener implements android.speech.tts.TextToSpeech.OnInitListener
{
	public void onInit(int status)
	{
		if (status != TextToSpeech.ERROR) 
		{
			SpeechDialog.tts.setLanguage(Locale.US);
		}
		SpeechDialog.tts.setOnUtteranceCompletedListener(new EngineUtteranceDoneNotifier(this));
	}
}
