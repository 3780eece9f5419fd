/*
 * Binds each record to a row: order number, pay time, picture, title, price, quantity, apply time
 * and specification text, then a status strip chosen by the record's state string. Each of the
 * four state values sets its own background, icon, text and text colour. The success text includes
 * the audited amount and the failure text the audit reason. Tapping the row starts
 * AplyExpIngFragment for that record on the host fragment given to the constructor.
 */
package shop.much.yanwei.architecture.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.ExpIngGoodsBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.RoundImageView;

public class ExpIngAdapter extends BaseQuickAdapter<ExpIngGoodsBean.DataBean, BaseViewHolder> {
    private Context context;
    private BaseMainFragment baseMainFragment;

    public ExpIngAdapter(Context context, BaseMainFragment baseMainFragment) {
        super(R.layout.item_aply_exp_history_layout);
        this.context = context;
        this.baseMainFragment = baseMainFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpIngGoodsBean.DataBean item) {
        helper.setText(R.id.tv_order_num, item.getOrderId() + "");
        helper.setText(R.id.tv_buy_time, item.getPayTime());
        RoundImageView iv = helper.getView(R.id.iv_goods_pic);
        iv.setType(1);
        // The 4 dp corner radius is converted to pixels for the current screen density before it
        // reaches the view.
        iv.setBorderRadius(DpUtil.dp2px(context, 4));
        GlideHelper.loadPic(context, item.getImagePath(), iv);
        helper.setText(R.id.tv_goods_title, item.getTitle());
        // The price is the symbol from Util.getSymbol followed by the amount as returned, with no
        // formatting.
        helper.setText(R.id.tv_goods_price, Util.getSymbol() + item.getAmount());
        helper.setText(R.id.tv_goods_number, "x " + item.getNumber());
        helper.setText(R.id.tv_apply_time, item.getApplyTime());
        helper.setText(R.id.tv_guige, "规格：" + item.getAttrName());

        LinearLayout llState = helper.getView(R.id.ll_state);
        ImageView ivState = helper.getView(R.id.iv_state);
        TextView tvState = helper.getView(R.id.tv_state);
        // A state other than the four cases changes none of the three state views.
        switch (item.getState()) {
            case "applying":
                llState.setBackgroundColor(Color.parseColor("#FFF9F2"));
                ivState.setImageResource(R.mipmap.ic_exp_ing);
                tvState.setText("申请中");
                tvState.setTextColor(Color.parseColor("#FF9E17"));
                break;
            case "applySuccess":
                llState.setBackgroundColor(Color.parseColor("#F8FFF7"));
                ivState.setImageResource(R.mipmap.ic_exp_suc);
                tvState.setText("申请成功，已补差价" + item.getAuditAmount() + "惠点至您的账户（1惠点=1元）");
                tvState.setTextColor(Color.parseColor("#329746"));
                break;
            case "applyFail":
                llState.setBackgroundColor(Color.parseColor("#FFF7F7"));
                ivState.setImageResource(R.mipmap.ic_exp_fail);
                tvState.setText("申请未通过，原因：" + item.getAuditContent());
                tvState.setTextColor(Color.parseColor("#E40000"));
                break;
            case "applyBack":
                llState.setBackgroundColor(Color.parseColor("#FAFAFA"));
                ivState.setImageResource(R.mipmap.ic_exp_back);
                tvState.setText("已撤销");
                tvState.setTextColor(Color.parseColor("#666666"));
                break;
        }

        // A new listener replaces the previous one each time the row is bound, so a reused row
        // opens the record it now shows. With no host fragment a tap does nothing.
        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseMainFragment != null) {
                    baseMainFragment.start(AplyExpIngFragment.newInstance(item));
                }
            }
        });
    }
}
