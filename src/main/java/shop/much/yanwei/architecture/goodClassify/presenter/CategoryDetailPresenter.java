/*
 * Loads second-level categories and a paged list of goods for one category, and passes the results
 * to an ICategoryDetailView through the view reference kept by BasePresenter. getNewData resets
 * the page counter to 1 and replaces the list, while getMoreData advances the counter and appends
 * to it. Both send the minPrice and maxPrice fields as the price filter, so those fields must be
 * set before a load for it to apply. pageIndex is shared by the two loads, so getNewData must run
 * before getMoreData for paging to start from page 1. The callbacks return early when no view
 * reference is held.
 */
package shop.much.yanwei.architecture.goodClassify.presenter;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.goodClassify.bean.CategirueListBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoryDetailBean;
import shop.much.yanwei.architecture.goodClassify.view.ICategoryDetailView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class CategoryDetailPresenter extends BasePresenter<ICategoryDetailView>{
    /**
     * Number of goods asked for per page, sent with every goods request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Page number of the most recent goods request, starting at 1. getNewData resets it,
     * getMoreData raises it, and a failed more-request rolls it back.
     */
    private int pageIndex = 1;
    /**
     * Price bounds sent unchanged with each goods request; callers assign them directly before
     * loading.
     */
    public String minPrice;
    public String maxPrice;

    /**
     * Requests the child categories of parentId and hands them to the view only when the code is
     * 200 and the list is non-empty; other replies and errors leave the view unchanged.
     */
    public void getCategoryLevel2(String parentId){
        HttpUtil.getInstance().getMallInterface().categoryLv2(1,
                AppConfig.getInstance().getChannel(), parentId, 2, true)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CategirueListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CategirueListBean bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() == 200){
                            List<CategoriesBean> categoriesList = bean.getData();
                            if (categoriesList != null && categoriesList.size() > 0){
                                mViewRef.get().setCategorys(categoriesList);
                            }
                        }
                    }
                });
    }

    public void getNewData(String catId, boolean isUpOrDown){
        // When isUpOrDown is false the view shows its loading state before the request; when true
        // the view is left as it is.
        if (!isUpOrDown){
            mViewRef.get().showLoading();
        }
        // The counter is reset before the request, so a following getMoreData asks for page 2 no
        // matter how many pages were loaded before.
        pageIndex = 1;
        HttpUtil.getInstance().getMallInterface().getCategoryGoodsList(catId, pageIndex, PAGE_SIZE,
                minPrice, maxPrice)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<CategoryDetailBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error after the view reference is gone is dropped; otherwise the
                        // error state is shown.
                        if (mViewRef == null) {
                            return;
                        }
                        mViewRef.get().showError();
                    }

                    @Override
                    public void onNext(ResponseBean<List<CategoryDetailBean>> responseBean) {
                        if (mViewRef == null) {
                            return;
                        }
                        // Code 200 with goods shows the content and replaces the list. Code 200
                        // with a null or empty list shows the empty state. Any other code shows
                        // the error state.
                        if (responseBean.getCode() == 200){
                            List<CategoryDetailBean> data = responseBean.getData();
                            if (data != null && data.size() > 0){
                                mViewRef.get().showContent();
                                mViewRef.get().setNewDatas(data);
                            }else {
                                mViewRef.get().showEmpty();
                            }
                        }else{
                            mViewRef.get().showError();
                        }
                    }
                });
    }

    public void getMoreData(String catId){
        // The counter is raised before the request so that it asks for the next page; for example,
        // after getNewData has loaded page 1, the first call here requests page 2.
        pageIndex++;
        HttpUtil.getInstance().getMallInterface().getCategoryGoodsList(catId, pageIndex, PAGE_SIZE,
                minPrice, maxPrice)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<CategoryDetailBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Load-more is ended only while a view reference is held; the rollback
                        // below runs either way.
                        if (mViewRef != null) {
                            mViewRef.get().onLoadMoreEnd();
                        }
                        // Rolling back lets the next getMoreData ask for the same page again
                        // instead of skipping it; for example, a failed request for page 3 leaves
                        // the counter at 2.
                        pageIndex--;
                    }

                    @Override
                    public void onNext(ResponseBean<List<CategoryDetailBean>> responseBean) {
                        if (mViewRef == null) {
                            return;
                        }
                        // Goods are appended to the list; an empty page or a non-200 code only
                        // ends the load-more state, and the counter keeps its raised value.
                        if (responseBean.getCode() == 200){
                            List<CategoryDetailBean> data = responseBean.getData();
                            if (data != null && data.size() > 0){
                                mViewRef.get().setMoreDatas(data);
                            }else {
                                mViewRef.get().onLoadMoreEnd();
                            }
                        }else{
                            mViewRef.get().onLoadMoreEnd();
                        }
                    }
                });
    }
}
