/*
 * Binds a list of image paths, one per row, loading each into item_image through GlideHelper's
 * mall-picture loader; the constructor passes no list, so rows come from data set on the adapter
 * later.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.util.image.GlideHelper;

public class VersionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public VersionAdapter() {
        super(R.layout.item_version_layout);

    }

    @Override
    protected void convert(BaseViewHolder helper, String picPath) {
        ImageView imageView = (ImageView) helper.getView(R.id.item_image);
        GlideHelper.loadMallPic(mContext, picPath, imageView);
    }
}
