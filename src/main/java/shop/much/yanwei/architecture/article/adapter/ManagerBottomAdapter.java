/*
 * Binds each channel's name into a grid cell with layout item_grid_tuijian, through the project's
 * goodClassify adapter base, which reads the layout from attachLayoutRes.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.content.Context;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.ArticleChannelBean;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;

public class ManagerBottomAdapter extends BaseQuickAdapter<ArticleChannelBean> {

    public ManagerBottomAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleChannelBean channelBean) {
        // Every name gets two spaces and the same fixed trailing character, whatever the channel.
        holder.setText(R.id.item_text, channelBean.channelName + "  \ue61b");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_grid_tuijian;
    }

}
