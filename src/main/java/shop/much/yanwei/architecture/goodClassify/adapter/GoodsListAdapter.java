/*
 * Binds a goods list with several item types: each GoodsBean's item type selects one of the four
 * layouts registered in attachItemType, and convert dispatches on the same number. Types 1 and 0
 * are goods cards filled by handleGoods. Type 2 is a horizontal guess-you-like strip built from
 * goodsList by handleGuessLisk, and type 8 is a no-data row left as inflated. handleGoods sets the
 * share hint, the title with purchase or recommend tags, the promotion tags and a detail click,
 * then hands price and limit/group data to ShoppingCartBiz, with detail clicks navigating through
 * the BaseFragment from setBaseFragment.
 */
package shop.much.yanwei.architecture.goodClassify.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.architecture.goodClassify.bean.EnumPurchaseType;
import shop.much.yanwei.architecture.goodClassify.bean.GoodsBean;
import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;
import shop.much.yanwei.architecture.goodClassify.bean.LimitGroupBean;
import shop.much.yanwei.architecture.goodClassify.bean.PriceDiscountBean;
import shop.much.yanwei.architecture.shop.GoodsDetailFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.callback.listener.ShoppingCartBiz;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.CornerMarkerView;
import shop.much.yanwei.widget.RoundBackgroundColorSpan;

public class GoodsListAdapter extends BaseMultiItemQuickAdapter<GoodsBean> {
    BaseFragment baseFragment;
    /**
     * When 1, cards also show or hide the iv_added marker for goods added to the personal page;
     * other values leave that view untouched.
     */
    int type = 0;
    /**
     * Source list for the type-2 guess-you-like strip; when it is null, that row hides its group.
     */
    public List<GoodsBean> goodsList; /***猜你喜欢 */

    public GoodsListAdapter(Context context) {
        super(context);
    }

