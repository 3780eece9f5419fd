/*
 * Binds a list of StoreySubBean items to rows of item_text_layout, putting each item's text into
 * item_text_content; no other field of the bean is shown.
 */
package shop.much.yanwei.architecture.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.StoreySubBean;

public class TextAdapter extends BaseQuickAdapter<StoreySubBean, BaseViewHolder> {

    public TextAdapter() {
        super(R.layout.item_text_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreySubBean item) {
        helper.setText(R.id.item_text_content, item.getText());
    }
}
