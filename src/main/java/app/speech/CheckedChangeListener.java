/*
 * Keeps the shared selected-tag collection in step with one check box: checking the box adds its
 * tag string, and unchecking removes it.
 */
package app.speech;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.resources.util.PreferenceReader;


class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
	CheckedChangeListener(SpeechDialog.Builder b)
	{
		this.reference = b;
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked)
	{
		// The cast assumes this listener is attached only to CheckBox widgets, and the tag must be
		// non-null because toString is called on it.
		final CheckBox mCheckBox = (CheckBox) button;

		if (isChecked)
		{
			PreferenceReader.selectedTags.add(mCheckBox.getTag().toString());
		}
		else
		{
			PreferenceReader.selectedTags.remove(mCheckBox.getTag().toString());
		}
	}
	final SpeechDialog.Builder reference;
}
