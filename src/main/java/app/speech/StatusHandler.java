package app.speech;

import android.os.Handler;
import android.os.Message;

final class StatusHandler extends Handler
{
	/**
	 * Only what=2 has an effect; codes 0 and 1 are accepted and ignored.
	 */
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			break;
		case 1:
			break;
		case 2:
			// speech finished: show the idle speaker icon
			SpeechDialog.audioButton.setText("\ud83d\udd09");
		default:
		}
		super.handleMessage(msg);
	}
}
