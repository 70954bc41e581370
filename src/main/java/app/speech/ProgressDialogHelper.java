/*
 * Shows and dismisses a blocking loading dialog in one of two styles: style 0 is a horizontal
 * ProgressDialog, and style 1 is a custom layout dialog built by LayoutBuilder. showDialog keeps
 * the dialog it creates in a static field, and dismissDialog works from those fields, so
 * showDialog must run first. LayoutBuilder also sets the shared appContext, which build then uses
 * to inflate the layout and create the themed dialog.
 */
package app.speech;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.resources.util.DimensionUtils;
import app.resources.util.ScreenMetrics;

import com.dorvevia.widget.DorveviaTextView;

public class ProgressDialogHelper extends Dialog
{
	public ProgressDialogHelper(Context context, int theme)
	{
		super(context, theme);
	}

	/**
	 * Dismisses the horizontal progress dialog and forgets it; with none left (or if that throws),
	 * the layout dialog is dismissed instead. Returns null.
	 */
	public static android.app.Dialog dismissDialog()
	{
		android.app.Dialog dlg = null;
		try
		{
			// After a style 1 show, progressDialog is null, so this throws NullPointerException;
			// the catch then dismisses the layout dialog instead.
			progressDialog.dismiss();
			progressDialog = null;
		}
		catch (Exception e)
		{
			// If neither style was ever shown, this throws as well, and the exception leaves the
			// method.
			dialog.dismiss();
		}
		return dlg;
	}

	public static android.app.Dialog showDialog(Activity activity, int style, String text)
	{
		android.app.Dialog dlg = null;

		// Styles other than 0 and 1 show nothing and return null.
		switch (style)
		{
		case 0:

			// An empty text falls back to a default message.
			String message = DimensionUtils.isEmpty(text) ? "Loading..." : text;
			progressDialog = new ProgressDialog(activity);
			progressDialog.setMessage(message);
			progressDialog.setMax(100);
			// The bar is fixed at 20 of 100 and is not indeterminate, so it stays one fifth full
			// unless progress is set again.
			progressDialog.setProgress(20);
			progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setIndeterminate(false);
			// Because it is not cancelable, the back key cannot close it, so the caller must
			// dismiss it, for example through dismissDialog.
			progressDialog.setCancelable(false);
			progressDialog.show();
			dlg = progressDialog;
			break;
		case 1:

			// The constructor stores activity in the static appContext, which build depends on.
			ProgressDialogHelper.LayoutBuilder dialogBuilder = new ProgressDialogHelper.LayoutBuilder(activity);
			dialog = dialogBuilder.build(activity, text);
			dialog.setCancelable(false);
			dialog.show();
			dlg = dialog;
			break;
		}
		return dlg;
	}
	/**
	 * Each static field keeps the last dialog shown in its style; showing another replaces the
	 * reference, and dismissDialog forgets the progress dialog that it dismisses.
	 */
	private static Dialog dialog;
	private static android.app.ProgressDialog progressDialog;
	public static Context appContext;

	public static class LayoutBuilder
	{
		public LayoutBuilder(Context c)
		{
			// This overwrites the static field shared by every builder and by
			// ProgressDialogHelper.
			appContext = c;
		}

		public ProgressDialogHelper build(Activity activity, String title)
		{
			LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(
                appContext.LAYOUT_INFLATER_SERVICE);
			// The dialog is built on appContext, which is the same activity object when this is
			// called from showDialog.
			final ProgressDialogHelper dialog = new ProgressDialogHelper(appContext, StyleIds.DorveviaDialog);
			View layout = inflater.inflate(LayoutIds.layout_dorvevia_progress_dialog_style_b, null);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// The params start at MATCH_PARENT in both directions; the width is then replaced with
			// the value ScreenMetrics returns for "width".
			lp.width = ScreenMetrics.getScreenDimension(activity, "width");
			((DorveviaTextView) layout.findViewById(ViewIds.loading_textview)).setText(title);
			((DorveviaTextView) layout.findViewById(ViewIds.loading_textview)).setWidth(lp.width);
			((LinearLayout) layout.findViewById(ViewIds.loading_textview_layout)).setLayoutParams(lp);
			// The same params object is applied to the inner text layout and to the root view, so
			// both get the screen width.
			layout.setLayoutParams(lp);
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
