/*
 * Exposes the dialog layout resource ids as constants; they are ids to inflate, not views.
 */
package app.resources;

import dorvevia.project.com.dorvevia.keyboard.application.R;

/**
 * Layout ids used by the dialogs.
 */
public final class LayoutIds {
    public final static int dorvevia_spinner = R.layout.dorvevia_spinner;

    public final static int layout_dorvevia_alertdialog = R.layout.layout_dorvevia_alertdialog;

    public final static int layout_dorvevia_progress_dialog_style_b = R.layout.layout_dorvevia_progress_dialog_style_b;
}
