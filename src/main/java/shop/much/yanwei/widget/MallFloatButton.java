/*
 * Works as a floating coupon button driven by a three-state field: gone, normal and cling.
 * loadCouponData remembers the fragment and asks the API for a coupon amount. The result either
 * shows the button (normal) or hides it (gone). startClingWindow moves a normal button half off
 * the right edge and fades it (cling), and recover brings it back. A tap on a clinging button only
 * recovers it, while a tap on a normal one opens the coupon list through the stored fragment.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import rx.Subscriber;
import shop.much.yanwei.architecture.shop.coupon.fragment.MineCouponFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * 商城首页右侧的 "领券" 悬浮按钮: loadCouponData 查询可领券总额 (queryCoupon), 有券才显示,
 * 点击进入我的优惠券。列表下滑时 startClingWindow() 缩进屏幕边缘, 上滑时 recover() 复原
 */
public class MallFloatButton extends FrameLayout {

    /** 隐藏 */
    public static final int STATUS_GONE = 0;
    /** 完整显示 */
    public static final int STATUS_NORMAL = 1;
    /** 缩在屏幕边缘 */
    public static final int STATUS_CLING = 2;

    private static final long DURATION = 250;

    private final TextView mButton;
    /**
     * Changed only by startClingWindow, recover, setViewGone and showButton. It is read by the
     * click handler to decide between recovering and navigating.
     */
    private int mViewStatus = STATUS_GONE;
    /**
     * Null until loadCouponData is called. Until then, taps on a normal button do nothing.
     */
    private BaseFragment mFragment;

    public MallFloatButton(Context context) {
        this(context, null);
    }

    public MallFloatButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallFloatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mButton = new TextView(context);
        mButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mButton.setTextColor(0xFFFFFFFF);
        mButton.setGravity(Gravity.CENTER);
        mButton.setLineSpacing(0, 1.1f);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColors(new int[]{0xFFFF6A3D, 0xFFF5222D});
        bg.setStroke(dp(2), 0xFFFFFFFF);
        mButton.setBackground(bg);
        int size = dp(56);
        LayoutParams lp = new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL);
        lp.rightMargin = dp(10);
        addView(mButton, lp);
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewStatus == STATUS_CLING) {
                    // 缩在边缘时第一次点击先复原
                    recover();
                } else if (mFragment != null) {
                    mFragment.start(MineCouponFragment.newInstance());
                }
            }
        });
        setVisibility(GONE);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * {@link #STATUS_GONE}, {@link #STATUS_NORMAL} 或 {@link #STATUS_CLING}
     */
    public int getViewStatus() {
        return mViewStatus;
    }

    /**
     * 缩进屏幕右边缘, 只露出一半, 半透明
     */
    public void startClingWindow() {
        // Only a fully shown button can cling. Repeated calls while clinging, or calls while
        // hidden, are ignored.
        if (mViewStatus != STATUS_NORMAL) {
            return;
        }
        mViewStatus = STATUS_CLING;
        LayoutParams lp = (LayoutParams) mButton.getLayoutParams();
        // Shifts the button right by its margin plus half its width, so half of it stays visible.
        // For example, at density 3 the 56 dp button is 168 px wide with a 30 px margin, so it
        // moves 30 + 84 = 114 px.
        float distance = lp.rightMargin + mButton.getWidth() / 2f;
        // Any running cling or recover animation is cancelled first so two animations never fight
        // over translation and alpha.
        mButton.animate().cancel();
        mButton.animate().translationX(distance).alpha(0.6f).setDuration(DURATION).start();
    }

    /**
     * 从边缘复原
     */
    public void recover() {
        if (mViewStatus != STATUS_CLING) {
            return;
        }
        mViewStatus = STATUS_NORMAL;
        mButton.animate().cancel();
        mButton.animate().translationX(0).alpha(1f).setDuration(DURATION).start();
    }

    public void setViewGone() {
        mViewStatus = STATUS_GONE;
        mButton.animate().cancel();
        // The animated properties are reset by hand so that a later showButton starts from the
        // normal position and full opacity.
        mButton.setTranslationX(0);
        mButton.setAlpha(1f);
        setVisibility(GONE);
    }

    /**
     * The amount is shown exactly as the server sent it, trimmed, below the label.
     */
    private void showButton(String amount) {
        mButton.setText("领券\n¥" + amount);
        mButton.animate().cancel();
        mButton.setTranslationX(0);
        mButton.setAlpha(1f);
        mViewStatus = STATUS_NORMAL;
        setVisibility(VISIBLE);
    }

    /**
     * 查询可领券总额; 大于 0 时显示按钮, 否则隐藏。点击按钮由 fragment 打开我的优惠券
     */
    public void loadCouponData(BaseFragment fragment) {
        mFragment = fragment;
        HttpUtil.getInstance().getApiService().queryCoupon()
                .compose(RxUtils.<ResponseBean<String>>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setViewGone();
                    }

                    @Override
                    public void onNext(ResponseBean<String> bean) {
                        // The button appears only for code 200 with data that parses to a number
                        // above zero. For example, "15" shows "¥15", while "0.00", an empty string
                        // or "abc" hide it.
                        if (bean != null && bean.getCode() == 200 && hasAmount(bean.getData())) {
                            showButton(bean.getData().trim());
                        } else {
                            setViewGone();
                        }
                    }
                });
    }

    private static boolean hasAmount(String amount) {
        // Null or empty input counts as no amount.
        if (TextUtils.isEmpty(amount)) {
            return false;
        }
        try {
            return Double.parseDouble(amount.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
