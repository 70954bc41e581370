package com.dorvevia.keyboard.application.view;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

class KeyboardHideTabListener implements TabLayout.OnTabSelectedListener {
    final PanelFragment panel;
    final View view;

    KeyboardHideTabListener(PanelFragment panelFragment, View view) {
        this.panel = panelFragment;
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
        this.panel.hideKeyboard(this.view);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        this.panel.hideKeyboard(this.view);
    }
}
