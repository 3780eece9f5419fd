/*
 * Dialog base class. Every constructor except the theme one uses commonDialogStyle, and the
 * callback constructor also stores an IntCallback that subclasses read. The placement helpers
 * change the window attributes and do nothing when there is no window.
 */
package shop.much.yanwei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import shop.much.yanwei.R;
import shop.much.yanwei.callback.IntCallback;

/**
 * 弹窗基类: 无标题、透明背景的窗口; 子类 setContentView 自己的布局,
 * 在 super.show() 之后用 setGravity / setSize 定位置和大小
 */
public class BaseDialog extends Dialog {

    /**
     * Null unless the callback constructor was used, so subclasses check it before calling it.
     */
    protected IntCallback callback;

    public BaseDialog(Context context) {
        this(context, R.style.commonDialogStyle);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(Context context, IntCallback callback) {
        this(context, R.style.commonDialogStyle);
        this.callback = callback;
    }

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
    }

    /**
     * 宽高 (px); 不大于 0 时为包裹内容
     */
    public void setSize(int width, int height) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // 去掉窗口默认的内边距, 全宽时能贴边
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: setSize(1080, 0) gives a width of 1080 px and a height of WRAP_CONTENT.
        params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
