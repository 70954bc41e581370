/*
 * When an utterance completes, this posts a message with what = 2 to the shared SpeechDialog
 * handler, which reacts on its own thread.
 */
package app.speech;

import android.os.Message;

class UtteranceDoneNotifier implements android.speech.tts.TextToSpeech.OnUtteranceCompletedListener
{
	UtteranceDoneNotifier(LanguageInitListener l)
	{
		this.initListener = l;
	}

	public void onUtteranceCompleted(String utteranceId)
	{
		Message msg = SpeechDialog.handler.obtainMessage();
		msg.what = 2;
		msg.obj = null;
		msg.arg1 = 2;
		SpeechDialog.handler.sendMessage(msg);
	}
	final LanguageInitListener initListener;
}
