/*
 * Shows three pages (home, settings and an about page titled "Encryption") in a ViewPager driven
 * by a TabLayout. onCreateView links pager and tabs, fills the adapter through setupViewPager, and
 * colours the tab strip from the three values ColorHelper returns for the activity. A
 * KeyboardHideTabListener calls hideKeyboard with the root view whenever a tab is selected or
 * unselected, so the soft keyboard closes when the page changes.
 */
package com.dorvevia.keyboard.application.view;

import android.graphics.Color;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.color.ColorHelper;

import com.google.android.material.tabs.TabLayout;
import com.dorvevia.keyboard.settings.SettingsFragment;

import java.util.List;

import dorvevia.project.com.dorvevia.keyboard.application.R;

public class PanelFragment extends Fragment {
    ViewPager viewPager;
    TabLayout tabLayout;
    PanelPagerAdapter adapter;
    private FragmentActivity activity;

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        this.adapter = new PanelPagerAdapter(this.getChildFragmentManager());
        this.adapter.addFragment(new HomeFragment(), "Z Keyboard", 0);
        this.adapter.addFragment(new SettingsFragment(), "Setting", 1);
        this.adapter.addFragment(new AboutFragment(), "Encryption", 2);
        viewPager.setAdapter(this.adapter);
    }

    /**
     * Any exception, such as a fragment with no activity, is ignored, and the keyboard stays as it
     * was.
     */
    void hideKeyboard(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        catch (Exception exception) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears whatever views the container already holds before this layout is inflated for it.
        container.removeAllViews();
        this.setHasOptionsMenu(true);
        this.activity = this.getActivity();
        View rootView = inflater.inflate(R.layout.fragment_pannel, container, false);
        this.tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.viewPager));
        this.setupViewPager(this.viewPager);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Entries 0, 1 and 2 are used as red, green and blue, so the list must hold at least three
        // values.
        List<Integer> numbers = ColorHelper.getContrastTextColor(this.activity);
        ColorHelper.getRgbValues(this.activity);
        this.tabLayout.setSelectedTabIndicatorColor(Color.rgb(numbers.get(0), numbers.get(1), numbers.get(2)));
        // 2 dp in pixels; a density of 3.0 gives an indicator 6 px tall.
        this.tabLayout.setSelectedTabIndicatorHeight((int) (2.0f * this.getResources().getDisplayMetrics().density));
        // Unselected tabs use the same colour at alpha 100 of 255, and the selected tab uses it
        // fully opaque.
        this.tabLayout.setTabTextColors(Color.argb(100, numbers.get(0), numbers.get(1), numbers.get(2)), Color.rgb(numbers.get(0), numbers.get(1), numbers.get(2)));
        this.tabLayout.addOnTabSelectedListener(new KeyboardHideTabListener(this, rootView));
        // The pager link and setup are applied again after the hide listener has been added.
        this.tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.viewPager));
        this.tabLayout.setupWithViewPager(this.viewPager);
        return rootView;
    }
}
