/*
 * Binds the rows of an article detail screen in a RecyclerView. Each NewsDetailBean carries an
 * item type, the multi-type delegate maps that type to a layout, and convert sends the row to a
 * handler that fills that layout. The web row owns a single embedded WebView that is configured
 * and loaded only on its first bind; a page-finished callback or the JavaScript bridge then posts
 * message 291 to the host Handler once, guarded by the shared isAdapterHandler flag. The title row
 * and the author row each show a follow button, and a successful follow or unfollow from either
 * one updates the other's bean and refreshes it. Clicks on ads, sources and related articles go to
 * the optional onItemClickListener, and the host sets authorId through setAuthorId or
 * setAuthorIdAndArticleId before follow requests and avatar navigation use it.
 */
package shop.much.yanwei.architecture.article.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.hdodenhof.circleimageview.CircleImageView;

import java.sql.Date;
import java.text.SimpleDateFormat;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.article.AuthorDetailFragment;
import shop.much.yanwei.architecture.article.entity.ArticleTopicRequestBean;
import shop.much.yanwei.architecture.article.entity.AuthorGoodsBean;
import shop.much.yanwei.architecture.article.entity.NewsDetailBean;
import shop.much.yanwei.architecture.article.entity.PromoteRspBean;
import shop.much.yanwei.architecture.article.view.NewsAdShowView;
import shop.much.yanwei.base.BaseFragment;
import shop.much.yanwei.callback.ArticleClickListener;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.DpUtil;
import shop.much.yanwei.util.TimeUtils;
import shop.much.yanwei.util.UrlUtil;
import shop.much.yanwei.util.image.GlideHelper;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * The adapter starts with no data and gets its rows from the base adapter's data methods. It also
 * keeps the WebView found in the web row, so the host's onPause, onResume and setWebFontSize calls
 * can reach that view after binding.
 */
public class ArticleDetailAdapter extends BaseQuickAdapter<NewsDetailBean, BaseViewHolder> {

    /**
     * Assigned only on the first bind of a type-1 row and null until then, which is why onPause
     * and onResume check it before forwarding.
     */
    private WebView webView;
    /**
     * Settings of webView, assigned in initWebViewSettings and later changed by setWebFontSize;
     * null until the web row has been bound once.
     */
    private WebSettings webSetting;
    /**
     * Host handler that receives message 291 when the article page reports it is ready, and
     * message 293 carrying an image source from the page.
     */
    private Handler mHandler;
    private onItemClickListener onItemClickListener;

    /**
     * While true, the next onPageFinished or imFinished call posts message 291 and clears it, so
     * the host gets at most one such message. destroyWebView also clears it, and handleWeb
     * requires it to be true before it loads anything.
     */
    private boolean isAdapterHandler = true;
    /**
     * Cleared on the first bind of the web row, so the WebView is configured and loaded once even
     * when that row is rebound after scrolling.
     */
    private boolean yiciLoadWeb = true;
    private int articleId;
    /**
     * Author id sent with follow and unfollow requests and passed to the author detail page; it
     * stays 0 until a setter runs.
     */
    private int authorId;
    /**
     * The colours are resolved once in the constructor from the app's colour resources. Blue marks
     * an unfollowed author, and grey marks a followed author or a related article that has been
     * tapped.
     */
    private int colorRed;
    private int colorBlack;
    int colorBlue;
    int colorGrey;

    /**
     * Used to push the author detail page; when it is null, the avatar clicks do nothing.
     */
    private BaseFragment fragment;

