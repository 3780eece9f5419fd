/*
 * Fetches the category list over HTTP and pushes the result into a load view. getData sends the
 * request on the schedulers set by RxUtils. It routes a non-empty list to loadData and every other
 * outcome to loadNoData. After each reply it closes one indicator, chosen by the flag passed at
 * call time.
 */
package shop.much.yanwei.architecture.goodClassify.presenter;

import java.util.List;

import shop.much.yanwei.architecture.goodClassify.base.BaseSubscriber;
import shop.much.yanwei.architecture.goodClassify.base.IBasePresenter;
import shop.much.yanwei.architecture.goodClassify.base.ILoadView;
import shop.much.yanwei.architecture.goodClassify.bean.CategirueListBean;
import shop.much.yanwei.architecture.goodClassify.bean.CategoriesBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;

public class CategoriesPresenter implements IBasePresenter{

    private ILoadView<List<CategoriesBean>> view;

    public CategoriesPresenter(ILoadView<List<CategoriesBean>> view) {
        this.view = view;
    }

    @Override
    public void getData(boolean isShowLoading) {

        // The isShowLoading flag is captured by the callbacks below, so it is read only when the
        // reply or error arrives.
        HttpUtil.getInstance().getMallInterface().category(1,AppConfig.getInstance().getChannel())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseSubscriber<CategirueListBean>() {
                    @Override
                    public void onNext(CategirueListBean bean) {
                        // A reply counts as data only when the code is 200 and the list is
                        // non-null and non-empty; a 200 with an empty list and any other code both
                        // show the empty state.
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            if (bean.getData().size() > 0){
                                view.loadData(bean.getData());
                            }else{
                                view.loadNoData();
                            }
                        } else {
                            view.loadNoData();
                        }
                        // Exactly one indicator is closed per reply: the refresh is finished when
                        // the flag is true, otherwise the loading indicator is hidden.
                        if (isShowLoading) {
                            view.finishRefresh();
                        }else {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure with the flag true only the refresh is finished, so a list
                        // already shown stays in place; with the flag false the view falls back to
                        // the empty state.
                        if (isShowLoading) {
                            view.finishRefresh();
                        } else {
                            view.loadNoData();
                        }
                    }
                });
    }

    @Override
    public void getMoreData() {

    }
}
