/*
 * Binds each view field of a ModifyCommentAdapter.ViewHolder to the child view with the matching
 * id inside the given root view, and clears those fields again on unbind. The constructor does
 * every lookup at once. After that, unbind may be called exactly once: it drops the holder
 * reference and then nulls each field it had set.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.ui.RatingBar;
import shop.much.yanwei.widget.UploadFileView;

public class ModifyCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
     */
    private ModifyCommentAdapter.ViewHolder target;

    @UiThread
    public ModifyCommentAdapter$ViewHolder_ViewBinding(ModifyCommentAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception whose message names the field when the id
        // is missing from the row layout or has a different view type, so a layout change surfaces
        // as soon as the holder is bound.
        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.tvAtitude = Utils.findRequiredViewAsType(source, R.id.tv_atitude, "field 'tvAtitude'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.uploadFileView = Utils.findRequiredViewAsType(source, R.id.uploadfileview, "field 'uploadFileView'", UploadFileView.class);

        target.rbBaozhuang = Utils.findRequiredViewAsType(source, R.id.rating_bar_baozhuang, "field 'rbBaozhuang'", RatingBar.class);
        target.tvBaozhuang = Utils.findRequiredViewAsType(source, R.id.tv_baozhuang, "field 'tvBaozhuang'", TextView.class);
        target.rbFahuo = Utils.findRequiredViewAsType(source, R.id.rating_bar_fahuo, "field 'rbFahuo'", RatingBar.class);
        target.tvFahuo = Utils.findRequiredViewAsType(source, R.id.tv_fahuo, "field 'tvFahuo'", TextView.class);
        target.rbZixun = Utils.findRequiredViewAsType(source, R.id.rating_bar_zixun, "field 'rbZixun'", RatingBar.class);
        target.tvZixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'tvZixun'", TextView.class);

        // topLine is a plain View, so it is looked up without a type check.
        target.topLine = Utils.findRequiredView(source, R.id.top_line, "field 'topLine'");
        target.llRating = Utils.findRequiredViewAsType(source, R.id.ll_rating, "field 'llRating'", LinearLayout.class);


    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyCommentAdapter.ViewHolder target = this.target;
        // A second unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a failure part way through
        // still leaves this binding marked as cleared.
        this.target = null;

        target.ivGoodsPic = null;
        target.tvGoodsTitle = null;
        target.ratingBar = null;
        target.tvAtitude = null;
        target.etContent = null;
        target.uploadFileView = null;
        target.rbBaozhuang = null;
        target.tvBaozhuang = null;
        target.rbFahuo = null;
        target.tvFahuo = null;
        target.rbZixun = null;
        target.tvZixun = null;
        target.topLine = null;
        target.llRating = null;
    }
}
