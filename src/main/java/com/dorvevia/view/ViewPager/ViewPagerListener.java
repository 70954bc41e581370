package com.dorvevia.view.ViewPager;

import androidx.viewpager.widget.ViewPager;

/**
 * The <code>ViewPagerListener</code> interface extends {@link ViewPager.OnPageChangeListener}.
 */
public interface ViewPagerListener extends ViewPager.OnPageChangeListener {

}
