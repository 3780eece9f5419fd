/*
 * Binds search-result goods into list rows and opens the matching detail page when a row is
 * tapped. convert fills each reused row from one GoodsContentBean: the image, the title with an
 * optional overseas label, a commission label, and the price and group/limited-time labels that
 * the two helper builders draw. The adapter registers itself as its own item-click listener.
 * onItemClick picks the detail fragment by group type, starts it through the hosting BaseFragment,
 * then posts a sticky event that tags the goods sid with the source "Search".
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.architecture.shop.adapter.holder.GoodsSearchViewHolder;
import shop.much.yanwei.architecture.shop.bean.GoodsContentBean;
import shop.much.yanwei.architecture.shop.collage.CollageDetailFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.event.EventOrderSource;
import shop.much.yanwei.price.GroupLimitLabelHelper;
import shop.much.yanwei.price.LinePriceHelper;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TextLabelView;

public class GoodsSearchAdapter extends BaseQuickAdapter<GoodsContentBean, GoodsSearchViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Hosting fragment; it supplies the Activity for image loading and starts the detail fragments
     * on click.
     */
    private BaseFragment context;

    public GoodsSearchAdapter(BaseFragment context, @Nullable List<GoodsContentBean> Data) {
        super(R.layout.item_goods_search_layout, Data);
        this.context = context;
        // The adapter is its own listener, so without this registration onItemClick below is never
        // called.
        this.setOnItemClickListener(this);
    }

    @Override
    protected void convert(GoodsSearchViewHolder viewHolder, GoodsContentBean o) {
        ImageView ivGoods = viewHolder.getView(R.id.iv_goods);
        ivGoods.setScaleType(ImageView.ScaleType.CENTER);
        GlideHelper.loadMallPic(context.getActivity(), o.getMainImagePath(), (ImageView) viewHolder.itemView.findViewById(R.id.iv_goods));
        TextLabelView mTvTitle = viewHolder.itemView.findViewById(R.id.tv_goods_title);
        // Rows are reused for different goods, so earlier labels are removed first; the overseas
        // label is then added only for overseas items.
        mTvTitle.removeLabel();
        if (o.isOverseas()) {
            mTvTitle.addOverseasLable();
        }
        mTvTitle.showText(o.getTitle());
        //最高佣金标签
        if (TextUtils.isEmpty(o.getMaxCommissionPrice()))
            viewHolder.setGone(R.id.earn_huidian_label, false);
        else if (Double.valueOf(o.getMaxCommissionPrice()) > 0)
            viewHolder.setGone(R.id.earn_huidian_label, true);
        else
            viewHolder.setGone(R.id.earn_huidian_label, false);
        // The label shows only when the commission parses to a number above zero: "12.5" shows it,
        // while an empty string, "0" or "-1" leave it GONE. Double.valueOf throws
        // NumberFormatException for text that is not a number. The text is set in every case, for
        // example "最高得￥12.5".
        viewHolder.setText(R.id.earn_huidian_label, "最高得￥" + o.getMaxCommissionPrice());
        //设置折扣
        LinePriceHelper.Buider.newInstance()
                .withRegularPrice(o.getSellingPrice())
                .withSellingPrice(o.getEmployeePrice())
                .withDiscount(o.getEmployeeDiscount())
                .withGroupType(o.getGroupType())
                .withGroupStyle(o.getGroupStyle())
                .withGroupPeopleNumber(o.getGroupPeopleNumber())
                .withGroupPrice(o.getGroupPrice())
                .withGroupDiscount(o.getGroupDiscount())
                .withGroupHeaderPrice(o.getGroupHeaderPrice())
                .withGroupHeadDiscount(o.getGroupHeadDiscount())
                .withLimitBuyingState(o.getLimitBuyingState())
                .withLimitBuyingPrice(o.getLimitBuyingPrice())
                .withLimitBuyingDiscount(o.getLimitBuyingDiscount())
                .withLimitBuyInfo(o.getLimitBuyInfo())
                .withDiscountView((TextView) viewHolder.getView(R.id.tv_item_discount))
                .withSellingPriceView((TextView) viewHolder.getView(R.id.tv_goods_sale_price))
                .withRegularPriceView((TextView) viewHolder.getView(R.id.tv_goods_price))
                .withPreRegularPriceView((TextView) viewHolder.getView(R.id.regular_symbol))
                .build()
                .init();

        //设置限时拼团标签
        GroupLimitLabelHelper.Buider.newInstance()
                .withGroupPeopleNumber(o.getGroupPeopleNumber())
                .withGroupType(o.getGroupType())
                .withLimitBuyingState(o.getLimitBuyingState())
                .withLimitBuyInfo(o.getLimitBuyInfo())
                .withLabelView((TextView) viewHolder.getView(R.id.group_limit_marker))
                .build()
                .init();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped bean from the adapter's current data list. The group type is an
        // Integer, so it is checked for null before being compared with 5, because unboxing null
        // would throw NullPointerException. Null and any value other than 5 open
        // GoodsDetailMainFragment.
        GoodsContentBean goodsContentBean = (GoodsContentBean) adapter.getData().get(position);
        // groupType 5 为拼团商品
        if (goodsContentBean.getGroupType() != null && goodsContentBean.getGroupType() == 5)
            context.start(CollageDetailFragment.newInstance(goodsContentBean.getSid()));
        else
            context.start(GoodsDetailMainFragment.newInstance(goodsContentBean.getSid()));
        // The event is built after the detail fragment has been started, and carries the sid and
        // the fixed source "Search".
        EventOrderSource eventOrderSource = new EventOrderSource(goodsContentBean.getSid(), "Search");
        // A sticky post makes EventBus keep the latest EventOrderSource and deliver it to
        // subscribers that register after this call, not only to current ones.
        EventBus.getDefault().postSticky(eventOrderSource);
    }
}
