/*
 * Shows picture URLs as cropped images and opens a full-screen photo viewer when one is tapped.
 * The URL list is passed to the base adapter and also kept in its own field. The viewer receives
 * that whole list with the tapped position, so it can page across every picture. Navigation needs
 * setBaseFragment to have been called, and it goes through that fragment's parent, which must be a
 * BaseMainFragment.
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
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.ui.PhotoViewFragment;
import shop.much.yanwei.util.image.GlideHelper;

public class CommentPicAdapter extends BaseQuickAdapter<String, CommentPicViewHolder> {
    private Context context;
    private BaseFragment baseFragment;
    private List<String> data;

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public CommentPicAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_comment_pic, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(final CommentPicViewHolder helper, String item) {
        GlideHelper.loadCrop(context, item, (ImageView) helper.getView(R.id.pic));
        helper.getView(R.id.pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a fragment is set. The position is read at click time
                // through getAdapterPosition, so it reflects insertions or removals made since the
                // row was bound.
                if (baseFragment != null) {
                    ((BaseMainFragment) baseFragment.getParentFragment()).start(PhotoViewFragment.newInstance((ArrayList<String>) data, helper.getAdapterPosition()));
                }
            }
        });

    }

}
