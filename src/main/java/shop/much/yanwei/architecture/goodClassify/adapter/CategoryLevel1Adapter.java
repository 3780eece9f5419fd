/*
 * Keeps the beans in the BaseQuickAdapter library's own data list and stores selection in each
 * bean's isSelected flag. convert maps that flag onto the name text and the vi_left marker.
 * changeMenu rewrites the flags and redraws, and row taps go to OnItemClickListener.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;

/**
 * @des 一级栏的商品列表适配器
 */
public class CategoryLevel1Adapter extends BaseQuickAdapter<CategoriesBean, BaseViewHolder> {
    private CategoryLevel1Adapter.OnItemClickListener onItemClickListener;

    public CategoryLevel1Adapter() {
        super(R.layout.adapter_mall_categroies);
    }

    /**
     * 设置item点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(CategoryLevel1Adapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置选中
     *
     * @param position
     */
    public void changeMenu(int position) {
        // getData returns the adapter's own list, so the flags change on the beans it shows. A
        // position outside its range throws IndexOutOfBoundsException.
        List<CategoriesBean> temps = getData();
        for (CategoriesBean category : temps) {
            category.isSelected = false;
            category.isBold = false;
            category.textSize = 14;
        }
        temps.get(position).isSelected = true;
        temps.get(position).isBold = true;
        temps.get(position).textSize = 15;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoriesBean item) {
        helper.setText(R.id.tv_category_name, item.getName());
        helper.getView(R.id.vi_left).setSelected(item.isSelected);
        helper.getView(R.id.tv_category_name).setSelected(item.isSelected);
        // Each bind replaces the previous listener, and the position is read at tap time; it may
        // be RecyclerView.NO_POSITION (-1).
        helper.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onclick(helper.getAdapterPosition());
            }
        });

    }


    public interface OnItemClickListener {
        void onclick(int position);
    }

}
