package com.dorvevia.keyboard.application.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the panel pages in three parallel lists that addFragment keeps the same length.
 */
public class PanelPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList();
    private final List<String> titles = new ArrayList();
    private final List<Integer> positions = new ArrayList();
    public PanelPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An index outside the list throws here; nothing catches it.
        return this.titles.get(position);
    }

    public void addFragment(Fragment fragment, String title, int position) {
        this.positions.add(position);
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    /**
     * Each call gives the fragment a new Bundle with "param" set to position. If the lookup
     * throws, the stack trace is printed and null is returned. If only setArguments throws, the
     * fragment is still returned.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("param", position);
            fragment = this.fragments.get(position);
            fragment.setArguments(bundle);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return fragment;
    }
}
