/*
 * Builds the category menu on the project's own BaseQuickAdapter, which takes its row layout from
 * attachLayoutRes and binds each bean in convert. Here convert renders every field changeMenu
 * writes: bold, text size and selection.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.content.Context;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;

public class MallCategoriesAdapter extends BaseQuickAdapter<CategoriesBean> {
    private OnMenuChangeListener onMenuChangeListener;


    public MallCategoriesAdapter(Context context) {
        super(context);
    }

    public void setOnMenuChangeListener(OnMenuChangeListener onMenuChangeListener) {
        this.onMenuChangeListener = onMenuChangeListener;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.adapter_mall_categroies;
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoriesBean item) {
        TextView title = (TextView) holder.getView(R.id.tv_category_name);
        // Example: after changeMenu(0), row 0 is drawn fake-bold at 15 sp and selected, and every
        // other row plain at 14 sp; setTextSize(float) takes sp.
        title.getPaint().setFakeBoldText(item.isBold);
        title.setText(item.name);
        title.setTextSize(item.textSize);
        title.setSelected(item.isSelected);
        holder.setSelected(R.id.vi_left, item.isSelected);
        // The holder's getAdapterPosition is called when the tap happens, not at bind time.
        holder.getView(R.id.ll_container).setOnClickListener(v -> {
            if (onMenuChangeListener != null) {
                onMenuChangeListener.onMenuChange(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Position has to be within getData's range. All beans are reset before the chosen one is
     * marked, which leaves exactly one selected.
     */
    public void changeMenu(int position) {
        for (CategoriesBean category : getData()) {
            category.isSelected = false;
            category.isBold = false;
            category.textSize = 14;
        }
        getData().get(position).isSelected = true;
        getData().get(position).isBold = true;
        getData().get(position).textSize = 15;
        notifyDataSetChanged();
    }


    public interface OnMenuChangeListener {
        void onMenuChange(int position);
    }
}
