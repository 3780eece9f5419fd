/*
 * Connects CouponDetailFragment to its inflated layout. The constructor finds each view the
 * fragment keeps by resource id, casts it to the field's type and assigns it. It attaches click
 * listeners that forward to onViewClickListener, gathers the four sort labels into sortBtns and
 * resolves the two colours. Each clicked view is also kept in a field here so unbind can detach
 * its listener. unbind clears every fragment field and listener, and a second call throws
 * IllegalStateException.
 */
package shop.much.yanwei.architecture.shop.coupon.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import shop.much.yanwei.R;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.TextCollapsibleView;

public class CouponDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CouponDetailFragment target;

  /**
   * These five fields hold the views that received click listeners, so unbind can remove them.
   */
  private View view2131231538;

  private View view2131230894;

  private View view2131230898;

  private View view2131230901;

  private View view2131230902;

  @UiThread
  public CouponDetailFragment_ViewBinding(final CouponDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has the wrong type.
    target.mMStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mMStatusView'", MultipleStatusView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.iv_price_arrow, "field 'imageArrow'", ImageView.class);
    // The column icon is both a field and a click target, so it is found once and then cast, and
    // the description names both uses.
    view = Utils.findRequiredView(source, R.id.iv_column, "field 'imageColumn' and method 'onViewClickListener'");
    target.imageColumn = Utils.castView(view, R.id.iv_column, "field 'imageColumn'", ImageView.class);
    view2131231538 = view;
    // The debouncing listener drops a click that follows another too quickly, so a rapid double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.mall_search_text, "field 'mEditText'", EditText.class);
    target.mFullImageView = Utils.findRequiredViewAsType(source, R.id.iv_coupon_type, "field 'mFullImageView'", ImageView.class);
    target.mCouponValueTv = Utils.findRequiredViewAsType(source, R.id.tv_price_num, "field 'mCouponValueTv'", TextView.class);
    target.mCouponNameTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mCouponNameTv'", TextView.class);
    target.mCouponDateTv = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date, "field 'mCouponDateTv'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.mCouponDescView = Utils.findRequiredViewAsType(source, R.id.tv_conpon_des, "field 'mCouponDescView'", TextCollapsibleView.class);
    target.mTvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'mTvCouponTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common, "method 'onViewClickListener'");
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot, "method 'onViewClickListener'");
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "method 'onViewClickListener'");
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    // Registered the same way as the other sort labels, forwarding to onViewClickListener.
    view = Utils.findRequiredView(source, 2131230902, "method 'onViewClickListener'");
    view2131230902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    // The array order is common, hot, new, price. This matches indexes 0 to 3 as used by
    // switchColor.
    target.sortBtns = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'sortBtns'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'sortBtns'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'sortBtns'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'sortBtns'", TextView.class));
    // The colours come from the source view's context and fill the fragment's two @BindColor
    // fields.
    Context context = source.getContext();
    target.blueColor = ContextCompat.getColor(context, R.color.mall_blue);
    target.normalColor = ContextCompat.getColor(context, R.color.mall_grey_1);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any fields are nulled, so a second unbind fails at the check
    // above.
    this.target = null;

    // After this the fragment must not touch these view fields. Code that runs later, such as a
    // presenter callback, would find them null.
    target.mMStatusView = null;
    target.mPtrClassicFrameLayout = null;
    target.mAppBarLayout = null;
    target.mRecyclerView = null;
    target.imageArrow = null;
    target.imageColumn = null;
    target.mEditText = null;
    target.mFullImageView = null;
    target.mCouponValueTv = null;
    target.mCouponNameTv = null;
    target.mCouponDateTv = null;
    target.tvTag = null;
    target.mCouponDescView = null;
    target.mTvCouponTitle = null;
    target.mTvContent = null;
    target.sortBtns = null;

    // Removing each listener drops the reference back to the fragment held by that view.
    view2131231538.setOnClickListener(null);
    view2131231538 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230902.setOnClickListener(null);
    view2131230902 = null;
  }
}
