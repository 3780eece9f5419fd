/*
 * Shows a list of collected articles in two layouts chosen by each item's type, and switches
 * between a browse mode and an edit mode. In browse mode a tap on a row reports the item's content
 * id through the item-click listener. In edit mode the same tap flips the item's selected flag,
 * redraws that row and reports the new total of selected items through the select listener. The
 * edit flag is shared state read when binding and when clicking, so changing it goes through a
 * full refresh that shows or hides every row's checkbox.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.util.TimeUtils;
import shop.much.yanwei.util.image.GlideHelper;

public class MyCollectAdapter extends BaseQuickAdapter<ArticleMutiBean, BaseViewHolder> {
    private Context context;
    private int colorGrey;
    /**
     * Read both at bind time, for checkbox visibility, and inside each click handler, so a click
     * follows the mode in force when it happens.
     */
    public boolean isEdit = false;//编辑状态
    private OnSelectListener onSelectListener;
    private OnItemClickListener onItemClickListener;

    public MyCollectAdapter(Context context) {
        // Starts with no data; items are supplied later through the base adapter's data methods.
        super(null);
        this.context = context;
        // Each bean's type value is used directly as its view type, so the values the beans carry
        // must match the types registered below.
        setMultiTypeDelegate(new MultiTypeDelegate<ArticleMutiBean>() {
            @Override
            protected int getItemType(ArticleMutiBean entity) {
                return entity.getType();
            }
        });

        // Type 0 maps to the plain layout and type 1 to the image layout; convert binds any other
        // type with the plain binding.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.article_collect_nor_item)
                .registerItemType(1, R.layout.article_collect_img_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleMutiBean item) {
        // Both bind methods look up the same view ids, so both layouts must contain the title,
        // source line, icon, checkbox and click target views.
        switch (helper.getItemViewType()) {
            case 0:
                handleNormal(helper, item);
                break;
            case 1:
                handlePhoto(helper, item);
                break;
            default:
                handleNormal(helper, item);
                break;
        }

    }

    private void handleNormal(BaseViewHolder helper, ArticleMutiBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        if (item.getCopyright() == 0) {
            helper.setText(R.id.tv_source_and_readcount, item.getUserName() + " " + item.getReadCount() + "阅读 " + TimeUtils.standardDate(item.getReleaseDate(), "MM月dd日", "yyyy年MM月dd日"));
        } else {
            helper.setText(R.id.tv_source_and_readcount, item.getOrigin() + " " + item.getReadCount() + "阅读 " + TimeUtils.standardDate(item.getReleaseDate(), "MM月dd日", "yyyy年MM月dd日"));

        }
        GlideHelper.loadListPic(mContext, item.getTitleImg(), (ImageView) helper.getView(R.id.iv_icon));
        CheckBox checkBox = helper.getView(R.id.item_check_box);
        // Selection lives on the bean, not the view, so a recycled row shows the right checked
        // state for whatever item it now holds.
        checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.isSelected());
        // The listener is replaced on every bind, so the lambda always acts on the item currently
        // bound to this holder.
        helper.setOnClickListener(R.id.bt_article_collect, v -> {
            if (MyCollectAdapter.this.isEdit) {
                boolean isSelected = !item.isSelected();
                item.setSelected(isSelected);
                // Redrawing the row makes convert re-read the flipped flag into the checkbox.
                MyCollectAdapter.this.notifyItemChanged(helper.getAdapterPosition());
                if (onSelectListener != null) {
                    // The count is taken after the flip, so with two of five items selected,
                    // checking a third reports 3.
                    onSelectListener.onCheckListener(getSelectedCount());
                }
            } else {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item.getContentId());
                }
            }
        });
    }

    private void handlePhoto(BaseViewHolder helper, ArticleMutiBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        if (item.getCopyright() == 0) {
            helper.setText(R.id.tv_source_and_readcount, item.getUserName() + " " + item.getReadCount() + "阅读 " + TimeUtils.standardDate(item.getReleaseDate(), "MM月dd日", "yyyy年MM月dd日"));
        } else {
            helper.setText(R.id.tv_source_and_readcount, item.getOrigin() + " " + item.getReadCount() + "阅读 " + TimeUtils.standardDate(item.getReleaseDate(), "MM月dd日", "yyyy年MM月dd日"));
        }
        GlideHelper.loadListPic(mContext, item.getTitleImg(), (ImageView) helper.getView(R.id.iv_icon));
        CheckBox checkBox = helper.getView(R.id.item_check_box);
        checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.isSelected());
        helper.setOnClickListener(R.id.bt_article_collect, v -> {
            if (MyCollectAdapter.this.isEdit) {
                boolean isSelected = !item.isSelected();
                item.setSelected(isSelected);
                MyCollectAdapter.this.notifyItemChanged(helper.getAdapterPosition());
                if (onSelectListener != null) {
                    onSelectListener.onCheckListener(getSelectedCount());
                }
            } else {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item.getContentId());
                }
            }
        });
    }

    /**
     * Scans the whole data list on every call, so cost grows with the list; an empty list yields
     * 0.
     */
    private int getSelectedCount() {
        List<ArticleMutiBean> list = getData();
        int count = 0;
        for (ArticleMutiBean bean : list) {
            if (bean.isSelected()) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * 改变编辑状态
     */
    public void changeEdit(boolean isEdit) {
        // A full refresh is needed because every visible row must show or hide its checkbox.
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Has the same effect as changeEdit.
     */
    public void setEditing(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * Receives the total number of selected items after each toggle.
         */
        void onCheckListener(int count);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int id);
    }


}
