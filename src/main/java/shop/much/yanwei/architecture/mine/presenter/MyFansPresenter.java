/*
 * Loads two independent things for the fans page: the first fan page and the member card whose
 * data the view shows. getNewData subscribes to the list request and then calls getMemberInfo
 * without waiting, so the two answers can arrive in either order and each updates only its own
 * part of the view. No page index is kept, because this presenter only ever asks for page 1.
 */
package shop.much.yanwei.architecture.mine.presenter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import shop.much.yanwei.architecture.mine.bean.FansBeanNew;
import shop.much.yanwei.architecture.mine.bean.MemberCardBean;
import shop.much.yanwei.architecture.mine.view.IMyFansView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

/**
 * 我的粉丝: the first page of fans (the page previews a few of them) and the fan count of the
 * member card.
 */
public class MyFansPresenter extends BasePresenter<IMyFansView> {

    /**
     * Sent as pageSize; only the first page is requested here, so this caps how many fans the page
     * receives.
     */
    private static final int PAGE_SIZE = 10;

    public void getNewData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", 1);
        params.put("pageSize", PAGE_SIZE);
        HttpUtil.getInstance().getApiService().getFansListNew(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<FansBeanNew>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null && mViewRef.get() != null) {
                            mViewRef.get().showErrorView();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<FansBeanNew>> bean) {
                        if (mViewRef == null || mViewRef.get() == null) {
                            return;
                        }
                        // Only code 200 counts as success; any other code shows the error view, as
                        // a network failure does.
                        if (bean.getCode() == 200) {
                            List<FansBeanNew> list = bean.getData();
                            // A null or empty list shows the empty view instead.
                            if (list != null && list.size() > 0) {
                                mViewRef.get().setNewData(list);
                            } else {
                                mViewRef.get().showEmptyView();
                            }
                        } else {
                            mViewRef.get().showErrorView();
                        }
                    }
                });
        // Called right after the list request is subscribed, not from its callbacks, so the card
        // loads even when the list fails.
        getMemberInfo();
    }

    /**
     * 粉丝数; 失败时保留页面上原来的数字
     */
    private void getMemberInfo() {
        // Without a stored user sid there is nothing to query, so no request is made and the view
        // gets no callback.
        String userSid = AppConfig.getInstance().getUserSid();
        if (TextUtils.isEmpty(userSid)) {
            return;
        }
        HttpUtil.getInstance().getApiService().getMemberCardInfo(userSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<MemberCardBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<MemberCardBean> bean) {
                        if (mViewRef == null || mViewRef.get() == null) {
                            return;
                        }
                        // Both code 200 and a non-null body are needed before the view receives
                        // the card.
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            mViewRef.get().getMember(bean.getData());
                        }
                    }
                });
    }
}
