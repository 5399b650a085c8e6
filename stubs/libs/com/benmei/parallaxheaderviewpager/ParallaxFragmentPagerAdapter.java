/*
 * Small working replacement for the maker's parallax-header library (com.benmei.parallaxheaderviewpager,
 * not to be fetched): pager adapter over framework fragments (android.app.FragmentManager) with a
 * fixed page count. Pages swiped away are detached and kept, and the fragment on each page can be
 * looked up so the activity can line it up with the header.
 */
package com.benmei.parallaxheaderviewpager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ParallaxFragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager mFragmentManager;
    private final int mNumFragments;
    private final SparseArray<Fragment> mPages = new SparseArray<>();
    private FragmentTransaction mTransaction;
    private Fragment mPrimary;

    public ParallaxFragmentPagerAdapter(FragmentManager fm, int numFragments) {
        mFragmentManager = fm;
        mNumFragments = numFragments;
    }

    /** The fragment of a page; asked only when the page is first shown. */
    public abstract Fragment getItem(int position);

    @Override
    public int getCount() {
        return mNumFragments;
    }

    /** The fragment now on the page, or null when the page is not built. */
    public Fragment getPageFragment(int position) {
        return mPages.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mTransaction == null) {
            mTransaction = mFragmentManager.beginTransaction();
        }
        String tag = "parallax:" + container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            mTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mTransaction.add(container.getId(), fragment, tag);
        }
        if (fragment != mPrimary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        mPages.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mTransaction == null) {
            mTransaction = mFragmentManager.beginTransaction();
        }
        mTransaction.detach((Fragment) object);
        mPages.remove(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == mPrimary) {
            return;
        }
        if (mPrimary != null) {
            mPrimary.setMenuVisibility(false);
            mPrimary.setUserVisibleHint(false);
        }
        if (fragment != null) {
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
        }
        mPrimary = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mTransaction != null) {
            mTransaction.commitAllowingStateLoss();
            mTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
