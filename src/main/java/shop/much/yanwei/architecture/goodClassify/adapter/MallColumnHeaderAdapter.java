/*
 * Binds each CategoriesBean to one row of item_tab_name: the name goes into tv_category_name and
 * the bean's isSelected flag sets that view's selected state. Changing the mark means updating
 * isSelected and rebinding the row.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.content.Context;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;

/**
 * Header list of a mall column: one name per sub-category, the selected one marked.
 */
public class MallColumnHeaderAdapter extends BaseQuickAdapter<CategoriesBean> {

    public MallColumnHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_tab_name;
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoriesBean item) {
        holder.setText(R.id.tv_category_name, item.name);
        holder.setSelected(R.id.tv_category_name, item.isSelected);
    }
}
