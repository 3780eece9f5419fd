/*
 * Builds the comment section of a goods page from an inflated layout and fills it from one network
 * request. The constructor inflates the layout into the given parent, binds the views and attaches
 * an empty list adapter. Callers then pass a goods id to getGoodsDetailComments. If the response
 * succeeds, it fills the rate, the first commenter's name and the count, then shows either an
 * avatar strip (default mode) or a full comment list with a see-more footer. Otherwise the view
 * falls back to the no-comment state. The footer and the arrow icon both forward clicks to the one
 * listener set through setOnSeeAllClickListener.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.shop.adapter.GoodsCommentHeadAdapter;
import shop.much.yanwei.architecture.shop.bean.GoodsBottomCommentBean;
import shop.much.yanwei.helper.RecyclerViewHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.DpUtil;

public class CommentView {

    @BindView(R.id.comment_count_tv)
    TextView commentCountTv;
    @BindView(R.id.comment_right_ll)
    LinearLayout commentRightLayout;
    @BindView(R.id.no_comment_hint)
    TextView noCommentHintTv;
    @BindView(R.id.comment_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.see_all_btn)
    TextView seeAllBtn;
    @BindView(R.id.tv_good_comment_rate)
    TextView tvGoodCommentRate;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.tv_comments_number)
    TextView tvCommentsNumber;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.ry_head)
    RecyclerView ryHead;
    @BindView(R.id.tv_to_comment)
    ImageView tvGoArrow;

    /**
     * Created once in the constructor with no data and reused for every response; it only receives
     * data when the response is not in default mode.
     */
    private GoodsCommentAdapter adapter;

    private Context mContext;
    private View viewRoot;
    /**
     * Shared by both see-all entry points; it may stay null, and then taps do nothing.
     */
    private OnSeeAllClickListener mOnSeeAllClickListener;

    public CommentView(Context context,ViewGroup parent) {
        mContext = context;
        // Because parent is passed as root, the layout is attached to it and the returned view is
        // the parent itself, which ButterKnife then searches for the bound ids.
        viewRoot = LayoutInflater.from(mContext).inflate(R.layout.collage_comment_layout, parent);
        ButterKnife.bind(this,viewRoot);
        adapter = new GoodsCommentAdapter(context, null);
        // The list starts empty here and is shown or hidden per response in
        // getGoodsDetailComments.
        RecyclerViewHelper.initRecyclerViewH(context, mRecyclerView, adapter);
    }
    public void setOnSeeAllClickListener(OnSeeAllClickListener onSeeAllClickListener){
        this.mOnSeeAllClickListener = onSeeAllClickListener;
    }

    /**
     * The result is applied on whatever thread RxUtils.rxSchedulerHelper delivers to; a failed
     * request leaves the views as they were inflated, since onError does nothing.
     */
    public void getGoodsDetailComments(String spuSid){
        HttpUtil.getInstance().getTaipingInterface().getGoodsBottomComments(spuSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Observer<GoodsBottomCommentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GoodsBottomCommentBean bottomCommentBean) {
                        // A code other than 200, or missing data, puts the view into the
                        // no-comment state and skips everything else.
                        if (bottomCommentBean.getCode() == 200){
                            if (bottomCommentBean.getData() != null){
                                // A blank rate hides both the label and the percentage text; a
                                // non-blank one shows the label and puts the rate string into the
                                // percentage text exactly as received.
                                if (!TextUtils.isEmpty(bottomCommentBean.getData().getCommentRate())){
                                    tvGoodCommentRate.setVisibility(View.VISIBLE);
                                    tvPercent.setText(bottomCommentBean.getData().getCommentRate());
                                }else{
                                    tvGoodCommentRate.setVisibility(View.INVISIBLE);
                                    tvPercent.setVisibility(View.INVISIBLE);
                                }

                                if (bottomCommentBean.getData().getCommentList() != null &&
                                        bottomCommentBean.getData().getCommentList().size() > 0){
                                    // Only the first comment's user name is shown, and it always
                                    // ends in an ellipsis: a 5-character name "abcde" becomes
                                    // "abcde...", while a 9-character name keeps its first 8
                                    // characters plus the ellipsis.
                                    if (!TextUtils.isEmpty(bottomCommentBean.getData().getCommentList()
                                            .get(0).getUserName())){
                                        if (bottomCommentBean.getData().getCommentList()
                                                .get(0).getUserName().length() < 8){
                                            tvFirstName.setText(bottomCommentBean.getData().getCommentList()
                                                    .get(0).getUserName()+"...");
                                        }else{
                                            tvFirstName.setText(bottomCommentBean.getData().getCommentList()
                                                    .get(0).getUserName().substring(0,8)+"...");
                                        }
                                    }
                                }

                                // Prepending an empty string turns the number into text, so
                                // setText takes the string overload instead of treating the count
                                // as a resource id.
                                tvCommentsNumber.setText(""
                                        +bottomCommentBean.getData().getCommentCount());
                                // The header label depends on the count: 12 shows the label with
                                // (12) appended, 1 to 10 show the plain label, and 0 or less
                                // switches to the no-comment state; the mode sections below still
                                // run in every case.
                                if (bottomCommentBean.getData()
                                        .getCommentCount() > 0){
                                    if (bottomCommentBean.getData()
                                        .getCommentCount() > 10){
                                        commentCountTv.setText("用户评价（"+bottomCommentBean
                                                .getData().getCommentCount()+"）");
                                    }else{
                                        commentCountTv.setText("用户评价");
                                    }
                                }else{
                                    showNoComment();
                                }

                                // In default mode only the avatars are shown; a null list here
                                // yields no avatars.
                                if (bottomCommentBean.getData().isIsDefault()){
                                    mRecyclerView.setVisibility(View.GONE);
                                    layoutHead.setVisibility(View.VISIBLE);

                                    List<String > mHead = new ArrayList<>();
                                    // The null check sits in the loop condition, so a null list
                                    // leaves mHead empty; the loop breaks at index 6, so 8
                                    // comments yield 6 avatars.
                                    for (int i = 0; bottomCommentBean.getData().getCommentList() != null
                                            && i < bottomCommentBean.getData().getCommentList().size(); i++) {
                                        if (i < 6){
                                            if (!TextUtils.isEmpty(bottomCommentBean.getData()
                                                    .getCommentList().get(i).getUserAvatar())){
                                                mHead.add(bottomCommentBean.getData()
                                                        .getCommentList().get(i).getUserAvatar());
                                            }else{
                                                // A blank avatar is stored as the literal string
                                                // "empty" rather than skipped, so each of the first
                                                // six comments keeps its own slot.
                                                mHead.add("empty");
                                            }
                                        }else{
                                            break;
                                        }
                                    }

                                    GoodsCommentHeadAdapter headAdapter = new GoodsCommentHeadAdapter(mContext, mHead);
                                    // The negative 2dp left offset pulls each avatar over the
                                    // previous one, so the strip looks stacked.
                                    ryHead.addItemDecoration(new RecyclerView.ItemDecoration() {
                                        @Override
                                        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                            super.getItemOffsets(outRect, view, parent, state);
                                            outRect.left = DpUtil.dp2px(mContext, -2);
                                        }
                                    });
                                    RecyclerViewHelper.initRecyclerViewH(mContext, ryHead,headAdapter);
                                }else{
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    layoutHead.setVisibility(View.GONE);
                                    // The see-more footer is added only when there is at least one
                                    // comment to list.
                                    if (bottomCommentBean.getData().getCommentList() != null && bottomCommentBean.getData().getCommentList().size() > 0) {
                                        // The footer is inflated with no parent, so its layout
                                        // params are set by hand: wrap content, 15dp side margins,
                                        // centred.
                                        View footView = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_comment_more, null);
                                        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT);
                                        linearLayoutParams.leftMargin = DpUtil.dp2px(mContext, 15);
                                        linearLayoutParams.rightMargin = DpUtil.dp2px(mContext, 15);
                                        linearLayoutParams.gravity = Gravity.CENTER;
                                        footView.setLayoutParams(linearLayoutParams);

                                        // Tapping the footer's see-more row goes to the same
                                        // listener as the arrow icon.
                                        LinearLayout layout = footView.findViewById(R.id.ll_see_more);
                                        layout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (mOnSeeAllClickListener != null){
                                                    mOnSeeAllClickListener.onSeeAllClick();
                                                }
                                            }
                                        });
                                        adapter.addFooterView(footView, -1, 0);
                                    }
                                    // Replaces the adapter's data with the response list, which
                                    // may be null or empty, then forces a full redraw.
                                    adapter.setNewData(bottomCommentBean.getData().getCommentList());
                                    adapter.notifyDataSetChanged();
                                }
                            }else{
                                showNoComment();
                            }
                        }else{
                            showNoComment();
                        }
                    }
                });
    }

    /**
     * A second way to fill the section, from a detail bean. It puts the count in parentheses in
     * the header and hides the see-all button when the count is positive. It shows the no-comment
     * state when the bean is null or the count is 0 or less.
     */
    public void setCommentData(GoodsDetailStaticBean mGoodsDetailStaticBean) {
        if (mGoodsDetailStaticBean != null) {
            commentCountTv.setText("用户评价 (" + mGoodsDetailStaticBean.getCount()+")");
            if (mGoodsDetailStaticBean.getCount() > 0) {
                seeAllBtn.setVisibility(View.GONE);
            } else {
                showNoComment();
            }
        } else {
            showNoComment();
        }
    }
    /**
     * Shows the hint, hides the right-side block and resets the header to the plain label; the
     * list and the avatar strip are left as they are.
     */
    private void showNoComment() {
        noCommentHintTv.setVisibility(View.VISIBLE);
        commentRightLayout.setVisibility(View.GONE);
        commentCountTv.setText("用户评价");
    }

    // 查看更多评论
    @OnClick(R.id.tv_to_comment)
    void seeAllComment() {
        // Bound to the arrow icon's click; without a registered listener the tap is ignored.
        if (mOnSeeAllClickListener != null){
            mOnSeeAllClickListener.onSeeAllClick();
        }
    }

    /**
     * Implemented by the owner to react to both the arrow icon and the list footer.
     */
    public interface OnSeeAllClickListener{
        void onSeeAllClick();
    }
}
