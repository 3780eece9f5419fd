/*
 * Builds a centered page-state panel in code (spinner, icon-font glyph, hint text) and switches it
 * between loading, network error and no data. Both setEmptyStatus and switchNoda end in show().
 * The current status decides what a tap does: the retry listener for the network error, the
 * no-data listener for no data, and nothing otherwise. The icon typeface is loaded once per
 * process and shared by every instance.
 */
package shop.much.yanwei.architecture.goodClassify.base;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import shop.much.yanwei.R;

/**
 * Page state shown over (or instead of) a list: loading, network error (tap to retry) or no data
 * (hint text, icon-font glyph, tap listener). Hidden (GONE) until a state is set.
 */
public class EmptyLayout extends FrameLayout {

    public static final int STATUS_HIDE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;

    private static final String NET_ERROR_ICON = "\ue6ba";
    private static final String NET_ERROR_TEXT = "网络不给力，点击屏幕重试";
    private static final String NO_DATA_ICON = "\ue6c8";
    private static final String NO_DATA_TEXT = "暂无数据";

    /** 图标字体 (assets/yanweiapp.ttf), 取不到时不显示图标 */
    private static Typeface sIconTypeface;
    /**
     * Set before the load attempt, so a failing asset is tried only once and sIconTypeface then
     * stays null.
     */
    private static boolean sIconTypefaceLoaded;

    /**
     * onStateClick reads this to choose which listener a tap goes to.
     */
    private int mEmptyStatus = STATUS_HIDE;
    private OnRetryListener mRetryListener;
    private OnClickListener mNoDataListener;

    private ProgressBar mProgressBar;
    private TextView mIconView;
    private TextView mHintView;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(ContextCompat.getColor(context, R.color.page_bg));
        // 显示时拦住点击, 不漏到下面的列表
        setClickable(true);
        // A 200 dp minimum, for example 600 px at density 3, so the panel stays visible inside a
        // short or wrap-content parent.
        setMinimumHeight((int) (200 * density));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        mProgressBar = new ProgressBar(context);
        content.addView(mProgressBar, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));

        mIconView = new TextView(context);
        mIconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
        mIconView.setTextColor(0xFFBBBBBB);
        mIconView.setGravity(Gravity.CENTER);
        Typeface typeface = iconTypeface(context);
        if (typeface != null) {
            mIconView.setTypeface(typeface);
        }
        content.addView(mIconView);

        mHintView = new TextView(context);
        mHintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHintView.setTextColor(0xFF999999);
        mHintView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hintParams.topMargin = (int) (10 * density);
        content.addView(mHintView, hintParams);

        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onStateClick(v);
            }
        });
        // The panel stays hidden until a state is set.
        setVisibility(GONE);
    }

    private static Typeface iconTypeface(Context context) {
        // The first call loads the font; later calls return the stored result, even when it is
        // null.
        if (!sIconTypefaceLoaded) {
            sIconTypefaceLoaded = true;
            try {
                sIconTypeface = Typeface.createFromAsset(context.getAssets(), "yanweiapp.ttf");
            } catch (RuntimeException e) {
                sIconTypeface = null;
            }
        }
        return sIconTypeface;
    }

    private void onStateClick(View v) {
        // In the loading or hidden status a tap does nothing, and the clickable panel still
        // swallows it.
        if (mEmptyStatus == STATUS_NO_NET) {
            if (mRetryListener != null) {
                mRetryListener.onRetry();
            }
        } else if (mEmptyStatus == STATUS_NO_DATA) {
            if (mNoDataListener != null) {
                mNoDataListener.onClick(v);
            }
        }
    }

    /**
     * STATUS_LOADING, STATUS_NO_NET, STATUS_NO_DATA (default hint) or STATUS_HIDE.
     */
    public void setEmptyStatus(int emptyStatus) {
        mEmptyStatus = emptyStatus;
        switch (emptyStatus) {
            case STATUS_LOADING:
                show(true, null, "加载中...");
                break;
            case STATUS_NO_NET:
                show(false, NET_ERROR_ICON, NET_ERROR_TEXT);
                break;
            case STATUS_NO_DATA:
                // The plain no-data state drops any listener left from switchNoda, so a tap then
                // does nothing.
                mNoDataListener = null;
                show(false, NO_DATA_ICON, NO_DATA_TEXT);
                break;
            default:
                // An unknown code is stored as STATUS_HIDE, so getEmptyStatus only ever returns
                // one of the four constants.
                mEmptyStatus = STATUS_HIDE;
                setVisibility(GONE);
                break;
        }
    }

    public int getEmptyStatus() {
        return mEmptyStatus;
    }

    public void hide() {
        setEmptyStatus(STATUS_HIDE);
    }

    /**
     * Called on a tap on the network error state.
     */
    public void setRetryListener(OnRetryListener retryListener) {
        mRetryListener = retryListener;
    }

    /**
     * Shows the no-data state with the given hint and icon glyph (defaults when empty); a tap on it
     * calls listener.
     */
    public void switchNoda(String hintText, String hintIcon, OnClickListener listener) {
        // The status is set directly instead of through setEmptyStatus, which would clear the
        // listener just given.
        mEmptyStatus = STATUS_NO_DATA;
        mNoDataListener = listener;
        show(false,
                TextUtils.isEmpty(hintIcon) ? NO_DATA_ICON : hintIcon,
                TextUtils.isEmpty(hintText) ? NO_DATA_TEXT : hintText);
    }

    private void show(boolean loading, String icon, String hint) {
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        // 没有图标字体时不显示图标, 免得出现方块
        boolean showIcon = !TextUtils.isEmpty(icon) && sIconTypeface != null;
        mIconView.setVisibility(showIcon ? VISIBLE : GONE);
        // The text is set even when the icon is hidden; a null icon gives the view empty text.
        mIconView.setText(icon);
        mHintView.setText(hint);
        // Every state, loading included, makes the panel visible.
        setVisibility(VISIBLE);
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
