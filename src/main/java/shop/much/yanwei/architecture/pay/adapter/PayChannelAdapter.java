/*
 * Renders each payment channel row as a check mark, a name line and an icon. Wallet entries (pay
 * type "4") build the name line from HTML with the balance and pick a local icon by whether the
 * entry is clickable. All other types show the bank name with at most the last four card digits
 * and load a remote logo. The check mark and its color follow isCheck.
 */
package shop.much.yanwei.architecture.pay.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.pay.adapter.holder.PayChannelViewHolder;
import shop.much.yanwei.architecture.pay.bean.PayChannelBean;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.YanweiTextView;

public class PayChannelAdapter extends BaseQuickAdapter<PayChannelBean, PayChannelViewHolder> {
    private Context context;

    public PayChannelAdapter(Context context, @Nullable List<PayChannelBean> data) {
        super(R.layout.item_pay_channel, data);
        this.context = context;
    }

    @Override
    protected void convert(PayChannelViewHolder helper, PayChannelBean bean) {
        YanweiTextView ytv_check = helper.getView(R.id.ytv_check);
        TextView tv_pay_way = helper.getView(R.id.tv_pay_way);
        ImageView iv_pay = helper.getView(R.id.iv_pay);

        // The container follows the open status: any value other than "2", null included, hides
        // it, because TextUtils.equals tolerates null.
        helper.setVisible(R.id.ll_pay_channel_container, TextUtils.equals("2", bean.getOpenStatus()));

        // The check control is enabled only for clickable entries, while isCheck alone still
        // decides its mark and color below.
        ytv_check.setEnabled(bean.isClick());

        if (TextUtils.equals("4", bean.getPayType())) {//wallet
            if (bean.isClick()) {
                tv_pay_way.setText(Html.fromHtml("<font color='#333333'>" + bean.getBankName() + "</font> " +
                        "<font color='#B4282D'>" + bean.getBalance() + "</font>" + "<font color='#333333'>元</font>"));
                iv_pay.setImageResource(R.drawable.ic_wallet_ok);
            } else {
                tv_pay_way.setText(Html.fromHtml("<font color='#afafaf'>" + bean.getBankName() + " " + bean.getBalance() + "元（余额不足）</font>"));
                iv_pay.setImageResource(R.drawable.ic_wallet_no);
            }

            // The font tags above color the spans they wrap, so this base color only reaches text
            // outside them, such as the separating space.
            tv_pay_way.setTextColor(bean.isCheck() ? ContextCompat.getColor(mContext, R.color.mall_black) : ContextCompat.getColor(mContext, R.color.can_not_click));
        } else {
            tv_pay_way.setTextColor(ContextCompat.getColor(mContext, R.color.mall_black));
            String bankNo = bean.getBankNo();
            String suffix = "";
            // Example: "6222021234" gives " (1234)", and "123" is shown whole as " (123)". A
            // number of exactly four characters also falls to the else branch and is shown whole,
            // and null or empty gives no suffix.
            if ((!TextUtils.isEmpty(bankNo)) && bankNo.length() > 4) {
                suffix = " (" + bankNo.substring(bankNo.length() - 4, bankNo.length()) + ")";
            } else {
                suffix = TextUtils.isEmpty(bean.getBankNo()) ? "" : " (" + bean.getBankNo() + ")";
            }
            tv_pay_way.setText(bean.getBankName() + suffix);

            GlideHelper.loadSimplePic(mContext, bean.getLogoPath(), iv_pay);
        }

        // Both the mark and its color are set on every bind, whatever the pay type, so a reused
        // row never keeps the previous item's checked state.
        ytv_check.setText(bean.isCheck() ? "\ue61e" : "\ue61f");
        helper.setTextColor(R.id.ytv_check, bean.isCheck() ? mContext.getResources().getColor(R.color.mall_red) : mContext.getResources().getColor(R.color.mall_grey_2));
    }
}
