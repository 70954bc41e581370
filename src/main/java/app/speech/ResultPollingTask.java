/*
 * Runs on the host's worker thread and polls PreferenceReader's shared result code while its busy
 * flag stays set. A positive or negative code clears busy, resets the code to executing and copies
 * the result map, text and list into SpeechDialog's static fields. In mode 0 it also posts what 1
 * or 0 to a ResultHandler, which reports the result to the host listener. After the loop it resets
 * the state, interrupts the worker and clears host.worker.
 */
package app.speech;

import android.os.Handler;
import android.os.Message;

import app.resources.util.DimensionUtils;
import app.resources.util.PreferenceReader;

class ResultPollingTask implements Runnable
{
	ResultPollingTask(SpeechDialog host, int mode)
	{
		this.host = host;
		this.mode = mode;
		// The default Handler constructor binds to the constructing thread's Looper, so the task
		// must be created on a thread that has one, and results are delivered there.
		this.handler = new ResultHandler(this);
	}

	// Polls the shared result code until a button result arrives, then reports it on the handler
	public void run()
	{
		// If busy is already false on entry, the loop is skipped and the task goes straight to
		// cleanup.
		while (PreferenceReader.busy.get())
		{
			// Codes are matched with contains, and executing is checked first, so a code that
			// contains several markers is treated as executing.
			if (PreferenceReader.getResultCode().contains(PreferenceReader.RESULT_EXECUTING))
			{
				PreferenceReader.busy.set(true);
				DimensionUtils.log("DorveviaDialog Execute", PreferenceReader.getResultCode());

				try
				{
					// Thread.sleep is static, so this pauses the current thread for 500 ms between
					// polls, whichever thread host.worker refers to.
					host.worker.sleep(500);
				}
				catch (InterruptedException e1)
				{
					e1.printStackTrace();
				}
			}
			else if (PreferenceReader.getResultCode().contains(PreferenceReader.RESULT_NEGATIVE))
			{
				PreferenceReader.busy.set(false);
				DimensionUtils.log("DorveviaDialog Execute", PreferenceReader.getResultCode());
				PreferenceReader.setState(PreferenceReader.RESULT_EXECUTING);
				SpeechDialog.resultMap = PreferenceReader.getResultMap();
				SpeechDialog.resultText = PreferenceReader.getResultText();
				SpeechDialog.resultList = PreferenceReader.getResultList();

				// In any mode other than 0 the result is still copied, but no message is posted,
				// so the listener is not called.
				if (mode == 0)
				{
					Message msg = handler.obtainMessage();
					msg.what = 0;
					msg.obj = null;
					msg.arg1 = 0;
					handler.sendMessage(msg);
				}
			}
			else if (PreferenceReader.getResultCode().contains(PreferenceReader.RESULT_POSITIVE))
			{
				PreferenceReader.busy.set(false);
				DimensionUtils.log("DorveviaDialog Result", PreferenceReader.getResultCode());
				PreferenceReader.setState(PreferenceReader.RESULT_EXECUTING);
				SpeechDialog.resultMap = PreferenceReader.getResultMap();
				SpeechDialog.resultText = PreferenceReader.getResultText();
				SpeechDialog.resultList = PreferenceReader.getResultList();

				if (mode == 0)
				{
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.obj = null;
					msg.arg1 = 1;
					handler.sendMessage(msg);
				}
			}
		}
		DimensionUtils.log("DorveviaDialog Finished", "Result Code reset to " + PreferenceReader.getResultCode());
		PreferenceReader.resetState();
		// When this task runs on host.worker, that worker is the current thread, so its interrupt
		// flag is already set by the time of the check below.
		this.host.worker.interrupt();

		if (!Thread.currentThread().isInterrupted())
		{
			Thread.currentThread().interrupt();
		}
		// From here host.worker is null until another worker is assigned.
		host.worker = null;
	}

	final SpeechDialog host;

	final Handler handler;

	final int mode;
}
