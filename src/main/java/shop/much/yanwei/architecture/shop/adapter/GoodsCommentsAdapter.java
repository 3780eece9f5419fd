/*
 * Renders full user comments: avatar, name, stars, date, an essence badge, text, a nested picture
 * grid and an optional merchant reply. convert runs for every visible row on a recycled holder, so
 * each branch both shows and hides its view. A new CommentPicAdapter is built per row and given
 * the fragment set through setBaseFragment. setBaseFragment should therefore be called before rows
 * are bound; rows bound earlier keep the fragment they were given, or null.
 */
package shop.much.yanwei.architecture.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.adapter.CommentPicAdapter;
import shop.much.yanwei.architecture.shop.bean.GoodsCommentBean;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.ui.RatingBar;
import shop.much.yanwei.util.image.GlideHelper;

public class GoodsCommentsAdapter extends BaseQuickAdapter<GoodsCommentBean.DataBean,GoodsCommentsAdapter.ViewHolder> {
    private BaseFragment baseFragment;
    private Context context;
    private List<GoodsCommentBean.DataBean> datas;
    /**
     * The fragment is read when a row is bound, so changing it affects only rows bound afterwards.
     */
    public void setBaseFragment(BaseFragment baseFragment){
        this.baseFragment = baseFragment;
    }
    public GoodsCommentsAdapter(Context context, @Nullable List<GoodsCommentBean.DataBean> data) {
        super(R.layout.item_user_comment, data);
        this.context = context;
        this.datas = data;
    }

    @Override
    protected void convert(ViewHolder helper, GoodsCommentBean.DataBean data) {
        GlideHelper.loadPic(context, data.getUserAvatar(), (ImageView) helper.getView(R.id.iv_head));

        helper.setText(R.id.tv_name, data.getUserName());

        RatingBar ratingBar = (RatingBar) helper.getView(R.id.rating_bar_zixun);
        ratingBar.setStar(data.getProductScore());

        helper.setText(R.id.tv_date, data.getCreateDate());
        // Only a value of exactly 1 shows the badge. Any other value hides it, which resets a
        // badge that a recycled holder may still show.
        if (data.getIsEssence() == 1) {
            helper.setVisible(R.id.iv_good_comment, true);
        } else {
            helper.setVisible(R.id.iv_good_comment, false);
        }

        helper.setText(R.id.tv_content, data.getContent());
        // A fresh picture adapter is created on each bind. getCommentPic may be null and is passed
        // on as is.
        CommentPicAdapter imagesAdapter = new CommentPicAdapter(context,data.getCommentPic());
        imagesAdapter.setBaseFragment(baseFragment);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerview);
        // The column count follows the picture count: 1 or 2 pictures give 2 columns, and 3 or
        // more give 3. With a null or empty list, the layout manager is left as it was.
        if (data.getCommentPic()!=null&&data.getCommentPic().size()>0){
            if (data.getCommentPic().size()>2){
                recyclerView.setLayoutManager(new GridLayoutManager(context,3));
            }else {
                recyclerView.setLayoutManager(new GridLayoutManager(context,2));
            }
        }
        recyclerView.setAdapter(imagesAdapter);
        //设置 回复内容 显示隐藏
        if (!TextUtils.isEmpty(data.getAuditContent())) {
            helper.setVisible(R.id.ll_reply, true);
            // The reply gets the fixed prefix "商家回复：". The span from 0 to 4 colors the first four
            // characters #B3B3B3, leaving the colon and the reply text in the view's own color.
            SpannableString spannableString = new SpannableString("商家回复：" + data.getAuditContent());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B3B3B3")), 0, 4
                    , Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_reply, spannableString);
        } else {
            // Uses GONE so that an empty reply block takes no space. The show branch uses
            // setVisible instead.
            helper.getView(R.id.ll_reply).setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView circleImageView;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rating_bar_zixun)
        RatingBar ratingBar;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.iv_good_comment)
        ImageView ivGood;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerView;
        @BindView(R.id.ll_reply)
        LinearLayout llReply;
        @BindView(R.id.tv_reply)
        TextView tvReply;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(view);
        }
    }
}
