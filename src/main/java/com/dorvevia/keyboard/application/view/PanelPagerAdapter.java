package com.dorvevia.keyboard.application.view;

import android.os.Bundle;

import b.j.a.y;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the panel pages in three parallel lists that addFragment keeps the same length.
 */
public class PanelPagerAdapter extends y {
    public final List<b.j.a.h> fragments = new ArrayList();
    private final List<String> titles = new ArrayList();
    private final List<Integer> positions = new ArrayList();
    public PanelPagerAdapter(b.j.a.n fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int a() {
        return this.fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        // An index outside the list throws here; nothing catches it.
        return (CharSequence) this.titles.get(position);
    }

    public void addFragment(b.j.a.h fragment, String title, int position) {
        this.positions.add(position);
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    /**
     * Each call gives the fragment a new Bundle with "param" set to position. If the lookup
     * throws, the stack trace is printed and null is returned. If only m throws, the fragment is
     * still returned.
     */
    @Override
    public b.j.a.h c(int position) {
        b.j.a.h fragment = null;
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("param", position);
            fragment = this.fragments.get(position);
            fragment.m(bundle);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return fragment;
    }
}