    /**
     * The context is used only to resolve colours; binding later uses the base adapter's mContext.
     */
    public ArticleDetailAdapter(Context context, Handler mHandler, BaseFragment fragment) {
        super(null);
        this.fragment = fragment;
        // The delegate reads the type straight from the bean, so that one value decides both the
        // inflated layout and the handler that convert picks.
        setMultiTypeDelegate(new MultiTypeDelegate<NewsDetailBean>() {
            @Override
            protected int getItemType(NewsDetailBean newsDetailBean) {
                return newsDetailBean.getItemType();
            }
        });

        // These keys must match the cases in convert. For example, a bean of type 6 inflates
        // adapter_author_other_article and is bound by dealSuccess, while type 8 is the title row.
        getMultiTypeDelegate().
                registerItemType(0, R.layout.item_news_detail_ad).
                registerItemType(1, R.layout.item_news_detail_web).
                registerItemType(8, R.layout.item_news_detail_title).
                registerItemType(2, R.layout.item_news_detail_zan).
                registerItemType(3, R.layout.item_news_detail_xiangguan_header).
                registerItemType(4, R.layout.item_news_detail_xiangguan_content).
                registerItemType(5, R.layout.item_news_detail_author).
                registerItemType(6, R.layout.adapter_author_other_article).
                registerItemType(7, R.layout.adapter_header_author_article).
                registerItemType(9, R.layout.adapter_author_goods);


        colorGrey = ContextCompat.getColor(context, R.color.mall_grey_3);
        colorRed = ContextCompat.getColor(context, R.color.mall_red);
        colorBlack = ContextCompat.getColor(context, R.color.mall_black);
        colorBlue = ContextCompat.getColor(context, R.color.mall_blue);
        this.mHandler = mHandler;
    }

    /**
     * Switches on the same item type the delegate used to choose the layout, so each case fills
     * the views its own layout provides. A type outside 0 to 9 gets no binding. Type 9 receives
     * only the nested authorGoodsBean, not the whole row bean.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewsDetailBean newsDetailBean) {
        switch (newsDetailBean.getItemType()) {
            case 0:
                handleAd(helper, newsDetailBean);
                break;
            case 1:
                handleWeb(helper, newsDetailBean);
                break;
            case 2:
                handleZan(helper, newsDetailBean);
                break;
            case 3:
                handleHeader(helper, newsDetailBean);
                break;
            case 4:
                handleXiangGuanContent(helper, newsDetailBean);
                break;
            case 5:
                handleAuthor(helper, newsDetailBean);
                break;
            case 6:
                dealSuccess(helper, newsDetailBean);
                break;
            case 7:
                dealHeader(helper, newsDetailBean);
                break;
            case 8:
                handleTitle(helper, newsDetailBean);
                break;
            case 9:
                handleGoods(helper, newsDetailBean.authorGoodsBean);
                break;
        }
    }


    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    /**
     * Section header for the block of related articles: isHeaderText selects the author-articles
     * label, otherwise the recommended-articles label is shown.
     */
    private void handleHeader(BaseViewHolder helper, NewsDetailBean newsDetailBean) {
        helper.setText(R.id.header_text, newsDetailBean.isHeaderText ? "作者文章" : "推荐文章");
    }

