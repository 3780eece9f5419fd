/*
 * Binds each goods bean to a row with its main image, loaded at the 360p size through GlideHelper
 * into iv_goods, and a line giving the item's maximum commission price.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.util.image.GlideHelper;

public class UserDiscountGoodsAdapter extends BaseQuickAdapter<StoreyGoodsBean, BaseViewHolder> {

    public UserDiscountGoodsAdapter() {
        super(R.layout.item_mine_discount_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreyGoodsBean item) {
        GlideHelper.load360p(mContext, item.getMainImagePath(), (ImageView) helper.getView(R.id.iv_goods));
        // A null or empty commission shows as zero rather than the bare prefix; any other string
        // is appended as it is, e.g. "12.50" gives the prefix followed by 12.50.
        if(TextUtils.isEmpty(item.getMaxCommissionPrice())) {
            helper.setText(R.id.tv_point_message, "最高得￥0");
        } else {
            helper.setText(R.id.tv_point_message, "最高得￥"+item.getMaxCommissionPrice());
        }

    }
}
