/*
 * Displays picture URLs as cropped images and, on tap, opens a photo viewer over the full list,
 * starting at the tapped picture. Unlike the comment-picture adapter, it starts the viewer
 * directly from the fragment given to setBaseFragment, not from that fragment's parent. The
 * constructor also stores a status value alongside the list.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.holder.CommentPicViewHolder;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.ui.PhotoViewFragment;
import shop.much.yanwei.util.image.GlideHelper;

public class ExpPicAdapter extends BaseQuickAdapter<String, CommentPicViewHolder> {
    private Context context;
    private BaseFragment baseFragment;
    private List<String> data;
    private int status;
    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }
    public ExpPicAdapter(Context context, @Nullable List<String> data, int status) {
        super(R.layout.item_comment_pic, data);
        this.context = context;
        this.status = status;
        this.data=data;
    }

    @Override
    protected void convert(final CommentPicViewHolder helper, String item) {
        GlideHelper.loadCrop(context,item, (ImageView) helper.getView(R.id.pic));
        helper.getView(R.id.pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until a fragment has been set. The position is read when
                // clicked, not when bound, so it matches the row's current place in the list.
                if(baseFragment!=null){
                    baseFragment.start(PhotoViewFragment.newInstance((ArrayList<String>)data,helper.getAdapterPosition()));
                }
            }
        });

    }

}
