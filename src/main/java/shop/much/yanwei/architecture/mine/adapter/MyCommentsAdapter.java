/*
 * Shows the user's submitted reviews, one row per item: stars and a text label for the product
 * score, the date and text, a three-column grid of the comment pictures, the goods picture and
 * title, and the spec text. The comment status picks the styling: status 2 greys the row, clears
 * the stars and shows the refusal reason. A merchant reply row appears only when reply text
 * exists. The modify button opens ModifyCommentFragment for a result, and the bottom area opens
 * the goods detail. Both navigations go through the parent fragment of the base fragment set on
 * this adapter.
 */
package shop.much.yanwei.architecture.mine.adapter;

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

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.ModifyCommentFragment;
import shop.much.yanwei.architecture.mine.adapter.holder.MyCommentsViewHolder;
import shop.much.yanwei.architecture.mine.bean.MyCommentsBena;
import shop.much.yanwei.architecture.shop.GoodsDetailMainFragment;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.ui.RatingBar;
import shop.much.yanwei.util.image.GlideHelper;

public class MyCommentsAdapter extends BaseQuickAdapter<MyCommentsBena.DataBean, MyCommentsViewHolder> {

    private Context context;
    /**
     * Grey applied to the label, time and text of a refused comment.
     */
    private String refuseColor = "#D9D9D9";
    private String normalColor = "";

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * Passed to each picture adapter and used to reach the parent fragment for navigation; while
     * it is null, both click handlers do nothing.
     */
    BaseFragment baseFragment;

    /**
     * The raw list must hold MyCommentsBena.DataBean items, because convert receives them as that
     * type.
     */
    public MyCommentsAdapter(Context context, @Nullable List datas) {
        super(R.layout.item_my_comments_list, datas);
        this.context = context;
    }

    @Override
    protected void convert(final MyCommentsViewHolder helper, MyCommentsBena.DataBean item) {
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.rating_bar);
        ratingBar.setClickable(false);
        ratingBar.setStar(item.getProductScore());
        // Only scores 1 to 5 set a label; any other score keeps the text left on a recycled row.
        switch (item.getProductScore()) {
            case 1:
                helper.setText(R.id.tv_comments_state, "太差了");
                break;
            case 2:
                helper.setText(R.id.tv_comments_state, "不满意");
                break;
            case 3:
                helper.setText(R.id.tv_comments_state, "还可以");

                break;
            case 4:
                helper.setText(R.id.tv_comments_state, "满意");

                break;
            case 5:
                helper.setText(R.id.tv_comments_state, "非常满意");

                break;
        }
        helper.setText(R.id.tv_comments_time, item.getCreateDate());
        helper.setText(R.id.tv_my_comments, item.getContent());
        // A new picture adapter and a three-column grid are attached on every bind, so a recycled
        // row shows only this item's pictures.
        CommentPicAdapter picAdapter = new CommentPicAdapter(context, item.getCommentPic());
        picAdapter.setBaseFragment(baseFragment);
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.ry_pics);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(picAdapter);

        LinearLayout ll_refuse = helper.getView(R.id.ll_refuse);
        // Visibility and colors are reset to the normal style before the status switch, so a
        // recycled row that last showed a refused item does not keep its grey styling.
        ll_refuse.setVisibility(View.GONE);
        helper.setTextColor(R.id.tv_comments_state, Color.parseColor("#A1A1A1"));
        helper.setTextColor(R.id.tv_comments_time, Color.parseColor("#8C8C8C"));
        helper.setTextColor(R.id.tv_my_comments, Color.parseColor("#000000"));
        // Status 1 reapplies the normal style and status 2 applies the refused style; any other
        // status keeps the defaults set just above.
        switch (item.getCommentStatus()) {

            case 1:
                ll_refuse.setVisibility(View.GONE);
                ratingBar.setStar(item.getProductScore());
                helper.setTextColor(R.id.tv_comments_state, Color.parseColor("#A1A1A1"));
                helper.setTextColor(R.id.tv_comments_time, Color.parseColor("#8C8C8C"));
                helper.setTextColor(R.id.tv_my_comments, Color.parseColor("#000000"));
                break;
            case 2:
                helper.setVisible(R.id.ll_refuse, true);
                // A refused comment shows no stars, whatever its stored score.
                ratingBar.setStar(0.0F);

                helper.setTextColor(R.id.tv_comments_state, Color.parseColor(refuseColor));
                helper.setTextColor(R.id.tv_comments_time, Color.parseColor(refuseColor));
                helper.setTextColor(R.id.tv_my_comments, Color.parseColor(refuseColor));
                if (!TextUtils.isEmpty(item.getSuggestContent())) {
                    SpannableString spannableString_refuse = new SpannableString("拒绝原因：" + item.getSuggestContent());
                    ForegroundColorSpan foregroundColorSpan_refuse = new ForegroundColorSpan(Color.parseColor("#222222"));
                    // Only characters 0 to 3, the four-character label, get #222222. The colon at
                    // index 4 and the reason keep the view's own text color.
                    spannableString_refuse.setSpan(foregroundColorSpan_refuse, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    helper.setText(R.id.tv_refuse_reason, spannableString_refuse);
                } else {
                    SpannableString spannableString_refuse = new SpannableString("拒绝原因：无");
                    ForegroundColorSpan foregroundColorSpan_refuse = new ForegroundColorSpan(Color.parseColor("#222222"));
                    spannableString_refuse.setSpan(foregroundColorSpan_refuse, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    helper.setText(R.id.tv_refuse_reason, spannableString_refuse);

                }
                break;
        }

        // The reply row is shown for an item with a merchant reply and hidden otherwise, so a
        // recycled row drops an earlier reply.
        if (!TextUtils.isEmpty(item.getAuditContent())) {
            helper.setVisible(R.id.ll_reply, true);
            SpannableString spannableString = new SpannableString("商家回复：" + item.getAuditContent());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#B3B3B3"));
            // As with the refusal reason, only the four-character label before the colon is
            // colored, here #B3B3B3.
            spannableString.setSpan(foregroundColorSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_reply, spannableString);
        } else {
            helper.getView(R.id.ll_reply).setVisibility(View.GONE);
        }

        TextView tv_modify = helper.getView(R.id.tv_modify);
        // Wraps this single item in a list and starts ModifyCommentFragment for a result with
        // request code 200. The parent of the base fragment must be a BaseMainFragment for the
        // cast to succeed.
        tv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MyCommentsBena.DataBean> list = new ArrayList<>();
                list.add(item);
                if (baseFragment != null) {
                    ((BaseMainFragment) baseFragment.getParentFragment()).startForResult(ModifyCommentFragment.newInstance(list), 200);
                }

            }
        });


        ImageView ivGoodsPic = helper.getView(R.id.iv_goods_pic);
        GlideHelper.loadPic(context, item.getMainImagePath(), ivGoodsPic);
        helper.setText(R.id.tv_goods_title, item.getTitle());

        // The spec view is hidden when empty and shown again for a later item on the same holder.
        if (!TextUtils.isEmpty(item.getProductAttrCode())) {
            helper.setVisible(R.id.tv_guige, true);
            helper.setText(R.id.tv_guige, item.getProductAttrCode());
        } else {
            helper.getView(R.id.tv_guige).setVisibility(View.GONE);

        }

        // Opens the goods detail page for this item's product id through the same parent fragment.
        helper.getView(R.id.ll_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseFragment != null) {
                    ((BaseMainFragment) baseFragment.getParentFragment()).start(GoodsDetailMainFragment.newInstance(item.getProductId()));
                }
            }
        });


    }
}
