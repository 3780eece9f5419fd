/*
 * Shows group-buy goods as list rows. It registers two item types, each with its own layout, and
 * convert fills a row the same way whatever its type: price, number sold, title with an optional
 * cross-border label, group size, unit price and image. Tapping a row opens CollageDetailFragment
 * for that item's sid through the fragment passed in.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.adapter.BaseMultiItemQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * 其他人拼团详情
 */

public class OtherCollageAdapter extends BaseMultiItemQuickAdapter<CollageListEntity> {
    /**
     * May be null; row taps then do nothing.
     */
    private BaseFragment baseFragment;
    /**
     * Type keys that attachItemType maps to their layouts.
     */
    public static final int ITEM_TYPE_top = 0;
    public static final int ITEM_TYPE_normal = 1;
    public OtherCollageAdapter(Context context, BaseFragment baseFragment) {
        super( context);
        this.baseFragment = baseFragment;
    }

    @Override
    protected void attachItemType() {
        addItemType(ITEM_TYPE_top, R.layout.item_other_top);
        addItemType(ITEM_TYPE_normal, R.layout.other_collage_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollageListEntity item) {
        holder.setText(R.id.item_price, item.getGroupPrice());

        // The count label is hidden when no units have been sold, and shown again otherwise,
        // because recycled rows may have hidden it.
        if (item.getGroupSalesNumber() == 0) {
            holder.getView(R.id.grouped_num).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.grouped_num).setVisibility(View.VISIBLE);
            holder.setText(R.id.grouped_num,  "已拼" + item.getGroupSalesNumber() + "件");
        }
        // 跨境标签
        if (item.isOverseas()) {
            // Pads the title with leading spaces while the cross-border label is shown.
            holder.setText(R.id.item_title,"　　 " + item.getSpuName());
            holder.setVisible(R.id.cross_border_label, true);
        } else {
            holder.setText(R.id.item_title,item.getSpuName());
            holder.setVisible(R.id.cross_border_label, false);
        }

        // Integer division drops the remainder. 25000 people gives "2万人团", while 9999 stays
        // "9999人团".
        if (item.getGroupPeopleNumber() >= 10000){
            holder.setText(R.id.group_num, item.getGroupPeopleNumber() / 10000 + "万人团");
        } else {
            holder.setText(R.id.group_num, item.getGroupPeopleNumber() + "人团");
        }

        // Prefixes the currency symbol from Util to the sell price.
        holder.setText(R.id.average_price,  Util.getSymbol() + item.getSellPrice());

        // 图片
        GlideHelper.loadMallPic(mContext, item.getSpuImg(), (ImageView) holder.getView(R.id.item_image));

        // 点击事件
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseFragment != null){
                    // Each tap creates a new detail fragment for the tapped item's sid.
                    baseFragment.start(CollageDetailFragment.newInstance(item.getSid()));
                }
            }
        });
    }
}
