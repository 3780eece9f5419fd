/*
 * Shows a list of ChooseAdBean rows in a single-choice list, picking one of two row layouts from
 * each bean's type. Tapping a row sets isChecked to false on every bean in the shared list and
 * sets it to true on the tapped one. It stores the chosen rule and its display name in the public
 * chooseRule and chooseRuleName fields and redraws all rows, so the checked row turns red. The
 * adapter keeps the caller's list by reference, so the selection lives in the beans themselves,
 * and callers read the two fields after a click.
 */
package shop.much.yanwei.architecture.mine.business.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.business.bean.ChooseAdBean;

public class ChooseAdAdapter extends BaseQuickAdapter<ChooseAdBean, BaseViewHolder> {
    public static final int ITEM_TYPE_SHUIJI = 1;
    public static final int ITEM_TYPE_SHANGHU = 2;

    private int colorBlack = Color.BLACK;
    private int colorRed = Color.RED;

    List<ChooseAdBean> data;

    public ChooseAdAdapter(List<ChooseAdBean> data) {
        super(data);
        this.data = data;

        // The layout comes from bean.getType(): type 1 uses the shuiji layout and type 2 the
        // shanghu layout.
        setMultiTypeDelegate(new MultiTypeDelegate<ChooseAdBean>() {
            @Override
            protected int getItemType(ChooseAdBean chooseAdBean) {
                return chooseAdBean.getType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(ITEM_TYPE_SHUIJI, R.layout.item_choose_ad_shuiji)
                .registerItemType(ITEM_TYPE_SHANGHU, R.layout.item_choose_ad_shanghu);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseAdBean bean) {
        // A view type other than the two registered ones falls to default and leaves the row
        // unbound.
        switch (holder.getItemViewType()) {
            case ITEM_TYPE_SHUIJI:
                handleShuiJi(holder, bean);
                break;
            case ITEM_TYPE_SHANGHU:
                handleShanghu(holder, bean);
                break;
            default:
                break;
        }
    }

    private void handleShuiJi(BaseViewHolder holder, ChooseAdBean bean) {
        holder.setText(R.id.tv_choose_shuiji, bean.title);

        // The checked row's text is drawn red and every other row's text black, so after
        // notifyDataSetChanged only one red row remains.
        if (bean.isChecked) {
            holder.setTextColor(R.id.tv_choose_shuiji, colorRed);
        } else {
            holder.setTextColor(R.id.tv_choose_shuiji, colorBlack);
        }

        holder.setOnClickListener(R.id.tv_choose_shuiji, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every bean is unchecked before the tapped one is checked, which keeps at most
                // one row selected across both row types.
                for (ChooseAdBean chooseAdBean : data) {
                    chooseAdBean.isChecked = false;
                }
                // The position is read when the click happens rather than when the row is bound,
                // so it points at the row's current place in data.
                data.get(holder.getAdapterPosition()).isChecked = true;
                // This row type records a fixed rule and name instead of the bean's sid and title.
                chooseRule = "Personal";
                chooseRuleName = "随机展示";

                notifyDataSetChanged();
            }
        });
    }

    /**
     * Both fields stay empty strings until some row is tapped.
     */
    public String chooseRule = "";
    public String chooseRuleName = "";

    private void handleShanghu(BaseViewHolder holder, ChooseAdBean bean) {

        holder.setText(R.id.tv_shanghu_name, bean.title);
        // The time line joins startDate and endDate with " 至 " between them.
        holder.setText(R.id.tv_shanghu_time, bean.startDate + " 至 " + bean.endDate);

        if (bean.isChecked) {
            holder.setTextColor(R.id.tv_shanghu_name, colorRed);
        } else {
            holder.setTextColor(R.id.tv_shanghu_name, colorBlack);
        }

        holder.setOnClickListener(R.id.ll_choose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ChooseAdBean chooseAdBean : data) {
                    chooseAdBean.isChecked = false;
                }
                data.get(holder.getAdapterPosition()).isChecked = true;
                // A merchant row records its own sid as the rule and its title as the name.
                chooseRule = data.get(holder.getAdapterPosition()).sid;
                chooseRuleName = data.get(holder.getAdapterPosition()).title;

                notifyDataSetChanged();
            }
        });
    }
}
