/*
 * Binds StoreyGoodsBean items to a caller-chosen row layout; convert sets nothing, so rows show
 * the layout as inflated unless a subclass fills them.
 */
package shop.much.yanwei.architecture.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;

public class CommAdapter extends BaseQuickAdapter<StoreyGoodsBean, BaseViewHolder> {

  public CommAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, StoreyGoodsBean item) {

  }
}
