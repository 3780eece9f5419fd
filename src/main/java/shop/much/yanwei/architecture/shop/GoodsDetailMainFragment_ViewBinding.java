/*
 * Connects the goods detail screen's layout to its fragment. The constructor looks up each view by
 * id inside source and stores typed references in the target's fields. It gives eight views a
 * debouncing click listener that forwards to target.onViewClicked, and copies two colours into the
 * target. The private View fields keep those eight clickable views so unbind can detach their
 * listeners later. Construction is marked for the UI thread, and unbind may run only once per
 * binding.
 */
package shop.much.yanwei.architecture.shop;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.RedPointView;

public class GoodsDetailMainFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  private GoodsDetailMainFragment target;

  /**
   * Each view* field holds one clickable view only so unbind can remove its listener. Four of them
   * (iv_back, ly_index, kefu_phone, shop_car_btn) have no matching field on the target.
   */
  private View viewTvRedPoint;

  private View viewLayoutAddCar;

  private View viewLayoutShopBtn;

  private View viewIvTopShare;

  private View viewIvBack;

  private View viewLyIndex;

  private View viewKefuPhone;

  private View viewShopCarBtn;

  @UiThread
  public GoodsDetailMainFragment_ViewBinding(final GoodsDetailMainFragment target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the raw View long enough to register the listener
    // and to record it in the matching view* field.
    View view;
    target.titleIndicator = Utils.findRequiredViewAsType(source, R.id.title_indicator, "field 'titleIndicator'", MagicIndicator.class);
    target.tvShopBtn = Utils.findRequiredViewAsType(source, R.id.tv_shop_btn, "field 'tvShopBtn'", TextView.class);
    target.addShopCartTv = Utils.findRequiredViewAsType(source, R.id.add_cart_tv, "field 'addShopCartTv'", TextView.class);
    target.shopCartNumView = Utils.findRequiredViewAsType(source, R.id.shop_car_red_point, "field 'shopCartNumView'", RedPointView.class);
    // findRequiredView fails, putting the description string in its message, when the id is absent
    // from source, so every id used here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_red_point, "field 'tvRedPoint' and method 'onViewClicked'");
    target.tvRedPoint = view;
    viewTvRedPoint = view;
    // All eight listeners forward to the same target.onViewClicked, which has to tell the views
    // apart by their ids. The debouncing base class holds back rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_car, "field 'layoutAddCar' and method 'onViewClicked'");
    // The view is first looked up untyped because it is kept as a plain View for unbind and also
    // cast to LinearLayout for the target field. castView fails if the layout holds another type
    // under this id.
    target.layoutAddCar = Utils.castView(view, R.id.layout_add_car, "field 'layoutAddCar'", LinearLayout.class);
    viewLayoutAddCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLimitRemand = Utils.findRequiredViewAsType(source, R.id.tv_limit_remand, "field 'tvLimitRemand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_shop_btn, "field 'btnShopLayout' and method 'onViewClicked'");
    target.btnShopLayout = Utils.castView(view, R.id.layout_shop_btn, "field 'btnShopLayout'", LinearLayout.class);
    viewLayoutShopBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSellOver = Utils.findRequiredViewAsType(source, R.id.sell_over_layout, "field 'tvSellOver'", TextView.class);
    target.titleDetail = Utils.findRequiredViewAsType(source, R.id.title_detail, "field 'titleDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_share, "field 'ivTopShare' and method 'onViewClicked'");
    target.ivTopShare = Utils.castView(view, R.id.iv_top_share, "field 'ivTopShare'", ImageView.class);
    viewIvTopShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGroupTime = Utils.findRequiredViewAsType(source, R.id.tv_group_time, "field 'tvGroupTime'", TextView.class);
    // From here on the views are only wired for clicks, so nothing is written to the target and
    // unbind has no target field to clear for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_index, "method 'onViewClicked'");
    viewLyIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_phone, "method 'onViewClicked'");
    viewKefuPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_car_btn, "method 'onViewClicked'");
    viewShopCarBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // Both colours are resolved once from the source view's context and kept as plain ints on the
    // target.
    Context context = source.getContext();
    target.black = ContextCompat.getColor(context, R.color.mall_black);
    target.redGray = ContextCompat.getColor(context, R.color.red_gray);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any clearing, so a second
    // call finds null and throws instead of touching released views.
    GoodsDetailMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleIndicator = null;
    target.tvShopBtn = null;
    target.addShopCartTv = null;
    target.shopCartNumView = null;
    target.tvRedPoint = null;
    target.layoutAddCar = null;
    target.tvLimitRemand = null;
    target.btnShopLayout = null;
    target.tvSellOver = null;
    target.titleDetail = null;
    target.ivTopShare = null;
    target.tvGroupTime = null;

    // Listeners are detached because each anonymous listener references the target fragment; each
    // field is then nulled. The colour ints on the target are left as they are.
    viewTvRedPoint.setOnClickListener(null);
    viewTvRedPoint = null;
    viewLayoutAddCar.setOnClickListener(null);
    viewLayoutAddCar = null;
    viewLayoutShopBtn.setOnClickListener(null);
    viewLayoutShopBtn = null;
    viewIvTopShare.setOnClickListener(null);
    viewIvTopShare = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLyIndex.setOnClickListener(null);
    viewLyIndex = null;
    viewKefuPhone.setOnClickListener(null);
    viewKefuPhone = null;
    viewShopCarBtn.setOnClickListener(null);
    viewShopCarBtn = null;
  }
}
