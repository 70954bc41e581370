/*
 * Handles the checkbox in the image viewer. When the box is checked, it asks SettingsFragment to
 * save the image at activity.currentPosition as the background. If the save works, it shows a
 * message and returns to GalleryActivity. If the save fails, or anything throws, it shows a
 * failure message.
 */
package com.dorvevia.keyboard.application.view.gallery;

import android.content.Intent;
import android.widget.CompoundButton;

import com.dorvevia.keyboard.settings.SettingsFragment;
import com.dorvevia.widget.MessageDialog;

class BackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ImageViewActivity activity;
    BackgroundCheckListener(ImageViewActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only the checked transition acts. Unchecking, including the reset
        // ImagePageChangeListener does on every page change, does nothing here.
        if (isChecked) {

            try {

                MessageDialog messageDialog = new MessageDialog(activity.getApplicationContext());

                SettingsFragment settingsFragment = new SettingsFragment();

                // Uses the page the viewer currently shows, as tracked in currentPosition.
                boolean saved = settingsFragment.setImageFromFile(activity.getApplicationContext(), activity.imagePaths.get(activity.currentPosition));

                if(saved)
                {
                    messageDialog.setMessage("Z Keyboard Background Image has been selected");
                    Intent intent = new Intent(activity.getApplicationContext(), GalleryActivity.class);
                    // CLEAR_TOP makes Android close the activities above an existing
                    // GalleryActivity in the task instead of stacking a new copy; EXIT=true is
                    // passed along to it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("EXIT", true);
                    activity.startActivity(intent);

                }
                else {
                    messageDialog.setMessage("Can't set background");
                }

                messageDialog.show();

            } catch (Exception e) {
                e.printStackTrace();
                // Clears the box again so a failed attempt does not leave it showing as selected,
                // and the user can tick it to retry.
                buttonView.setChecked(false);
                MessageDialog messageDialog = new MessageDialog(activity.getApplicationContext());
                messageDialog.setMessage("Can't set background");
                messageDialog.show();
            }
        }
    }
}
