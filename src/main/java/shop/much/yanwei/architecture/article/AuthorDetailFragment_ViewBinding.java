/*
 * Binds the author detail fragment. It fills the avatar, name, sign and description fields, the
 * status view, the refresh frame and the recycler view, attaches a back-click handler, and reads
 * two colors from resources. unbind clears the view fields and the click listener but leaves the
 * two color ints in place.
 */
package shop.much.yanwei.architecture.article;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.RoundImageView;

public class AuthorDetailFragment_ViewBinding implements Unbinder {
  private AuthorDetailFragment target;

  /**
   * The view that carries the back-click listener. The fragment has no field for it, so this
   * reference is the only way unbind can detach the listener.
   */
  private View followerBtnLeftView;

  @UiThread
  public AuthorDetailFragment_ViewBinding(final AuthorDetailFragment target, View source) {
    this.target = target;

    View view;
    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.multiStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multiStatusView'", MultipleStatusView.class);
    // The frame's ID is a literal number, and the required lookup throws if source lacks it.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, 2131231968, "field 'mPtrFrameLayout'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Only the click method is bound to this view; it is not stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.follower_btn_left, "method 'onBackClick'");
    followerBtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick();
      }
    });
    // Colors are resolved through the source view's context. ContextCompat returns the color int
    // the same way on old and new API levels.
    Context context = source.getContext();
    target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    target.colorBlue = ContextCompat.getColor(context, R.color.mall_blue);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorDetailFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv = null;
    target.tvName = null;
    target.tvSign = null;
    target.tvDes = null;
    target.multiStatusView = null;
    target.mPtrFrameLayout = null;
    target.mRecyclerView = null;

    // colorBlack and colorBlue stay set after unbind, since they are plain ints that hold no view.
    followerBtnLeftView.setOnClickListener(null);
    followerBtnLeftView = null;
  }
}
