/*
 * Shows an author's page as a mixed list whose item types choose the layout: 1 for article rows, 3
 * for a topic header with a nested horizontal list, and 4 for an ad block. convert sends each type
 * to its own deal method. Only article rows report taps, passing the content id through
 * OnCommItemClick to the listener set with setOnItemClickListener.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.sql.Date;
import java.text.SimpleDateFormat;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.ArticleTopicRequestBean;
import shop.much.yanwei.architecture.article.entity.AuthorArticleBean;
import shop.much.yanwei.architecture.article.view.NewsAdShowView;
import shop.much.yanwei.helper.PhoneHelper;
import shop.much.yanwei.util.TimeUtils;
import shop.much.yanwei.util.image.GlideHelper;

public class AuthorArticleAdapter extends BaseQuickAdapter<AuthorArticleBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public AuthorArticleAdapter() {
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<AuthorArticleBean>() {
            @Override
            protected int getItemType(AuthorArticleBean entity) {
                return entity.getItemType();
            }
        });

        getMultiTypeDelegate()
                .registerItemType(1, R.layout.adapter_author_other_article)
                .registerItemType(3, R.layout.adapter_header_author_article)
                .registerItemType(4, R.layout.item_news_detail_ad);

    }

    @Override
    protected void convert(BaseViewHolder helper, AuthorArticleBean item) {
        // Types other than 1, 3 and 4 get no binding.
        if (item.getItemType() == 1) {
            dealSuccess(helper, item);
        } else if (item.getItemType() == 3) {
            dealHeader(helper, item);
        } else if (item.getItemType() == 4) {
            dealAd(helper, item);
        }
    }

    private void dealAd(BaseViewHolder helper, AuthorArticleBean item) {

        NewsAdShowView adGroup = helper.getView(R.id.ad_group);
        adGroup.setVideoVisible(item.typeId);

        String type = "1";
        // Same tag type rule as the feed ads: "2" only for advType "7", otherwise "1", including
        // when advType is null or empty.
        if (!TextUtils.isEmpty(item.advType)) {
            if (item.advType.equals("7")) {
                type = "2";
            } else {
                type = "1";
            }
        }
        //点击标记：日期click-类型-广告ID-频道ID-1-本机IP
        String clickTag = "";
        long time = System.currentTimeMillis();
        java.sql.Date date = new java.sql.Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Same tag layout as the feed list: the day as yyyyMMdd, "click-", tag type, ad id,
        // channel id, a literal 1 and the local IP, joined by dashes.
        clickTag = format.format(date) + "click-"
                + type + "-"
                + item.id + "-"
                + item.channelId + "-"
                + "1-"
                + PhoneHelper.getLocalIpAddress(mContext);
        adGroup.initAd(item.adTitle, item.adImage,
                item.linkAddress, item.phoneNumber, item.linkType,
                item.advName, 0, clickTag);
    }

    private void dealHeader(BaseViewHolder helper, AuthorArticleBean item) {
        // A tap on the topic area copies the topic name, description, image, termEnd and ids into
        // an ArticleTopicRequestBean, turning the user and topic ids into strings.
        helper.getView(R.id.linear_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleTopicRequestBean articleRequestBean = new ArticleTopicRequestBean();
                articleRequestBean.title = item.getTopicName();
                articleRequestBean.desc = item.getDescription();
                articleRequestBean.titleImage = item.getTitleImg();
                articleRequestBean.authorId = String.valueOf(item.getUserId());
                articleRequestBean.termEnd = item.getTermEnd();
                articleRequestBean.topicId = String.valueOf(item.getTopicId());
            }
        });

        helper.setText(R.id.topics, item.getTopicName());

        RecyclerView rv = helper.getView(R.id.rv);
        rv.setNestedScrollingEnabled(false);

        // The header strip scrolls horizontally with its nested scrolling off, and gets a new
        // AuthorTopicHeaderAdapter on every bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(linearLayoutManager);

        AuthorTopicHeaderAdapter headerAdapter = new AuthorTopicHeaderAdapter(mContext);
        rv.setAdapter(headerAdapter);

    }

    private void dealSuccess(BaseViewHolder helper, final AuthorArticleBean item) {
        ImageView mPicIv = helper.getView(R.id.iv);
        GlideHelper.loadSimplePic(mContext, item.getTitleImg(), mPicIv);

        ImageView mVideoIv = helper.getView(R.id.iv_video);
        if (mVideoIv != null) {
            // The badge is shown only for typeId 3. Hiding it in every other case also clears it
            // on recycled rows, and the null check covers layouts without it.
            if (3 == item.typeId) {
                mVideoIv.setVisibility(View.VISIBLE);
            } else {
                mVideoIv.setVisibility(View.GONE);
            }
        }

        helper.setText(R.id.tv_title, item.getTitle());

        if (item.copyright == 0) {
            // The cut writes back into the bean, so the stored name changes too. It stays stable
            // on rebinds: "abcdefghij" becomes "abcdef...", and cutting that 9-character string
            // again gives the same text.
            if (item.userName != null && item.userName.length() >= 8) {
                item.userName = item.userName.substring(0, 6) + "...";
            }
            helper.setText(R.id.tv_author, item.userName + " " + TimeUtils.standardDate(item.releaseDate, "MM月dd日", "yyyy年MM月dd日"));
        } else {
            helper.setText(R.id.tv_author, item.origin + " " + TimeUtils.standardDate(item.releaseDate, "MM月dd日", "yyyy年MM月dd日"));
        }


        helper.itemView.setOnClickListener(v -> {
            //跳转至阅读的详细界面
            if (mOnItemClickListener != null) {
                mOnItemClickListener.OnCommItemClick(item.getContentId());
            }

        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * OnCommItemClick receives the tapped article's content id.
     */
    public interface OnItemClickListener {
        void OnCommItemClick(int contentId);

        void OnHeadItemClick();
    }

}
