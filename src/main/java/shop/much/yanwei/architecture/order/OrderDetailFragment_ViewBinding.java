/*
 * Binds the views of the order-detail layout to the fields of an OrderDetailFragment, and later
 * clears them. The constructor looks up each view by id in the given root view. It casts the view
 * to the field's type where a class is given and assigns it to the fragment. unbind() sets the
 * same fields back to null so the fragment no longer holds the views. Each instance binds once on
 * the UI thread and can be unbound only once, because a second unbind throws.
 */
package shop.much.yanwei.architecture.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.inflater.OrderGoodsBtnView;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. unbind() sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private OrderDetailFragment target;

  /**
   * The source must be the inflated root that contains every id below. Each lookup is required, so
   * a layout that lacks any of these ids makes construction fail instead of leaving a null field.
   * The quoted string names the field for that failure message.
   */
  @UiThread
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    target.expressLayout = Utils.findRequiredViewAsType(source, R.id.express_layout, "field 'expressLayout'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_goods, "field 'recyclerView'", RecyclerView.class);
    // This lookup passes no class, so no cast to a widget type is made and the field receives a
    // plain View. The addressLayout lookup works the same way.
    target.logisticsLayout = Utils.findRequiredView(source, R.id.logistics_layout, "field 'logisticsLayout'");
    target.lyPhone = Utils.findRequiredViewAsType(source, R.id.ly_phone, "field 'lyPhone'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderWuliuContent = Utils.findRequiredViewAsType(source, R.id.order_wuliu_content, "field 'tvOrderWuliuContent'", TextView.class);
    target.tvOrderWuliuTime = Utils.findRequiredViewAsType(source, R.id.order_wuliu_time, "field 'tvOrderWuliuTime'", TextView.class);
    target.tvWuliuRight = Utils.findRequiredViewAsType(source, R.id.wuliu_right, "field 'tvWuliuRight'", TextView.class);
    target.addressLayout = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvFeePrice = Utils.findRequiredViewAsType(source, R.id.tv_fee_price, "field 'tvFeePrice'", TextView.class);
    target.tvOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_time, "field 'tvExchangeTime'", TextView.class);
    target.tvWaterNumber = Utils.findRequiredViewAsType(source, R.id.tv_water_number, "field 'tvWaterNumber'", TextView.class);
    target.tvPayOrderId = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_id, "field 'tvPayOrderId'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvOnlneService = Utils.findRequiredViewAsType(source, R.id.tv_online_service, "field 'tvOnlneService'", TextView.class);
    target.tvPhoneService = Utils.findRequiredViewAsType(source, R.id.tv_phone_service, "field 'tvPhoneService'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvExpressId = Utils.findRequiredViewAsType(source, R.id.tv_express_id, "field 'tvExpressId'", TextView.class);
    target.tvCopyExpress = Utils.findRequiredViewAsType(source, R.id.tv_copy_express, "field 'tvCopyExpress'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // The view at this id must be the app's custom OrderGoodsBtnView or a subclass of it, or the
    // typed lookup fails.
    target.orderBtn = Utils.findRequiredViewAsType(source, R.id.order_btn, "field 'orderBtn'", OrderGoodsBtnView.class);
    target.lyCoupon = Utils.findRequiredViewAsType(source, R.id.ly_coupon, "field 'lyCoupon'", LinearLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.layoutFee = Utils.findRequiredViewAsType(source, R.id.layout_fee, "field 'layoutFee'", LinearLayout.class);
  }

  /**
   * The target is copied to a local so that the guard and the clearing use one reference. After
   * this call every view field listed below is null, so fragment code that runs later must not
   * touch those views.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // The field was already set to null by an earlier unbind, so a second call throws instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expressLayout = null;
    target.tvOrderStatus = null;
    target.recyclerView = null;
    target.logisticsLayout = null;
    target.lyPhone = null;
    target.tvPhone = null;
    target.tvOrderWuliuContent = null;
    target.tvOrderWuliuTime = null;
    target.tvWuliuRight = null;
    target.addressLayout = null;
    target.tvNamePhone = null;
    target.tvAddress = null;
    target.tvShopName = null;
    target.tvTotalPrice = null;
    target.tvFeePrice = null;
    target.tvOrderTotalPrice = null;
    target.tvId = null;
    target.tvCopy = null;
    target.tvPayType = null;
    target.tvExchangeTime = null;
    target.tvWaterNumber = null;
    target.tvPayOrderId = null;
    target.tvInvoiceType = null;
    target.tvInvoiceContent = null;
    target.tvOnlneService = null;
    target.tvPhoneService = null;
    target.tvExpressName = null;
    target.tvExpressId = null;
    target.tvCopyExpress = null;
    target.tvAmount = null;
    target.orderBtn = null;
    target.lyCoupon = null;
    target.tvCoupon = null;
    target.layoutFee = null;
  }
}
