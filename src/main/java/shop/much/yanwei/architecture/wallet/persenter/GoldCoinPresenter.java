/*
 * Loads the signed-in user's gold coin detail list in pages of 15 and, alongside it, the
 * withdrawable balance and fan count, delivering each to the attached IGoldCoinView. getNewDatas
 * and getMoreDatas share the pageIndex field: the first resets it to 1, the second advances it and
 * steps it back when a page fails, so getMoreDatas is meant to follow a getNewDatas call. Each
 * request goes through HttpUtil's API service with RxUtils.rxSchedulerHelper applied, and
 * callbacks check mViewRef for null before touching the view.
 */
package shop.much.yanwei.architecture.wallet.persenter;

import android.text.TextUtils;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.MemberCardBean;
import shop.much.yanwei.architecture.wallet.bean.CoinDetailBean;
import shop.much.yanwei.architecture.wallet.bean.CoinStatusBean;
import shop.much.yanwei.architecture.wallet.view.IGoldCoinView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class GoldCoinPresenter extends BasePresenter<IGoldCoinView> {

    /**
     * Rows requested per page; getGoldCoinDetail receives it together with every page index.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * One-based number of the last page requested; page 1 is the first page.
     */
    private int pageIndex = 1;

    /**
     * When isInitData is true, onLoading is skipped, so the view is not put into its loading state
     * for the first load. An empty user id returns before any request, after pageIndex has already
     * been reset to 1.
     */
    public void getNewDatas(boolean isInitData){
        if (!isInitData){
            mViewRef.get().onLoading();
        }
        pageIndex = 1;
        String userId = AppConfig.getInstance().getUserSid();
        if (TextUtils.isEmpty(userId)) return;

        HttpUtil.getInstance().getApiService().getGoldCoinDetail(userId, pageIndex, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<CoinDetailBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef!=null)
                            mViewRef.get().showError();
                    }

                    @Override
                    public void onNext(ResponseBean<List<CoinDetailBean>> bean) {

                        if (mViewRef==null){
                            return;
                        }

                        if (bean.getCode() == 200) {
                            List<CoinDetailBean> datas = bean.getData();

                            // A null or empty first page shows the empty state rather than an
                            // error; only a non-200 code or a transport failure shows an error.
                            if (datas!=null && datas.size()>0){
                                mViewRef.get().setNewDatas(datas);
                            }else {
                                mViewRef.get().showEmpty();
                            }
                        }else {
                            mViewRef.get().showError();
                        }
                    }
                });

    }

    /**
     * Example: after getNewDatas loads page 1, the first call asks for page 2 with 15 rows; if it
     * fails, pageIndex drops back to 1 and the next call asks for page 2 again.
     */
    public void getMoreDatas(){
        // The index is advanced before the request and is rolled back on error or a non-200 code,
        // so a retry asks for the failed page again.
        pageIndex++;

        String userId = AppConfig.getInstance().getUserSid();
        if (TextUtils.isEmpty(userId)) return;

        HttpUtil.getInstance().getApiService().getGoldCoinDetail(userId, pageIndex, PAGE_SIZE)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<CoinDetailBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        pageIndex--;
                        if (mViewRef!=null)
                            mViewRef.get().moreError();
                    }

                    @Override
                    public void onNext(ResponseBean<List<CoinDetailBean>> bean) {

                        if (mViewRef==null){
                            return;
                        }

                        if (bean.getCode() == 200) {
                            List<CoinDetailBean> datas = bean.getData();

                            // A page shorter than 15 rows is still appended with setMoreDatas;
                            // only an empty or null page reports noMoreData, and pageIndex is not
                            // stepped back then, so another call asks for the following page.
                            if (datas!=null && datas.size()>0){
                                mViewRef.get().setMoreDatas(datas);
                            }else {
                                mViewRef.get().noMoreData();
                            }
                        }else {
                            pageIndex--;
                            mViewRef.get().moreError();
                        }
                    }
                });

    }

    /**
     * Only the withdrawable balance reaches the view; transport errors and non-200 codes are
     * ignored, and the view gets no callback for them.
     */
    public void getCoinData() {
        HttpUtil.getInstance().getApiService().getGoldCoinStatus(AppConfig.getInstance().getUserSid())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CoinStatusBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<CoinStatusBean> bean) {

                        if (mViewRef==null){
                            return;
                        }

                        if (bean.getCode() == 200) {
                            CoinStatusBean coinBean = bean.getData();

                            if (coinBean!=null){
                                mViewRef.get().onCoinSucceed(coinBean.getWithdrawAbleBalance());
                            }
                        }
                    }
                });
    }

    //粉丝
    public void getMemberCarInfo(){
        // Passes the fan count to the view on a 200 response with data; every other outcome,
        // including transport errors, calls onMemberFailed.
        HttpUtil.getInstance().getApiService().getMemberCardInfo(AppConfig.getInstance().getUserSid())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<MemberCardBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null){
                            mViewRef.get().onMemberFailed();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<MemberCardBean> bean) {
                        if (mViewRef==null){
                            return;
                        }

                        if (bean.getCode() == 200 && bean.getData() != null){
                            MemberCardBean data = bean.getData();
                            if (data!=null){
                                mViewRef.get().onMemberSuccess(data.getFansCount());
                            }else {
                                mViewRef.get().onMemberFailed();
                            }
                        }else {
                            mViewRef.get().onMemberFailed();
                        }
                    }
                });
    }
}
