/*
 * Binds goods into gallery cells through a multi-item adapter base, where view type 5 maps to
 * item_mallgallery. Each cell shows the image, a share badge chosen by wxPriceState, the title
 * with an optional cross-border label, and a price from ShoppingCartBiz. Tapping a cell pushes a
 * goods detail page for the item's sid onto the fragment given through setBaseFragment.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.architecture.goodClassify.bean.GoodsBean;
import shop.much.yanwei.architecture.shop.GoodsDetailFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.callback.listener.ShoppingCartBiz;
import shop.much.yanwei.util.image.GlideHelper;

public class GalleryAdapter extends BaseMultiItemQuickAdapter<GoodsBean> {


    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * While this is null, taps do not navigate.
     */
    BaseFragment baseFragment;


    public GalleryAdapter(Context mContext) {
        super(mContext);
    }


    protected void attachItemType() {
        addItemType(5, R.layout.item_mallgallery);
    }

    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // Only type 5 has a case, so items of any other type get no binding here.
        switch (item.getItemType()) {
            case 5:
                handleGallery(helper, item);
                break;
        }
    }


    private void handleGallery(BaseViewHolder holder, final GoodsBean item) {
        ImageView ivImg = (ImageView) holder.getView(R.id.goodssquare_image_gallery);
        TextView tvShare = (TextView) holder.getView(R.id.tv_can_share);

        // State 2 picks bg_share_employ and 1 picks bg_share_norm; any other value falls to
        // bg_share_limit with its own text.
        if (item.wxPriceState == 2) {
            tvShare.setText("员工价分享");
            tvShare.setBackgroundResource(R.drawable.bg_share_employ);
        } else if (item.wxPriceState == 1) {
            tvShare.setText("市场价分享");
            tvShare.setBackgroundResource(R.drawable.bg_share_norm);
        }else {
            tvShare.setText("仅限内购");
            tvShare.setBackgroundResource(R.drawable.bg_share_limit);
        }

        GlideHelper.loadListPicWithDefault(mContext, item.getMainImagePath(), ivImg);
        // Both branches set the label's visibility and the title, so a recycled cell never keeps
        // the previous item's label. The overseas title is prefixed with two full-width and two
        // plain spaces.
        if (item.isOverseas()) {
            holder.setVisible(R.id.cross_border_label, true);
            holder.setText(R.id.goodssquare_des_gallery, "\u3000\u3000  " + item.title);
        } else {
            holder.setVisible(R.id.cross_border_label, false);
            holder.setText(R.id.goodssquare_des_gallery, item.title);
        }
        holder.setText(R.id.tv_goods_price, ShoppingCartBiz.getGoodsNeedPrice(item.getSellingPrice(), item.getEmployeePrice()));

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no sid there is no page to open, so the tap is ignored.
                if (item.sid == null) {
                    return;
                }
                if (baseFragment != null) {
                    baseFragment.start(GoodsDetailFragment.newInstance(item.sid));
                }
            }
        });
    }


}
