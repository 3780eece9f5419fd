/*
 * Wires a StoreyFragment to its inflated layout: the constructor looks up fourteen views in the
 * source view by id, stores each in a field of the fragment, and resolves two color ints from the
 * source's context. unbind later drops those view references, so it must run once, after the
 * constructor.
 */
package shop.much.yanwei.architecture.mall;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.sticky.StickyHeadContainer;
import shop.much.yanwei.system.MultipleStatusView;
import shop.much.yanwei.widget.FloatImageButton;
import shop.much.yanwei.widget.MallFloatButton;

public class StoreyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private StoreyFragment target;

  /**
   * Runs on the UI thread. Each lookup throws if the id is absent from source or the view is not
   * of the stated class, naming the field in the message, so the layout must contain all fourteen
   * ids.
   */
  @UiThread
  public StoreyFragment_ViewBinding(StoreyFragment target, View source) {
    this.target = target;

    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.store_list_content_rl, "field 'mRefreshView'", PtrClassicFrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.shop_detail_item_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mStickyHeadContainer = Utils.findRequiredViewAsType(source, R.id.sticky_head_container, "field 'mStickyHeadContainer'", StickyHeadContainer.class);
    target.mStickyMagicIndicator = Utils.findRequiredViewAsType(source, R.id.sticky_magic_indicator, "field 'mStickyMagicIndicator'", MagicIndicator.class);
    target.mStickyNaviLayout = Utils.findRequiredViewAsType(source, R.id.sticky_navi_head, "field 'mStickyNaviLayout'", LinearLayout.class);
    target.mRecommendView = Utils.findRequiredViewAsType(source, R.id.tab_recommend_btn, "field 'mRecommendView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.tab_price_btn, "field 'mPriceView'", TextView.class);
    target.mPriceIcon = Utils.findRequiredViewAsType(source, R.id.price_icon, "field 'mPriceIcon'", ImageView.class);
    target.mSaleView = Utils.findRequiredViewAsType(source, R.id.tab_sale_btn, "field 'mSaleView'", TextView.class);
    target.mFiltView = Utils.findRequiredViewAsType(source, R.id.tab_filter_btn, "field 'mFiltView'", LinearLayout.class);
    target.mFloatButton = Utils.findRequiredViewAsType(source, R.id.float_button, "field 'mFloatButton'", FloatImageButton.class);
    target.mCouponButton = Utils.findRequiredViewAsType(source, R.id.float_coupon, "field 'mCouponButton'", MallFloatButton.class);
    target.mScrollTopBtn = Utils.findRequiredViewAsType(source, R.id.to_top_btn, "field 'mScrollTopBtn'", ImageView.class);

    // The colors are resolved from the source view's context; selectColor and normalColor are
    // plain ints, and unbind leaves them unchanged.
    Context context = source.getContext();
    target.selectColor = ContextCompat.getColor(context, R.color.jia_ge);
    target.normalColor = ContextCompat.getColor(context, R.color.mall_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreyFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before the fields, so the state check above fails on any later call.
    this.target = null;

    // Drops every view reference set in the constructor, so the fragment no longer holds the
    // layout's views.
    target.multipleStatusView = null;
    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.mStickyHeadContainer = null;
    target.mStickyMagicIndicator = null;
    target.mStickyNaviLayout = null;
    target.mRecommendView = null;
    target.mPriceView = null;
    target.mPriceIcon = null;
    target.mSaleView = null;
    target.mFiltView = null;
    target.mFloatButton = null;
    target.mCouponButton = null;
    target.mScrollTopBtn = null;
  }
}
