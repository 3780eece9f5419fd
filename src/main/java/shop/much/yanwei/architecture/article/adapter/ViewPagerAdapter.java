/*
 * Serves a ViewPager from a list of fragments given once at construction, with page positions
 * equal to list indices.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a fixed list of fragments (tab titles are drawn by the indicators, not by this adapter).
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public ViewPagerAdapter(List<Fragment> fragments, FragmentManager fm) {
        super(fm);
        // A null list becomes an empty one, so getCount returns 0. A non-null list is kept as
        // given, not copied.
        mFragments = fragments == null ? new ArrayList<Fragment>() : fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
