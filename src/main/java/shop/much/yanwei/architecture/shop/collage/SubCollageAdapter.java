/*
 * Binds GoodsDetailBean items into other_collage_item rows showing the group price, sold count,
 * title with an optional cross-border label, group size, selling price and main image. The
 * constructor starts with an empty list and registers one click listener that takes the tapped
 * item's sid and passes it to openDetail. openDetail starts a CollageDetailFragment from the
 * host's parent when that parent is a BaseMainFragment, and from the host itself otherwise.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;

/**
 * 其他拼团: the two-column list of other group buys under the collage goods detail. A tap opens
 * that group buy's detail from the detail page that hosts the goods tab.
 */
public class SubCollageAdapter extends BaseQuickAdapter<GoodsDetailBean, BaseViewHolder> {

    private BaseMainFragment fragment;

    public SubCollageAdapter(BaseMainFragment fragment) {
        super(R.layout.other_collage_item, new ArrayList<GoodsDetailBean>());
        this.fragment = fragment;
        // A null item or null data is skipped rather than opening a detail without a sid.
        setOnItemClickListener((adapter, view, position) -> {
            GoodsDetailBean item = getItem(position);
            if (item != null && item.getData() != null) {
                openDetail(item.getData().getSid());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailBean item) {
        GoodsDetailBean.DataBean data = item.getData();
        // Returns before any view is touched, so such a row keeps what its recycled view last
        // showed.
        if (data == null) {
            return;
        }
        holder.setText(R.id.item_price, data.getGroupPrice());
        // 回收的条目保留上一条的状态, 两个分支都要设置
        if (data.getGroupSalesNumber() == 0) {
            // setGone with false hides the label: a count of 0 shows nothing, while 12 shows
            // 已拼12件.
            holder.setGone(R.id.grouped_num, false);
        } else {
            holder.setGone(R.id.grouped_num, true);
            holder.setText(R.id.grouped_num, "已拼" + data.getGroupSalesNumber() + "件");
        }
        // 跨境标签
        if (data.isOverseas()) {
            holder.setText(R.id.item_title, "　　 " + data.getTitle());
            holder.setVisible(R.id.cross_border_label, true);
        } else {
            holder.setText(R.id.item_title, data.getTitle());
            holder.setVisible(R.id.cross_border_label, false);
        }
        if (data.getGroupPeopleNumber() >= 10000) {
            // Integer division drops the remainder: 25000 gives 2万人团 and 10000 gives 1万人团, while
            // 9999 goes to the else branch as 9999人团.
            holder.setText(R.id.group_num, data.getGroupPeopleNumber() / 10000 + "万人团");
        } else {
            holder.setText(R.id.group_num, data.getGroupPeopleNumber() + "人团");
        }
        holder.setText(R.id.average_price, Util.getSymbol() + data.getSellingPrice());
        GlideHelper.loadMallPic(mContext, data.getMainImagePath(), (ImageView) holder.getView(R.id.item_image));
    }

    private void openDetail(String sid) {
        // Without a host fragment there is nothing to start from, so the tap is dropped.
        if (fragment == null) {
            return;
        }
        // 商品页是拼团详情里的子页面, 由详情页打开新的详情
        Fragment parent = fragment.getParentFragment();
        if (parent instanceof BaseMainFragment) {
            ((BaseMainFragment) parent).start(CollageDetailFragment.newInstance(sid));
        } else {
            fragment.start(CollageDetailFragment.newInstance(sid));
        }
    }
}
