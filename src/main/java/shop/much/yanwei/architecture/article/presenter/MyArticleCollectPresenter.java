/*
 * Loads the user's collected articles into the view and deletes collected articles by id. A
 * refresh requests one page of 10 and tags each item by whether it has pictures. It then moves the
 * view between loading, content, empty and error states. A successful delete calls the view back,
 * with a flag that is true when several comma-joined ids were sent.
 */
package shop.much.yanwei.architecture.article.presenter;

import android.text.TextUtils;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.article.entity.ArticleMutiBean;
import shop.much.yanwei.architecture.article.view.IMyArticleCollectView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.toast.ToastUtil;

public class MyArticleCollectPresenter extends BasePresenter<IMyArticleCollectView> {

    /**
     * Page size sent with every collection request.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Never changed in this class, so every refresh requests the first page.
     */
    private int pageIndex = 1;

    //获取最新数据
    public void getNewDatas(boolean silent) {
        // When silent is true the loading state is skipped, and the current content stays on
        // screen during the request.
        if (!silent) {
            mViewRef.get().showLoading();
        }
        HttpUtil.getInstance()
                .getReadInterface()
                .myCollectArticles(pageIndex, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ArticleMutiBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef == null) {
                            return;
                        }
                        // Request failures show the error state with an empty message, while a
                        // non-200 reply below passes the server's message.
                        mViewRef.get().showError("");
                    }

                    @Override
                    public void onNext(ResponseBean<List<ArticleMutiBean>> bean) {
                        if (mViewRef == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            List<ArticleMutiBean> list = bean.getData();
                            if (list != null && list.size() > 0) {
                                for (ArticleMutiBean b : list) {
                                    // Type 0 selects the no-picture layout and type 1 the picture
                                    // layout; for example, picSize 3 gives type 1.
                                    if (b.getPicSize() == 0) {
                                        //无图
                                        b.setType(0);
                                    } else {
                                        //有图
                                        b.setType(1);

                                    }
                                }
                                // The content state is set only for a non-empty list; a null or
                                // empty list goes to the empty state instead.
                                mViewRef.get().showContent();
                                mViewRef.get().setNewData(list);
                            }else{
                                mViewRef.get().showEmpty();
                            }
                        }else{
                            mViewRef.get().showError(bean.getMessage());
                        }
                    }
                });
    }

    //删除收藏文章接口
    public void deleteRecord(String articleId) {
        // An empty id is rejected locally with a toast, so delCollect is only ever called with a
        // non-empty id.
        if (TextUtils.isEmpty(articleId)){
            ToastUtil.showBottom("文章信息不存在");
            return;
        }
        // articleId may hold one id or several joined by commas; the same string is sent to
        // delCollect and checked again on success.
        HttpUtil.getInstance()
                .getReadInterface()
                .delCollect(articleId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean>() {
                    @Override
                    public void onNext(ResponseBean responseBean) {
                        if (mViewRef==null){
                            return;
                        }
                        // Only code 200 reaches the view; this override makes no view call for any
                        // other code.
                        if (responseBean.getCode() == 200){
                            // Several ids (a comma) always reload the list; for one id the view
                            // decides whether it came from a long press or the button.
                            if (articleId.contains(",")){
                                mViewRef.get().onDelSuccess(true);
                            }else{
                                mViewRef.get().onDelSuccess(false);
                            }
                        }
                        }
                });
    }

    public void getMoreDatas() {

    }
}
