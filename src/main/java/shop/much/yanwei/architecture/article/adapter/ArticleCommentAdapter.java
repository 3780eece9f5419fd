/*
 * Binds one comment per row: avatar, user name, creation date, text and like count, with the like
 * icon and count color chosen from the comment's prised flag. Tapping the like area sends a
 * doPrise request for that comment id. Only when the server answers with code 200 does the handler
 * flip the bean's like state and count and ask the adapter to redraw that row, so the icon and
 * color follow the new state.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.ArticleCommentBean;
import shop.much.yanwei.helper.ArticleRequestHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.TimeUtils;
import shop.much.yanwei.util.image.GlideHelper;

public class ArticleCommentAdapter extends BaseQuickAdapter<ArticleCommentBean, BaseViewHolder> {
    /**
     * Both colors are resolved once in the constructor and reused by every bind: blue marks a
     * liked comment and grey an unliked one.
     */
    private int colorGrey;
    private int colorBlue;

    public ArticleCommentAdapter(Context mContext) {
        super(R.layout.article_comment_item);
        // Sets the inherited context that convert passes to the image loader.
        this.mContext = mContext;
        colorGrey = ContextCompat.getColor(mContext, R.color.mall_grey_2);
        colorBlue = ContextCompat.getColor(mContext, R.color.mall_blue);
    }

    /**
     * Endpoint handed to every doPrise call made from a row's like area.
     */
    String temp_praise_url = "https://api.comments.example:20000/app/comment/doPrise";

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ArticleCommentBean o) {
        GlideHelper.load240p(mContext, o.getUserImg(), (ImageView) baseViewHolder.getView(R.id.iv_icon));
        baseViewHolder.setText(R.id.tv_title, o.getUserName());
        baseViewHolder.setText(R.id.tv_name,
                TimeUtils.standardDate(o.getCreateTime(), "MM月dd日", "yyyy年MM月dd日"));
        baseViewHolder.setText(R.id.comment_text, o.getText());
        baseViewHolder.setText(R.id.zan_num, String.valueOf(o.getUps()));
        final TextView view = baseViewHolder.getView(R.id.zan_num);
        baseViewHolder.setImageResource(R.id.zan_icon, o.isPrised() ? R.drawable.ic_is_like : R.drawable.ic_not_like);
        baseViewHolder.setTextColor(R.id.zan_num, o.isPrised() ? colorBlue : colorGrey);
        // Inside the anonymous subscriber, this would mean the subscriber, so the adapter and
        // holder are captured here for the redraw call.
        final ArticleCommentAdapter adapter = this;
        final BaseViewHolder holder = baseViewHolder;
        baseViewHolder.getView(R.id.linear_praise).setOnClickListener(v ->
                HttpUtil.getInstance().getReadInterface().doPrise(temp_praise_url, ArticleRequestHelper.getQueryMap(), o.getCommentId() + "")
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new SimpleSubscriber<ResponseBean>() {
                            @Override
                            public void onNext(ResponseBean responseBean) {
                                if (responseBean.getCode() == 200) {
                                    int ups;
                                    // The count moves relative to the state before the tap: a
                                    // liked comment with 5 ups becomes unliked with 4, and an
                                    // unliked one with 5 becomes liked with 6.
                                    if (o.isPrised()) {
                                        ups = o.getUps() - 1;
                                        view.setText(String.valueOf(ups));
                                    } else {
                                        ups = o.getUps() + 1;
                                        view.setText(String.valueOf(ups));
                                    }

                                    // The bean is updated before notifyItemChanged so the rebind
                                    // reads the new count and flag and switches icon and color to
                                    // match. A response code other than 200 leaves everything
                                    // unchanged.
                                    o.setUps(ups);
                                    o.setPrised(!o.isPrised());
                                    adapter.notifyItemChanged(holder.getAdapterPosition());
                                }
                            }
                        }));

    }
}
