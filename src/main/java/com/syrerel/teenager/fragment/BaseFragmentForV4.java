package com.syrerel.teenager.fragment;

import android.support.v4.app.Fragment;

/**
 * 支持库 Fragment 的基类，供放在 FragmentPagerAdapter 等支持库容器中的页面继承
 */
public class BaseFragmentForV4 extends Fragment {
}
