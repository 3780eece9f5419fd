/*
 * Shows one level-three category as a grid cell in the adapter_mall_cateroty_detail layout: its
 * name goes in tv, and its image path is loaded through GlideHelper into iv.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.util.image.GlideHelper;

public class CategoryLevel3Adapter extends BaseQuickAdapter<CategoriesBean, BaseViewHolder> {
    public CategoryLevel3Adapter() {
        super(R.layout.adapter_mall_cateroty_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoriesBean item) {
        helper.setText(R.id.tv, item.getName());
        GlideHelper.loadPic(mContext, item.getImgPath(), (ImageView) helper.getView(R.id.iv));
    }
}
