/*
 * Drives the cart screen by calling the mall API through HttpUtil, switching threads with RxUtils
 * and passing results to the view in mViewRef. Every callback fetches the view again and returns
 * when it is gone, so a closed screen is never touched. Loading the first page resets pageIndex
 * and then requests the amount of the checked, buyable lines; getMoreData advances pageIndex and
 * steps it back on failure. Edits reach the server after the adapter has already changed the rows,
 * and a rejected edit reloads the first page. prepareOrder builds the order request locally from
 * the checked lines before sending it.
 */
package shop.much.yanwei.architecture.cart.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import rx.Subscriber;

import shop.much.yanwei.architecture.cart.entity.AmountBean;
import shop.much.yanwei.architecture.cart.entity.CartBean;
import shop.much.yanwei.architecture.cart.entity.CartBeanSub;
import shop.much.yanwei.architecture.cart.view.ICartListView;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.callback.Callback;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 购物车: the paged cart list, the amount of the checked lines, editing (count, sku, checked
 * state), deleting, the sku list of a goods and the order preparation of the checked lines.
 */
public class CartListPresenter extends BasePresenter<ICartListView> {

    /**
     * A page with at least this many groups means more may follow. For example, 10 groups allow
     * loading more, while 7 end the list.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * 购物车列表带上可用优惠券信息
     */
    private static final boolean SUPPORT_COUPON = true;

    /**
     * One-based page of the last request. getNewData resets it to 1, getMoreData increments it
     * before asking, and both failure paths of getMoreData step it back.
     */
    private int pageIndex = 1;

    /**
     * 已经有一次成功的列表, 之后的刷新不再盖上加载页
     */
    private boolean hasLoaded;

    /**
     * Returns null when there is no reference or the reference no longer holds a view; every
     * caller here checks for that.
     */
    private ICartListView getView() {
        return mViewRef != null ? mViewRef.get() : null;
    }

