/*
 * Fills entrance rows of a StoreyAdapter with each StoreyImgTxtBean's name and a 240p logo, and
 * sends a tap on the logo back to that StoreyAdapter's handleClickEvent with the row's item.
 */
package shop.much.yanwei.architecture.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;
import shop.much.yanwei.util.ClickProxy;
import shop.much.yanwei.util.image.GlideHelper;

class StoreyAdapter$24 extends EntranceAdapter {
  final StoreyAdapter storeyAdapter;

  StoreyAdapter$24(StoreyAdapter storeyAdapter, int layoutResId, List data) {
    super(layoutResId, data);
    this.storeyAdapter = storeyAdapter;
  }

  protected void convert(BaseViewHolder helper, final StoreyImgTxtBean item) {
    // The parent convert binds nothing, so all row content comes from the lines below.
    super.convert(helper, item);
    helper.setText(R.id.tv_cms_name, item.getName());
    ImageView cmsImage = (ImageView)helper.getView(R.id.iv_cms);
    GlideHelper.load240p(this.mContext, item.getLogoPath(), cmsImage);
    // Only the logo image receives the tap handler, wrapped in ClickProxy.
    cmsImage.setOnClickListener(new ClickProxy((view) -> {
      this.storeyAdapter.handleClickEvent(item);
    }));
  }
}
