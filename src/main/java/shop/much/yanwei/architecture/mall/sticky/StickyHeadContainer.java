/*
 * A frame layout that shows the pinned header above a list and is driven by StickyItemDecoration.
 * The decoration reports the pinned position on every draw. onDataChange passes it on to the
 * DataCallback only when it differs from the last one, so the callback rebuilds the header content
 * once per change. scrollChild moves every child up or down by the given offset and skips an
 * offset equal to the one already applied. reset forgets the remembered position so that the next
 * report goes through.
 */
package shop.much.yanwei.architecture.mall.sticky;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the pinned copy of the current sticky list item (elevator tabs or goods navigation) above
 * the list. StickyItemDecoration reports which item is pinned (through the DataCallback, once per
 * new item) and how far the next sticky item pushes it up (scrollChild with a negative offset).
 */
public class StickyHeadContainer extends FrameLayout {

    /**
     * The offset applied last; it starts at 0, which matches children that have no translation.
     */
    private int mOffset;
    /**
     * MIN_VALUE is never a real adapter position, so the first report after creation or reset
     * always reaches the callback.
     */
    private int mLastStickyHeadPosition = Integer.MIN_VALUE;
    private DataCallback mDataCallback;

    public StickyHeadContainer(Context context) {
        this(context, null);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 吸顶头上的点击不落到下面的列表
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    /**
     * Moves the content up by -offset (0 puts it back), e.g. -20 when the next sticky item is 20 px
     * from pushing it out.
     */
    public void scrollChild(int offset) {
        if (mOffset == offset) {
            return;
        }
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            // Translation moves the children without a new layout pass, so this can run on every
            // scroll frame.
            getChildAt(i).setTranslationY(offset);
        }
    }

    /**
     * Height of the pinned content: the first child's, or the container's own when it has none.
     */
    public int getChildHeight() {
        if (getChildCount() > 0) {
            // Before the first layout pass getHeight is 0, so the decoration sees no push-up until
            // the header has been laid out.
            return getChildAt(0).getHeight();
        }
        return getHeight();
    }

    /**
     * Forgets the pinned item, so the next one is reported again even if it is the same.
     */
    public void reset() {
        mLastStickyHeadPosition = Integer.MIN_VALUE;
    }

    /**
     * Called by the decoration on every draw while an item is pinned; the callback only hears of
     * changes.
     */
    void onDataChange(int stickyHeadPosition) {
        if (mLastStickyHeadPosition == stickyHeadPosition) {
            return;
        }
        mLastStickyHeadPosition = stickyHeadPosition;
        if (mDataCallback != null) {
            mDataCallback.onDataChange(stickyHeadPosition);
        }
    }

    public interface DataCallback {
        void onDataChange(int stickyHeadPosition);
    }
}
