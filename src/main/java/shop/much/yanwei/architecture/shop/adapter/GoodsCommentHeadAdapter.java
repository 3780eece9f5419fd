/*
 * Shows a list of strings as avatar cells, one item_goods_comment_head cell per string. Each
 * string is passed unchanged to GlideHelper.loadHeadPic as the image source for its cell.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.util.image.GlideHelper;

public class GoodsCommentHeadAdapter extends BaseQuickAdapter<String,GoodsCommentHeadAdapter.ViewHolder> {
    private Context context;
    /**
     * The list may be null. The context is kept only for image loading in convert.
     */
    public GoodsCommentHeadAdapter(Context context,@Nullable List<String> data) {
        super(R.layout.item_goods_comment_head, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, String data) {
        RoundedImageView imageView = (RoundedImageView) helper.getView(R.id.iv_avatar);
        // A cell whose layout lacks iv_avatar is left blank instead of failing.
        if (imageView!=null){
            GlideHelper.loadHeadPic(context,data,imageView);
        }
    }

    public class ViewHolder extends BaseViewHolder{
        @BindView(R.id.iv_avatar)
        RoundedImageView roundedImageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(view);
        }
    }
}
