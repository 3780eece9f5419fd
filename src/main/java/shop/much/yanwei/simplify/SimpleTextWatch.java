/*
 * TextWatcher base that ignores the before and after callbacks and forwards every onTextChanged
 * call, arguments unchanged, to the abstract onSimpleTextChanged.
 */
package shop.much.yanwei.simplify;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只关心 onTextChanged 的 TextWatcher
 */
public abstract class SimpleTextWatch implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onSimpleTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public abstract void onSimpleTextChanged(CharSequence s, int start, int before, int count);
}
