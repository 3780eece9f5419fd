/*
 * Shows a product's spec choices and a quantity picker as one list with two item types: type 0 for
 * a spec group, type 1 for the quantity row. Tapping a spec option clears every sibling in its
 * group, selects the tapped one, redraws the list and reports the option's image path. The
 * quantity row reports every change through SkuSelectInterface.changeNum. setMaxAndMinNum
 * refreshes the last item, so the quantity row is expected to be the final entry.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.adapter.BaseMultiItemQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.widget.FluidLayout;
import shop.much.yanwei.widget.GoodsNumViewBig;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class GoodsSkuMultiListAdapter extends BaseMultiItemQuickAdapter<GoodsFormatMultiEntity> {
    private SkuSelectInterface skuSelectInterface;
    /**
     * Set from the constructor, but each bind of the quantity row resets it to minNum.
     */
    public int num = 1;
    /**
     * Unbounded until setMaxAndMinNum supplies real limits.
     */
    public int maxNum = Integer.MAX_VALUE;
    public int minNum = 1;

    private Context context;
    private int colorRed;
    private int colorGrey;
    private int colorGrey1;

    public GoodsSkuMultiListAdapter(Context _context, int num) {
        super(_context);
        this.context = _context;
        this.colorRed = ContextCompat.getColor(context, R.color.mall_red);
        this.colorGrey = ContextCompat.getColor(context, R.color.mall_grey_1);
        this.colorGrey1 = ContextCompat.getColor(context, R.color.mall_grey_3);
        this.num = num;
    }

    public void setSkuSelectInterface(SkuSelectInterface skuSelectInterface) {
        this.skuSelectInterface = skuSelectInterface;
    }

    @Override
    protected void attachItemType() {
        addItemType(0, R.layout.adapter_dialog_goods_format);
        addItemType(1, R.layout.adapter_dialog_goods_num);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsFormatMultiEntity item) {
        // Item types other than 0 and 1 are bound to nothing.
        switch (item.getItemType()) {
            case 0:
                // 规格选择
                handleOrderDetailTop(helper, item.getVosBean());
                break;
            case 1:
                // 选购数量
                handleOrderDetailMuddleGoods(helper, item.getVosBean());
                break;
        }
    }

    private void handleOrderDetailTop(BaseViewHolder helper, SpuDictVOSBean item) {
        helper.setText(R.id.goods_format_name, item.getAttValue());
        FluidLayout layout = helper.getView(R.id.fluidlayout);
        // Holders are recycled, so the old option views are removed before the current group's
        // options are added.
        layout.removeAllViews();
        for (int i = 0; i < item.getChildren().size(); i++) {
            ChildrenBean cbean = item.getChildren().get(i);
            TextView view = new TextView(context);
            view.setTextSize(14);
            view.setTextColor(Color.parseColor("#000000"));
            view.setGravity(Gravity.CENTER);
            view.setTextColor(cbean.isSelected() ? colorRed : colorGrey);
            view.setBackgroundResource(cbean.isSelected() ? R.drawable.select_goods_format_red : R.drawable.select_goods_format_grey);
            view.setText(cbean.getAttValue());
            // Makes selection single-choice within one group. For example, with options A, B and C
            // where A is selected, tapping C leaves only C selected, and the full refresh redraws
            // the colors.
            view.setOnClickListener(v -> {
                for (ChildrenBean item1 : item.getChildren()) {
                    item1.setSelected(false);
                }
                cbean.setSelected(true);
                notifyDataSetChanged();
                if (null != skuSelectInterface) {
                    skuSelectInterface.updateSelect(cbean.getImgPath());
                }
            });
            FluidLayout.LayoutParams  layoutParams = new FluidLayout.LayoutParams (WRAP_CONTENT, WRAP_CONTENT);
            layoutParams.setMargins(12,12,12,12);
            layout.addView(view, layoutParams);
        }
    }

    /**
     * Every bind resets the count to minNum and reports it, so a refresh started by
     * setMaxAndMinNum also clears the user's earlier choice. For example, a minimum of 3 shows the
     * start-quantity hint and reports 3.
     */
    private void handleOrderDetailMuddleGoods(BaseViewHolder helper, SpuDictVOSBean item) {
        GoodsNumViewBig view = helper.getView(R.id.goods_num_view);
        view.setGoodsNumClickListener(num -> {
            this.num = num;
            // This path and the reports below call skuSelectInterface without a null check, so it
            // must be set before the quantity row binds.
            skuSelectInterface.changeNum(this.num);
        });
        TextView textView = helper.getView(R.id.xiangou_hint);
        if (minNum > 1) {
            textView.setText("该商品起购数量为:" + minNum);
        } else {
            textView.setText("");
        }
        num = minNum;
        view.setNum(num, maxNum,minNum);
        skuSelectInterface.changeNum(num);
    }

    public void setMaxAndMinNum(int maxNum, int minNum) {
        this.maxNum = maxNum;
        this.minNum = minNum;
        // Refreshes only the last position, so the quantity row must be the final item for the new
        // limits to show.
        notifyItemChanged(getData().size() - 1);
    }

    public interface SkuSelectInterface {
        void updateSelect(String imgPath);

        void changeNum(int num);
    }
}