    /**
     * 第一页。isInit: 下拉刷新或事件触发的刷新, 不显示加载状态; otherwise the page-state loading is
     * shown until the cart has loaded once.
     */
    public void getNewData(boolean isInit) {
        // Reset before the request so that the next getMoreData asks for page 2.
        pageIndex = 1;
        ICartListView view = getView();
        // The loading page shows only for a non-silent load before any success. Once hasLoaded is
        // true, refreshes keep the current content in view.
        if (view != null && !isInit && !hasLoaded) {
            view.showLoading();
        }
        HttpUtil.getInstance().getMallInterface().getCartOrder(pageIndex, PAGE_SIZE, SUPPORT_COUPON)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<CartBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ICartListView view = getView();
                        if (view != null) {
                            // A failed first page goes to the full error state; errorText supplies
                            // a fallback when the exception has no message.
                            view.showError(errorText(e));
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<CartBean>> bean) {
                        ICartListView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            // Set on any 200 answer, even an empty cart, so later loads skip the
                            // loading page.
                            hasLoaded = true;
                            List<CartBean> list = bean.getData();
                            if (list != null && list.size() > 0) {
                                view.showContent();
                                view.setNewData(list, list.size() >= PAGE_SIZE);
                                // Only lines that are checked and buyable are sent. If none
                                // qualify, getCartAmount clears the amount without a request.
                                getCartAmount(checkedSids(list));
                            } else {
                                // Clears the total before showing the empty state, so an earlier
                                // amount does not stay on screen.
                                view.setAmount(null);
                                view.showCartEmpty();
                            }
                        } else {
                            view.showError(bean.getMessage());
                        }
                    }
                });
    }

    public void getMoreData() {
        // Incremented before the request; each failure path decrements it again, so a retry asks
        // for the same page.
        pageIndex++;
        HttpUtil.getInstance().getMallInterface().getCartOrder(pageIndex, PAGE_SIZE, SUPPORT_COUPON)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<CartBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // 失败的页下次重新请求
                        pageIndex--;
                        ICartListView view = getView();
                        if (view != null) {
                            view.onMoreError(errorText(e));
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<CartBean>> bean) {
                        ICartListView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            List<CartBean> list = bean.getData();
                            if (list != null && list.size() > 0) {
                                view.setMoreData(list);
                                if (list.size() < PAGE_SIZE) {
                                    // A short page is still added and then paging ends. For
                                    // example, 4 groups on page 2 are shown and no further page is
                                    // requested.
                                    view.onNoMore("");
                                }
                            } else {
                                // An empty page also ends paging, but pageIndex stays advanced.
                                view.onNoMore("");
                            }
                        } else {
                            // A server rejection is undone like a network failure, so the same
                            // page can be retried.
                            pageIndex--;
                            view.onMoreError(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 选中商品的金额; 没有选中的商品或请求失败时金额清零 (setAmount(null))
     */
    public void getCartAmount(List<String> cartSids) {
        // Null and empty are treated the same. The total is cleared locally with no server call.
        if (cartSids == null || cartSids.isEmpty()) {
            ICartListView view = getView();
            if (view != null) {
                view.setAmount(null);
            }
            return;
        }
        HttpUtil.getInstance().getMallInterface().getCartAmount(cartSids, SUPPORT_COUPON)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<AmountBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ICartListView view = getView();
                        if (view != null) {
                            // A failed request clears the total rather than keeping a value that
                            // may no longer match the checked lines.
                            view.setAmount(null);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<AmountBean> bean) {
                        ICartListView view = getView();
                        if (view == null) {
                            return;
                        }
                        // Only a 200 answer with data sets a total; a 200 without data clears it
                        // like a failure.
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            view.setAmount(bean.getData());
                        } else {
                            view.setAmount(null);
                        }
                    }
                });
    }

    /**
     * 删除购物车商品 (body: the shopping-cart sids)
     */
    public void deleteData(List<String> sids) {
        ICartListView view = getView();
        if (view != null) {
            // The blocking dialog opens before the request and is closed in both callbacks
            // whenever a view is still there.
            view.onLoading();
        }
        // HttpUtil.createBody turns the sid list into the request body.
        HttpUtil.getInstance().getMallInterface().deleteCartOrder(HttpUtil.createBody(sids))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ICartListView view = getView();
                        if (view != null) {
                            view.closeLoading();
                            ToastUtil.showBottom(errorText(e));
                        }
                    }

                    @Override
                    public void onNext(ResponseBean bean) {
                        ICartListView view = getView();
                        if (view == null) {
                            return;
                        }
                        view.closeLoading();
                        if (bean.getCode() == 200) {
                            // On success the view updates its rows itself; this method does not
                            // reload the list.
                            view.deleteSuccess();
                        } else {
                            ToastUtil.showBottom(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 修改购物车商品 (选中状态). The adapter has already changed the rows; a failure reloads the
     * cart so the rows show what the server kept.
     */
    public void updateData(RequestBody body) {
        // With a null callback, a success calls view.onNotifyData instead.
        updateData(body, null);
    }

    /**
     * 修改购物车商品 (数量, 规格); onDone runs after the server has accepted the change.
     */
    public void updateData(RequestBody body, final Callback onDone) {
        HttpUtil.getInstance().getMallInterface().updateCartOrder(body)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            ToastUtil.showBottom(errorText(e));
                            // Reloads silently (isInit true), so the loading page stays hidden
                            // while the rows return to the server's state.
                            getNewData(true);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean bean) {
                        ICartListView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            // With a callback, the view is not notified here, so the callback must
                            // do any refresh itself.
                            if (onDone != null) {
                                onDone.callback();
                            } else {
                                view.onNotifyData();
                            }
                        } else {
                            ToastUtil.showBottom(bean.getMessage());
                            // A rejected change also reloads, because the rows already show the
                            // change the server refused.
                            getNewData(true);
                        }
                    }
                });
    }

    /**
     * 商品的规格列表, 给规格弹窗
     */
    public void getGoodsSkuBySpusid(String spuSid) {
        ICartListView view = getView();
        if (view != null) {
            view.onLoading();
        }
        HttpUtil.getInstance().getMallInterface().getGoodsDetailSpecification(spuSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsDetailSpecificationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ICartListView view = getView();
                        if (view != null) {
                            view.closeLoading();
                            ToastUtil.showBottom(errorText(e));
                        }
                    }

                    @Override
                    public void onNext(GoodsDetailSpecificationBean bean) {
                        ICartListView view = getView();
                        if (view == null) {
                            return;
                        }
                        view.closeLoading();
                        // All three checks must pass before the view gets the bean, so it can read
                        // getItemSkuList without a null check.
                        if (bean.getCode() == 200 && bean.getData() != null
                                && bean.getData().getItemSkuList() != null) {
                            view.onSkuSucceed(bean);
                        } else {
                            // A rejected sku list only shows a toast; onSkuSucceed is not called.
                            ToastUtil.showBottom(bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 结算: prepares the order of the checked lines; amount is the total the cart showed.
     */
    public void prepareOrder(List<CartBeanSub> checked, String amount) {
        // Built before the request and kept final, so the success callback hands the view the same
        // request that was sent.
        final RequestPrepareBean request = buildPrepareRequest(checked, amount);
        ICartListView view = getView();
        if (view != null) {
            view.onLoading();
        }
        HttpUtil.getInstance().getMallInterface().prepareOrder(HttpUtil.createBody(request))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsPrepareBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ICartListView view = getView();
                        if (view != null) {
                            view.closeLoading();
                            // A network failure is reported with code 0 and the exception or
                            // fallback text; server rejections pass their own code at the other
                            // call.
                            view.onPrepareFail(0, errorText(e));
                        }
                    }

                    @Override
                    public void onNext(GoodsPrepareBean bean) {
                        ICartListView view = getView();
                        if (view == null) {
                            return;
                        }
                        view.closeLoading();
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            // The view gets both the answer and the request it came from.
                            view.onPreOrderSuccess(bean.getData(), request);
                        } else {
                            view.onPrepareFail(bean.getCode(), bean.getMessage());
                        }
                    }
                });
    }

    /**
     * One spu line per checked cart line; sid is the shopping-cart sid, so the order knows which
     * cart lines it came from.
     */
    private static RequestPrepareBean buildPrepareRequest(List<CartBeanSub> checked, String amount) {
        RequestPrepareBean request = new RequestPrepareBean();
        request.setAmount(amount);
        // Always false for an order built from the cart.
        request.setGroupBuying(false);
        List<RequestPrepareBean.SpusBean> spus = new ArrayList<>();
        // Becomes true if any checked line is in a limit sale. For example, lines with false, true
        // and false give true.
        boolean limitBuying = false;
        // A null list yields a request with an empty spus list and limitBuying false, not an
        // exception.
        if (checked != null) {
            for (CartBeanSub sub : checked) {
                RequestPrepareBean.SpusBean spu = new RequestPrepareBean.SpusBean();
                spu.setSid(sub.getSid());
                spu.setSpuSid(sub.getSpuSid());
                spu.setSkuSid(sub.getSkuSid());
                // The line's spec values are sent as the spu name.
                spu.setName(sub.getValue());
                spu.setTitle(sub.getTitle());
                spu.setImagePath(sub.getImagePath());
                spu.setNumber(sub.getCount());
                spu.setSellingPrice(sub.getSellingPrice());
                spu.setEmployeePrice(sub.getEmployeePrice());
                // 与购物车列表显示的价格一致: 限时购进行中用限时价, 否则员工价
                String price = sub.isLimitBuying() && "Process".equals(sub.getLimitState())
                        && sub.getLimitInventoryCount() > 0 ? sub.getLimitSellingPrice() : sub.getEmployeePrice();
                // When the limit price does not apply, the employee price is used; examples are
                // limitState "Advance", or "Process" with limitInventoryCount 0.
                spu.setAmount(lineAmount(price, sub.getCount()));
                spu.setLimitBuying(sub.isLimitBuying());
                limitBuying |= sub.isLimitBuying();
                spus.add(spu);
            }
        }
        request.setLimitBuying(limitBuying);
        request.setSpus(spus);
        return request;
    }

    /**
     * Multiplies the unit price text by the count through BigDeUtil.mul. If the price is null or
     * not a number, parseDouble throws and the raw price is returned unchanged, so null stays
     * null.
     */
    private static String lineAmount(String price, int count) {
        try {
            return BigDeUtil.mul(Double.parseDouble(price), count);
        } catch (Exception e) {
            return price;
        }
    }

    /**
     * The sids of the checked, buyable lines of a freshly loaded page, for its amount.
     */
    private static List<String> checkedSids(List<CartBean> list) {
        // Walks every line of every shop group on the page; groups whose carts list is null are
        // skipped.
        List<String> sids = new ArrayList<>();
        for (CartBean shop : list) {
            if (shop.getCarts() == null) {
                continue;
            }
            for (CartBeanSub sub : shop.getCarts()) {
                // 下架或库存不足的商品列表里会取消选中, 不计入金额
                boolean buyable = "ITM_ONLINE".equals(sub.getState())
                        && sub.getInventoryCount() > 0 && sub.getInventoryCount() >= sub.getMinCount();
                if (sub.isChecked() && buyable) {
                    sids.add(sub.getSid());
                }
            }
        }
        return sids;
    }

    private static String errorText(Throwable e) {
        // Falls back to a fixed text when there is no exception or its message is null or empty.
        return e == null || TextUtils.isEmpty(e.getMessage()) ? "网络连接失败" : e.getMessage();
    }
}
