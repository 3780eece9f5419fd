/*
 * Shows the sub-categories of one parent category as icon-and-name cells, inflating
 * adapter_mall_cateroty_detail for each row. Each bind takes the icon from iconImagePath and falls
 * back to imgPath. It also sets a click on the cell that opens MallColumnFragment with the
 * parent's name, the tapped child's sid and the parent's sid. Navigation goes through the parent
 * fragment of baseMainFragment, so the adapter must be given a fragment hosted inside a
 * MainFragment.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.MainFragment;
import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.MallColumnFragment;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.image.GlideHelper;

public class CategoriesDetailAdapter extends RecyclerView.Adapter<CategoriesDetailAdapter.ViewHolder> {
    int type = 0;
    public List<CategoriesBean> data = new ArrayList<>();
    /**
     * Parent category whose name and sid travel with every click; when it is null, clicks do
     * nothing.
     */
    public CategoriesBean mCategoriesBean;
    Context context;
    BaseMainFragment baseMainFragment;

    public CategoriesDetailAdapter(Context context, BaseMainFragment baseMainFragment, CategoriesBean categoriesBean, List<CategoriesBean> data, int type) {
        this.type = type;
        this.mCategoriesBean = categoriesBean;
        this.context = context;
        this.data = data;
        this.baseMainFragment = baseMainFragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_mall_cateroty_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        viewHolder.tv.setText(data.get(position).name);
        // Example: a child with an empty iconImagePath but a set imgPath shows the imgPath
        // picture.
        if(!TextUtils.isEmpty(data.get(position).iconImagePath)) {
            GlideHelper.loadPic(context, data.get(position).iconImagePath, viewHolder.iv);
        }else{
            GlideHelper.loadPic(context,data.get(position).imgPath,viewHolder.iv);
        }
        viewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless the child, the parent category and the fragment are all
                // present; the cast throws ClassCastException if the fragment's parent is not a
                // MainFragment.
                if (data.get(position) != null && mCategoriesBean != null && baseMainFragment != null) {
                    ((MainFragment) baseMainFragment.getParentFragment()).start(MallColumnFragment.newInstance(mCategoriesBean.name, data.get(position).sid, mCategoriesBean.sid));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list renders as empty instead of throwing.
        return data == null ? 0 : data.size();
    }

    /**
     * Holds the icon, the name text and the ll_category row that takes the click.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;
        LinearLayout view;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv = itemView.findViewById(R.id.tv_name);
            view = itemView.findViewById(R.id.ll_category);
        }
    }
}
