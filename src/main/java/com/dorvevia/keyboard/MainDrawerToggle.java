/*
 * Drawer toggle for MainActivity's toolbar: it keeps ActionBarDrawerToggle's usual behaviour and
 * also hides the soft keyboard when the drawer opens.
 */
package com.dorvevia.keyboard;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

class MainDrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;

    MainDrawerToggle(MainActivity activity, Activity host, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        // host drives the toggle itself, while activity is kept only so the hideKeyboard call can
        // be made.
        super(host, drawerLayout, toolbar, openRes, closeRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // The soft keyboard is closed while the drawer is open.
        activity.hideKeyboard(drawerView);
    }
}