    public GoodsListAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    @Override
    protected void attachItemType() {
        // These keys must match what getItemType returns on the beans, since convert switches on
        // the same numbers.
        addItemType(1, R.layout.mall_home_goods_1);
        addItemType(0, R.layout.adapter_goodslist_2);
        addItemType(2, R.layout.item_huicoin_mall_guess_like);
        addItemType(8, R.layout.adapter_no_data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean item) {
        switch (item.getItemType()) {
            case 1:
                handleGoods(holder, item, true);
                break;
            case 0:
                handleGoods(holder, item,false);
                break;
            case 2://幻灯
                handleGuessLisk(holder);
                break;
            case 8://没有数据
                break;
        }
    }

    private void handleGoods(BaseViewHolder holder, final GoodsBean item, boolean isNeedShowRight) {
        ImageView imge = (ImageView) holder.getView(R.id.iv_goods_pic);
        GlideHelper.loadListPicFitCenter(mContext, item.getMainImagePath(), imge);
        TextView tvCanShare = (TextView) holder.getView(R.id.tv_share_hint);
        // wxPriceState picks the share hint: 2 shares at employee price, 1 at market price, and
        // any other value means internal purchase only, each with its own background.
        if (item.getWxPriceState() == 2) {
            tvCanShare.setText("员工价分享");
            tvCanShare.setBackgroundResource(R.drawable.bg_share_employ);
        } else if (item.getWxPriceState() == 1) {
            tvCanShare.setText("市场价分享");
            tvCanShare.setBackgroundResource(R.drawable.bg_share_norm);
        } else {
            tvCanShare.setText("仅限内购");
            tvCanShare.setBackgroundResource(R.drawable.bg_share_limit);
        }
        //默认显示折扣
        holder.setText(R.id.item_discount_tv, item.getCommonDiscount() + "折");
        //判断是不是直购商品或者跟标商品
        if (isPurchase(item)) {
            //是直购或者跟标 商品 不显示标签
            holder.setVisible(R.id.goods_label, false);
            // Since isPurchase returned true, purchaseType equals one of the two descriptions, so
            // a branch below always sets purchaseTypeDes before its length is used.
            String purchaseTypeDes = null;
            int color = 0;
            if (item.getPurchaseType().equals(EnumPurchaseType.DIRECT.getDesc())) {
                purchaseTypeDes = " 直购 ";
                color = mContext.getResources().getColor(R.color.mall_red);
            } else if (item.getPurchaseType().equals(EnumPurchaseType.TRACKER_BID.getDesc())) {
                purchaseTypeDes = " 跟标 ";
                if (!TextUtils.isEmpty(item.getTrackerOrgName())) {
                    // Example: a tracker-bid item with org name "X" gets " X " as its tag instead
                    // of the generic tracker-bid text.
                    purchaseTypeDes = " " + item.getTrackerOrgName() + " ";//跟标的显示品牌
                }
                color = mContext.getResources().getColor(R.color.gradient_left);
            }
            // Spans cover only the tag: for " 直购 " that is characters 0 to 4, drawn as a rounded
            // colored badge with white text at normal style and 85% size, followed by a space and
            // the title.
            SpannableString spannableString = new SpannableString(purchaseTypeDes + " " + item.getTitle());
            spannableString.setSpan(new RoundBackgroundColorSpan(color, mContext
                    .getResources().getColor(R.color.white), 5), 0, purchaseTypeDes.length(), Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, purchaseTypeDes.length
                    (), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.85f), 0, purchaseTypeDes.length
                    (), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if(item.isOverseas()) {
                holder.setVisible(R.id.border_label,true);
                // Same padding as plain titles, leaving room for the border_label badge.
                holder.setText(R.id.tv_goods_title, "　　  " + spannableString);
            }else{
                holder.setVisible(R.id.border_label,false);
                holder.setText(R.id.tv_goods_title, spannableString);
            }
        } else if (TextUtils.isEmpty(item.label)) {
            //没有标签的 显示正常样式 前面padding
            holder.setVisible(R.id.goods_label, false);
            if(item.isOverseas()){
                holder.setVisible(R.id.border_label,true);
                holder.setText(R.id.tv_goods_title, "　　  " + item.getTitle());
            }else{
                holder.setVisible(R.id.border_label,false);
                holder.setText(R.id.tv_goods_title,item.getTitle());
            }
        } else {
            // Any non-empty label shows the fixed recommend tag, with its own background, color
            // and string, not the label's text.
            holder.setVisible(R.id.goods_label, true);
            holder.setBackgroundRes(R.id.goods_label, R.drawable.goods_tuijian_bg);
            holder.setTextColor(R.id.goods_label, mContext.getResources().getColor(R.color.mall_blue));
            holder.setText(R.id.goods_label, mContext.getResources().getString(R.string.tuijian));
            if(item.isOverseas()){
                holder.setVisible(R.id.border_label, true);
                // Wider padding, since the title start now carries both the recommend tag and the
                // overseas badge.
                holder.setText(R.id.tv_goods_title, "\u3000\u3000\u3000\u3000   " + item.getTitle());
            }else{
                holder.setVisible(R.id.border_label, false);
                holder.setText(R.id.tv_goods_title, "　　  " + item.getTitle());
            }
        }

        if (type == 1) {
            ImageView imageView = ((ImageView) holder.getView(R.id.iv_added));
            if (item.isAddPersonalPage()) {
                imageView.setVisibility(View.VISIBLE);
                // bringToFront keeps the marker drawn above sibling views in the same parent.
                imageView.bringToFront();
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        //优惠券活动显示
        String youStrHuodong = null;
        String youStrYouhui = null;
        // Only the first campaign and the first coupon are shown; a null promotion or an empty
        // list hides the matching tag.
        if (item.promotion != null) {
            if (item.promotion.campaignList != null && item.promotion.campaignList.size() != 0) {
                youStrHuodong = item.promotion.campaignList.get(0).promoteTypeName;
            }
            if (item.promotion.couponList != null && item.promotion.couponList.size() != 0) {
                youStrYouhui = item.promotion.couponList.get(0).promoteTypeName;
            }
        }
        if (youStrHuodong != null) {
            holder.setVisible(R.id.tv_youhui_1, true);
            holder.setText(R.id.tv_youhui_1, youStrHuodong);
        } else {
            holder.setVisible(R.id.tv_youhui_1, false);
        }
        if (youStrYouhui != null) {
            holder.setVisible(R.id.tv_youhui_2, true);
            holder.setText(R.id.tv_youhui_2, youStrYouhui);
        } else {
            holder.setVisible(R.id.tv_youhui_2, false);
        }
        //查看详情
        holder.setOnClickListener(R.id.bt_goods_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items without a sid are not opened, and a missing fragment also makes the tap do
                // nothing.
                if (item.sid == null) {
                    return;
                }
                if (baseFragment != null) {
                    baseFragment.start(GoodsDetailFragment.newInstance(item.sid));
                }
            }
        });
        // Collects every price and discount the card may show;
        // ShoppingCartBiz.setupShowPriceAndDiscount receives it with the four price TextViews.
        PriceDiscountBean bean = new PriceDiscountBean();
        bean.setEmployeePrice(item.getEmployeePrice());
        bean.setSellingPrice(item.getSellingPrice());
        bean.setRegularPrice(item.getRegularPrice());
        bean.setGroupPrice(item.getGroupPrice());
        bean.setGroupType(item.getGroupType());
        bean.setEmployeeDiscount(item.getEmployeeDiscount());
        bean.setCommonDiscount(item.getCommonDiscount());
        bean.setGroupDiscount(item.getGroupDiscount());
        bean.setGroupHeadDiscount(item.getGroupHeadDiscount());
        bean.setGroupStyle(item.getGroupStyle());
        bean.setGroupHeaderPrice(item.getGroupHeaderPrice());
        LimitGroupBean limitGroupBean = new LimitGroupBean();
        LimitBuyInfo limitBuyInfo = item.getLimitBuyInfo();
        // A LimitBuyInfo object, when present, takes precedence over the flat limit-buying fields
        // on the item; both beans get the same limit state either way.
        if (limitBuyInfo != null) {
            bean.setLimitBuyingState(limitBuyInfo.getState().getDes());
            bean.setLimitBuyingPrice(limitBuyInfo.getLimitPrice());
            bean.setLimitBuyingDiscount(limitBuyInfo.getLimitBuyingDiscount());
            limitGroupBean.setLimitBuyingState(limitBuyInfo.getState().getDes());
        } else {
            bean.setLimitBuyingState(item.getLimitBuyingState());
            bean.setLimitBuyingPrice(item.getLimitBuyingPrice());
            bean.setLimitBuyingDiscount(item.getLimitBuyingDiscount());
            limitGroupBean.setLimitBuyingState(item.getLimitBuyingState());
        }
        bean.setSalePriceTv(((TextView) holder.getView(R.id.tv_goods_price)));
        bean.setRegularSymbolTv(((TextView) holder.getView(R.id.regular_symbol)));
        bean.setRegularPriceTv(((TextView) holder.getView(R.id.tv_goods_old_price)));
        bean.setDiscountTv(((TextView) holder.getView(R.id.item_discount_tv)));
        ShoppingCartBiz.setupShowPriceAndDiscount(bean);
        //限购与团购商品 显示标记
        CornerMarkerView markerView = (CornerMarkerView) holder.getView(R.id.flag_team_buy);
        // The limit state from above, plus group type and head count, go with the corner marker
        // view to ShoppingCartBiz.setupLimitAndGroupMarker.
        limitGroupBean.setGroupType(item.getGroupType());
        limitGroupBean.setGroupNumber(item.getGroupPeopleNumber());
        limitGroupBean.setMarkerView(markerView);
        ShoppingCartBiz.setupLimitAndGroupMarker(limitGroupBean);
    }

    private void handleGuessLisk(BaseViewHolder holder) {

        // A new GalleryAdapter and horizontal layout manager are set on every bind of this row,
        // and nested scrolling is turned off so the inner strip does not take part in nested
        // scrolling with the outer list.
        final RecyclerView recyclerViewTopic = (RecyclerView) holder.getView(R.id.goods_recyclerview);
        if (goodsList != null) {
            holder.setVisible(R.id.group_guesslike, true);
            final GalleryAdapter mallGalleryAdapter = new GalleryAdapter(mContext);
            mallGalleryAdapter.setBaseFragment(baseFragment);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerViewTopic.setLayoutManager(linearLayoutManager);
            recyclerViewTopic.setAdapter(mallGalleryAdapter);
            recyclerViewTopic.setNestedScrollingEnabled(false);
            // Every guess-you-like bean is retagged as type 5 before GalleryAdapter gets the list;
            // this changes the shared goodsList beans themselves.
            for (GoodsBean bean : goodsList) {
                bean.setItemType(5);
            }
            if (goodsList != null) {
                mallGalleryAdapter.updateItems(goodsList);
            }
        } else {
            holder.setVisible(R.id.group_guesslike, false);
        }
    }

    /**
     * A null purchaseType counts as neither direct purchase nor tracker bid.
     */
    private boolean isPurchase(GoodsBean item) {
        String purchaseType = item.getPurchaseType();
        return purchaseType != null && (purchaseType.equals(EnumPurchaseType.DIRECT.getDesc())
                || purchaseType.equals(EnumPurchaseType.TRACKER_BID.getDesc()));
    }

}
