/*
 * Loads the members of a group order page by page, 70 per request, and reports the results to the
 * member view held in mViewRef. getNewMember restarts at page 1 and reports loading, empty, error
 * or a fresh list. getMoreMember asks for the next page and either appends or ends loading more.
 * Both share currentPage, so a refresh followed by a load-more asks for pages 1 and then 2.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.text.TextUtils;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

public class MemberPresenter extends BasePresenter<IMemberView> {

    /**
     * The only paging state: reset by getNewMember and incremented by getMoreMember before each
     * request.
     */
    private int currentPage = 1;
    private static final int PAGE_SIZE = 70;
    public void getNewMember(String orderId, boolean isFresh) {
        // An empty order id makes both loads return before any request or view update.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // A refresh skips the loading indicator; the first load shows it.
        if (!isFresh) {
            mViewRef.get().showLoading();
        }
        currentPage = 1;

        HttpUtil.getInstance().getMallInterface()
                .getJoinCollageMember(orderId, currentPage, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<JoinUser>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure hides the loader and shows the error state.
                        if (mViewRef != null) {
                            mViewRef.get().hideLoading();
                            mViewRef.get().setError();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<JoinUser>> memberBean) {
                        if (mViewRef == null) return;
                        mViewRef.get().hideLoading();

                        if (memberBean.getCode() == 200) {
                            List<JoinUser> list = memberBean.getData();
                            // Code 200 with a null or empty list shows the empty state, not an
                            // error.
                            if (list == null ||list.size() == 0) {
                                mViewRef.get().setEmpty();
                            } else {
                                mViewRef.get().setNewMember(list);
                            }
                        } else {
                            // Any code other than 200 counts as an error, even when data is
                            // present.
                            mViewRef.get().setError();
                        }
                    }
                });
    }

    public void getMoreMember(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        // The page moves forward before the request is sent, so the request uses the new value.
        currentPage++;

        HttpUtil.getInstance().getMallInterface()
                .getJoinCollageMember(orderId, currentPage, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<JoinUser>>>() {
                    @Override
                    public void onNext(ResponseBean<List<JoinUser>> memberBean) {
                        if (mViewRef == null) return;
                        if (memberBean.getCode() == 200) {
                            List<JoinUser> list = memberBean.getData();
                            // An empty page and a non-200 code both end loading more; only a
                            // non-empty page is appended.
                            if (list == null || list.size() == 0) {
                                mViewRef.get().loadMoreEnd();
                            } else {
                                mViewRef.get().setMoreMember(list);
                            }
                        }else {
                            mViewRef.get().loadMoreEnd();
                        }
                    }
                });
    }


}
