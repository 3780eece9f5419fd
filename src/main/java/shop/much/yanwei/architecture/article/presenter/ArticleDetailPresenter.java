/*
 * Loads one article and then fills its detail screen through a chain of dependent requests.
 * getNewData fetches the article, hands a two-item list to setDetailData, and starts both the head
 * ad and getArticleEndInfo. Each later step starts from the previous step's code-200 onNext, in
 * the order article info, author info, author articles, end ad, related articles. A non-200 code
 * or error in the info, author or author-article steps stops the rest silently. The fetched
 * ArticleDetailBean and article id stay in fields read later by the share, getter and collect
 * methods.
 */
package shop.much.yanwei.architecture.article.presenter;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.article.entity.AdBean;
import shop.much.yanwei.architecture.article.entity.ArticleDetailBean;
import shop.much.yanwei.architecture.article.entity.ArticleInfoBean;
import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.entity.AuthorArticleBean;
import shop.much.yanwei.architecture.article.entity.AuthorBean;
import shop.much.yanwei.architecture.article.entity.NewsDetailBean;
import shop.much.yanwei.architecture.article.view.IArticleDetailView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.constant.C;
import shop.much.yanwei.helper.ArticleRequestHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.MobclickHelper;

public class ArticleDetailPresenter extends BasePresenter<IArticleDetailView> {

    /**
     * Last article delivered with code 200; composeShareData and the getters read it directly, so
     * they must run only after getNewData has stored an article.
     */
    private ArticleDetailBean mArticleDetailBean;

    /**
     * User sid read once when the presenter is created and used in the detail page URL;
     * composeShareData instead reads the current sid on each call.
     */
    String tempUserSid = AppConfig.getInstance().getUserSid();

    /**
     * Id of the last article passed to getNewData, set before the request returns; used by the
     * collect, share and related-article requests. It is 0 until getNewData runs.
     */
    private int mArticleId = 0;

    /**
     * Detail items handed to setDetailData; getNewData appends its two items to this field on each
     * successful load.
     */
    private List<NewsDetailBean> list = new ArrayList<NewsDetailBean>();

