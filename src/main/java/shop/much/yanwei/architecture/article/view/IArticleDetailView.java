/*
 * Callbacks for an article detail screen: loading, error, empty and content states, plus setters
 * for the detail items, the article bean with its info bean, the collect status, the end items and
 * a head ad item.
 */
package shop.much.yanwei.architecture.article.view;

import java.util.List;

import shop.much.yanwei.architecture.article.entity.ArticleDetailBean;
import shop.much.yanwei.architecture.article.entity.ArticleInfoBean;
import shop.much.yanwei.architecture.article.entity.NewsDetailBean;

public interface IArticleDetailView {
    void showLoading();
    void showError(String error);
    void showContent();
    void setDetailData(List<NewsDetailBean> data);
    void setArticleData(ArticleDetailBean dataBean, ArticleInfoBean articleInfo);
    void showEmpty();
    void setCollectStatus(boolean collect);
    void setEndData(NewsDetailBean data, boolean showAd);
    void setEndDatas(List<NewsDetailBean> data);
    void setHeadAdData(NewsDetailBean data);
}
