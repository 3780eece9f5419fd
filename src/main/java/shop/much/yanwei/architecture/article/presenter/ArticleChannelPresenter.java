/*
 * Fetches article channels and advertising cast rules from the read API. getArticleChannels hands
 * the channel list to the optional OnArticleChannelListener registered through
 * setOnArticleChannelListener. getAdvertRule stores head and tail cast numbers in the
 * application-wide adStart and adEnd fields, which ArticleDetailPresenter later uses to decide
 * when to request ads. Both requests send ArticleRequestHelper.getQueryMap() and pass through
 * RxUtils.rxSchedulerHelper(), so the listener must be set before a response arrives for that
 * response to be delivered.
 */
package shop.much.yanwei.architecture.article.presenter;

import java.util.List;

import rx.Subscriber;

import shop.much.yanwei.architecture.article.entity.AdRuleBean;
import shop.much.yanwei.architecture.article.entity.ArticleChannelBean;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.helper.ArticleRequestHelper;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;

public class ArticleChannelPresenter {

    /**
     * Optional receiver of channel results; while it is null, both successes and failures are
     * discarded.
     */
    private OnArticleChannelListener mOnArticleChannelListener;

    public void getArticleChannels() {
        HttpUtil.getInstance().getReadInterface()
                .getArticleChannels(ArticleRequestHelper.getQueryMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<ArticleChannelBean>>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The failure is still printed even with no listener, and the message
                        // passed on may be null if the exception carries none.
                        if (mOnArticleChannelListener != null) {
                            mOnArticleChannelListener.onFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<ArticleChannelBean>> bean) {
                        // Only code 200 is handled; other codes and a null data list are dropped
                        // without notice.
                        if (bean.getCode() == 200) {
                            List<ArticleChannelBean> data = bean.getData();
                            if (data != null && mOnArticleChannelListener != null) {
                                mOnArticleChannelListener.onSucceed(data);
                            }
                        }
                    }
                });
    }

    /**
     * Requests the ad rule with the fixed argument "3,4"; on code 200 with data, the head and tail
     * castNumber values are copied into MuchApplication's adStart and adEnd. Each side is written
     * only when present, so a missing head or tail keeps its earlier value.
     */
    public void getAdvertRule() {
        HttpUtil.getInstance().getReadInterface().
                getAdRule(ArticleRequestHelper.getQueryMap(), "3,4")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<AdRuleBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; adStart and adEnd keep whatever they held
                        // before, and no caller is notified.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseBean<AdRuleBean> bean) {
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            if (bean.getData().getHead() != null) {
                                MuchApplication.getInstanse().adStart = bean.getData().getHead().getCastNumber();
                            }
                            if (bean.getData().getTail() != null) {
                                MuchApplication.getInstanse().adEnd = bean.getData().getTail().getCastNumber();
                            }
                        }
                    }
                });
    }

    public void setOnArticleChannelListener(OnArticleChannelListener mOnArticleChannelListener) {
        this.mOnArticleChannelListener = mOnArticleChannelListener;
    }

    /**
     * Callback pair for getArticleChannels: onSucceed only ever receives a non-null list from a
     * code-200 response, and onFailed receives the exception message from a request error.
     */
    public interface OnArticleChannelListener {
        void onSucceed(List<ArticleChannelBean> datas);

        void onFailed(String message);
    }
}
