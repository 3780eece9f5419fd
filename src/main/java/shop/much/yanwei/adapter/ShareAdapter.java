/*
 * Adapter for share channels: BaseQuickAdapter inflates center_gridview_item for each row and
 * calls convert, which sets that row's icon resource and channel name from its ShareBean.
 */
package shop.much.yanwei.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.bean.ShareBean;

/**
 * 分享渠道网格: 图标 + 名称
 */
public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public ShareAdapter(List<ShareBean> data) {
        super(R.layout.center_gridview_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        helper.setImageResource(R.id.center_share, item.getResource());
        helper.setText(R.id.center_share_text, item.getShareName());
    }
}
