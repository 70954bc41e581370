package com.dorvevia.keyboard.application.view;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

class KeyboardHideTabListener implements TabLayout.c_2 {
    final PanelFragment pannel;
    final View view;

    KeyboardHideTabListener(PanelFragment panelFragment, View view) {
        this.pannel = panelFragment;
        this.view = view;
    }

    @Override
    public void c(TabLayout.f tab) {
    }

    /**
     * Both a and b hide the soft keyboard using the panel root view; c is left empty.
     */
    @Override
    public void a(TabLayout.f tab) {
        this.pannel.hideKeyboard(this.view);
    }

    @Override
    public void b(TabLayout.f tab) {
        this.pannel.hideKeyboard(this.view);
    }
}
