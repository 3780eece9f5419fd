/*
 * Holds a pay-channel row and binds its container, check mark, logo and label views to fields when
 * the holder is built.
 */
package shop.much.yanwei.architecture.pay.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.YanweiTextView;

public class PayChannelViewHolder extends BaseViewHolder {


    @BindView(R.id.ll_pay_channel_container) LinearLayout llPayChannelContainer;
    @BindView(R.id.ytv_check) YanweiTextView ytvCheck;
    @BindView(R.id.iv_pay) ImageView ivPay;
    @BindView(R.id.tv_pay_way) TextView tvPayWay;

    public PayChannelViewHolder(View view) {
        super(view);
        // Fills the four annotated fields from the row view passed to the constructor.
        ButterKnife.bind(this, view);
    }
}
