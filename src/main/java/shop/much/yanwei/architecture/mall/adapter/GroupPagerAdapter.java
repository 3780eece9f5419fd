/*
 * Serves a fixed list of prebuilt views as ViewPager pages; the key object for each page is the
 * view itself.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of ready-made views (one grid of entrances per page).
 */
public class GroupPagerAdapter extends PagerAdapter {

    private final List<View> mViews;

    public GroupPagerAdapter(List<View> views) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        mViews = views == null ? new ArrayList<View>() : views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing by identity works because instantiateItem returns the view itself as the page
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // A view may still be attached to another parent; it is detached first, because addView
        // throws for a child that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are views, not positions: a notifyDataSetChanged re-creates all of them.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
