/*
 * When an utterance finishes, this posts a message with what = 2 to the shared SpeechDialog
 * handler, so the reaction runs on that handler's thread.
 */
package app.speech;

import android.os.Message;

class EngineUtteranceDoneNotifier implements android.speech.tts.TextToSpeech.OnUtteranceCompletedListener
{
	EngineUtteranceDoneNotifier(DefaultEnglishInitListener l)
	{
		this.initListener = l;
	}

	public void onUtteranceCompleted(String utteranceId)
	{
		// obtainMessage takes a pooled Message whose target is already that handler.
		Message msg = SpeechDialog.handler.obtainMessage();
		msg.what = 2;
		msg.obj = null;
		msg.arg1 = 2;
		SpeechDialog.handler.sendMessage(msg);
	}
	final DefaultEnglishInitListener initListener;
}
