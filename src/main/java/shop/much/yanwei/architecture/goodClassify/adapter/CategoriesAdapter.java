/*
 * Lists categories as RecyclerView rows inflated from adapter_mall_categroies, reading from the
 * list passed in at construction. A bean's isSelected flag drives the selected state of both the
 * left marker view and the name text, so one row can be highlighted. Taps on a row's container
 * reach OnItemClickListener with the row's current adapter position. changeMenu moves the single
 * selection and redraws every row.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    Context context;
    /**
     * The same list object the caller passed; changeMenu changes its beans in place.
     */
    List<CategoriesBean> data;
    private OnItemClickListener onItemClickListener;

    public CategoriesAdapter(Context context, List<CategoriesBean> data) {

        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Resets every bean, then marks the one at position as selected, bold and size 15 before
     * notifyDataSetChanged. A position outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void changeMenu(int position) {
        for (CategoriesBean category : data) {
            category.isSelected = false;
            category.isBold = false;
            category.textSize = 14;
        }
        data.get(position).isSelected = true;
        data.get(position).isBold = true;
        data.get(position).textSize = 15;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CategoriesAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(context).inflate(R.layout.adapter_mall_categroies, parent, false);
        final ViewHolder holder = new ViewHolder(mView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoriesAdapter.ViewHolder holder, final int position) {

        holder.title.setText(data.get(position).name);

        holder.line.setSelected(data.get(position).isSelected);
        holder.title.setSelected(data.get(position).isSelected);

        // getAdapterPosition is read when the tap happens, so the index takes account of later
        // inserts or removals. It is RecyclerView.NO_POSITION (-1) if the holder has no current
        // position.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onclick(holder.getAdapterPosition());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View line;
        LinearLayout llRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            // llRoot is cast to LinearLayout, so ll_container in the layout has to be one.
            line = itemView.findViewById(R.id.vi_left);
            title = itemView.findViewById(R.id.tv_category_name);
            llRoot = (LinearLayout) itemView.findViewById(R.id.ll_container);
        }
    }

    public interface OnItemClickListener {
        void onclick(int position);
    }

}
