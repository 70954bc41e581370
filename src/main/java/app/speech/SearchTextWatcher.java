/*
 * Copies an edit field into PreferenceReader's results: after each change that leaves non-empty
 * text, the field's whole text is stored under the key given by its tag.
 */
package app.speech;

import android.text.Editable;

import app.resources.util.PreferenceReader;

import com.dorvevia.widget.DorveviaEditText;

class SearchTextWatcher implements android.text.TextWatcher
{
	SearchTextWatcher(SpeechDialog.Builder b, DorveviaEditText v)
	{
		this.reference = b;
		this.editText = v;
	}

	public void afterTextChanged(Editable editable)
	{
		// An empty field writes nothing and does not remove the entry stored before.
		if (editable.length() == 0)
		{
		}
		else
		{
			DorveviaEditText s = editText;
			// The tag must be non-null, because toString is called on it to form the key.
			PreferenceReader.putResult(s.getTag().toString(), s.getText().toString());
		}
	}

	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
	{

	}

	public void onTextChanged(CharSequence charSequence, int start, int before, int count)
	{

	}
	final DorveviaEditText editText;
	final SpeechDialog.Builder reference;
}
