/*
 * Looks up each of the thirteen views of MyCommentsViewHolder in the row view and stores them in
 * the holder's fields, then nulls them all on unbind. The target reference is kept only from
 * construction until the first unbind, so the two must run in that order and unbind only once.
 */
package shop.much.yanwei.architecture.mine.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.ui.RatingBar;

public class MyCommentsViewHolder_ViewBinding implements Unbinder {
    private MyCommentsViewHolder target;

    @UiThread
    public MyCommentsViewHolder_ViewBinding(MyCommentsViewHolder target, View source) {
        // Kept so unbind knows which holder to clear. Once set to null, it also marks the bindings
        // as already cleared.
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class. A layout edit that drops or retypes one of these views therefore fails here at
        // bind time, with the quoted field name in the message.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        // The id tv_comments_state fills the field tvCommentState. The two names differ, so a
        // rename on either side must be matched here.
        target.tvCommentState = Utils.findRequiredViewAsType(source, R.id.tv_comments_state, "field 'tvCommentState'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ryPics = Utils.findRequiredViewAsType(source, R.id.ry_pics, "field 'ryPics'", RecyclerView.class);
        target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
        target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
        target.llRefuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'llRefuse'", LinearLayout.class);
        target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommentsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind hits the check above and throws
        // instead of running twice.
        this.target = null;

        target.ratingBar = null;
        target.tvCommentState = null;
        target.tvTime = null;
        target.tvContent = null;
        target.ryPics = null;
        target.tvRefuseReason = null;
        target.tvModify = null;
        target.tvReply = null;
        target.ivGoodsPic = null;
        target.tvGoodsTitle = null;
        target.tvGuige = null;
        target.llRefuse = null;
        target.llReply = null;
    }
}
