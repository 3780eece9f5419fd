/*
 * Base adapter for StoreyImgTxtBean rows with a caller-chosen layout and an optional starting
 * list; its convert binds nothing, leaving each row to subclasses such as StoreyAdapter$24, which
 * call it before filling their own views.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;

public class EntranceAdapter extends BaseQuickAdapter<StoreyImgTxtBean, BaseViewHolder> {

  public EntranceAdapter(int layoutResId, @Nullable List<StoreyImgTxtBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, StoreyImgTxtBean item) {
  }
}
