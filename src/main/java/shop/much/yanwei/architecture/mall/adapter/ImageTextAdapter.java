/*
 * Base adapter for StoreyImgTxtBean rows in a caller-chosen layout; convert binds nothing, so
 * subclasses such as StoreyAdapter$8 fill each row after calling it.
 */
package shop.much.yanwei.architecture.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;

public class ImageTextAdapter extends BaseQuickAdapter<StoreyImgTxtBean, BaseViewHolder> {

  public ImageTextAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, StoreyImgTxtBean item) {
  }
}
