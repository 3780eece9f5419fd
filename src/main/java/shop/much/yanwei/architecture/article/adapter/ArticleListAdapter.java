/*
 * Drives the article feed, where each item's type value picks one of four row layouts: regular
 * article, news article, topic strip or advertisement. convert dispatches to one bind method per
 * type. The article binds show title, byline and cover image, the topic bind fills a nested
 * horizontal list, and the ad bind configures an ad view with a generated click tag. Taps on rows,
 * topic entries and ads all go to the one OnItemClickListener set through setOnItemClickListener,
 * and are dropped while none is set.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.sql.Date;
import java.text.SimpleDateFormat;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.view.NewsAdShowView;
import shop.much.yanwei.callback.ArticleClickListener;
import shop.much.yanwei.helper.PhoneHelper;
import shop.much.yanwei.util.TimeUtils;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.widget.TouchRecyclerView;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleMutiBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Context kept by this class and used for image loading, the nested topic list and the IP
     * lookup.
     */
    private Context mContext;

    public ArticleListAdapter(Context context) {
        // No single layout is passed; layouts come from the type delegate registered below, keyed
        // by the value getType returns.
        super(null);
        mContext = context;
        setMultiTypeDelegate(new MultiTypeDelegate<ArticleMutiBean>() {
            @Override
            protected int getItemType(ArticleMutiBean entity) {
                //根据你的实体类来判断布局类型
                return entity.getType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.item_article_comm)
                .registerItemType(2, R.layout.item_article_news)
                .registerItemType(3, R.layout.item_article_topic)
                .registerItemType(4, R.layout.item_article_ad);
        
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleMutiBean item) {

        // A type outside 1 to 4 matches no case, so nothing is bound for it.
        switch (helper.getItemViewType()) {
            case 1:
                bindCommArticle(helper, item);
                break;
            case 2:
                bindNewsArticle(helper, item);
                break;
            case 3:
                bindTopicArticle(helper, item);
                break;
            case 4:
                bindAdArticle(helper, item);
                break;
        }

    }

    private void bindCommArticle(BaseViewHolder helper, final ArticleMutiBean item) {
        helper.setText(R.id.item_article_title, item.getTitle());
        String author = item.getUserName();
        if (item.getCopyright() == 0) {
            // Long names are cut for display only: 8 or more characters keep the first 6 plus an
            // ellipsis, so "abcdefghij" shows as "abcdef...", while a 7-character name stays
            // whole.
            if (null != author && author.length() >= 8) {
                author = author.substring(0, 6) + "...";
            }
            helper.setText(R.id.item_article_sub,
                    author + " " + TimeUtils.standardDate(item.getReleaseDate(), "MM月dd日", "yyyy年MM月dd日"));
        } else {
            helper.setText(R.id.item_article_sub,
                    item.getOrigin() + " " + TimeUtils.standardDate(item.getReleaseDate(), "MM月dd日", "yyyy年MM月dd日"));
        }

        ImageView bannerImg = helper.getView(R.id.item_article_img);
        bannerImg.setScaleType(ImageView.ScaleType.CENTER);
        GlideHelper.load240p(mContext, item.getTitleImg(), bannerImg);

        helper.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                //跳转至阅读的详细界面
                mOnItemClickListener.onItemClickListener(item.getContentId());
            }
        });

        ImageView videoImg = helper.getView(R.id.iv_video);
        // The video badge may be absent from the layout, hence the null check. It is shown only
        // for typeId 3, and hiding it otherwise also resets recycled rows.
        if (videoImg != null) {
            if (3 == item.getTypeId()) {
                videoImg.setVisibility(View.VISIBLE);
            } else {
                videoImg.setVisibility(View.GONE);
            }
        }
    }

    private void bindNewsArticle(BaseViewHolder helper, final ArticleMutiBean item) {
        helper.setText(R.id.item_news_title, item.getTitle());
        // Same byline rule as the regular row, but the author name is not shortened and the cover
        // loads at 1080p.
        if (item.getCopyright() == 0) {
            helper.setText(R.id.item_news_sub,
                    item.getUserName() + " " + TimeUtils.standardDate(item.getReleaseDate(), "MM月dd日", "yyyy年MM月dd日"));
        } else {
            helper.setText(R.id.item_news_sub,
                    item.getOrigin() + " " + TimeUtils.standardDate(item.getReleaseDate(), "MM月dd日", "yyyy年MM月dd日"));
        }

        ImageView bannerImg = helper.getView(R.id.item_news_img);
        GlideHelper.load1080p(mContext, item.getTitleImg(), bannerImg);

        helper.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                //跳转至阅读的详细界面
                mOnItemClickListener.onItemClickListener(item.getContentId());
            }
        });

        ImageView videoImg = helper.getView(R.id.iv_video);
        if (videoImg != null) {
            if (3 == item.getTypeId()) {
                videoImg.setVisibility(View.VISIBLE);
            } else {
                videoImg.setVisibility(View.GONE);
            }
        }
    }

    private void bindTopicArticle(BaseViewHolder helper, final ArticleMutiBean item) {
        helper.setText(R.id.item_topic_title, item.getTopicName());
        TouchRecyclerView topView = helper.getView(R.id.item_topic_list);
        // A fresh layout manager and TopicAdapter are created on every bind, so a recycled row
        // never keeps the previous topic's entries.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topView.setLayoutManager(manager);
        TopicAdapter adapter = new TopicAdapter(mContext);
        topView.setAdapter(adapter);
        topView.setNestedScrollingEnabled(false);

        adapter.setNewData(item.getContentListVo());

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (mOnItemClickListener != null) {
                //跳转至阅读的详细界面
                ArticleMutiBean.ContentListVoBean contentListVoBean = adapter.getData().get(position);
                mOnItemClickListener.onItemClickListener(contentListVoBean.getContentId());
            }
        });
    }

    private void bindAdArticle(BaseViewHolder helper, final ArticleMutiBean item) {

        NewsAdShowView adContainer = helper.getView(R.id.show_ad_view);

        //设置是否是视频的
        adContainer.setVideoVisible(item.getTypeId());

        // The tag type is "2" only when advType is "7"; any other value, including null or empty,
        // leaves "1".
        String type = "1";
        String advType = item.getAdvType();
        if (!TextUtils.isEmpty(advType)) {
            if (advType.equals("7")) {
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
        // With advType "7", id 15 and channelId 3, the tag is the current day as yyyyMMdd, then
        // "click-2-15-3-1-", then the local IP.
        clickTag = format.format(date) + "click-"
                + type + "-"
                + item.getId() + "-"
                + item.getChannelId() + "-"
                + "1-"
                + PhoneHelper.getLocalIpAddress(mContext);
        adContainer.initAd(item.getAdTitle(), item.getAdImage(),
                item.getLinkAddress(), item.getPhoneNumber(), item.getLinkType(),
                item.getAdvName(), 0, clickTag);

        adContainer.showAdLabel(item.getShowAdLabel() == 1);

        // Ad taps reach the outer listener: web links go to lauchWebPage and goods links to
        // lauchGoodsDetial, each skipped while no listener is set.
        adContainer.setItemClickListener(new ArticleClickListener() {

            @Override
            public void lauchWebPage(String linkUrl, String title) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.lauchWebPage(linkUrl, title);
                }
            }

            @Override
            public void lauchGoodsDetail(String goodsDetailId) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.lauchGoodsDetial(goodsDetailId);
                }
            }
            
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * onItemClickListener receives the content id of a tapped article or topic entry; the other
     * two callbacks receive ad targets.
     */
    public interface OnItemClickListener {

        void onItemClickListener(int contentId);

        void lauchWebPage(String linkUrl, String title);

        void lauchGoodsDetial(String goodsDetailId);
    }
}
