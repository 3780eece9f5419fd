/*
 * Connects ArticleManagerFragment's annotated fields to its inflated layout. The constructor finds
 * both RecyclerViews by ID, failing if either is missing or of another type, and loads the
 * drawable through the source view's context. unbind releases the views and may run only once.
 */
package shop.much.yanwei.architecture.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class ArticleManagerFragment_ViewBinding implements Unbinder {

    private ArticleManagerFragment target;

    @UiThread
    public ArticleManagerFragment_ViewBinding(ArticleManagerFragment target, View source) {
        this.target = target;

        target.mTopRv = Utils.findRequiredViewAsType(source, R.id.rv_mine_list,
                "field 'mTopRv'", RecyclerView.class);
        target.mBottomRv = Utils.findRequiredViewAsType(source, R.id.rv_tuijian_list,
                "field 'mBottomRv'", RecyclerView.class);
        target.mineDrawable = ContextCompat.getDrawable(source.getContext(),
                R.drawable.news_radius_mine);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleManagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the two RecyclerViews are cleared; mineDrawable keeps its reference.
        target.mTopRv = null;
        target.mBottomRv = null;
    }
}
