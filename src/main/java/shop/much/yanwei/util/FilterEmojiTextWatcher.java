/*
 * TextWatcher that, after each edit, walks the whole text by code point, deletes those isEmoji
 * matches, and shows one toast if anything was removed; the filtering flag stops its own deletions
 * from re-entering the scan.
 */
package shop.much.yanwei.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 输入框过滤表情: 输入 (或粘贴) 的表情字符被删掉并提示
 */
public class FilterEmojiTextWatcher implements TextWatcher {

    private final Context context;
    // 自己删字符时会再次回调, 这时不处理
    private boolean filtering;

    public FilterEmojiTextWatcher(Context context) {
        this.context = context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (filtering || s == null || s.length() == 0) {
            return;
        }
        boolean removed = false;
        filtering = true;
        try {
            int i = 0;
            // i advances only when nothing is deleted, because after a delete the next character
            // has moved to i.
            while (i < s.length()) {
                int codePoint = Character.codePointAt(s, i);
                // Surrogate pairs count 2: in a😀b the code point at index 1 is two chars, so
                // delete(1, 3) leaves ab.
                int len = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    s.delete(i, i + len);
                    removed = true;
                } else {
                    i += len;
                }
            }
        } finally {
            // Reset in finally so an exception does not leave the watcher switched off for good.
            filtering = false;
        }
        if (removed) {
            // Shown once per pass, after the flag is cleared.
            ToastUtil.showBottom("不支持输入表情");
        }
    }

    static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   // 表情、符号、国旗等
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)  // 杂项符号、装饰符号
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)  // ⌚ ⏰ 等
                || (codePoint >= 0x2B05 && codePoint <= 0x2B55)  // ⬅ ⭐ ⭕ 等
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)  // 变体选择符
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F) // 标签字符
                || codePoint == 0x200D                            // 零宽连接符
                || codePoint == 0x20E3                            // 键帽
                || codePoint == 0x3030 || codePoint == 0x303D;
    }
}
