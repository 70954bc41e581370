package com.dorvevia.view.ViewPager;

/**
 * Holds no state or behaviour, and only its package can construct it.
 */
class ViewPagerStub {

    /**
     * Blank constructor for stub.
     */
    ViewPagerStub() {

    }
}
