/*
 * Wires MemberView to its layout. The constructor looks up each annotated view under the given
 * source view, stores it on the target, and routes clicks on the intro entry to startWebPage.
 * unbind reverses each step, so the target's view fields are null afterwards.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.AirServiceDescription;
import shop.much.yanwei.widget.GoodDetailCouponView;

public class MemberView_ViewBinding implements Unbinder {
  private MemberView target;

  private View introWebView;

  @UiThread
  public MemberView_ViewBinding(MemberView view, View source) {
    this.target = view;

    view.mMemberTopLayout = Utils.findRequiredViewAsType(source, R.id.member_top_layout, "field 'mMemberTopLayout'", LinearLayout.class);
    view.mTotalNum = Utils.findRequiredViewAsType(source, R.id.collage_total_num, "field 'mTotalNum'", TextView.class);
    view.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collage_member_list, "field 'mRecyclerView'", RecyclerView.class);
    view.mAirServiceView = Utils.findRequiredViewAsType(source, R.id.air_service_description, "field 'mAirServiceView'", AirServiceDescription.class);
    view.mCouponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'mCouponView'", GoodDetailCouponView.class);
    view.lineMember = Utils.findRequiredView(source, R.id.member_line, "field 'lineMember'");
    introWebView = Utils.findRequiredView(source, R.id.collage_intro_web, "method 'startWebPage'");
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a double
    // tap opens the page once.
    introWebView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        view.startWebPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberView view = this.target;
    // Clearing target before anything else makes a second unbind throw instead of touching the
    // views again.
    if (view == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    view.mMemberTopLayout = null;
    view.mTotalNum = null;
    view.mRecyclerView = null;
    view.mAirServiceView = null;
    view.mCouponView = null;
    view.lineMember = null;

    introWebView.setOnClickListener(null);
    introWebView = null;
  }
}
