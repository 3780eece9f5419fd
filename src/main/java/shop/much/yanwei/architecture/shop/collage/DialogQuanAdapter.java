/*
 * Binds coupon entries into a list with two row types: type 1 shows a coupon, type 0 shows an
 * empty-state message. convert picks the handler from getItemType, and attachItemType maps each
 * type to its layout. For coupon rows, handleQuan fills the amount, name and description, and
 * limitTime adds the validity range below the description.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.adapter.BaseMultiItemQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.util.TimeUtils;

public class DialogQuanAdapter extends BaseMultiItemQuickAdapter<CouponEntity> {

    public DialogQuanAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponEntity item) {
        // Any item type other than 0 or 1 falls through with nothing bound.
        switch (item.getItemType()){
            case 0:
                handleNoData(helper);
                break;
            case 1:
                handleQuan(helper,item);
                break;
        }
    }

    @Override
    protected void attachItemType() {
        addItemType(1,R.layout.adapter_quan_red);
        addItemType(0, R.layout.adapter_no_data);//无数据
    }


    private void handleQuan(BaseViewHolder helper, CouponEntity item) {
        LinearLayout llBg = helper.getView(R.id.ll_quan_left);
        TextView tvQuanRight = helper.getView(R.id.tv_quan_right);
        // Both views get the same selected flag, which is true only while the coupon is not yet
        // gained.
        llBg.setSelected(!item.isGained());
        tvQuanRight.setSelected(!item.isGained());
        helper.setText(R.id.tv_quan_amount, item.getDiscountAmount());
        helper.setText(R.id.tv_condition, item.getName());
        // Description and date range go on two lines; with no begin or end time the second line is
        // empty.
        tvQuanRight.setText(item.getDescription() + "\n" + limitTime(item));
    }

    private void handleNoData(BaseViewHolder helper) {
        helper.setText(R.id.tv_net_error_icon, "\ue6ba");
        helper.setText(R.id.tv_net_error, "暂时没有内购券哦~");
    }

    /**
     * Joins the reformatted begin and end times as "begin-end" in yyyy.MM.dd form. Begin only
     * gives just the begin date, end only gives "-" plus the end date, and neither gives "".
     */
    private String limitTime(CouponEntity item){
        String time = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        // A null or empty begin time becomes "", so the check below skips the begin part.
        String beginTime = TextUtils.isEmpty(item.getBeginTime())?"":item.getBeginTime();
        if(!TextUtils.isEmpty(beginTime)){
            time = time + TimeUtils.milliseconds2String(TimeUtils.string2Milliseconds(beginTime),format);
        }
        String endTime = TextUtils.isEmpty(item.getEndTime())?"":item.getEndTime();
        if(!TextUtils.isEmpty(endTime)){
            time = time + "-"+TimeUtils.milliseconds2String(TimeUtils.string2Milliseconds(endTime),format);
        }
        return time;
    }

}
