// Replacement for MagicIndicator (not served here): only the members the app calls.
// Wraps a title and lays a badge view over it, placed by an X rule and a Y rule. The page events go
// to the inner title; with autoCancelBadge the badge is removed when the title is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private IPagerTitleView mInnerPagerTitleView;
    private View mBadgeView;
    private BadgeRule mXBadgeRule;
    private BadgeRule mYBadgeRule;
    private boolean mAutoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
        setClipChildren(false);
    }

    public BadgePagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public BadgePagerTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return mInnerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (mInnerPagerTitleView == innerPagerTitleView) {
            return;
        }
        if (mInnerPagerTitleView instanceof View) {
            removeView((View) mInnerPagerTitleView);
        }
        mInnerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            // Under the badge.
            addView((View) innerPagerTitleView, 0, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View getBadgeView() {
        return mBadgeView;
    }

    public void setBadgeView(View badgeView) {
        if (mBadgeView == badgeView) {
            return;
        }
        if (mBadgeView != null) {
            removeView(mBadgeView);
        }
        mBadgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public BadgeRule getXBadgeRule() {
        return mXBadgeRule;
    }

    public void setXBadgeRule(BadgeRule badgeRule) {
        mXBadgeRule = badgeRule;
        requestLayout();
    }

    public BadgeRule getYBadgeRule() {
        return mYBadgeRule;
    }

    public void setYBadgeRule(BadgeRule badgeRule) {
        mYBadgeRule = badgeRule;
        requestLayout();
    }

    public boolean isAutoCancelBadge() {
        return mAutoCancelBadge;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Here the badge is placed even when the inner title is not a View, with the anchors
        // falling back to this view's edges; MagicIndicator's view moves the badge only when the
        // inner title is a View.
        if (mBadgeView == null) {
            return;
        }
        int x = mBadgeView.getLeft();
        int y = mBadgeView.getTop();
        if (mXBadgeRule != null) {
            x = anchorPosition(mXBadgeRule.getAnchor()) + mXBadgeRule.getOffset();
        }
        if (mYBadgeRule != null) {
            y = anchorPosition(mYBadgeRule.getAnchor()) + mYBadgeRule.getOffset();
        }
        mBadgeView.layout(x, y, x + mBadgeView.getMeasuredWidth(), y + mBadgeView.getMeasuredHeight());
    }

    /** The anchor's coordinate inside this view. */
    private int anchorPosition(BadgeAnchor anchor) {
        View inner = mInnerPagerTitleView instanceof View ? (View) mInnerPagerTitleView : null;
        IMeasurablePagerTitleView measurable = mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? (IMeasurablePagerTitleView) mInnerPagerTitleView : null;
        // Any anchor missing from this switch gives 0, whereas MagicIndicator's view also places
        // the edge-centre anchors.
        switch (anchor) {
            case LEFT:
                return 0;
            case TOP:
                return 0;
            case RIGHT:
                return getWidth();
            case BOTTOM:
                return getHeight();
            case CENTER_X:
                return getWidth() / 2;
            case CENTER_Y:
                return getHeight() / 2;
            case CONTENT_LEFT:
                return measurable != null ? measurable.getContentLeft() : (inner != null ? inner.getLeft() : 0);
            case CONTENT_TOP:
                return measurable != null ? measurable.getContentTop() : (inner != null ? inner.getTop() : 0);
            case CONTENT_RIGHT:
                return measurable != null ? measurable.getContentRight() : (inner != null ? inner.getRight() : getWidth());
            case CONTENT_BOTTOM:
                return measurable != null ? measurable.getContentBottom() : (inner != null ? inner.getBottom() : getHeight());
            default:
                return 0;
        }
    }

    // ---- IPagerTitleView, passed to the inner title ----

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
        if (mAutoCancelBadge) {
            setBadgeView(null);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    // ---- text bounds, in the parent's coordinates ----

    @Override
    public int getContentLeft() {
        return getLeft() + (mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentLeft() : 0);
    }

    @Override
    public int getContentTop() {
        return getTop() + (mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentTop() : 0);
    }

    @Override
    public int getContentRight() {
        return getLeft() + (mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentRight() : getWidth());
    }

    @Override
    public int getContentBottom() {
        return getTop() + (mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentBottom() : getHeight());
    }
}
