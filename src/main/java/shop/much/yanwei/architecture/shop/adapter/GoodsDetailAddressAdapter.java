/*
 * Lists addresses for the product detail page. Each row shows the merged area name, with a checked
 * or unchecked icon and a text color chosen by isChoice. The no-argument constructor starts with
 * no data, which is supplied later through the base adapter.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.AddressBean;

public class GoodsDetailAddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public GoodsDetailAddressAdapter() {
        super(R.layout.item_goods_detail_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText(R.id.item_address_txt, item.getAreaMergedName());
        // Both branches set the icon and the color, so a recycled row never keeps the selected
        // look of a previous address. mContext is the base adapter's context.
        if (item.isChoice()) {
            helper.setImageResource(R.id.item_check_state, R.drawable.ic_addr_sel);
            helper.setTextColor(R.id.item_address_txt, ContextCompat.getColor(mContext, R.color.jia_ge));
        } else {
            helper.setImageResource(R.id.item_check_state, R.drawable.ic_addr_nor);
            helper.setTextColor(R.id.item_address_txt, ContextCompat.getColor(mContext, R.color.color_666));
        }
    }
}
