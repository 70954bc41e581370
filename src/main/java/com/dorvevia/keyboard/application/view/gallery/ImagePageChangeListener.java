package com.dorvevia.keyboard.application.view.gallery;

import androidx.viewpager.widget.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

    final ImageViewActivity activity;
    ImagePageChangeListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Tracks the shown page in currentPosition and shows a 1-based counter. Unchecking lets each new
     * page start unselected.
     */
    @Override
    public void onPageSelected(int position) {

        activity.currentImageText.setText((position + 1) + "");
        activity.currentPosition = position;
        activity.checkBox.setChecked(false);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
