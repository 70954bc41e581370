/*
 * Exposes the dialog style resource id as a constant.
 */
package app.resources;

import dorvevia.project.com.dorvevia.keyboard.application.R;

/**
 * Style ids used by the dialogs.
 */
public final class StyleIds {
    public final static int DorveviaDialog = R.style.DorveviaDialog;
}
