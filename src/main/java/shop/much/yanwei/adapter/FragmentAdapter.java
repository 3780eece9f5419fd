/*
 * Pager adapter over a given list of fragments; FragmentStatePagerAdapter saves and destroys pages
 * that leave the pager's range, and asks getItem again when one comes back.
 */
package shop.much.yanwei.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 列表: 换一个新的 adapter 时显示新列表的页面, 旧页面被移除
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragments;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list shows zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
