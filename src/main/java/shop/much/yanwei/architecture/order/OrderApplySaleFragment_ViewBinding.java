/*
 * Binds OrderApplySaleFragment's view fields from the inflated source view and resolves one color
 * resource into an int field. No click listeners are attached, so unbind has only the target's
 * view fields to clear, and it may run once; a second call throws.
 */
package shop.much.yanwei.architecture.order;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.EditNumberLayout;
import shop.much.yanwei.widget.UploadFileView;
import shop.much.yanwei.widget.YanweiTextView;

/**
 * Holds only the target; no view references are kept for listeners.
 */
public class OrderApplySaleFragment_ViewBinding implements Unbinder {
    private OrderApplySaleFragment target;

    @UiThread
    public OrderApplySaleFragment_ViewBinding(OrderApplySaleFragment target, View source) {
        this.target = target;

        // Each lookup checks presence and type; a failure throws partway through and leaves the
        // fields bound before it in place.
        target.uploadfileview = Utils.findRequiredViewAsType(source, R.id.uploadfileview, "field 'uploadfileview'", UploadFileView.class);
        target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", LinearLayout.class);
        target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", LinearLayout.class);
        target.tab1Txt = Utils.findRequiredViewAsType(source, R.id.tab1_txt, "field 'tab1Txt'", TextView.class);
        target.tab2Txt = Utils.findRequiredViewAsType(source, R.id.tab2_txt, "field 'tab2Txt'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.goodsReturnSure = Utils.findRequiredViewAsType(source, R.id.goods_return_sure, "field 'goodsReturnSure'", TextView.class);
        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
        target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        // The type check applies to the custom widgets too, so the view must be an
        // EditNumberLayout.
        target.mNumberLayout = Utils.findRequiredViewAsType(source, R.id.et_number_layout, "field 'mNumberLayout'", EditNumberLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.etIndicator = Utils.findRequiredViewAsType(source, R.id.et_indicator, "field 'etIndicator'", TextView.class);
        // The six check boxes and the six linear layouts are bound by matching numbered ids.
        target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", CheckBox.class);
        target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", CheckBox.class);
        target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb3'", CheckBox.class);
        target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb_4, "field 'cb4'", CheckBox.class);
        target.cb5 = Utils.findRequiredViewAsType(source, R.id.cb_5, "field 'cb5'", CheckBox.class);
        target.cb6 = Utils.findRequiredViewAsType(source, R.id.cb_6, "field 'cb6'", CheckBox.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
        target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
        target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll4'", LinearLayout.class);
        target.ll5 = Utils.findRequiredViewAsType(source, R.id.ll_5, "field 'll5'", LinearLayout.class);
        target.ll6 = Utils.findRequiredViewAsType(source, R.id.ll_6, "field 'll6'", LinearLayout.class);
        // This field is bound as a YanweiTextView, so a plain TextView under this id fails the
        // cast.
        target.fuwu_jiantou = Utils.findRequiredViewAsType(source, R.id.fuwu_jiantou, "field 'fuwu_jiantou'", YanweiTextView.class);

        Context context = source.getContext();
        // The color comes from the source view's context, and ContextCompat.getColor works across
        // API levels.
        target.colorBlack = ContextCompat.getColor(context, R.color.mall_black);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderApplySaleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw.
        this.target = null;

        // Every view field is cleared so the fragment no longer holds views after unbind;
        // colorBlack is a plain int and is left as it is.
        target.uploadfileview = null;
        target.tab1 = null;
        target.tab2 = null;
        target.tab1Txt = null;
        target.tab2Txt = null;
        target.editText = null;
        target.goodsReturnSure = null;
        target.ivGoodsPic = null;
        target.tvGoodsTitle = null;
        target.tvSku = null;
        target.tvNum = null;
        target.mNumberLayout = null;
        target.tvMoney = null;
        target.etIndicator = null;
        target.cb1 = null;
        target.cb2 = null;
        target.cb3 = null;
        target.cb4 = null;
        target.cb5 = null;
        target.cb6 = null;
        target.ll1 = null;
        target.ll2 = null;
        target.ll3 = null;
        target.ll4 = null;
        target.ll5 = null;
        target.ll6 = null;
        target.fuwu_jiantou = null;
    }
}
