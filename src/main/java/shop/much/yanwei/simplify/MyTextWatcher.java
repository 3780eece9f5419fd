/*
 * TextWatcher base that snapshots the text before and after each edit into beforeS and afterS,
 * then calls onChanged, so subclasses can compare both.
 */
package shop.much.yanwei.simplify;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 记下改变前后的文字 (beforeS, afterS), 改变后调用 onChanged()
 */
public abstract class MyTextWatcher implements TextWatcher {

    protected String beforeS = "";
    protected String afterS = "";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeS = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterS = s.toString();
        // Called only after afterS is set, so onChanged sees both snapshots of the same edit.
        onChanged();
    }

    public abstract void onChanged();
}
