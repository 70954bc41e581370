package app.speech;

import android.graphics.Typeface;
import android.view.View;

import app.prefs.PrefsHelper;

import com.dorvevia.widget.DorveviaTextView;

class FontToggleListener implements android.view.View.OnClickListener
{
	FontToggleListener(SpeechDialog.Builder b, DorveviaTextView v)
	{
		this.reference = b;
		this.textView = v;
	}

	public void onClick(View view)
	{
		// The font file defaults to Zawgyi.ttf when the preference is unset.
		String fontFile = PrefsHelper.getString(SpeechDialog.appContext, "font_id", "Zawgyi.ttf");

		// Turning alternateFontShown off shows the saved font again; turning it on shows the font opposite
		// the saved one, e.g. saved Zawgyi shows UnicodeNoDotted.
		if (SpeechDialog.alternateFontShown)
		{
			SpeechDialog.alternateFontShown = false;
			textView.setTypeface(Typeface.createFromAsset(SpeechDialog.appContext.getAssets(), "fonts/" + fontFile));
		}
		else
		{
			SpeechDialog.alternateFontShown = true;

			if (fontFile.equalsIgnoreCase("Zawgyi.ttf"))
			{
				textView.setTypeface(Typeface.createFromAsset(SpeechDialog.appContext.getAssets(), "fonts/UnicodeNoDotted.ttf"));
			}
			else
			{
				textView.setTypeface(Typeface.createFromAsset(SpeechDialog.appContext.getAssets(), "fonts/Zawgyi.ttf"));
			}
		}
	}
	final DorveviaTextView textView;

	final SpeechDialog.Builder reference;
}
