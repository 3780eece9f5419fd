/*
 * Binds channel names into grid cells with layout item_grid_mine, through the goodClassify adapter
 * base, which reads the layout from attachLayoutRes.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.content.Context;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.ArticleChannelBean;
import shop.much.yanwei.architecture.goodClassify.base.BaseQuickAdapter;
import shop.much.yanwei.architecture.goodClassify.base.BaseViewHolder;

public class ManagerTopAdapter extends BaseQuickAdapter<ArticleChannelBean> {

    public ManagerTopAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(BaseViewHolder holder, ArticleChannelBean channelBean) {
        // Only channels whose channelFixed is 2 get two spaces and a trailing character after the
        // name; any other value shows the bare name.
        if(channelBean.channelFixed == 2){
            holder.setText(R.id.item_text, channelBean.channelName + "  \ue804");
        }else{
            holder.setText(R.id.item_text, channelBean.channelName );
        }

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.item_grid_mine;
    }

}
