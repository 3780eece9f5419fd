// Replacement for razerdp BasePopup 2.x (only 3.x, AndroidX-based, is served): only the members the app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup built on android.widget.PopupWindow. The window covers the activity's window with a dimming
 * mask; the subclass's content view sits in it at the popup gravity: over the whole window when shown
 * without an anchor, or next to the anchor view (BOTTOM = below it, TOP = above it, else centred on it).
 * With setAlignBackground(true) the mask only covers the side of the anchor the content is on.
 * A tap outside the content, or back, dismisses; show/dismiss animations from the subclass run on the
 * content view (the window closes once the dismiss animation's time is up).
 */
public abstract class BasePopupWindow {

    private static final int MASK_COLOR = 0x8F000000;
    private static final int UNSET = Integer.MIN_VALUE;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View contentView;
    private PopupLayout container;
    private PopupWindow popupWindow;
    private int popupGravity = Gravity.CENTER;
    private boolean alignBackground;
    private int width = UNSET;
    private int height = UNSET;
    private int softInputMode = UNSET;
    private OnDismissListener onDismissListener;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this(context, false);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        ensureInit();
    }

    /** With delayInit the content view is created on first need (getContentView, show, sizes). */
    public BasePopupWindow(Context context, boolean delayInit) {
        this.context = context;
        if (!delayInit) {
            ensureInit();
        }
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /** Inflates the layout with popup-container layout params, so the root's layout size is kept. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    protected Animation getDefaultScaleAnimation(boolean in) {
        float from = in ? 0f : 1f;
        float to = in ? 1f : 0f;
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    protected Animation getDefaultAlphaAnimation(boolean in) {
        AlphaAnimation animation = new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        ensureInit();
        return contentView;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        this.popupGravity = gravity;
        relayout();
        return this;
    }

    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        this.alignBackground = alignBackground;
        relayout();
        return this;
    }

    public BasePopupWindow setSoftInputMode(int mode) {
        this.softInputMode = mode;
        if (popupWindow != null) {
            popupWindow.setSoftInputMode(mode);
        }
        return this;
    }

    /** Width of the content view in pixels (or MATCH_PARENT / WRAP_CONTENT). */
    public BasePopupWindow setWidth(int width) {
        this.width = width;
        ensureInit();
        contentParams().width = width;
        relayout();
        return this;
    }

    /** Height of the content view in pixels (or MATCH_PARENT / WRAP_CONTENT). */
    public BasePopupWindow setHeight(int height) {
        this.height = height;
        ensureInit();
        contentParams().height = height;
        relayout();
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public void showPopupWindow() {
        showPopupWindow((View) null);
    }

    /** Shows next to the anchor (or over the whole window if the anchor is null). */
    public void showPopupWindow(View anchorView) {
        ensureInit();
        if (isShowing()) {
            return;
        }
        View parent = windowView(anchorView);
        if (parent == null) {
            throw new IllegalStateException("BasePopupWindow needs an Activity window to show in");
        }
        handler.removeCallbacksAndMessages(null);
        dismissing = false;
        contentView.clearAnimation();
        container.anchor = anchorView;
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        Animation show = onCreateShowAnimation();
        if (show != null) {
            contentView.startAnimation(show);
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /** Runs the dismiss animation (if any), then closes the window. */
    public void dismiss() {
        if (!isShowing() || dismissing) {
            return;
        }
        Animation out = onCreateDismissAnimation();
        if (out == null) {
            closeWindow();
            return;
        }
        dismissing = true;
        contentView.startAnimation(out);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeWindow();
            }
        }, out.getStartOffset() + out.getDuration());
    }

    /** Called once the window has closed (by dismiss, an outside tap or back); tells the listener. */
    public void onDismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    private void closeWindow() {
        handler.removeCallbacksAndMessages(null);
        dismissing = false;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void ensureInit() {
        if (contentView != null) {
            return;
        }
        View content = onCreateContentView();
        if (content == null) {
            throw new IllegalStateException("onCreateContentView() returned null");
        }
        contentView = content;
        container = new PopupLayout(context);
        ViewGroup.LayoutParams given = content.getLayoutParams();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                given != null ? given.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        if (width != UNSET) {
            lp.width = width;
        }
        if (height != UNSET) {
            lp.height = height;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        container.addView(content, lp);
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        if (softInputMode != UNSET) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                handler.removeCallbacksAndMessages(null);
                dismissing = false;
                contentView.clearAnimation();
                container.anchor = null;
                BasePopupWindow.this.onDismiss();
            }
        });
    }

    private FrameLayout.LayoutParams contentParams() {
        return (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void relayout() {
        if (container != null) {
            contentView.setLayoutParams(contentParams());
            container.requestLayout();
            container.invalidate();
        }
    }

    private View windowView(View anchorView) {
        Activity activity = findActivity(anchorView != null ? anchorView.getContext() : context);
        if (activity == null) {
            activity = findActivity(context);
        }
        if (activity != null && activity.getWindow() != null) {
            return activity.getWindow().getDecorView();
        }
        return anchorView != null ? anchorView.getRootView() : null;
    }

    private static Activity findActivity(Context c) {
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            if (!(c instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                return null;
            }
            c = base;
        }
        return null;
    }

    /** Listener told when the popup has closed. */
    public interface OnDismissListener {
        void onDismiss();
    }

    /** Full-window layer: draws the mask, places the content by gravity/anchor, dismisses on outside taps. */
    private final class PopupLayout extends FrameLayout {
        View anchor;
        private final Paint maskPaint = new Paint();
        private final Rect anchorRect = new Rect();
        private final Rect contentRect = new Rect();

        PopupLayout(Context context) {
            super(context);
            maskPaint.setColor(MASK_COLOR);
            setWillNotDraw(false);
        }

        private boolean anchorRect() {
            if (anchor == null || !anchor.isAttachedToWindow()) {
                return false;
            }
            int[] a = new int[2];
            int[] me = new int[2];
            anchor.getLocationOnScreen(a);
            getLocationOnScreen(me);
            int left = a[0] - me[0];
            int top = a[1] - me[1];
            anchorRect.set(left, top, left + anchor.getWidth(), top + anchor.getHeight());
            return true;
        }

        private int vertical() {
            return popupGravity & Gravity.VERTICAL_GRAVITY_MASK;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int h = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(w, h);
            int availH = h;
            if (anchorRect()) {
                if (vertical() == Gravity.BOTTOM) {
                    availH = Math.max(0, h - anchorRect.bottom);
                } else if (vertical() == Gravity.TOP) {
                    availH = Math.max(0, anchorRect.top);
                }
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int cw = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        lp.leftMargin + lp.rightMargin, lp.width);
                int ch = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(availH, MeasureSpec.EXACTLY),
                        lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(cw, ch);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int w = r - l;
            int h = b - t;
            boolean anchored = anchorRect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                int x;
                int y;
                if (!anchored) {
                    int gravity = popupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : popupGravity;
                    Gravity.apply(gravity, cw, ch, new Rect(0, 0, w, h), contentRect,
                            getLayoutDirection());
                    x = contentRect.left;
                    y = contentRect.top;
                } else {
                    int horizontal = Gravity.getAbsoluteGravity(popupGravity, getLayoutDirection())
                            & Gravity.HORIZONTAL_GRAVITY_MASK;
                    if (horizontal == Gravity.LEFT) {
                        x = anchorRect.left;
                    } else if (horizontal == Gravity.RIGHT) {
                        x = anchorRect.right - cw;
                    } else {
                        x = anchorRect.centerX() - cw / 2;
                    }
                    if (vertical() == Gravity.BOTTOM) {
                        y = anchorRect.bottom;
                    } else if (vertical() == Gravity.TOP) {
                        y = anchorRect.top - ch;
                    } else {
                        y = anchorRect.centerY() - ch / 2;
                    }
                    x = Math.max(0, Math.min(x, w - cw));
                    y = Math.max(0, Math.min(y, h - ch));
                }
                child.layout(x, y, x + cw, y + ch);
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            if (alignBackground && anchorRect() && vertical() == Gravity.BOTTOM) {
                canvas.drawRect(0, anchorRect.bottom, getWidth(), getHeight(), maskPaint);
            } else if (alignBackground && anchorRect() && vertical() == Gravity.TOP) {
                canvas.drawRect(0, 0, getWidth(), anchorRect.top, maskPaint);
            } else {
                canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            }
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                contentView.getHitRect(contentRect);
                if (!contentRect.contains((int) event.getX(), (int) event.getY())) {
                    dismiss();
                }
            }
            return true;
        }
    }
}
