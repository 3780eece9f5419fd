/*
 * Loads the list of authors the user follows and drives the view's content, empty and error
 * states. getNewData resets the page to 1 and asks for PAGE_SIZE items. Results are checked by
 * response code and by an empty or null data list. Only the first page is requested here.
 */
package shop.much.yanwei.architecture.article.presenter;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.article.entity.AttentAuhorBean;
import shop.much.yanwei.architecture.article.view.IAttentAuthorView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.helper.ArticleRequestHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class AttentAuthorPresenter extends BasePresenter<IAttentAuthorView> {
    /**
     * Page sent to the server; set to 1 before every refresh.
     */
    private int pageIndex=1;
    /**
     * Number of authors requested per page.
     */
    private static final int PAGE_SIZE=10;

    public void getNewData(boolean needShowLoading){
        // A refresh always asks for page 1, whatever was loaded before.
        pageIndex=1;

        HttpUtil.getInstance().getReadInterface().myAttentAuthor(ArticleRequestHelper.getQueryMap(), pageIndex, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<AttentAuhorBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Like onNext, this checks the view reference for null before
                        // calling get().
                        if(mViewRef==null)return;
                        // A transport failure shows the error view with an empty message; a
                        // non-200 code shows the server message instead.
                        mViewRef.get().showError("");
                    }

                    @Override
                    public void onNext(ResponseBean<List<AttentAuhorBean>> bean) {
                        if(mViewRef==null)return;
                        if(bean.getCode()==200){
                            List<AttentAuhorBean>data=bean.getData();
                            // A null list and an empty list both show the empty view.
                            if(data!=null&&data.size()>0){
                                mViewRef.get().showContent();
                                mViewRef.get().setNewData(data);
                            }else {
                                mViewRef.get().showEmpty();
                            }
                        }else {
                            mViewRef.get().showError(bean.getMessage());
                        }
                    }
                });
    }

    public void getMoreData(){

    }
}
