/*
 * Shows category names as tabs in a RecyclerView, backed by a list the caller passes in and keeps.
 * Each tab's text selected state follows the bean's isSelected flag. A tap reports that tab's
 * position to an OnMenuChangeListener, and changeMenu moves the single selection and redraws every
 * tab.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;

public class CategorieTabsAdapter extends RecyclerView.Adapter<CategorieTabsAdapter.ViewHolder> {
    private Context context;
    /**
     * Optional; while null, taps on tabs do nothing.
     */
    private OnMenuChangeListener onMenuChangeListener;
    /**
     * Held by reference, so the flags changeMenu writes also appear in the caller's list; null
     * makes getItemCount return 0.
     */
    private List<CategoriesBean> temp;

    public CategorieTabsAdapter(Context context, List<CategoriesBean> temp) {
        this.context = context;
        this.temp = temp;
    }

    public void setOnMenuChangeListener(OnMenuChangeListener onMenuChangeListener) {
        this.onMenuChangeListener = onMenuChangeListener;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tab_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(temp.get(position).name);
        holder.tvName.setSelected(temp.get(position).isSelected);
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMenuChangeListener != null) {
                    // Reports the position captured when this holder was bound, not one read at
                    // tap time.
                    onMenuChangeListener.onMenuChange(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return temp == null ? 0 : temp.size();
    }

    /**
     * Clears selected and bold and sets size 14 on every bean, then marks only the given one as
     * selected, bold and size 15, and refreshes all rows. Example: with three tabs, changeMenu(2)
     * leaves beans 0 and 1 unselected at 14 and bean 2 selected at 15. Position outside 0..size-1
     * throws IndexOutOfBoundsException. This adapter renders only name and isSelected.
     */
    public void changeMenu(int position) {
        for (CategoriesBean category : temp) {
            category.isSelected = false;
            category.isBold = false;
            category.textSize = 14;
        }
        temp.get(position).isSelected = true;
        temp.get(position).isBold = true;
        temp.get(position).textSize = 15;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_category_name);
        }
    }

    public interface OnMenuChangeListener {
        void onMenuChange(int position);
    }
}
