package app.speech;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.resources.util.PreferenceReader;

class RadioSelectListener implements android.view.View.OnClickListener
{
	RadioSelectListener(SpeechDialog.Builder r, RadioGroup g)
	{
		this.reference = r;
		this.group = g;
	}

	public void onClick(View view)
	{
		// -1 means no button is checked; the stored choice is then left unchanged.
		int selectedId = group.getCheckedRadioButtonId();

		if (selectedId > View.NO_ID)
		{
			RadioButton selected = (RadioButton) view.findViewById(selectedId);
			// The checked button's tag, not its label, is stored as the choice.
			PreferenceReader.setChoice(selected.getTag().toString());
		}
	}
	final RadioGroup group;
	final SpeechDialog.Builder reference;
}