    public void getNewData(final int articleId) {
        Log.i("tag", "getNewData");
        mArticleId = articleId;
        mViewRef.get().showLoading();
        HttpUtil.getInstance().getReadInterface().articleDetail(ArticleRequestHelper.getQueryMap(), articleId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<ArticleDetailBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            // Any request failure shows the same fixed message used below for a
                            // non-200 code or null data.
                            mViewRef.get().showError("文章已失效");
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<ArticleDetailBean> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        // A non-200 code shows the error view in place of the loading view.
                        if (bean.getCode() != 200) {
                            mViewRef.get().showError("文章已失效");
                            return;
                        }
                        if (bean.getData() != null) {
                            mArticleDetailBean = bean.getData();
                            //统计使用
                            MobclickHelper.getInstance().mobAgentArticle("" + articleId, mArticleDetailBean.title);
                            list.add(new NewsDetailBean(8, mArticleDetailBean.copyright == 0 ? true : false, mArticleDetailBean.title, mArticleDetailBean.userName, mArticleDetailBean.userImg, mArticleDetailBean.copyright, mArticleDetailBean.releaseDate, 0, mArticleDetailBean.cloudUserId));
                            // The second item carries the page URL: NEWS_HTTP_HEADER, the article
                            // id, then usid from tempUserSid and the current channel as query
                            // parameters.
                            list.add(new NewsDetailBean(1, C.NEWS_HTTP_HEADER + articleId + "&usid=" + tempUserSid + "&channel=" + AppConfig.getInstance().getChannel()));
                            mViewRef.get().setDetailData(list);

                            mViewRef.get().showContent();
                            // The head ad request and the end-info chain run independently, so the
                            // head ad result never blocks or delays the later sections.
                            getHeadAdvert(mArticleDetailBean);
                            getArticleEndInfo(articleId, mArticleDetailBean);
                        } else {
                            mViewRef.get().showError("文章已失效");
                        }

                    }

                });
    }

    /**
     * Fetches reward and subscription info for this article and its author. On code 200 it passes
     * both beans to setArticleData, builds an item with the rewarder images and reward count,
     * sends it with the isSubscripted flag to setEndData, and continues with composeAuthorInfo.
     * Errors end the chain here.
     */
    private void getArticleEndInfo(int articleId, final ArticleDetailBean articleBean) {
        HttpUtil.getInstance().getReadInterface().articleInfo(articleId, articleBean.userId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<ArticleInfoBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<ArticleInfoBean> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() != 200) {
                            return;
                        }
                        ArticleInfoBean data = bean.getData();
                        mViewRef.get().setArticleData(articleBean, data);

                        NewsDetailBean bean1 = new NewsDetailBean(2, articleBean.title, articleBean.userId, articleBean.originUrl, data.getRewarderImgs(), data.getRewardCount(), articleBean.origin, articleBean.contentId, articleBean.cloudUserId, articleBean.copyright, true);
                        mViewRef.get().setEndData(bean1, data.isSubscripted());
                        composeAuthorInfo(articleBean, data);
                    }
                });
    }

    public void composeAuthorInfo(final ArticleDetailBean articleBean, final ArticleInfoBean articleInfo) {
        // The author id is sent as a string here, while articleInfo and authorArticles receive it
        // as a number.
        HttpUtil.getInstance().getReadInterface().authorInfo(ArticleRequestHelper.getQueryMap(), String.valueOf(articleBean.userId))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<AuthorBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(ResponseBean<AuthorBean> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() != 200) {
                            return;
                        }
                        // The subscription flag from the earlier article info becomes 1 when
                        // subscribed and 0 otherwise, alongside the author's content count and
                        // shop sid from this response.
                        NewsDetailBean bean1 = new NewsDetailBean(5, articleBean.userName, articleBean.userImg, articleBean.userId, articleInfo.isSubscripted() == true ? 1 : 0, bean.getData().getContentCount(), bean.getData().getShopSid(), 0, articleBean.cloudUserId);
                        mViewRef.get().setEndData(bean1, false);
                        // Author articles are requested only after the author item reaches the
                        // view.
                        getAuthorArticle(articleBean);
                    }

                });
    }

    /**
     * Asks for the first page of at most three articles by the same author.
     */
    private void getAuthorArticle(final ArticleDetailBean articleBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", articleBean.userId);
        map.put("pageNo", 1);
        map.put("pageSize", 3);

        HttpUtil.getInstance().getReadInterface().authorArticles(ArticleRequestHelper.getQueryMap(), map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<AuthorArticleBean>>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBean<List<AuthorArticleBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() != 200) {
                            return;
                        }

                        // With no author articles the author section is skipped, but the end ad
                        // and related articles are still loaded.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            getEndAdvert(articleBean);
                            return;
                        }
                        List<NewsDetailBean> list = new ArrayList<NewsDetailBean>();
                        list.add(new NewsDetailBean(3, true));
                        for (AuthorArticleBean bean1 : bean.getData()) {
                            // A header item is added before the entries, and entries failing the
                            // TextUtils.isEmpty checks are skipped, so the header can reach the
                            // view with no entries after it.
                            if (TextUtils.isEmpty(bean1.contentId + "")||TextUtils.isEmpty(bean1.title)) continue;
                            list.add(new NewsDetailBean(4, bean1.contentId,
                                    bean1.title));
                        }
                        mViewRef.get().setEndDatas(list);
                        // The end ad follows only after the author list is handed to the view.
                        getEndAdvert(articleBean);

                    }

                });
    }

    private void getHeadAdvert(final ArticleDetailBean bean) {
        // The head ad is requested only when adCurrent is a multiple of adStart, the head cast
        // number stored by ArticleChannelPresenter.getAdvertRule; for example adCurrent 6 with
        // adStart 3 requests it, while adCurrent 7 skips it. A failed or non-200 response leaves
        // the head ad out.
        if (MuchApplication.getInstanse().adCurrent % MuchApplication.getInstanse().adStart == 0) {
            HttpUtil.getInstance().getReadInterface().articleAdStart(ArticleRequestHelper.getQueryMap(),
                    AppConfig.getInstance().getChannel(), bean.channelId, bean.userId)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new SimpleSubscriber<ResponseBean<AdBean>>() {

                        @Override
                        public void onNext(ResponseBean<AdBean> bean) {
                            if (mViewRef == null) {
                                return;
                            }
                            if (bean.getCode() != 200 || bean.getData() == null) {
                                return;
                            }
                            NewsDetailBean bean1 = new NewsDetailBean(0, bean.getData().adSpace, bean.getData().id, bean.getData().adImage, bean.getData().adTitle, bean.getData().linkAddress, bean.getData().linkType, bean.getData().advName, bean.getData().phoneNumber, true);
                            mViewRef.get().setHeadAdData(bean1);
                        }
                    });
        }
    }

    private void getEndAdvert(final ArticleDetailBean articleBean) {
        // Same multiple test against adEnd. Whether the ad is skipped, fails, returns a non-200
        // code or is shown, the flow ends in loadRelatedArticle, so related articles load whatever
        // happens to the ad.
        if (MuchApplication.getInstanse().adCurrent % MuchApplication.getInstanse().adEnd == 0) {
            HttpUtil.getInstance().getReadInterface().articleAdEnd(ArticleRequestHelper.getQueryMap(),
                    AppConfig.getInstance().getChannel(), articleBean.channelId, articleBean.userId)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(new Subscriber<ResponseBean<AdBean>>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            loadRelatedArticle(mArticleId, articleBean);
                        }

                        @Override
                        public void onNext(ResponseBean<AdBean> bean) {

                            if (bean.getCode() != 200 || bean == null) {
                                loadRelatedArticle(mArticleId, articleBean);
                                return;
                            }
                            NewsDetailBean bean1 = new NewsDetailBean(0, bean.getData().adSpace, bean.getData().id, bean.getData().adImage, bean.getData().adTitle, bean.getData().linkAddress, bean.getData().linkType, bean.getData().advName, bean.getData().phoneNumber, false);
                            // The end ad is delivered through setEndData with false, the same way
                            // as the author item.
                            mViewRef.get().setEndData(bean1, false);
                            loadRelatedArticle(mArticleId, articleBean);
                        }
                    });
        } else {
            loadRelatedArticle(mArticleId, articleBean);
        }
    }

    /**
     * Loads articles related by channel, using mArticleId as passed by getEndAdvert. Empty,
     * non-200 or failed responses add nothing and end the chain.
     */
    private void loadRelatedArticle(int articleId, final ArticleDetailBean articleBean) {
        HttpUtil.getInstance().getReadInterface().relatedArticle(articleId, articleBean.channelId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ArticleMutiBean>>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onNext(ResponseBean<List<ArticleMutiBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() != 200) {
                            return;
                        }
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            return;
                        }
                        if (bean.getData().size() > 3) {
                            // Only the first three results are kept; for example five related
                            // articles become items for the first three.
                            bean.setData(bean.getData().subList(0, 3));
                        }
                        List<NewsDetailBean> list = new ArrayList<NewsDetailBean>();
                        // A header item with false precedes the related entries, as the author
                        // section uses one with true.
                        list.add(new NewsDetailBean(3, false));
                        for (ArticleMutiBean bean1 : bean.getData()) {
                            // Each related item carries the current article's author id, not one
                            // taken from the related article.
                            list.add(new NewsDetailBean(6, bean1.getContentId(), bean1.getTitle(), bean1.getTitleImg(), bean1.getUserName(), bean1.getReadCount(), bean1.getCopyright(), bean1.getOrigin(), articleBean.userId, bean1.getReleaseDate()));
                        }
                        mViewRef.get().setEndDatas(list);

                    }

                });
    }

    /**
     * Marks the article in mArticleId as collected; the view's collect status changes only on code
     * 200, and request errors are not handled in this method.
     */
    public void addCollectArticle() {
        HttpUtil.getInstance().getReadInterface().addCollect(mArticleId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean>() {

                    @Override
                    public void onNext(ResponseBean bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            mViewRef.get().setCollectStatus(true);
                        }
                    }
                });
    }

    /**
     * Reverse of addCollectArticle: only a code-200 response sets the collect status to false, and
     * failures leave it unchanged.
     */
    public void unCollectArticle() {
        HttpUtil.getInstance().getReadInterface().delCollect(mArticleId).compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            mViewRef.get().setCollectStatus(false);
                        }
                    }

                });
    }

    /**
     * Builds the share URL from NEWS_SHARE, the article id, the channel, the current user sid sent
     * as both usid and shareUserId, the article's isShow flag, and fixed card enum parameters.
     */
    public String composeShareData() {
        return C.NEWS_SHARE + mArticleId
                + "&channel=" + AppConfig.getInstance().getChannel()
                + "&usid=" + AppConfig.getInstance().getUserSid()
                + "&isShow=" + mArticleDetailBean.isShow
                + "&shareUserId=" + AppConfig.getInstance().getUserSid()
                + "&cardSourceEnum=ARTICLE_SHARE&cardTypeEnum=ANNUAL_CARD";
    }

    public String getArticleTitle() {
        return mArticleDetailBean.title;
    }

    public String getArticleDesc() {
        return mArticleDetailBean.description;
    }

    public String getArticleTitleImage() {
        // Prefers slaveTitleImg and falls back to titleImg when it is null or empty.
        if (TextUtils.isEmpty(mArticleDetailBean.slaveTitleImg)) {
            return mArticleDetailBean.titleImg;
        }
        return mArticleDetailBean.slaveTitleImg;
    }

    public String getArticleChannelName() {
        return mArticleDetailBean.channelName;
    }

    public int getArticleAuthorId() {
        return mArticleDetailBean.userId;
    }

}
