/*
 * Fills one fan row from the project's own BaseQuickAdapter with the fan's name, an expiry date
 * formatted yyyy-MM-dd followed by "失效", and a tag chosen by userType: 1 hides the tag, while 2
 * and 3 show different texts. The row layout comes from attachLayoutRes.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.content.Context;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;
import shop.much.yanwei.architecture.mine.bean.FansBean;
import shop.much.yanwei.util.TimeUtils;

public class MyFansAdapter extends BaseQuickAdapter<FansBean> {

    public MyFansAdapter(Context context, List<FansBean> fansBeans) {
        super(context, fansBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansBean item) {
        helper.setText(R.id.tv_fans_name, item.userName);
        helper.setText(R.id.tv_time, TimeUtils.formatBySimpleDate(item.loseEffectTime, "yyyy-MM-dd") + " 失效");

        // A userType outside 1 to 3 leaves the tag's visibility and text as the recycled row had
        // them.
        switch (item.userType) {
            case 1:
                helper.setVisible(R.id.tv_tab, false);
                break;
            case 2:
                helper.setVisible(R.id.tv_tab, true);
                helper.setText(R.id.tv_tab, "员工");
                break;
            case 3:
                helper.setVisible(R.id.tv_tab, true);
                helper.setText(R.id.tv_tab, "会员");

                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_my_fans;
    }
}
