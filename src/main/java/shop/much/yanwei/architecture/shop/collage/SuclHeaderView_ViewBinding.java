/*
 * Connects SuclHeaderView's annotated fields and click handlers to a root view and later releases
 * them. The constructor looks up each required view by id and assigns it to the matching field. It
 * attaches debounced click listeners that call invateFriends or lookMyCollge, and keeps each
 * clicked view in a field. unbind nulls the target's fields and removes those listeners, and a
 * second unbind call fails.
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

public class SuclHeaderView_ViewBinding implements Unbinder {
  private SuclHeaderView target;

  /**
   * Each of these four fields holds a view with a click listener, so unbind can detach it later.
   */
  private View view2131232452;

  private View view2131231609;

  private View view2131231624;

  private View view2131231851;

  @UiThread
  public SuclHeaderView_ViewBinding(final SuclHeaderView target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.detail_image, "field 'image'", ImageView.class);
    target.borderLabel = Utils.findRequiredViewAsType(source, R.id.cross_border_label, "field 'borderLabel'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.detail_title, "field 'title'", TextView.class);
    target.format = Utils.findRequiredViewAsType(source, R.id.detail_format, "field 'format'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.detail_price, "field 'price'", TextView.class);
    target.orign = Utils.findRequiredViewAsType(source, R.id.detail_orign, "field 'orign'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.detail_num, "field 'number'", TextView.class);
    target.tvTeamNumber = Utils.findRequiredViewAsType(source, R.id.tv_team_number, "field 'tvTeamNumber'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_group_status, "field 'tvGroupStatus'", TextView.class);
    target.layoutTeamPeople = Utils.findRequiredViewAsType(source, R.id.layout_team_people, "field 'layoutTeamPeople'", LinearLayout.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layoutTime, "field 'layoutTime'", LinearLayout.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.detail_limit_tv, "field 'limitTv'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_member_list, "field 'mRecyclerView'", RecyclerView.class);
    // tv_invate is both stored as a field and given a click handler, so it is looked up once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_invate, "field 'tvInvate' and method 'invateFriends'");
    target.tvInvate = Utils.castView(view, R.id.tv_invate, "field 'tvInvate'", TextView.class);
    view2131232452 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invateFriends();
      }
    });
    target.tvShareRate = Utils.findRequiredViewAsType(source, R.id.tv_share_rate, "field 'tvShareRate'", TextView.class);
    target.tvGroupPeople = Utils.findRequiredViewAsType(source, R.id.tv_group_people, "field 'tvGroupPeople'", TextView.class);
    // These three views share lookMyCollge and pass the clicked view, which the handler uses to
    // pick its branch by id.
    view = Utils.findRequiredView(source, R.id.layout_my_team, "method 'lookMyCollge'");
    view2131231609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookMyCollge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_team_des, "method 'lookMyCollge'");
    view2131231624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookMyCollge(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_info_layout, "method 'lookMyCollge'");
    view2131231851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookMyCollge(p0);
      }
    });
  }

  /**
   * Clears the target reference first, then the fields, so the binding no longer holds the host or
   * its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SuclHeaderView target = this.target;
    // The target is nulled on the first call, so calling unbind again throws instead of clearing
    // twice.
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
    target.tvTeam = null;
    target.tvGroupStatus = null;
    target.layoutTeamPeople = null;
    target.layoutTime = null;
    target.limitTv = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSecond = null;
    target.mRecyclerView = null;
    target.tvInvate = null;
    target.tvShareRate = null;
    target.tvGroupPeople = null;

    // Removes the listeners so the views no longer point back to the target through their click
    // handlers.
    view2131232452.setOnClickListener(null);
    view2131232452 = null;
    view2131231609.setOnClickListener(null);
    view2131231609 = null;
    view2131231624.setOnClickListener(null);
    view2131231624 = null;
    view2131231851.setOnClickListener(null);
    view2131231851 = null;
  }
}
