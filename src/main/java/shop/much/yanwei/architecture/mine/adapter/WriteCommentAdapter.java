/*
 * Builds the review form for each purchased item: product image and title, four star ratings with
 * a text label each, a comment box and an upload area. Every bind first resets all four bars to
 * five stars with the matching label, then sets each bar's change listener to relabel its own text
 * view through setRatingText. The comment box gets an optional hint from tips, an emoji-filtering
 * watcher, and a touch listener that keeps parent containers from taking over its scroll gestures.
 * convert reads the beans but never writes ratings or text back into them; the input stays in the
 * row views.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.mine.bean.SpusBean;
import shop.much.yanwei.ui.RatingBar;
import shop.much.yanwei.util.FilterEmojiTextWatcher;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.UploadFileView;

public class WriteCommentAdapter extends BaseQuickAdapter<SpusBean, WriteCommentAdapter.ViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener  {

    /**
     * Used for image loading and for the emoji watcher, held in its own field apart from the base
     * class's context.
     */
    private Context context;

    /**
     * Position passed with the most recent child click to onItemChildClick.
     */
    private int currentPosition;

    private List<SpusBean> datas;

    /**
     * Hint for every row's comment box; it is read at bind time, so rows already bound keep the
     * old hint until they are bound again.
     */
    public String tips;

    public WriteCommentAdapter(Context context, @Nullable List<SpusBean> data) {
        super(R.layout.item_write_comment, data);
        this.context = context;
        datas = data;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    protected void convert(final ViewHolder helper, SpusBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_goods_pic);
        GlideHelper.load360p(context, item.getImagePath(), imageView);
        helper.setText(R.id.tv_goods_title, item.getTitle());
        final RatingBar ratingBar = (RatingBar) helper.getView(R.id.rating_bar);
        // Registers the upload area as a child-click view, so its taps reach the item-child-click
        // listener together with the row position.
        helper.addOnClickListener(R.id.uploadfileview);
        // A single listener instance serves every row, which works because it keeps no per-row
        // state.
        helper.getView(R.id.et_content).setOnTouchListener(onTouchListener);
        // Every row but the first shows the divider above it; the first row uses GONE rather than
        // the INVISIBLE that setVisible(false) would give, so no empty gap is left.
        if(helper.getAdapterPosition() != 0) {
            helper.setVisible(R.id.top_line, true);
        } else {
            helper.getView(R.id.top_line).setVisibility(View.GONE);
        }
        // Labels and bars are reset to the top rating on every bind, before listeners are set, so a
        // recycled row does not keep an older rating.
        defalutRatingText(helper);
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
               // The float rating is truncated toward zero before the lookup, so 4.5 stars would
               // pick the case 4 label.
               setRatingText(helper, (int) RatingCount, R.id.tv_atitude);
            }
        });

        final RatingBar ratingBar_baozhuang = (RatingBar) helper.getView(R.id.rating_bar_baozhuang);
        ratingBar_baozhuang.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                setRatingText(helper,(int) RatingCount, R.id.tv_baozhuang);
            }
        });

        final RatingBar ratingBar_fahuo = (RatingBar) helper.getView(R.id.rating_bar_fahuo);
        ratingBar_fahuo.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                setRatingText(helper,(int) RatingCount, R.id.tv_fahuo);
            }
        });

        final RatingBar ratingBar_zixun = (RatingBar) helper.getView(R.id.rating_bar_zixun);
        ratingBar_zixun.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                setRatingText(helper,(int) RatingCount, R.id.tv_zixun);
            }
        });

        EditText editText = (EditText) helper.getView(R.id.et_content);
        // With an empty tips value the hint is left as the layout or an earlier bind set it.
        if(!TextUtils.isEmpty(tips)) {
            editText.setHint(tips);
        }
        editText.addTextChangedListener(new FilterEmojiTextWatcher(context));
    }

    /**
     * Maps a whole-star count to a label and colour on the given text view: one to three stars are
     * grey, four and five amber. Any other count, zero included, matches no case and leaves the
     * label as it was.
     */
    private void setRatingText(ViewHolder helper, int ratingCount, int resId) {
        switch (ratingCount) {
            case 1:
                helper.setText(resId, "太差了");
                helper.setTextColor(resId, Color.parseColor("#B3B3B3"));
                break;
            case 2:
                helper.setText(resId, "不满意");
                helper.setTextColor(resId, Color.parseColor("#B3B3B3"));
                break;
            case 3:
                helper.setText(resId, "还可以");
                helper.setTextColor(resId, Color.parseColor("#B3B3B3"));
                break;
            case 4:
                helper.setText(resId, "满意");
                helper.setTextColor(resId, Color.parseColor("#FAB700"));
                break;
            case 5:
                helper.setText(resId, "非常满意");
                helper.setTextColor(resId, Color.parseColor("#FAB700"));
                break;
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the EditText still gets it for cursor
     * placement and its own scrolling; the listener only switches whether parent containers may
     * intercept.
     */
    private View.OnTouchListener onTouchListener=new View.OnTouchListener() {
        // Setting on Touch Listener for handling the touch inside ScrollView
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //当控件内部想进行在父容器滑动，禁止父容器滑动
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // On press, the parent and every ancestor above it are told not to intercept, so a
                // drag inside the box scrolls its text instead of the list.
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            //当控件恢复位置后，允许父容器滑动
            else if(MotionEvent.ACTION_UP==event.getAction()){
                // On release the parents may intercept again, so the list scrolls normally once
                // the finger lifts.
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };

    /**
     * Matches setRatingText's case 5 label and colour, and puts the rating bars back to five, so a
     * recycled row does not keep another goods' stars.
     */
    private void defalutRatingText(ViewHolder holder) {
        ((RatingBar) holder.getView(R.id.rating_bar)).setStar(5);
        ((RatingBar) holder.getView(R.id.rating_bar_baozhuang)).setStar(5);
        ((RatingBar) holder.getView(R.id.rating_bar_fahuo)).setStar(5);
        ((RatingBar) holder.getView(R.id.rating_bar_zixun)).setStar(5);
        holder.setText(R.id.tv_atitude, "非常满意");
        holder.setText(R.id.tv_baozhuang, "非常满意");
        holder.setText(R.id.tv_fahuo, "非常满意");
        holder.setText(R.id.tv_zixun, "非常满意");
        holder.setTextColor(R.id.tv_atitude, Color.parseColor("#FAB700"));
        holder.setTextColor(R.id.tv_baozhuang, Color.parseColor("#FAB700"));
        holder.setTextColor(R.id.tv_fahuo, Color.parseColor("#FAB700"));
        holder.setTextColor(R.id.tv_zixun, Color.parseColor("#FAB700"));
    }

    /**
     * Records the position that comes with a child click, such as a tap on the upload area.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        currentPosition = i;
    }

    /**
     * Row holder whose annotated fields match the ids the ViewBinding class looks up; convert
     * itself reads views by id through getView, not through these fields.
     */
    public class ViewHolder extends BaseViewHolder {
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(view);
        }
    }

}
