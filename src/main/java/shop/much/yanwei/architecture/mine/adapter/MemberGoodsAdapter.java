/*
 * Lists member goods with an image, a labelled title, prices and a share button, and opens a
 * detail screen when a row is tapped. The adapter registers itself as its own item-click listener,
 * and all navigation goes through the fragment passed in. Price text is delegated to a price
 * builder and the group or limit marker to a label builder, both fed from the item and the row's
 * views. Sharing builds content from the item; for group type 5 it may first ask the server to
 * create a group, then it shows a share dialog on the hosting activity.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rx.Subscriber;

import shop.much.yanwei.R;
import shop.much.yanwei.apshare.ShareContentBean;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.mine.ShareGoodsWrapper;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.dialog.distribution.ShareDiscountDialogFragment;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.price.CoinPriceHelper;
import shop.much.yanwei.price.GroupLimitLabelHelper;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextLabelView;

public class MemberGoodsAdapter extends BaseQuickAdapter<StoreyGoodsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private BaseFragment fragment;

    public MemberGoodsAdapter(BaseFragment fragment) {
        super(R.layout.item_member_goods_layout);
        this.fragment = fragment;
        // Because the adapter registers itself here, callers need not set a click listener, and
        // onItemClick below handles every row tap.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StoreyGoodsBean item) {
        GlideHelper.load360p(mContext, item.getMainImagePath(), (ImageView) helper.itemView.findViewById(R.id.iv_goods));
        TextLabelView ll = helper.itemView.findViewById(R.id.goods_title);
        // Rows are recycled, so the previous item's labels are cleared before this item's
        // overseas, limit and group labels are added. Without this, a reused view would keep stale
        // tags.
        ll.removeLabel();
        if (item.isOverseas()) {
            ll.addOverseasLable();
        }
        // Only the Process limit-buying state adds the limit label.
        if (item.getLimitBuyingState() != null && "Process".equals(item.getLimitBuyingState())) {
            ll.addLimitLable();
        }
        if (item.getGroupType() != null) {
            ll.addGroupLabel();
        }
        ll.showText(item.getSpuName());

        // The helper gets the item's selling price as the regular price and its employee price as
        // the selling price, together with the group and limit-buying values. It writes its
        // results into the economize, earn, discount and price views of this row.
        CoinPriceHelper.Buider.newInstance()
                .withShowType(4)
                .withRegularPrice(item.getSellingPrice())
                .withSellingPrice(item.getEmployeePrice())
                .withDiscount(item.getEmployeeDiscount())
                .withEmployeeEconomizePrice(item.getEmployeeEconomizePrice())
                .withEmployeeEarnPrice(item.getEmployeeEarnPrice())
                .withGroupType(item.getGroupType())
                .withGroupStyle(item.getGroupStyle())
                .withGroupPeopleNumber(item.getGroupPeopleNumber())
                .withGroupPrice(item.getGroupPrice())
                .withGroupDiscount(item.getGroupDiscount())
                .withGroupHeaderPrice(item.getGroupHeaderPrice())
                .withGroupHeadDiscount(item.getGroupHeadDiscount())
                .withLimitBuyingState(item.getLimitBuyingState())
                .withLimitBuyingPrice(item.getLimitBuyingPrice())
                .withLimitBuyingDiscount(item.getLimitBuyingDiscount())
                .withLimitBuyInfo(item.getLimitBuyInfo())
                .withEconomizeView((TextView) helper.getView(R.id.econ_price_tv))
                .withEarnPriceView((TextView) helper.getView(R.id.earn_price_tv))
                .withDiscountView((TextView) helper.getView(R.id.goods_discount))
                .withSellingPriceView((TextView) helper.getView(R.id.goods_price))
                .withHideDiscount(true)
                .build()
                .init();

        // Any non-null group type, or a Process or Advance limit state, gets the activity-price
        // prefix; anything else gets the employee-price prefix. For example, a null group type
        // with state Advance still shows the activity prefix.
        if (item.getGroupType() != null) {
            helper.setText(R.id.price_pre, "活动价");
        } else if ("Process".equals(item.getLimitBuyingState())
                || "Advance".equals(item.getLimitBuyingState())) {
            helper.setText(R.id.price_pre, "活动价");
        } else {
            helper.setText(R.id.price_pre, "员工价");
        }
        helper.setText(R.id.line_price_pre, "京猫价");
        // The line price always shows the plain selling price with a yuan sign, whatever the
        // helper produced.
        helper.setText(R.id.line_price_tv, "￥" + item.getSellingPrice());

        GroupLimitLabelHelper.Buider.newInstance()
                .withGroupPeopleNumber(item.getGroupPeopleNumber())
                .withGroupType(item.getGroupType())
                .withLimitBuyingState(item.getLimitBuyingState())
                .withLabelView((TextView) helper.getView(R.id.group_limit_marker))
                .build()
                .init();

        // The share listener is reset on each bind, so it captures the item currently shown.
        helper.itemView.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(item);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions at or beyond the data size are ignored, so clicks outside the data list open
        // nothing.
        if (position < adapter.getData().size()) {
            StoreyGoodsBean itemBean = (StoreyGoodsBean) adapter.getData().get(position);

            // Group type 5 opens the collage detail screen. Every other item, with or without
            // limit-buy info, opens the regular goods detail by spu id.
            if (itemBean.getGroupType() != null && itemBean.getGroupType() == 5) {
                fragment.start(CollageDetailFragment.newInstance(itemBean.getSpuSid()));
            } else if (itemBean.getLimitBuyInfo() != null) {
                fragment.start(GoodsDetailMainFragment.newInstance(itemBean.getSpuSid()));
            } else {
                fragment.start(GoodsDetailMainFragment.newInstance(itemBean.getSpuSid()));
            }

        }
    }


    private void showShareDialog(final StoreyGoodsBean item) {
        // The content is built up front so that the asynchronous group creation can add its group
        // id to this same object before sharing.
        final ShareContentBean shareContentBean = new ShareGoodsWrapper(item).build();
        if (item.getGroupType() != null && item.getGroupType() == 5) {
            //拼团分享前，先请求创建拼团以获取团ID
            if (!"Group".equals(item.getGroupStyle())) {
                HttpUtil.getInstance().getApiService().createGroup(item.getSpuSid())
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new Subscriber<ResponseBean<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(ResponseBean<String> bean) {
                                if (bean.getData() != null) {
                                    shareContentBean.setGroupId(bean.getData());
                                    shareContentBean.setShareGroup(2);
                                } else {
                                    shareContentBean.setShareGroup(1);
                                }
                                share(shareContentBean, item);
                            }
                        });
            } else {
                share(shareContentBean, item);
            }
        } else {
            share(shareContentBean, item);
        }
    }

    private void share(ShareContentBean shareContentBean, StoreyGoodsBean item) {
        // An empty or null commission becomes "0" on the item itself, so the dialog always gets a
        // value and later shares of this item reuse it.
        if (TextUtils.isEmpty(item.getMaxCommissionPrice())) {
            item.setMaxCommissionPrice("0");
        }
        // The cast requires the adapter's context to be a FragmentActivity, because the dialog is
        // shown through its support fragment manager.
        ShareDiscountDialogFragment.newInstance(shareContentBean, item.getMaxCommissionPrice()).show(((FragmentActivity) mContext).getSupportFragmentManager());
        Log.i("shareFragment", "show:" + item.getSpuSid());
    }
}
