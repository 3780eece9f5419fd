/*
 * Presenter for the search-result view, with nothing added to BasePresenter.
 */
package shop.much.yanwei.architecture.article.presenter;

import shop.much.yanwei.architecture.article.view.IArticleSearchResultView;
import shop.much.yanwei.base.BasePresenter;

public class ArticleSearchResultPresenter extends BasePresenter<IArticleSearchResultView> {
}
