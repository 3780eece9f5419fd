/*
 * Connects ArticlePublishCommentFragment's comment box and counter label to the inflated layout by
 * ID, failing if either view is missing or of another type. unbind clears both fields and can run
 * only once.
 */
package shop.much.yanwei.architecture.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class ArticlePublishCommentFragment_ViewBinding implements Unbinder {

    private ArticlePublishCommentFragment target;

    @UiThread
    public ArticlePublishCommentFragment_ViewBinding(ArticlePublishCommentFragment target, View source) {
        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_comment,
                "field 'mEditText'", EditText.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_mark,
                "field 'mTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticlePublishCommentFragment target = this.target;
        // A second unbind call finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mTextView = null;
    }
}
