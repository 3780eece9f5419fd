/*
 * Shows each specification group of a goods item as a name plus a tag flow of its choices, and
 * reports the combined selection. convert gives every group its own TagAdapter over that group's
 * children. Drawing a tag copies the group's rank into the child. Tapping a tag makes it the only
 * selected child in its group, redraws the tags and notifies the listener. The reported code
 * collects the first selected child of every group in the shared data list, orders them by the
 * copied parent rank and joins their sids with "|".
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.adapter.holder.GoodsSpecificationViewHolder;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;

public class GoodsSpecificationAdapter extends BaseQuickAdapter<GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean, GoodsSpecificationViewHolder> {

    private Context context;
    /**
     * This is the same list reference handed to the base adapter. getSpecificCode scans it across
     * all groups, not just the row being bound.
     */
    private List<GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean> data;


    public GoodsSpecificationAdapter(Context context, @Nullable List<GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean> Data) {
        super(R.layout.item_specification_layout, Data);
        this.context = context;
        this.data = Data;
    }

    @Override
    protected void convert(GoodsSpecificationViewHolder viewHolder, GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean o) {
        viewHolder.setText(R.id.tv_specification_name, o.getValue());
        TagFlowLayout tagFlowLayout = viewHolder.itemView.findViewById(R.id.flowlayout);


        // A new TagAdapter is made on every bind and wraps this group's children list directly, so
        // the selection flags written on the beans are what the tags display.
        TagAdapter<GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean.ChildrenBean> adapter = new TagAdapter<GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean.ChildrenBean>(o.getChildren()) {

            @Override
            public View getView(FlowLayout parent, int position, GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean.ChildrenBean childrenBean) {
                CheckedTextView childView = (CheckedTextView) LayoutInflater.from(context).inflate(R.layout.item_specification_children_layout, null);

                if (position < o.getChildren().size())
                    childView.setText(o.getChildren().get(position).getValue());
                childView.setChecked(o.getChildren().get(position).isSelect());
                // getSpecificCode sorts by this copied rank, so a child only sorts correctly after
                // its tag has been drawn at least once. Before that it holds whatever parentRank
                // the bean started with.
                o.getChildren().get(position).setParentRank(o.getRank());
                return childView;
            }
        };
        tagFlowLayout.setOnTagClickListener((TagFlowLayout.OnTagClickListener) (view, position, parent) -> {
            // This keeps a single choice per group: every child's flag is cleared first and then
            // the tapped one is set, so at most one child here stays selected.
            setAllUnCheck(o.getChildren());
            o.getChildren().get(position).setSelect(true);
            // The tags are redrawn through getView, which refreshes setChecked from the updated
            // flags.
            adapter.notifyDataChanged();
            if (onUpdateChooseListener != null)
                onUpdateChooseListener.onChoose(getSpecificCode(o));
            return false;
        });
        tagFlowLayout.setAdapter(adapter);
    }


    private void setAllUnCheck(List<GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean.ChildrenBean> childrenBeans) {
        for (int i = 0; i < childrenBeans.size(); i++)
            childrenBeans.get(i).setSelect(false);
    }

    /**
     * The code is built from every group, taking only the first selected child per group and
     * skipping groups with none. Example: a rank-2 group with "red" selected and a rank-1 group
     * with "XL" selected give "XL|red". With nothing selected anywhere the result is an empty
     * string.
     */
    private String getSpecificCode(GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean o) {
        List<GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean.ChildrenBean> temp = new ArrayList<>();
        for (int i = 0; i < data.size(); i++)
            for (int j = 0; j < data.get(i).getChildren().size(); j++) {
                if (data.get(i).getChildren().get(j).isSelect()) {
                    temp.add(data.get(i).getChildren().get(j));
                    break;
                }
            }
        sortByRank(temp);
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < temp.size(); i++) {
            stringBuilder.append(temp.get(i).getSid());
            // The separator goes only between entries, so a single selected child yields just its
            // sid.
            if (i < temp.size() - 1) {
                stringBuilder.append("|");
            }
        }
        return stringBuilder.toString();
    }

    private void sortByRank(List<GoodsDetailSpecificationBean.DataBean.SpuSpecificsBean.ChildrenBean> childrenBeans) {
        // Children sort ascending by parent rank. Equal ranks compare as 0, and Collections.sort
        // is stable, so they keep their order from the data list.
        Collections.sort(childrenBeans, (left, right) -> {
            if (left.getParentRank() < right.getParentRank()) return -1;//按父级rank升序
            if (left.getParentRank() > right.getParentRank()) return 1;
            return 0;
        });
    }

    /**
     * Receives the joined sid string after each tag tap.
     */
    public interface OnUpdateChooseListener {
        void onChoose(String specificCode);
    }

    /**
     * This may stay null; the tap handler checks it before calling.
     */
    private OnUpdateChooseListener onUpdateChooseListener;

    public OnUpdateChooseListener getOnUpdateChooseListener() {
        return onUpdateChooseListener;
    }

    public void setOnUpdateChooseListener(OnUpdateChooseListener onUpdateChooseListener) {
        this.onUpdateChooseListener = onUpdateChooseListener;
    }
}
