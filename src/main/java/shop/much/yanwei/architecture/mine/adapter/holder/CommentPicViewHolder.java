/*
 * Keeps one MyRoundedImageView for a list row. The constructor hands this holder and its row view
 * to ButterKnife, which fills pic from the view with id R.id.pic.
 */
package shop.much.yanwei.architecture.mine.adapter.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.widget.MyRoundedImageView;

public class CommentPicViewHolder extends BaseViewHolder {
    @BindView(R.id.pic)
    MyRoundedImageView pic;

    public CommentPicViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
