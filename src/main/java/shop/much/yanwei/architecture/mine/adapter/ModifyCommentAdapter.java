/*
 * Fills one editable review row per comment item with the goods picture and title, an editable
 * product rating with a text label, three further ratings with their own labels, and a comment box
 * that filters emoji. It also fills an upload view pre-filled with the item's existing pictures
 * and the suggestion text. Each rating bar shows the stored score through setRatingText, and its
 * listener calls the same method again when the user changes the stars. Callers set tips and the
 * base fragment before rows are bound, because convert reads both on every bind. Child clicks on
 * the upload view are reported to onItemChildClick, which records the position.
 */
package shop.much.yanwei.architecture.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.MyCommentsBena;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.ui.RatingBar;
import shop.much.yanwei.util.FilterEmojiTextWatcher;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.UploadFileView;
import shop.much.yanwei.widget.UploadFileViewBean;
import shop.much.yanwei.widget.UploadFileViewNew;

public class ModifyCommentAdapter extends BaseQuickAdapter<MyCommentsBena.DataBean, ModifyCommentAdapter.ViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Used for image loading and for the emoji-filtering text watchers.
     */
    private Context context;

    /**
     * When non-empty, it replaces the comment box hint at the next bind; null or empty keeps the
     * layout's own hint.
     */
    public String tips;

    public void setBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * Handed to every row's upload view; it stays null if setBaseFragment is not called before
     * rows are bound.
     */
    private BaseFragment baseFragment;

    Callback callback = new Callback() {
        @Override
        public void callback() {
        }
    };

    private List<MyCommentsBena.DataBean> datas;
    /**
     * Position of the last item child click reported through onItemChildClick.
     */
    private int currentPosition;
    // Keeps the parent list from intercepting touches while the comment box is being scrolled
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false lets the EditText still handle the event itself, so typing, cursor
            // placement and scrolling keep working.
            return false;
        }
    };

    public ModifyCommentAdapter(Context context, @Nullable List<MyCommentsBena.DataBean> datas) {
        // Every row inflates item_modify_comment; the list passed in becomes the adapter's data.
        super(R.layout.item_modify_comment, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    protected void convert(final ViewHolder helper, MyCommentsBena.DataBean dataBean) {
        GlideHelper.load360p(context, dataBean.getMainImagePath(), (ImageView) helper.getView(R.id.iv_goods_pic));
        helper.setText(R.id.tv_goods_title, dataBean.getTitle());
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.rating_bar);
        ratingBar.setStar(dataBean.getProductScore());
        helper.setText(R.id.et_content, dataBean.getContent());
        helper.getView(R.id.et_content).setOnTouchListener(onTouchListener);
        EditText et_content = helper.getView(R.id.et_content);
        // The hint is only replaced when tips is set, so an empty tips value leaves whatever hint
        // the view already has.
        if (!TextUtils.isEmpty(tips)){
            et_content.setHint(tips);
        }
        et_content.addTextChangedListener(new FilterEmojiTextWatcher(context));
        // Moves the cursor to the end of the pre-filled text, e.g. content "good" puts it at index
        // 4, so editing continues after the existing words.
        if (!TextUtils.isEmpty(et_content.getText().toString())) {
            et_content.setSelection(et_content.getText().toString().length());
        }
        et_content.addTextChangedListener(new FilterEmojiTextWatcher(context));
        // The divider above a row is shown for every adapter position except 0, so the first row
        // has no line above it.
        if (helper.getAdapterPosition() != 0) {
            helper.setVisible(R.id.top_line, true);
        } else {
            helper.getView(R.id.top_line).setVisibility(View.GONE);
        }
        // The label starts from the stored score, and the listener keeps it in step as the stars
        // change. The float rating is truncated, so 3.5 becomes 3 and shows "还可以".
        setRatingText(helper, dataBean.getProductScore(), R.id.tv_atitude);
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                setRatingText(helper, (int) ratingCount, R.id.tv_atitude);
            }
        });

        // The same three steps (set the stars, set the label, listen for changes) repeat for
        // rating_bar_baozhuang, rating_bar_fahuo and rating_bar_zixun with their own label views.
        RatingBar ratingBar_bao = (RatingBar) helper.getView(R.id.rating_bar_baozhuang);
        ratingBar_bao.setStar(dataBean.getPackingScore());
        setRatingText(helper, dataBean.getPackingScore(), R.id.tv_baozhuang);
        ratingBar_bao.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                setRatingText(helper, (int) ratingCount, R.id.tv_baozhuang);

            }
        });
        RatingBar ratingBar_fa = (RatingBar) helper.getView(R.id.rating_bar_fahuo);
        ratingBar_fa.setStar(dataBean.getSendScore());
        setRatingText(helper, dataBean.getSendScore(), R.id.tv_fahuo);
        ratingBar_fa.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                setRatingText(helper, (int) ratingCount, R.id.tv_fahuo);

            }
        });
        RatingBar ratingBar_zi = (RatingBar) helper.getView(R.id.rating_bar_zixun);
        ratingBar_zi.setStar(dataBean.getAfterScore());
        setRatingText(helper, dataBean.getAfterScore(), R.id.tv_zixun);

        ratingBar_zi.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                setRatingText(helper, (int) ratingCount, R.id.tv_zixun);
            }
        });

        LinearLayout ll_rating = helper.getView(R.id.ll_rating);
        LinearLayout ll_rating_bar = helper.getView(R.id.ll_rating_bar);

        // The extra rating block is shown only when the stored product score is 3 or below, e.g. 3
        // shows it and 4 hides it. It follows the stored score, not later star changes.
        if (dataBean.getProductScore() <=3){
            ll_rating_bar.setVisibility(View.VISIBLE);
        }else {
            ll_rating_bar.setVisibility(View.GONE);
        }

        // ll_rating is hidden on every bind, whatever the item holds.
        ll_rating.setVisibility(View.GONE);

        // The view is fetched under the uploadfileview id and configured again on each bind,
        // including the fragment it uses.
        UploadFileViewNew uploadFileView = helper.getView(R.id.uploadfileview);
        uploadFileView.setRed(true);
        uploadFileView.snum = 9;
        uploadFileView.setBaseFragment(baseFragment);
        // Clicks on the upload view are delivered as item child clicks, which reach
        // onItemChildClick when this adapter is registered as that listener.
        helper.addOnClickListener(R.id.uploadfileview);
        // Existing pictures are added only while the upload view holds no URLs, so rebinding a
        // view that already has images does not add them twice. For example, two stored pictures
        // and an empty view give two images; a view already holding one URL gets none.
        if ((uploadFileView.getListUrls() == null || uploadFileView.getListUrls().size() == 0) && dataBean.getCommentPic() != null && dataBean.getCommentPic().size() > 0) {
            for (String s : dataBean.getCommentPic()) {
                UploadFileViewBean fileViewBean = new UploadFileViewBean();
                fileViewBean.url = s;
                fileViewBean.state = 0;
                uploadFileView.addImage(fileViewBean);
            }
        }

        // A null or empty suggestion shows the prefix followed by "无".
        if (!TextUtils.isEmpty(dataBean.getSuggestContent())) {
            helper.setText(R.id.tv_modify_sug, "修改建议：" + dataBean.getSuggestContent());
        } else {
            helper.setText(R.id.tv_modify_sug, "修改建议：无");
        }


    }

    /**
     * Maps a score of 1 to 5 to a label. Scores 1 to 3 are shown in grey #B3B3B3 and scores 4 and
     * 5 in #FAB700. Any other value, such as 0, leaves the view's previous text and color
     * unchanged.
     */
    private void setRatingText(ViewHolder helper, int count, int id) {
        switch (count) {

            case 1:
                helper.setText(id, "太差了");
                helper.setTextColor(id, Color.parseColor("#B3B3B3"));

                break;
            case 2:
                helper.setText(id, "不满意");
                helper.setTextColor(id, Color.parseColor("#B3B3B3"));

                break;
            case 3:
                helper.setText(id, "还可以");
                helper.setTextColor(id, Color.parseColor("#B3B3B3"));

                break;
            case 4:
                helper.setText(id, "满意");
                helper.setTextColor(id, Color.parseColor("#FAB700"));
                break;
            case 5:
                helper.setText(id, "非常满意");
                helper.setTextColor(id, Color.parseColor("#FAB700"));
                break;

        }
    }

        @Override
        public void onItemChildClick (BaseQuickAdapter adapter, View view,int position){
            // Only records the position; nothing else happens on the click here.
            this.currentPosition = position;
        }


        /**
         * Its annotated fields use the same ids that convert reads.
         * ModifyCommentAdapter$ViewHolder_ViewBinding fills and clears them, while convert itself
         * looks views up through getView.
         */
        public class ViewHolder extends BaseViewHolder {

            public ViewHolder(View inflate) {
                super(inflate);
                ButterKnife.bind(inflate);
            }

            @BindView(R.id.iv_goods_pic)
            ImageView ivGoodsPic;
            @BindView(R.id.tv_goods_title)
            TextView tvGoodsTitle;
            @BindView(R.id.rating_bar)
            RatingBar ratingBar;
            @BindView(R.id.tv_atitude)
            TextView tvAtitude;
            @BindView(R.id.et_content)
            EditText etContent;
            @BindView(R.id.uploadfileview)
            UploadFileView uploadFileView;

            @BindView(R.id.rating_bar_baozhuang)
            RatingBar rbBaozhuang;
            @BindView(R.id.tv_baozhuang)
            TextView tvBaozhuang;

            @BindView(R.id.rating_bar_fahuo)
            RatingBar rbFahuo;
            @BindView(R.id.tv_fahuo)
            TextView tvFahuo;
            @BindView(R.id.rating_bar_zixun)

            RatingBar rbZixun;
            @BindView(R.id.tv_zixun)
            TextView tvZixun;
            @BindView(R.id.top_line)
            View topLine;
        @BindView(R.id.ll_rating)
        LinearLayout llRating;
    }
}
