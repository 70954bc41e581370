package com.dorvevia.keyboard.application.view;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

class KeyboardHideTabListener implements TabLayout.OnTabSelectedListener {
    final PanelFragment pannel;
    final View view;

    KeyboardHideTabListener(PanelFragment panelFragment, View view) {
        this.pannel = panelFragment;
        this.view = view;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Both onTabSelected and onTabUnselected hide the soft keyboard using the panel root view;
     * onTabReselected is left empty.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.pannel.hideKeyboard(this.view);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        this.pannel.hideKeyboard(this.view);
    }
}
