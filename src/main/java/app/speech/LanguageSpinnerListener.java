/*
 * Maps a spinner position to a text-to-speech locale and restarts the shared engine through
 * SpeechDialog.initTts.
 */
package app.speech;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.Locale;

class LanguageSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener
{
	LanguageSpinnerListener(SpeechDialog.Builder b, Context c)
	{
		this.reference = b;
		this.context = c;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
	{
		// This is reset on every selection, so only position 3 leaves convertFont true.
		SpeechDialog.convertFont = false;

		// Positions outside 0 to 4 only clear convertFont and leave the engine as it is.
		switch (pos)
		{
		case 0:
			// The cast requires the Context passed to the constructor to be an Activity.
			SpeechDialog.initTts((Activity) context, Locale.US);
			break;
		case 1:
			SpeechDialog.initTts((Activity) context, Locale.JAPANESE);
			break;
		case 2:
			SpeechDialog.initTts((Activity) context, Locale.KOREA);
			break;
		case 3:
			SpeechDialog.convertFont = true;
			SpeechDialog.initTts((Activity) context, new Locale("vi", "VN"));
			break;
		case 4:
			SpeechDialog.initTts((Activity) context, Locale.CHINA);
			break;
		}
	}

	public void onNothingSelected(AdapterView<?> parent)
	{
		// With nothing selected, the existing engine falls back to US English without a restart.
		SpeechDialog.tts.setLanguage(Locale.US);
	}
	final Context context;

	final SpeechDialog.Builder reference;
}
