/*
 * Adds a fresh page view to the container when a page is instantiated and removes that same object
 * when it is destroyed, so each view is its own page key for the pager.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager whose pages are views made by getView(container, position); a page is removed from the
 * container when it leaves.
 */
public abstract class StaticPagerAdapter extends PagerAdapter {

    public abstract View getView(ViewGroup container, int position);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity holds because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getView must hand back a view that has no parent yet, or addView throws.
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
