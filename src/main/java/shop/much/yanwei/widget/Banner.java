package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.Collections;
import java.util.List;

/**
 * App 自己的轮播图 (与 com.youth.banner.Banner 同样的用法), 另外支持:
 * 指示点图片 setSelectResId, 画廊样式 setType(1) + setMargin (左右露出相邻页),
 * setIndicatorVisible, setOffscreenPageLimit, setPageTransformer。
 * 无限循环, 每 delayTime 毫秒自动翻页 (按住时暂停, 离开窗口时停止)
 */
public class Banner extends FrameLayout {

    /** 普通样式: 每页铺满 */
    public static final int TYPE_NORMAL = 0;
    /** 画廊样式: 左右各留 margin, 露出相邻页 */
    public static final int TYPE_GALLERY = 1;

    /** 每个真实条目重复的次数, 用来模拟无限循环 */
    private static final int LOOP_TIMES = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ImageLoaderInterface imageLoader;
    private OnBannerListener onBannerListener;
    private List<?> images = Collections.emptyList();
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private boolean started;
    private boolean playing;
    private int count;
    private int selectResId;
    private int unselectResId;
    private int type = TYPE_NORMAL;
    private int margin;
    private int indicatorVisibility = VISIBLE;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!playing || count <= 1) {
                return;
            }
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(toRealPosition(position));
            }
        });
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime > 0 ? delayTime : 2000;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setImages(List<?> images) {
        this.images = images == null ? Collections.emptyList() : images;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
        return this;
    }

    /**
     * 指示点用的图片: 选中 / 未选中
     */
    public Banner setSelectResId(int selectResId, int unselectResId) {
        this.selectResId = selectResId;
        this.unselectResId = unselectResId;
        selectDot(toRealPosition(viewPager.getCurrentItem()));
        return this;
    }

    /**
     * {@link #TYPE_NORMAL} 或 {@link #TYPE_GALLERY}
     */
    public Banner setType(int type) {
        this.type = type;
        applyPagerMargins();
        return this;
    }

    /**
     * 画廊样式下左右各露出的宽度 (px), 也用作页间距
     */
    public Banner setMargin(int margin) {
        this.margin = Math.max(0, margin);
        applyPagerMargins();
        return this;
    }

    /**
     * 指示点的可见性: View.VISIBLE / INVISIBLE / GONE
     */
    public Banner setIndicatorVisible(int visibility) {
        this.indicatorVisibility = visibility;
        updateIndicatorVisibility();
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** 按当前的图片重新建立页面和指示点 */
    public Banner start() {
        stopAutoPlay();
        started = true;
        count = images.size();
        applyPagerMargins();
        viewPager.setAdapter(new LoopAdapter());
        buildDots();
        if (count > 1) {
            // 从中间开始, 两个方向都能一直滑
            viewPager.setCurrentItem(count * (LOOP_TIMES / 2), false);
        }
        selectDot(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        playing = started && autoPlay && count > 1;
        if (playing) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void applyPagerMargins() {
        LayoutParams lp = (LayoutParams) viewPager.getLayoutParams();
        boolean gallery = type == TYPE_GALLERY;
        lp.leftMargin = gallery ? margin : 0;
        lp.rightMargin = gallery ? margin : 0;
        viewPager.setLayoutParams(lp);
        viewPager.setPageMargin(gallery ? margin / 2 : 0);
        // 画廊样式要画出 ViewPager 之外的相邻页
        setClipChildren(!gallery);
        viewPager.setClipChildren(!gallery);
    }

    private int toRealPosition(int pagePosition) {
        if (count <= 1) {
            return 0;
        }
        int real = pagePosition % count;
        return real < 0 ? real + count : real;
    }

    private void buildDots() {
        indicator.removeAllViews();
        for (int i = 0; count > 1 && i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
        updateIndicatorVisibility();
    }

    private void updateIndicatorVisibility() {
        indicator.setVisibility(count > 1 ? indicatorVisibility : GONE);
    }

    private void selectDot(int real) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            View dot = indicator.getChildAt(i);
            boolean selected = i == real;
            int resId = selected ? selectResId : unselectResId;
            if (resId != 0) {
                dot.setBackgroundResource(resId);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dot.getLayoutParams();
                // 选中的点画成长条
                lp.width = selected ? dp(12) : dp(6);
                dot.setLayoutParams(lp);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(selected ? Color.WHITE : 0x88FFFFFF);
                dot.setBackground(circle);
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private final class LoopAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return count > 1 ? count * LOOP_TIMES : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = toRealPosition(position);
            View page = imageLoader == null ? null : imageLoader.createImageView(getContext());
            if (page == null) {
                page = new ImageView(getContext());
            }
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(real), page);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerListener != null) {
                        onBannerListener.OnBannerClick(real);
                    }
                }
            });
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
