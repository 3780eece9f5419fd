/*
 * Base for a ViewPager adapter over a list of items; a subclass gives each page's layout and a
 * holder that fills the page. addCardList replaces the list and notifies the pager.
 * instantiateItem inflates the page, binds it through the holder and adds it to the container, and
 * destroyItem removes it again.
 */
package shop.much.yanwei.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.adapter.holder.RvViewHolder;

/**
 * ViewPager 适配器基类: 每页用 getResId(position) 的布局, getViewHolder 给出的 holder 绑定数据
 */
public abstract class ABasePagerAdapter<T> extends PagerAdapter {

    protected Context context;
    /**
     * Replaced only through addCardList; getCount reads its size.
     */
    protected List<T> mData = new ArrayList<>();

    public ABasePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * 越界时返回 null
     */
    public T getItem(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    /**
     * 换成这一组数据并刷新
     */
    public void addCardList(List<T> list) {
        // Clearing first means a null argument removes all pages; the elements of the list passed
        // in are copied, and the list itself is not kept.
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 第 viewType (即 position) 页的布局
     */
    protected abstract int getResId(int viewType);

    protected abstract RvViewHolder<T> getViewHolder(int viewType, View inflated);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged, so
        // pages never show stale items.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // position doubles as viewType, so each page can use its own layout.
        View view = LayoutInflater.from(context).inflate(getResId(position), container, false);
        RvViewHolder<T> holder = getViewHolder(position, view);
        if (holder != null) {
            holder.onBindData(position, getItem(position));
        }
        // The view is added and also returned as the page key, which isViewFromObject then
        // compares by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
