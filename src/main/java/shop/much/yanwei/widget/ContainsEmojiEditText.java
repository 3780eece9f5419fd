/*
 * Runs every insertion, typed or pasted, through an extra InputFilter that removes each code point
 * isEmoji accepts and shows a toast when anything was removed. The constructor appends this filter
 * after any filters already set, such as a length limit from XML, so those still apply.
 */
package shop.much.yanwei.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 不能输入表情的输入框: 输入 (或粘贴) 的表情字符被去掉, 并提示
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Copying the existing array and adding at its end keeps the earlier filters; passing only
        // the new filter to setFilters would drop them.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    /**
     * 表情: 辅助平面字符 (代理对), 杂项符号/装饰符号, 变体选择符和零宽连接符
     */
    static boolean isEmoji(int codePoint) {
        // Any code point above 0xFFFF counts, so every supplementary-plane character is removed,
        // not only pictographs.
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D
                || codePoint == 0x20E3;
    }

    private static final class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Stays null until the first rejected code point, so input without one allocates
            // nothing; on the first rejection it is seeded with everything before that point.
            StringBuilder kept = null;
            int i = start;
            while (i < end) {
                int codePoint = Character.codePointAt(source, i);
                // Steps by whole code points, so both halves of a surrogate pair are judged and
                // skipped together.
                int length = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    // The copy is clamped to end because codePointAt may read a low surrogate
                    // lying just past it.
                    kept.append(source, i, Math.min(i + length, end));
                }
                i += length;
            }
            if (kept == null) {
                // 没有表情, 原样接受
                return null;
            }
            // Fires once per filter call however many code points were dropped; pasting "ab" plus
            // two emoji keeps "ab" and shows one toast.
            ToastUtil.showBottom("不支持输入表情");
            return kept.toString();
        }
    }
}
