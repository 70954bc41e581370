/*
 * Delivers the stored SpeechDialog result to the host's listener on this handler's thread: what =
 * 1 calls onResult, what = 0 calls onFailure, and other codes are ignored.
 */
package app.speech;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler
{
	ResultHandler(ResultPollingTask task)
	{
		this.task = task;
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			task.host.listener.onResult(SpeechDialog.resultMap, SpeechDialog.resultList, SpeechDialog.resultText);
			break;
		case 0:
			task.host.listener.onFailure(SpeechDialog.resultMap, SpeechDialog.resultList, SpeechDialog.resultText);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

	final ResultPollingTask task;
}
