/*
 * Small working replacement for the maker's parallax-header library (com.benmei.parallaxheaderviewpager,
 * not to be fetched): the base activity of screens whose header scrolls away above a ViewPager of
 * lists. Subclasses set the fields in initValues, build the pager in setupAdapter and move the
 * header in scrollHeader.
 */
package com.benmei.parallaxheaderviewpager;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public abstract class ParallaxViewPagerBaseActivity extends AppCompatActivity {
    protected ViewPager mViewPager;
    protected View mHeader;
    protected int mNumFragments;
    protected int mHeaderHeight;
    protected int mMinHeaderHeight;
    protected int mMinHeaderTranslation;

    protected abstract void setupAdapter();

    protected abstract void initValues();

    protected abstract void scrollHeader(int scrollY);
}
