/*
 * Applies the locale given at construction to the shared engine once it starts without error, then
 * always registers an UtteranceDoneNotifier for completion callbacks.
 */
package app.speech;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

final class LanguageInitListener implements android.speech.tts.TextToSpeech.OnInitListener
{
	LanguageInitListener(Locale l)
	{
		this.locale = l;
	}

	public void onInit(int status)
	{
		if (status != TextToSpeech.ERROR) 
		{
			SpeechDialog.tts.setLanguage(locale);
		} 
		SpeechDialog.tts.setOnUtteranceCompletedListener(new UtteranceDoneNotifier(this));
	}
	final Locale locale;
}
