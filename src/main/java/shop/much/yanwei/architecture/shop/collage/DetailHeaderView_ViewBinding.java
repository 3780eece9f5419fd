/*
 * Connects DetailHeaderView to its layout. The constructor looks up every bound id in source,
 * casts it to the field's type and assigns it. It also hooks three views to click listeners that
 * call operateClick, start2Detail and teamDes. unbind reverses this by nulling the fields and
 * removing the listeners, and a second unbind throws.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import shop.much.yanwei.R;

public class DetailHeaderView_ViewBinding implements Unbinder {
  private DetailHeaderView target;

  /**
   * Kept only so unbind can remove their listeners.
   */
  private View operateView;
  private View orderInfoView;
  private View teamDesView;

  @UiThread
  public DetailHeaderView_ViewBinding(DetailHeaderView target, View source) {
    this.target = target;

    // Reused for each view that needs a listener.
    View view;
    // Throws if the id is missing from source or the view has another type, so the layout must
    // contain all of these views.
    target.image = Utils.findRequiredViewAsType(source, R.id.detail_image, "field 'image'", ImageView.class);
    target.borderLabel = Utils.findRequiredViewAsType(source, R.id.cross_border_label, "field 'borderLabel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'title'", TextView.class);
    target.format = Utils.findRequiredViewAsType(source, R.id.detail_format, "field 'format'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.detail_price, "field 'price'", TextView.class);
    target.orign = Utils.findRequiredViewAsType(source, R.id.detail_orign, "field 'orign'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.detail_num, "field 'number'", TextView.class);
    target.tvTeamNumber = Utils.findRequiredViewAsType(source, R.id.tv_team_number, "field 'tvTeamNumber'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layoutTime, "field 'layoutTime'", LinearLayout.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.detail_limit_tv, "field 'limitTv'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    // operate_btn is both a field and a click target, so it is looked up once as a View, cast for
    // the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.operate_btn, "field 'operateBtn' and method 'operateClick'");
    target.operateBtn = Utils.castView(view, R.id.operate_btn, "field 'operateBtn'", TextView.class);
    operateView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread runs
    // its re-enable post, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operateClick();
      }
    });
    target.tvGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_group_status, "field 'tvGroupStatus'", TextView.class);
    target.layoutTeamPeople = Utils.findRequiredViewAsType(source, R.id.layout_team_people, "field 'layoutTeamPeople'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_member_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvShareRate = Utils.findRequiredViewAsType(source, R.id.tv_share_rate, "field 'tvShareRate'", TextView.class);
    target.tvGroupPeople = Utils.findRequiredViewAsType(source, R.id.tv_group_people, "field 'tvGroupPeople'", TextView.class);
    // This layout has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.order_info_layout, "method 'start2Detail'");
    orderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start2Detail();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team_des, "method 'teamDes'");
    teamDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.teamDes();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailHeaderView target = this.target;
    // Target is cleared right after this check, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.borderLabel = null;
    target.title = null;
    target.format = null;
    target.price = null;
    target.orign = null;
    target.number = null;
    target.tvTeamNumber = null;
    target.layoutTime = null;
    target.limitTv = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSecond = null;
    target.tvTeam = null;
    target.operateBtn = null;
    target.tvGroupStatus = null;
    target.layoutTeamPeople = null;
    target.mRecyclerView = null;
    target.tvShareRate = null;
    target.tvGroupPeople = null;

    // Removing the listeners stops these views from calling into a released target.
    operateView.setOnClickListener(null);
    operateView = null;
    orderInfoView.setOnClickListener(null);
    orderInfoView = null;
    teamDesView.setOnClickListener(null);
    teamDesView = null;
  }
}
