/*
 * Lays BottomBarTab views side by side with equal widths and keeps track of which one is selected.
 * Each added tab's click runs select with the index the tab was added at. select updates every
 * tab's selected flag and then notifies the listener. setCurrentItem takes the same path after a
 * range check.
 */
package shop.much.yanwei.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏: 横排的 BottomBarTab, 点击切换并回调
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // Captured when the tab is added, so the click always reports this tab's order of
        // addition.
        final int position = mTabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
        // Only the tab at mCurrentPosition starts selected; that position is 0 until something
        // else is selected.
        tab.setSelected(position == mCurrentPosition);
        mTabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    private void select(int position) {
        // With no listener, a click just moves the selection, even onto the tab that is already
        // current.
        if (mListener == null) {
            setSelectedTab(position);
            return;
        }
        if (position == mCurrentPosition) {
            mListener.onTabReselected(position);
            return;
        }
        // The tabs are updated before the callbacks, so onTabSelected already sees the new state;
        // the old index goes to onTabUnselected afterwards.
        int prePosition = mCurrentPosition;
        setSelectedTab(position);
        mListener.onTabSelected(position, prePosition);
        mListener.onTabUnselected(prePosition);
    }

    private void setSelectedTab(int position) {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == position);
        }
        mCurrentPosition = position;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(final int position) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        select(position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
