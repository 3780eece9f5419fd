/*
 * Focuses an EditText and shows the soft keyboard. Focus is requested at once and again in a
 * Runnable posted to the view, because showSoftInput called before the window has focus may not
 * open the keyboard.
 */
package shop.much.yanwei.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public final class KeyBoardUtils {

    private KeyBoardUtils() {
    }

    /**
     * 输入框获得焦点并弹出软键盘 (页面刚建好时窗口还没拿到焦点, 放到下一帧再弹)
     */
    public static void openKeybord(final EditText editText, Context context) {
        if (editText == null || context == null) {
            return;
        }
        // Without an InputMethodManager the method returns before changing focus, so the view is
        // left untouched.
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // requestFocus has no effect on a view that is not focusable, so both focusable flags are
        // set first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
