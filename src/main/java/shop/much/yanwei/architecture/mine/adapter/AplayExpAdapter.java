/*
 * Renders one row per purchased goods entry, showing order number, purchase time, a rounded
 * product image, title, price, quantity and spec, plus an apply button. The adapter keeps the
 * context for pixel conversion and image loading, and the hosting fragment for navigation. Tapping
 * apply pushes an apply screen, built from that row's item, onto the fragment's stack.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.AplyExpFragment;
import shop.much.yanwei.architecture.mine.bean.CanExpGoodsBean;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.Util;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.RoundImageView;

public class AplayExpAdapter extends BaseQuickAdapter<CanExpGoodsBean.DataBean, BaseViewHolder> {

    private Context context;
    private BaseMainFragment baseMainFragment;

    public AplayExpAdapter(Context context,BaseMainFragment baseMainFragment) {
        super(R.layout.item_aply_exp_layout);
        this.context = context;
        this.baseMainFragment = baseMainFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CanExpGoodsBean.DataBean item) {
        // Prefixing an empty string turns the order id into text whatever its type, so the String
        // overload of setText is used rather than one taking a resource id.
        helper.setText(R.id.tv_order_num,""+ item.getOrderId());
        helper.setText(R.id.tv_buy_time,item.getCreatedTime());
        RoundImageView goodsPic = helper.getView(R.id.iv_goods_pic);
        goodsPic.setType(1);
        // The corner radius is 4 dp converted to pixels for the screen density, for example 8 px
        // at density 2.
        goodsPic.setBorderRadius(DpUtil.dp2px(context,4));
        GlideHelper.load360p(context,item.getImagePath(),goodsPic);
        helper.setText(R.id.tv_goods_title,item.getTitle());
        helper.setText(R.id.tv_goods_price, Util.getSymbol()+item.getAmount());
        helper.setText(R.id.tv_goods_number,"x "+item.getNumber());
        helper.setText(R.id.tv_guige,"规格："+item.getAttrName());
        // A fresh listener is set on every bind, and it captures the final item, so a recycled row
        // always opens the entry it currently shows.
        helper.getView(R.id.tv_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no fragment given, the apply button does nothing.
                if(baseMainFragment!=null) {
                    baseMainFragment.start(AplyExpFragment.newInstance(item));
                }
            }
        });

    }
}
