/*
 * Connects each annotated InfoView field to its view, found in the source view by id. Three views
 * get debounced click listeners that call shareCollage, shareGroup and getCard. Every lookup is
 * required, so a missing id or a view of the wrong type throws while binding, and the description
 * strings become that exception's message. unbind reverses all of this exactly once.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.AirLocationView;

public class InfoView_ViewBinding implements Unbinder {
  private InfoView target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the target
   * fields are cleared.
   */
  private View shareBtnView;
  private View flShareView;
  private View groupQuanView;

  /**
   * Reached through ButterKnife.bind in the InfoView constructor, with the inflated container as
   * source.
   */
  @UiThread
  public InfoView_ViewBinding(InfoView target, View source) {
    this.target = target;

    target.collageTitle = Utils.findRequiredViewAsType(source, R.id.collage_title, "field 'collageTitle'", TextView.class);
    target.borderLabel = Utils.findRequiredViewAsType(source, R.id.border_label, "field 'borderLabel'", TextView.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.free_label, "field 'tvFree'", TextView.class);
    target.collageDesc = Utils.findRequiredViewAsType(source, R.id.collage_desc, "field 'collageDesc'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler; castView then checks the type
    // against the field's declared type.
    view = Utils.findRequiredView(source, R.id.share_collage_btn, "field 'shareBtn' and method 'shareCollage'");
    target.shareBtn = Utils.castView(view, R.id.share_collage_btn, "field 'shareBtn'", ImageView.class);
    shareBtnView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not start the share
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareCollage();
      }
    });
    target.tvShareOrCoin = Utils.findRequiredViewAsType(source, R.id.tv_share_or_coin, "field 'tvShareOrCoin'", TextView.class);
    target.mPushHuiDianTv = Utils.findRequiredViewAsType(source, R.id.push_huidian, "field 'mPushHuiDianTv'", TextView.class);
    target.mSharePrefixImg = Utils.findRequiredViewAsType(source, R.id.ic_share, "field 'mSharePrefixImg'", ImageView.class);
    target.mBecomePushBtn = Utils.findRequiredViewAsType(source, R.id.become_pusher_btn, "field 'mBecomePushBtn'", TextView.class);
    target.mShareFriendBtn = Utils.findRequiredViewAsType(source, R.id.share_friend_btn, "field 'mShareFriendBtn'", ImageView.class);
    target.mShareCircleBtn = Utils.findRequiredViewAsType(source, R.id.share_circle_btn, "field 'mShareCircleBtn'", ImageView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_employee_goods, "field 'flShare' and method 'shareGroup'");
    target.flShare = Utils.castView(view, R.id.tv_employee_goods, "field 'flShare'", FrameLayout.class);
    flShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.quan_card, "field 'groupQuan' and method 'getCard'");
    // groupQuan is declared as a plain View, so no cast is needed.
    target.groupQuan = view;
    groupQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCard();
      }
    });
    target.quanXian = Utils.findRequiredView(source, R.id.quan_xian, "field 'quanXian'");
    target.tvQuan1 = Utils.findRequiredViewAsType(source, R.id.tv_quan1, "field 'tvQuan1'", TextView.class);
    target.tvQuan2 = Utils.findRequiredViewAsType(source, R.id.tv_quan2, "field 'tvQuan2'", TextView.class);
    target.tvQuan3 = Utils.findRequiredViewAsType(source, R.id.tv_quan3, "field 'tvQuan3'", TextView.class);
    // The custom view type is checked like the platform widgets; a different class under this id
    // throws.
    target.mAirLocationView = Utils.findRequiredViewAsType(source, R.id.air_location_view, "field 'mAirLocationView'", AirLocationView.class);
    target.mLayoutSupport2 = Utils.findRequiredView(source, R.id.layout_support_2, "field 'mLayoutSupport2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoView target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the bound fields; mAirServiceView, mDataBean and the other unbound InfoView
    // fields keep their values.
    target.collageTitle = null;
    target.borderLabel = null;
    target.tvFree = null;
    target.collageDesc = null;
    target.shareBtn = null;
    target.tvShareOrCoin = null;
    target.mPushHuiDianTv = null;
    target.mSharePrefixImg = null;
    target.mBecomePushBtn = null;
    target.mShareFriendBtn = null;
    target.mShareCircleBtn = null;
    target.tvActivity = null;
    target.flShare = null;
    target.groupQuan = null;
    target.quanXian = null;
    target.tvQuan1 = null;
    target.tvQuan2 = null;
    target.tvQuan3 = null;
    target.mAirLocationView = null;
    target.mLayoutSupport2 = null;

    // Listeners are removed from the kept views so they no longer call into the released target.
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    flShareView.setOnClickListener(null);
    flShareView = null;
    groupQuanView.setOnClickListener(null);
    groupQuanView = null;
  }
}
