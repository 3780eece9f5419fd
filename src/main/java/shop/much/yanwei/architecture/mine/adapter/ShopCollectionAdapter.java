/*
 * Adapter that inflates the item_shop_collection layout for each ShopCollectionBean in the list it
 * is given, which may be null.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.ShopCollectionBean;

public class ShopCollectionAdapter extends BaseQuickAdapter<ShopCollectionBean, BaseViewHolder> {

    public ShopCollectionAdapter(@Nullable List<ShopCollectionBean> data) {
        super(R.layout.item_shop_collection, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCollectionBean item) {
    }
}
