/*
 * Builds the banner's pager and indicator in code inside the given container and keeps them in
 * step with GoodsViewPagerAdapter. updateBanner rebuilds mTotal from the goods and ad images and
 * hands it to the adapter. The page listener pauses or restarts the adapter's video and refreshes
 * the indicator. A click comes back from the adapter as the clicked item's string and goes to the
 * photo viewer or to the matching ad. mImages, mTotal, mAdList and mVideoPath are read at scroll
 * and click time, so they must describe what the adapter currently shows.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.architecture.WebViewFragment;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.adapter.GoodsViewPagerAdapter;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.bean.IndexPopBean;
import shop.much.yanwei.ui.PhotoViewFragment;

/**
 * 拼团商品详情的 banner: a square pager of the goods pictures (the video first when the goods has
 * one) with the ad pictures after the first picture, and a "1/N" page indicator. A goods picture
 * opens the photo viewer, an ad opens its link (1 goods, 3 web page) from the host page.
 */
public class BannerView {

    private Context mContext;
    /**
     * The fragment that starts the photo viewer, goods detail or web page; with no host, clicks do
     * nothing.
     */
    private BaseFragment mHost;
    private ViewPager mViewPager;
    private TextView mIndicatorTv;
    private GoodsViewPagerAdapter mAdapter;

    /**
     * 商品图片, 点击时打开大图
     */
    private ArrayList<String> mImages = new ArrayList<>();
    /**
     * 当前显示的全部页面: 商品图片, 第一张之后插入广告图片
     */
    private List<String> mTotal = new ArrayList<>();
    /**
     * Used only to map a clicked ad image back to its link; while it is null, ad clicks are
     * ignored.
     */
    private List<IndexPopBean.DataBean> mAdList;
    private String mVideoPath;

    public BannerView(Context context, FrameLayout container, BaseFragment host) {
        this.mContext = context;
        this.mHost = host;
        initView(container);
    }

    /**
     * The pager's height is the screen width, which makes it square in a full-width container; the
     * indicator is added after it so it draws on top.
     */
    private void initView(FrameLayout container) {
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        mViewPager = new ViewPager(mContext);
        container.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));

        mIndicatorTv = new TextView(mContext);
        mIndicatorTv.setTextColor(Color.WHITE);
        mIndicatorTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mIndicatorTv.setBackgroundColor(0x66000000);
        // 8dp of horizontal padding and a quarter of that vertically: at density 3 that is 24px
        // and 6px.
        int padding = dp2px(8);
        mIndicatorTv.setPadding(padding, padding / 4, padding, padding / 4);
        mIndicatorTv.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.setMargins(0, 0, dp2px(12), dp2px(12));
        container.addView(mIndicatorTv, params);

        mAdapter = new GoodsViewPagerAdapter(mContext);
        // The adapter reports a position, but the handler works from the item string at that
        // position, so the same string always takes the same route.
        mAdapter.setOnAdapterItemClickListener((view, position) -> onPageClick(mAdapter.getItem(position)));
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Page 0 counts as the video page only when mVideoPath is non-empty; otherwise every
            // page change pauses the adapter.
            @Override
            public void onPageSelected(int position) {
                // 离开视频页时暂停, 回到视频页时继续
                if (position == 0 && !TextUtils.isEmpty(mVideoPath)) {
                    mAdapter.onRestart();
                } else {
                    mAdapter.onPause();
                }
                updateIndicator(position);
            }
        });
    }

    /**
     * 视频地址; 有视频时第一页是视频 (以第一张图片为封面). Call before updateBanner.
     */
    public void updateVideoPath(String videoPath) {
        this.mVideoPath = videoPath;
        // The adapter keeps its own copy for building the video page, and mVideoPath is the value
        // checked on page changes.
        mAdapter.setVideoPath(videoPath);
    }

    /**
     * 广告列表, 用于点击广告图片时找到它的链接
     */
    public void setAdList(List<IndexPopBean.DataBean> adList) {
        this.mAdList = adList;
    }

    /**
     * 商品图片和广告图片; 广告插在第一张商品图片之后, e.g. [a, b] + [x] -> [a, x, b].
     */
    public void updateBanner(List<String> images, List<String> adImages) {
        // Both lists are cleared first, so a later call replaces the pages instead of appending to
        // them.
        mImages.clear();
        mTotal.clear();
        if (images != null) {
            mImages.addAll(images);
            mTotal.addAll(images);
        }
        if (adImages != null && !adImages.isEmpty()) {
            // With no goods images, the ads go in at index 0, otherwise at index 1; for example,
            // [] plus [x, y] gives [x, y].
            mTotal.addAll(mTotal.isEmpty() ? 0 : 1, adImages);
        }
        mAdapter.addCardList(mTotal);
        // 保留所有页面, 滑动时视频页不会被销毁
        mViewPager.setOffscreenPageLimit(Math.max(1, mTotal.size()));
        // Jumps back without animation and sets the indicator directly, because onPageSelected
        // does not fire when the page is already 0.
        mViewPager.setCurrentItem(0, false);
        updateIndicator(0);
    }

    private void updateIndicator(int position) {
        // One page or none hides the indicator; page index 2 of 5 shows 3/5.
        if (mTotal.size() > 1) {
            mIndicatorTv.setVisibility(View.VISIBLE);
            mIndicatorTv.setText((position + 1) + "/" + mTotal.size());
        } else {
            mIndicatorTv.setVisibility(View.GONE);
            mIndicatorTv.setText("");
        }
    }

    private void onPageClick(String item) {
        // Empty items and a missing host end the click silently.
        if (TextUtils.isEmpty(item) || mHost == null) {
            return;
        }
        // 商品图片: 大图预览, 从它在商品图片里的位置开始
        int index = mImages.indexOf(item);
        if (index >= 0) {
            mHost.start(PhotoViewFragment.newInstance(mImages, index));
            return;
        }
        if (mAdList == null) {
            return;
        }
        // The first ad whose adImage equals the item wins; an item that matches no ad is ignored.
        for (IndexPopBean.DataBean ad : mAdList) {
            if (item.equals(ad.getAdImage())) {
                openAd(ad);
                return;
            }
        }
    }

    private void openAd(IndexPopBean.DataBean ad) {
        String link = ad.getLinkAddress();
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // Link types other than 1 and 3 fall through to default and do nothing.
        switch (ad.getLinkType()) {
            case 1:
                mHost.start(GoodsDetailMainFragment.newInstance(link));
                break;
            case 3:
                mHost.start(WebViewFragment.newInstance(link));
                break;
            default:
                break;
        }
    }

    private int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 5dp at density 2.75 is 13.75,
        // plus 0.5 is 14.25, which becomes 14.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
