// Replacement for youth Banner 1.x (not served here): a looping ViewPager with one page per
// image (made and filled by the app's ImageLoader), indicator dots, auto-play every delayTime ms
// (paused while touched, stopped while detached) and OnBannerListener taps with the item index.
package com.youth.banner;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> pages = new ArrayList<>();

    private ImageLoaderInterface imageLoader;
    private OnBannerListener onBannerListener;
    private List<?> images = Collections.emptyList();
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private boolean started;
    private boolean playing;
    private int count;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!playing || count <= 1) {
                return;
            }
            int current = viewPager.getCurrentItem();
            if (current >= count + 1) {
                viewPager.setCurrentItem(1, false);
                current = 1;
            }
            viewPager.setCurrentItem(current + 1, true);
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

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (current == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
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

    /** Builds the pages and dots from the current images, replacing earlier ones. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        stopAutoPlay();
        started = true;
        count = images.size();
        pages.clear();
        if (count > 0) {
            // Page 0 is a copy of the last item and page count+1 a copy of the first one, so the
            // pager can scroll on past either end.
            int pageCount = count > 1 ? count + 2 : 1;
            for (int i = 0; i < pageCount; i++) {
                final int real = toRealPosition(i);
                View page = imageLoader == null ? null : imageLoader.createImageView(getContext());
                // A tag whose view has no layout params gets zero margins here, while the
                // FlowLayout library's TagFlowLayout gives such a tag a 5dp margin on every side.
                if (page == null) {
                    page = new ImageView(getContext());
                }
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), images.get(real), page);
                }
                page.setOnClickListener(v -> {
                    if (onBannerListener != null) {
                        onBannerListener.OnBannerClick(real);
                    }
                });
                pages.add(page);
            }
        }
        viewPager.setAdapter(new PagesAdapter(new ArrayList<>(pages)));
        buildDots();
        if (count > 1) {
            viewPager.setCurrentItem(1, false);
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

    private int toRealPosition(int pagePosition) {
        if (count <= 1) {
            return 0;
        }
        int real = (pagePosition - 1) % count;
        return real < 0 ? real + count : real;
    }

    private void buildDots() {
        indicator.removeAllViews();
        if (count <= 1) {
            indicator.setVisibility(GONE);
            return;
        }
        indicator.setVisibility(VISIBLE);
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = dp(3);
            indicator.addView(dot, lp);
        }
    }

    private void selectDot(int real) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == real ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(circle);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static final class PagesAdapter extends PagerAdapter {
        private final List<View> views;

        PagesAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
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
    }
}
