/*
 * Gives the countdown red number blocks and red colons. Only the two color hooks, which the parent
 * constructor reads while building its views, are overridden.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 新版限时购楼层的倒计时: 同 {@link LimitShopTimer}, 红底数字块, 红色冒号
 */
public class LimitShopTimerNew extends LimitShopTimer {

    public LimitShopTimerNew(Context context) {
        this(context, null);
    }

    public LimitShopTimerNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitShopTimerNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int blockColor() {
        // Returns a constant because the parent constructor calls this before this class's own
        // constructor body runs.
        return 0xFFF5222D;
    }

    @Override
    protected int colonColor() {
        return 0xFFF5222D;
    }
}
