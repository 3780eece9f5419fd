/*
 * Binds CollageListEntity items into the collage_list_item layout, one row per convert call. Each
 * row shows title, group price, group size, grouped count, optional regular price and image. A tap
 * on a row opens CollageDetailFragment for its sid through the host fragment's parent.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.callback.listener.ShoppingCartBiz;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;

public class CollageListAdapter extends BaseQuickAdapter<CollageListEntity> {


    private BaseFragment baseFragment;

    public CollageListAdapter(Context context, BaseFragment baseFragment) {
        super(context);
        this.baseFragment = baseFragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CollageListEntity item) {
        if (item.isOverseas()) {
            holder.setVisible(R.id.border_label, true);
            // Overseas rows show border_label and indent the title by two full-width spaces
            // (U+3000).
            holder.setText(R.id.item_title, "\u3000\u3000" + item.getSpuName());
        } else {
            holder.setVisible(R.id.border_label, false);
            holder.setText(R.id.item_title, item.getSpuName());
        }
        holder.setText(R.id.item_price, item.getGroupPrice());
        // Sizes of 10000 or more are shown in units of 万, floored; 25000 gives 2万人团, 9999 gives
        // 9999人团.
        if (item.getGroupPeopleNumber() >= 10000) {
            holder.setText(R.id.group_num, (int) Math.floor(item.getGroupPeopleNumber() / 10000) + "万人团");
        } else {
            holder.setText(R.id.group_num, item.getGroupPeopleNumber() + "人团");
        }
        // A zero count hides group_count entirely rather than showing 已拼0件.
        if (item.getGroupNumber() == 0) {
            holder.getView(R.id.group_count).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.group_count).setVisibility(View.VISIBLE);
            holder.setText(R.id.group_count, "已拼" + item.getGroupNumber() + "件");
        }

        ShoppingCartBiz.getGoodsNeedPrice(item.getSellPrice(), item.getEmployeePrice());

        // The regular price and the sigle view are shown together, only when a regular price is
        // present.
        if (!TextUtils.isEmpty(item.getRegularPrice())) {
            holder.setVisible(R.id.line_price, true);
            holder.setVisible(R.id.sigle, true);
            holder.setText(R.id.line_price, Util.getSymbol() + item.getRegularPrice());

        } else {
            holder.setVisible(R.id.line_price, false);
            holder.setVisible(R.id.sigle, false);
        }


        ImageView imageView = (ImageView) holder.getView(R.id.item_image);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        GlideHelper.load360p(mContext, item.getSpuImg(), imageView);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while the host fragment is null; the parent fragment must be a
                // BaseMainFragment.
                if (baseFragment != null) {
                    ((BaseMainFragment) baseFragment.getParentFragment()).start(
                            CollageDetailFragment.newInstance(item.getSid()));
                }
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.collage_list_item;


    }
}