    /**
     * Binds a topic header row: it sets the item's title and shows item.topicBeans in a horizontal
     * list. A fresh layout manager and a fresh AuthorTopicHeaderAdapter are created on every bind
     * of this row.
     */
    private void dealHeader(BaseViewHolder helper, NewsDetailBean item) {
        helper.getView(R.id.linear_topic).setOnClickListener(view -> {
            ArticleTopicRequestBean data = new ArticleTopicRequestBean();
            data.title = item.title;
            data.desc = item.author;
            data.titleImage = item.article_img;
            data.authorId = String.valueOf(item.author_id);
            data.termEnd = item.source;
            data.topicId = String.valueOf(item.read_num);
        });
        helper.setText(R.id.title, item.title);
        RecyclerView rv = helper.getView(R.id.rv);
        // Nested scrolling is turned off so the inner horizontal list does not take part in the
        // outer list's vertical scrolling.
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL
                , false));
        AuthorTopicHeaderAdapter adapter = new AuthorTopicHeaderAdapter(mContext);
        rv.setAdapter(adapter);
        adapter.setNewData(item.topicBeans);
    }

    private void dealSuccess(BaseViewHolder helper, NewsDetailBean bean) {
        GlideHelper.load240p(mContext, bean.article_img, helper.getView(R.id.iv));
        helper.setText(R.id.tv_title, bean.title);
        if (bean.copyright == 0) {
            // standardDate receives a month-day pattern and a pattern that includes the year;
            // which pattern is used is decided inside TimeUtils from releaseDate.
            helper.setText(R.id.tv_time, bean.author + "    " + TimeUtils.standardDate(bean.releaseDate,
                    "MM月dd日", "yyyy年MM月dd日"));

        } else {
            helper.setText(R.id.tv_time, bean.source + "    " + TimeUtils.standardDate(bean.releaseDate,
                    "MM月dd日", "yyyy年MM月dd日"));

        }
        // The whole row opens the article by its article_id through the listener; without a
        // listener the click is ignored.
        helper.getConvertView().setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onArticleItemClick(bean.article_id);
            }
        });
    }

    /**
     * Builds the ad row and routes its goods and web-page clicks to the adapter's listener,
     * passing the ad fields from the bean straight through to NewsAdShowView.
     */
    private void handleAd(BaseViewHolder helper, NewsDetailBean newsDetailBean) {
        NewsAdShowView adShowView = helper.getView(R.id.ad_group);
        // The date part of the ad key comes from the device's current time, formatted as yyyyMMdd
        // in the default time zone.
        Date ddr = new Date(System.currentTimeMillis());
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
        // channel stays 0 unless topicBeans is non-empty, in which case it takes the channelId of
        // the first topic bean.
        int channel = 0;
        if (newsDetailBean.topicBeans != null && newsDetailBean.topicBeans.size() > 0) {
            channel = newsDetailBean.topicBeans.get(0).channelId;
        }

        adShowView.setItemClickListener(new ArticleClickListener() {
            @Override
            public void lauchGoodsDetail(String sid) {
                if (onItemClickListener != null) {
                    onItemClickListener.lauchGoodsDetial(sid);
                }
            }

            @Override
            public void lauchWebPage(String title, String url) {
                if (onItemClickListener != null) {
                    onItemClickListener.lauchWebPage(title, url);
                }
            }
        });
        // The first argument is the date followed by click-, type, ad_id, channel and the constant
        // 1, joined by hyphens. For example, with type 2, ad_id 15 and no topic beans the key ends
        // in click-2-15-0-1. isAdStart is passed as 1 when true and 2 when false.
        adShowView.initAd2(format1.format(ddr) + "click-" + newsDetailBean.type + "-" + newsDetailBean.ad_id + "-" + channel + "-1",
                newsDetailBean.ad_space,
                newsDetailBean.ad_id + "", newsDetailBean.adTitle, newsDetailBean.adPic,
                newsDetailBean.out_addr, newsDetailBean.ad_phone, newsDetailBean.type, newsDetailBean.adSmallName,
                newsDetailBean.isAdStart ? 1 : 2, new NewsAdShowView.OnCheckResult() {
                    @Override
                    public void onCheck(boolean result) {

                    }
                });
    }

    /**
     * Binds the article title row: title, author name, a news_source marker that is visible only
     * for original articles, the publish date, the avatar, the follow button and avatar
     * navigation.
     */
    private void handleTitle(BaseViewHolder helper, NewsDetailBean newsDetailBean) {
        Log.i("tag", "handleTitle");
        helper.setText(R.id.article_title, newsDetailBean.title);
        helper.setText(R.id.news_author_name, newsDetailBean.author);
        if (newsDetailBean.isYuanChuang) {
            helper.getView(R.id.news_source).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.news_source).setVisibility(View.GONE);
        }
        helper.setText(R.id.news_time, TimeUtils.standardDate(newsDetailBean.publish_time, "MM月dd日", "yyyy年MM月dd日"));
        GlideHelper.load240p(mContext, newsDetailBean.author_avatar, (ImageView) helper.getView(R.id.news_author_icon));

        // is_subscrible 0 means not followed and shows the follow label in blue; any other value
        // shows the followed label in grey.
        if (newsDetailBean.is_subscrible == 0) {
            TextView view = helper.getView(R.id.anthor_guanzhu);
            view.setText("关注");
            helper.setTextColor(R.id.anthor_guanzhu, colorBlue);
        } else {
            TextView view = helper.getView(R.id.anthor_guanzhu);
            view.setText("已关注");
            view.setTextColor(colorGrey);
        }

        // The click reads is_subscrible at click time, so once a successful request has flipped
        // it, the next click sends the opposite request.
        helper.setOnClickListener(R.id.anthor_guanzhu, v -> {
            if (newsDetailBean.is_subscrible == 0) {
                // Follow request with the bean's cloudUserId and the adapter's authorId. The bean
                // and the button change only inside onNext, so a request that never delivers
                // onNext leaves both unchanged.
                HttpUtil.getInstance().getReadInterface().addAttent(newsDetailBean.cloudUserId, authorId)
                        .compose(RxUtils.rxSchedulerHelper()).subscribe(new SimpleSubscriber<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean responseBean) {
                        // Copies the new state into the first type-5 author row found from index 2
                        // onward and refreshes only that row. The title row itself is updated in
                        // place through the captured holder instead of being rebound.
                        for (int i = 2; i < getData().size(); i++) {
                            if (getItemViewType(i) == 5) {
                                NewsDetailBean bean = getItem(i);
                                bean.is_subscrible = 1;
                                notifyItemChanged(i);
                                break;
                            }
                        }
                        newsDetailBean.is_subscrible = 1;
                        TextView view = helper.getView(R.id.anthor_guanzhu);
                        view.setText("已关注");
                        view.setTextColor(colorGrey);
                        ToastUtil.showBottom("关注成功");
                    }

                });
            } else {
                // Unfollow path: it mirrors the follow path, setting is_subscrible to 0 on both
                // beans and restoring the blue follow label.
                HttpUtil.getInstance().getReadInterface().cancelAttent(newsDetailBean.cloudUserId, authorId)
                        .compose(RxUtils.rxSchedulerHelper()).subscribe(new SimpleSubscriber<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean responseBean) {
                        for (int i = 2; i < getData().size(); i++) {
                            if (getItemViewType(i) == 5) {
                                NewsDetailBean bean = getItem(i);
                                bean.is_subscrible = 0;
                                notifyItemChanged(i);
                                break;
                            }
                        }
                        newsDetailBean.is_subscrible = 0;
                        TextView view = helper.getView(R.id.anthor_guanzhu);
                        view.setText("关注");
                        view.setTextColor(colorBlue);
                        ToastUtil.showBottom("取消成功");
                    }
                });
            }
        });

        // Opens the author page for the adapter's authorId, not for an id taken from this bean.
        helper.setOnClickListener(R.id.news_author_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.start(AuthorDetailFragment.newInstance(String.valueOf(authorId)));
                }
            }
        });
    }


    /**
     * Only the first bind of the web row, and only while isAdapterHandler is still true, sets up
     * and loads the WebView. Every later bind leaves the already loaded view as it is.
     */
    private void handleWeb(BaseViewHolder helper, NewsDetailBean newsDetailBean) {
        Log.i("tag", "handleWeb url=" + newsDetailBean.articleUrl);
        if (isAdapterHandler && yiciLoadWeb) {
            yiciLoadWeb = false;
            // Stored so that lifecycle and font-size calls can reach the view after this bind has
            // returned.
            webView = helper.getView(R.id.article_web);
            initWebViewSettings();

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                    return super.shouldOverrideUrlLoading(webView, s);
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    if (isAdapterHandler) {
                        Log.i("tag", "sendEmptyMessageDelayed");
                        mHandler.sendEmptyMessageDelayed(291, 400);
                        isAdapterHandler = false;
                    }

                }

            });
            // Loaded last, so the first page load already runs with the settings, the JavaScript
            // bridge and this client in place and can report when it finishes.
            webView.loadUrl(newsDetailBean.articleUrl);
        }

    }

    /**
     * Binds the source and supporter row beneath the article.
     */
    private void handleZan(BaseViewHolder helper, NewsDetailBean newsDetailBean) {
        if (newsDetailBean.copyright == 0) {
            helper.setVisible(R.id.source_title, false);
        } else {
            helper.setText(R.id.source_title, "来源：" + newsDetailBean.source);
        }

        // The source button gets a click handler only when originUrl is non-empty, and it is
        // hidden otherwise; the handler passes the URL and the title to the listener.
        if (!TextUtils.isEmpty(newsDetailBean.originUrl)) {
            helper.setOnClickListener(R.id.bt_source, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onSoureceItemClick(newsDetailBean.originUrl, newsDetailBean.title);
                    }
                }
            });
        } else {
            helper.setVisible(R.id.bt_source, false);
        }

        if (newsDetailBean.rewarderImgs == null || newsDetailBean.rewarderImgs.size() == 0) {
            helper.setVisible(R.id.follower_go, false);
        } else {
            helper.setVisible(R.id.follower_go, false);
            LinearLayout view = helper.getView(R.id.follower_go);
            // Cleared first because a recycled view still holds the avatars and the text added on
            // an earlier bind.
            view.removeAllViews();
            // Every avatar shares this single 34 dp LayoutParams object, so the 6 dp left margin
            // set inside the loop applies to each of them.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DpUtil.dp2px(mContext, 34), DpUtil.dp2px(mContext, 34));
            // At most five avatars are added. For example, with 8 images the loop runs for i = 0
            // to 4, and with 3 images it runs for i = 0 to 2.
            for (int i = 0; i < (newsDetailBean.rewarderImgs.size() > 5 ? 5 : newsDetailBean.rewarderImgs.size()); i++) {
                CircleImageView circleImageView = new CircleImageView(mContext);
                circleImageView.setLayoutParams(layoutParams);
                layoutParams.leftMargin = DpUtil.dp2px(mContext, 6);
                GlideHelper.load240p(mContext, newsDetailBean.rewarderImgs.get(i), circleImageView);
                view.addView(circleImageView);
            }
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView textView = new TextView(mContext);
            // The count label shows rewardCount between two fixed strings, in 12 sp grey text
            // after the avatars.
            textView.setText(" 共" + newsDetailBean.rewardCount + "已支持");
            textView.setTextColor(Color.parseColor("#8C8C8C"));
            textView.setLayoutParams(textLayoutParams);
            textView.setTextSize(12);
            view.addView(textView);
        }

        helper.setOnClickListener(R.id.bt_dianzan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Related-article row. Tapping the title greys it and opens that article through the listener;
     * the grey colour is applied to the view only and is not stored in the bean.
     */
    private void handleXiangGuanContent(BaseViewHolder helper, NewsDetailBean newsDetailBean) {
        helper.setText(R.id.xiangguan_title, newsDetailBean.title);
        helper.setOnClickListener(R.id.xiangguan_title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.setTextColor(R.id.xiangguan_title, colorGrey);
                if (onItemClickListener != null) {
                    onItemClickListener.onArticleItemClick(newsDetailBean.article_id);
                }
            }
        });
    }

    /**
     * Author card that mirrors the title row: name, avatar, a count line, the follow button and
     * avatar navigation.
     */
    private void handleAuthor(BaseViewHolder helper, NewsDetailBean newsDetailBean) {
        helper.setText(R.id.news_author_name, newsDetailBean.author);
        ImageView authorView = helper.getView(R.id.news_author_icon);
        // With goodsCount 0 only the article count is shown. For example, contentCount 12 and
        // goodsCount 3 shows the article count followed by the goods count.
        if (newsDetailBean.goodsCount == 0) {
            helper.setText(R.id.news_author_qianming, "写了" + newsDetailBean.contentCount + "篇文章");
        } else {
            helper.setText(R.id.news_author_qianming, "写了" + newsDetailBean.contentCount
                    + "篇文章 推荐了" + newsDetailBean.goodsCount + "个商品");
        }
        GlideHelper.load240p(mContext, newsDetailBean.author_avatar, (ImageView) helper.getView(R.id.news_author_icon));


        if (newsDetailBean.is_subscrible == 0) {
            TextView view = helper.getView(R.id.anthor_guanzhu);
            view.setText("关注");
            helper.setTextColor(R.id.anthor_guanzhu, colorBlue);
        } else {
            TextView view = helper.getView(R.id.anthor_guanzhu);
            view.setText("已关注");
            view.setTextColor(colorGrey);
        }

        helper.setOnClickListener(R.id.anthor_guanzhu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsDetailBean.is_subscrible == 0) {
                    // Same request as the title row's follow. After onNext it syncs the title row
                    // instead of the author row.
                    HttpUtil.getInstance().getReadInterface().addAttent(newsDetailBean.cloudUserId, authorId)
                            .compose(RxUtils.rxSchedulerHelper()).subscribe(new SimpleSubscriber<ResponseBean>() {
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            // Scans from index 0 for the first type-8 title row, updates its bean
                            // and refreshes it, so the two follow buttons show the same state.
                            for (int i = 0; i < getData().size(); i++) {
                                if (getItemViewType(i) == 8) {
                                    NewsDetailBean bean = getItem(i);
                                    bean.is_subscrible = 1;
                                    notifyItemChanged(i);
                                    break;
                                }
                            }
                            newsDetailBean.is_subscrible = 1;
                            TextView view = helper.getView(R.id.anthor_guanzhu);
                            view.setText("已关注");
                            view.setTextColor(colorGrey);
                            ToastUtil.showBottom("关注成功");
                        }

                    });
                } else {
                    HttpUtil.getInstance().getReadInterface().cancelAttent(newsDetailBean.cloudUserId, authorId)
                            .compose(RxUtils.rxSchedulerHelper()).subscribe(new SimpleSubscriber<ResponseBean>() {
                        @Override
                        public void onNext(ResponseBean responseBean) {
                            for (int i = 0; i < getData().size(); i++) {
                                if (getItemViewType(i) == 8) {
                                    NewsDetailBean bean = getItem(i);
                                    bean.is_subscrible = 0;
                                    notifyItemChanged(i);
                                    break;
                                }
                            }
                            newsDetailBean.is_subscrible = 0;
                            TextView view = helper.getView(R.id.anthor_guanzhu);
                            view.setText("关注");
                            view.setTextColor(colorBlue);
                            ToastUtil.showBottom("取消成功");
                        }
                    });
                }
            }
        });
        // Same navigation as the title row's avatar, using the adapter's authorId.
        helper.setOnClickListener(R.id.news_author_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.start(AuthorDetailFragment.newInstance(String.valueOf(authorId)));
                }
            }
        });

        // The avatar URL goes through UrlUtil.checkUrl before it is loaded into authorView.
        GlideHelper.load240p(mContext, UrlUtil.checkUrl(newsDetailBean.author_avatar), authorView);

    }

    /**
     * Goods card for an item the author recommends: picture, title, selling price, the regular
     * price struck through, and up to two promotion tags.
     */
    private void handleGoods(BaseViewHolder helper, AuthorGoodsBean item) {
        GlideHelper.load558p(mContext, item.getMainImagePath(), helper.getView(R.id.iv_goods_pic));

        helper.setText(R.id.tv_goods_title, item.getTitle());

        helper.setText(R.id.tv_goods_price, item.getSellingPrice());
        TextView textView = helper.getView(R.id.tv_goods_old_price);
        // Sets the strike-through and anti-alias flags together, replacing the paint's existing
        // flags on every bind.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // When the regular price is empty the text is cleared, so a recycled row does not keep the
        // previous item's price.
        if (!TextUtils.isEmpty(item.getRegularPrice())) {
            textView.setText("¥" + item.getRegularPrice());
        } else {
            textView.setText("");
        }

        PromoteRspBean promoteRsp = item.getPromoteRsp();
        //优惠券
        PromoteRspBean rsp = item.getPromoteRsp();
        String youhuijuan = null, youhuiquan = null;
        // Each tag takes the promoteTypeName of the first entry in its list. A null response, or a
        // null or empty list, leaves the tag null, and that tag is hidden below.
        if (rsp != null) {
            if (promoteRsp.campaignList != null && promoteRsp.campaignList.size() != 0) {
                youhuijuan = promoteRsp.campaignList.get(0).promoteTypeName;
            }
            if (promoteRsp.couponList != null && promoteRsp.couponList.size() != 0) {
                youhuiquan = promoteRsp.couponList.get(0).promoteTypeName;
            }
        }
        if (youhuijuan != null) {
            helper.setVisible(R.id.tv_youhui_1, true);
            helper.setText(R.id.tv_youhui_1, youhuijuan);
        } else {
            helper.setVisible(R.id.tv_youhui_1, false);
        }
        if (youhuiquan != null) {
            helper.setVisible(R.id.tv_youhui_2, true);
            helper.setText(R.id.tv_youhui_2, youhuiquan);
        } else {
            helper.setVisible(R.id.tv_youhui_2, false);
        }
        helper.setOnClickListener(R.id.bt_goods_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getSid() == null) return;
            }
        });
    }


    /**
     * Called once from handleWeb, after webView has been assigned and before the page is loaded.
     */
    private void initWebViewSettings() {
        webSetting = webView.getSettings();
        //support javascript
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        // Wide viewport together with overview mode fits the page to the screen width.
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDatabaseEnabled(true);

        // DOM storage and database storage are turned on for the page's scripts.
        webSetting.setDomStorageEnabled(true);

        webSetting.setGeolocationEnabled(true);

        webSetting.setAllowFileAccess(false);

        webSetting.setAppCacheEnabled(false);

        webSetting.setAppCacheMaxSize(62914560);

        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);


        // Appends a marker to the default user agent, so the loaded page can tell it is running
        // inside this app's WebView.
        String userAgent = webSetting.getUserAgentString() + "; yanweihao_native_android";
        webSetting.setUserAgentString(userAgent);
        // Exposes AndroidtoJs to page scripts under the name javaInterface; only methods annotated
        // with @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(new AndroidtoJs(), "javaInterface");
    }

    /**
     * Maps levels 1 to 4 onto the four text sizes from SMALLER to LARGEST. -1, or any other value,
     * leaves the size unchanged. It uses webSetting, which is only set once the web row has been
     * bound.
     */
    public void setWebFontSize(int fontSize) {
        if (fontSize == -1)
            return;
        switch (fontSize) {
            case 1:
                webSetting.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 2:
                webSetting.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 3:
                webSetting.setTextSize(WebSettings.TextSize.LARGER);
                break;

            case 4:
                webSetting.setTextSize(WebSettings.TextSize.LARGEST);
                break;
        }
    }

    /**
     * Only clears isAdapterHandler. No further message 291 is posted after this, and if the web
     * row has not been bound yet, handleWeb will not load the page.
     */
    public void destroyWebView() {
        this.isAdapterHandler = false;
    }

    /**
     * Forwards the host's pause and resume to the WebView once it exists; before the first bind of
     * the web row these calls do nothing.
     */
    public void onPause() {
        if (webView != null)
            webView.onPause();
    }

    public void onResume() {
        if (webView != null)
            webView.onResume();
    }

    /**
     * Either this or setAuthorId has to run before the follow buttons or the avatar clicks can
     * send a real author id.
     */
    public void setAuthorIdAndArticleId(int authorId, int articleId) {
        this.authorId = authorId;
        this.articleId = articleId;
    }

    /**
     * 加载页面的js回调
     */
    public class AndroidtoJs {

        /**
         * Called from page script when the page signals it has finished. It shares
         * isAdapterHandler with onPageFinished, so whichever comes first posts message 291, here
         * after 100 ms, and the other does nothing.
         */
        @JavascriptInterface
        public void imFinished() {
            if (isAdapterHandler) {
                mHandler.sendEmptyMessageDelayed(291, 100);
                isAdapterHandler = false;
            }
        }

        /**
         * Passes an image source from the page to the host as message 293, with imgSrc as the
         * message object.
         */
        @JavascriptInterface
        public void newsPic(String imgSrc) {
            Message msg = new Message();
            msg.what = 293;
            msg.obj = imgSrc;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Callbacks for the navigation the adapter leaves to its host: a web page, goods detail, the
     * original source, or another article. Each call site checks for null first, so setting a
     * listener is optional.
     */
    public interface onItemClickListener {
        void lauchWebPage(String title, String url);

        void lauchGoodsDetial(String sid);

        void onSoureceItemClick(String originUrl, String title);

        void onArticleItemClick(int article_id);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
