/*
 * Shows each payment channel as a list row with a check mark, a label and a logo, and keeps which
 * channel is chosen in each bean's select flag rather than in the adapter. A row tap clears every
 * flag, sets the tapped one and redraws all rows, but only while clicking is enabled.
 * getCurrentPay later scans the same list for the first flagged bean. setClick only changes how
 * taps and unchecked rows behave.
 */
package shop.much.yanwei.architecture.pay.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.pay.bean.PayWayBean;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * 支付渠道选择
 */

public class PayChooseAdapter extends BaseQuickAdapter<PayWayBean, BaseViewHolder>
    implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The same list handed to the base adapter, so the flags changed here are the ones convert
     * reads when rows are redrawn.
     */
    public  List<PayWayBean> data;

    /**
     * Registers itself as the item click listener, so tap handling starts with construction.
     */
    public PayChooseAdapter(@Nullable List<PayWayBean> data) {
        super(R.layout.item_pay_channel, data);
        this.data = data;
        setOnItemClickListener(this);
    }

    @Override protected void convert(BaseViewHolder helper, PayWayBean item) {

        helper.setText(R.id.ytv_check, item.isSelect() ? "\ue61e" : "\ue61f");
        // Checked rows are red whether or not clicking is enabled. Unchecked rows use one grey
        // when enabled and a different grey when disabled.
        if (isClick){
            helper.setTextColor(R.id.ytv_check, item.isSelect()
                ? mContext.getResources().getColor(R.color.mall_red)
                : mContext.getResources().getColor(R.color.mall_grey_2));
        }else {
            helper.setTextColor(R.id.ytv_check, item.isSelect()
                    ? mContext.getResources().getColor(R.color.mall_red)
                    : mContext.getResources().getColor(R.color.mall_gray_6));
        }

        ImageView view = helper.itemView.findViewById(R.id.iv_pay);

        // Only the two method keys from PayWayBean set a label and an image. A remote logo is used
        // when a path is given, else the bundled icon. Any other method value leaves the label and
        // image unchanged.
        if (TextUtils.equals(PayWayBean.KEY_PAY_ALI, item.getPaymentMethod())){
            helper.setText(R.id.tv_pay_way, "支付宝");
            if (!TextUtils.isEmpty(item.getLogoPath())){
                GlideHelper.loadMallPic(mContext, item.getLogoPath(), view);
            }else {
                view.setImageResource(R.drawable.icon_pay_ali);
            }
        }else if (TextUtils.equals(PayWayBean.KEY_PAY_WX, item.getPaymentMethod())){
            helper.setText(R.id.tv_pay_way, "微信支付");
            if (!TextUtils.isEmpty(item.getLogoPath())){
                GlideHelper.loadMallPic(mContext, item.getLogoPath(), view);
            }else {
                view.setImageResource(R.drawable.icon_pay_wx);
            }
        }
    }


    /**
     * 清空所有选择
     */
    public void clearSelect(){
        // A null or empty list is left alone.
        if (data != null && data.size() > 0){
            for (int i = 0; i < data.size(); i++){
                data.get(i).setSelect(false);
            }
        }
    }

    /**
     * Holds the last bean found or passed in, and is returned when no flag is set.
     */
    private PayWayBean mCurrentPay;
    private boolean isClick = true;

    /**
     * Returns the first flagged bean in list order. If none is flagged, returns the earlier stored
     * value, which starts as null.
     */
    public PayWayBean getCurrentPay() {
        if (data != null && data.size() > 0){
            for (int i = 0; i < data.size(); i++){
                if (data.get(i).isSelect()){
                    mCurrentPay = data.get(i);
                    break;
                }
            }
        }

        return mCurrentPay;
    }

    /**
     * Sets only the flag; the stored bean is refreshed on the next getCurrentPay call.
     */
    public void setCurrentPay(PayWayBean bean) {
        bean.setSelect(true);
    }

    /**
     * Stores the bean even when isSelect is false, so getCurrentPay can still return it when no
     * flag is set.
     */
    public void setCurrentPay(PayWayBean currentPay ,boolean isSelect) {
        this.mCurrentPay = currentPay;
        currentPay.setSelect(isSelect);
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isClick){
            // Clearing first keeps a single flag set. notifyDataSetChanged rebinds every row so
            // the old check mark goes away.
            clearSelect();
            setCurrentPay((PayWayBean) adapter.getData().get(position));
            notifyDataSetChanged();
        }
    }
}
