/*
 * Binds MallGroupBean group-buy items to item_group_shop rows: a 360p product image, a title that
 * also reflects the overseas flag, a group size label, an optional discount tag, the group price
 * and the selling price.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.MallGroupBean;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextOverseasView;

public class GroupItemAdapter extends BaseQuickAdapter<MallGroupBean, BaseViewHolder> {
    public GroupItemAdapter() {
        super(R.layout.item_group_shop);
         }

    @Override
    protected void convert(BaseViewHolder helper, MallGroupBean item) {
        ImageView view = helper.getView(R.id.goodssquare_image_gallery);
        GlideHelper.load360p(mContext, item.getSpuImg(), view);
        TextOverseasView goodsTitle = (TextOverseasView) helper.getView(R.id.goods_title);
        goodsTitle.showText(item.getSpuName(), item.isOverseas());

        // Sizes of 10000 or more are shown in units of ten thousand, rounded down by integer
        // division: 25000 gives 2 followed by the label, while 9999 is shown as 9999.
        if(item.getGroupPeopleNumber() >= 10000) {
            helper.setText(R.id.group_limit_marker, (item.getGroupPeopleNumber() / 10000) + "万人团 ");
        } else {
            helper.setText(R.id.group_limit_marker, item.getGroupPeopleNumber() + "人团");
        }

        // A null or empty discount hides the tag; the explicit GONE is needed because a recycled
        // row may still show an earlier item's tag.
        if(!TextUtils.isEmpty(item.getGroupDiscount())) {
            helper.setText(R.id.item_discount_tv, item.getGroupDiscount() + "折");
            helper.getView(R.id.item_discount_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_discount_tv).setVisibility(View.GONE);
        }

        // Both prices are set as text unchanged; only the selling price gets the ￥ prefix.
        helper.setText(R.id.tv_goods_price, item.getGroupPrice());
        helper.setText(R.id.price_selling, "￥" + item.getSellPrice());

    }
}
