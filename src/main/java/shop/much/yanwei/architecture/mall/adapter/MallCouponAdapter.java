/*
 * Adapter for MallCouponBean items in a caller-chosen layout, built without an initial list;
 * convert leaves each row exactly as inflated.
 */
package shop.much.yanwei.architecture.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.architecture.mall.entity.MallCouponBean;

public class MallCouponAdapter extends BaseQuickAdapter<MallCouponBean, BaseViewHolder>{
    public MallCouponAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallCouponBean item) {
    }
}
