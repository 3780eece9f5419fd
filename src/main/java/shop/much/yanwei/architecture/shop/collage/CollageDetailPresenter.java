/*
 * Drives the purchase side of a group-buy detail screen: fetching specifications, preparing
 * orders, loading group members and creating groups. The constructor registers with the event bus,
 * so unRegisterBus must be called when the screen goes away. getGoodsSpecificationBySid loads
 * specifications, reports them through an optional listener, and records the buy type. setSkuData
 * later stores the chosen SKU and runs getReadOrder. That method builds a single-item
 * prepare-order request and sends it through PrepareOrderPresenter. It then routes the server code
 * to a group-status dialog, to the order preparation screen (possibly after a tip dialog), to a
 * rate-limit page, or to a toast. A sticky order-source event captured by onEventChannel is
 * re-posted when that screen opens.
 */
package shop.much.yanwei.architecture.shop.collage;

import android.text.TextUtils;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

import shop.much.yanwei.architecture.shop.GoodsPrepareFragment;
import shop.much.yanwei.architecture.shop.LimitExceedFragment;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.GoodsPrepareBean;
import shop.much.yanwei.architecture.shop.bean.RequestPrepareBean;
import shop.much.yanwei.architecture.shop.presenter.GoodsPresenter;
import shop.much.yanwei.base.MuchApplication;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.bean.CreateGroupBean;
import shop.much.yanwei.callback.listener.ShoppingCartBiz;
import shop.much.yanwei.dialog.BottomDialogHelper;
import shop.much.yanwei.event.EventOrderSource;
import shop.much.yanwei.event.EventOrderSource2;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.util.GsonUtil;
import shop.much.yanwei.util.StringUtils;
import shop.much.yanwei.util.toast.ToastUtil;

public class CollageDetailPresenter  {

    /**
     * Optional. While it is null, specification results and errors are dropped without any
     * message.
     */
    private GoodsPresenter.OnGoodsDetailListener onGoodsDetailListener;
    /**
     * Must be set before getReadOrder runs, since nearly every request field is read from it;
     * setSkuData sets it.
     */
    GoodsDetailBean.DataBean mDataBean;//商品信息
    private String spuSid;
    private String skuSid;
    private String skuName;
    private String selectedPrice;
    private String selectedPic;
    private SkuDictsBean skuDictsBean;
    private String selectedGroupSid;//团购订单sid
    private int singleMinNum;
    private int goodsNum;
    private boolean getSkuSuccess;
    /**
     * 2 starts a group and 3 joins one, and both always order quantity 1. Any other value is a
     * normal purchase of goodsNum units.
     */
    int buyType = 2;
    /**
     * When non-empty, this replaces the SKU price in getReadOrder.
     */
    private String groupHeadPrice;
    private String groupId;
    /**
     * Filled by onEventChannel and forwarded as an EventOrderSource2 when the order screen opens.
     */
    EventOrderSource orderSource;
    private String mChannel;
    PrepareOrderPresenter prepareOrderPresenter;
    CollageDetailFragment mView;

    /**
     * The fragment is given to the order presenter as its base fragment. Registering here means an
     * already posted sticky EventOrderSource is delivered to onEventChannel straight away.
     */
    public CollageDetailPresenter(CollageDetailFragment fragment){
        mView = fragment;
        prepareOrderPresenter = new PrepareOrderPresenter();
        prepareOrderPresenter.setBaseFragment(mView);
        EventBus.getDefault().register(this);
    }

    /**
     * Must be called when the fragment is destroyed; otherwise the bus keeps this presenter, and
     * through mView the fragment, alive.
     */
    public void unRegisterBus(){
        EventBus.getDefault().unregister(this);
    }

    public GoodsPresenter.OnGoodsDetailListener getOnGoodsDetailListener() {
        return onGoodsDetailListener;
    }

    public void setOnGoodsDetailListener(GoodsPresenter.OnGoodsDetailListener onGoodsDetailListener) {
        this.onGoodsDetailListener = onGoodsDetailListener;
    }

    public void setGroupHeadPrice(String groupHeadPrice) {
        this.groupHeadPrice = groupHeadPrice;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    /**
     * Besides the request, this records buyType, which a later getReadOrder uses to pick the
     * quantity and the group flags.
     */
    public void getGoodsSpecificationBySid(String goodsSid,int buyType) {
        this.buyType = buyType;
        HttpUtil.getInstance().getMallInterface()
                .getGoodsDetailSpecification(goodsSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsDetailSpecificationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onGoodsDetailListener != null) {
                            // A network error passes an empty message to the listener and shows
                            // the exception's text as a toast instead.
                            onGoodsDetailListener.onSpecificationFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GoodsDetailSpecificationBean goodsDetailSpecificationBean) {
                        if (onGoodsDetailListener != null) {
                            // Only code 200 counts as success; any other code forwards the
                            // server's message as a failure.
                            if (goodsDetailSpecificationBean.getCode() == 200) {
                                onGoodsDetailListener.onSpecificationSucceed(goodsDetailSpecificationBean);
                            } else {
                                onGoodsDetailListener.onSpecificationFailed(goodsDetailSpecificationBean.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Copies the chosen SKU's id, name, price, image and count, then immediately starts order
     * preparation. Choosing a SKU therefore is the purchase action.
     */
    public void setSkuData(GoodsDetailSpecificationBean.DataBean.ItemSkuListBean skuChildBean, GoodsDetailBean.DataBean mDataBean) {
        skuSid=skuChildBean.getSkuSid();
        skuName=skuChildBean.getValue();
        selectedPrice=skuChildBean.getSellingPrice();
        selectedPic=skuChildBean.getImagePath();
        goodsNum = skuChildBean.getGoodsCount();
        this.mDataBean=mDataBean;
        getReadOrder();
    }

    /**
     * Requires mDataBean to be set, and selectedPrice (after the fallbacks below) to hold a
     * decimal number; otherwise parseDouble throws before any request is sent.
     */
    public void getReadOrder() {

        // 统计点击量
        MobclickAgent.onEvent(MuchApplication.getAppContext().getApplicationContext(), "goods_buy_immediately");

        List<RequestPrepareBean.SpusBean> spus = new ArrayList<>();
        RequestPrepareBean.SpusBean spusBean = new RequestPrepareBean.SpusBean();

        spusBean.setSid(mDataBean.getSid());
        spusBean.setSpuSid(mDataBean.getSid());
        spusBean.setType(mDataBean.getType());

        spusBean.setSkuSid(skuSid);
        spusBean.setName(skuName);
        spusBean.groupSid = selectedGroupSid;
        spusBean.setSellingPrice(mDataBean.getSellingPrice());
        spusBean.setRegularPrice(mDataBean.getSellingPrice());
        spusBean.setImagePath(mDataBean.getMainImagePath());

        // This fallback applies only when the SKU carried no price. The price is then derived from
        // the goods' selling and employee prices.
        if(StringUtils.isEmpty(selectedPrice)){
            selectedPrice = ShoppingCartBiz.getNeedShowPrice(mDataBean.getSellingPrice(), mDataBean.getEmployeePrice());
        }
        // Checked after the fallback, so a group head price always wins. For example, a SKU priced
        // "25.00" with a head price of "19.90" is ordered at 19.90.
        if(!TextUtils.isEmpty(groupHeadPrice)){
            selectedPrice = groupHeadPrice;
        }

        // The amount is unit price times the quantity sent below, which is 1 for group buys and
        // goodsNum otherwise.
        spusBean.setAmount(BigDeUtil.mul(Double.parseDouble(selectedPrice), (buyType == 2 || buyType == 3) ? 1 : goodsNum));
        spusBean.setCostPrice(mDataBean.getEmployeePrice());
        spusBean.setEmployeePrice(mDataBean.getEmployeePrice());
        spusBean.setVersion(mDataBean.getVersion());
        spusBean.setType(mDataBean.getType());
        // This overrides the main image set earlier whenever the SKU has its own image.
        spusBean.setImagePath(
                selectedPic != null ? selectedPic : mDataBean.getMainImagePath()
        );
        spusBean.setTitle(mDataBean.getTitle());
        if(buyType == 2 || buyType == 3){
            spusBean.setNumber(1);
        }else {
            spusBean.setNumber(goodsNum);
        }

        spus.add(spusBean);
        RequestPrepareBean requestOrderBean = new RequestPrepareBean();
        // The order total copies the only line's amount. With price 19.9, for example, buyType 1
        // and goodsNum 3 give 59.7, while buyType 2 gives 19.9.
        requestOrderBean.setAmount(spusBean.getAmount());

        // Both 2 and 3 mark the order as group buying. Only 3, joining an existing group, attaches
        // groupId, and only if one was set.
        if(buyType == 2){
            requestOrderBean.setGroupBuying(true);
        }else if(buyType == 3){
            requestOrderBean.setGroupBuying(true);
            if(groupId != null){
                requestOrderBean.setGroupBuyingSid(groupId);
            }
        }else{
            requestOrderBean.setGroupBuying(false);
        }

        requestOrderBean.setSpus(spus);

        RequestPrepareBean requestCartBean = new RequestPrepareBean();
        // 商品原价
        if (!TextUtils.isEmpty(mDataBean.getSellingPrice()))
            requestCartBean.setAmount("" + BigDeUtil.mul(Double.valueOf(mDataBean.getSellingPrice()), goodsNum));
        requestCartBean.setSpus(spus);

        // The loading dialog is closed in onNext or onError, each of which first checks that the
        // view still exists.
        mView.showDialogLoading();
        String json = GsonUtil.GsonString(requestOrderBean);
        prepareOrderPresenter.preOrder(mView.getContext(), json, new PrepareOrderPresenter.IPrepareOrder() {
            @Override
            public void onNext(BaseBean bean, GoodsPrepareBean goodsPrepareBean) {
                if (mView == null || bean == null)
                    return;
                mView.dismissDialogLoading();
                // These four codes describe the state of the group, for example that it cannot be
                // joined. The server message is shown in a bottom dialog rather than continuing.
                if (bean.getCode() == 164002 || bean.getCode() == 164003 || bean.getCode() == 164005 || bean.getCode() == 164007) {
                    BottomDialogHelper.getInstance().attach(mView.getContext()).showGroupStatusDialog(bean.message, mView);
                }
                else if (bean.getCode() == 200) {
                    // A "Group" style goods with buyType 2 shows the server's tip content first.
                    // Navigation then happens only when the dialog's button is tapped.
                    if (!TextUtils.isEmpty(mDataBean.getGroupStyle()) && mDataBean.getGroupStyle().equals("Group") && buyType == 2) {
                        final WaitSendDialog dialog = new WaitSendDialog(mView.getContext(),mDataBean.getGroupTipContent(),"我知道了");
                        dialog.setClickListener(()->{
                            dialog.dismiss();
                            if(orderSource != null){
                                // Posted sticky so the order screen still receives it when it
                                // registers after this call.
                                EventBus.getDefault().postSticky(new EventOrderSource2(orderSource));
                            }
                            mView.start(GoodsPrepareFragment.newInstance(
                                    goodsPrepareBean.getData(), requestOrderBean, requestOrderBean.isGroupBuying(),
                                    goodsPrepareBean.getData().getGroupBuyingSid(),mDataBean.getSid()));

                        });
                        dialog.show();
                    } else {
                        if(orderSource != null){
                            EventBus.getDefault().postSticky(new EventOrderSource2(orderSource));
                        }
                        mView.start(GoodsPrepareFragment.newInstance(
                                goodsPrepareBean.getData(), requestOrderBean, requestOrderBean.isGroupBuying(),
                                goodsPrepareBean.getData().getGroupBuyingSid(),mDataBean.getSid()));
                    }
                } else if (bean.getCode() == 940040) { // 限流处理
                    LimitExceedFragment.newInstance(bean.getMsg()).show(mView.getActivity());

                } else {
                    // Any other code only shows the server message; the user stays on this screen.
                    ToastUtil.showBottom(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null)
                    return;
                mView.dismissDialogLoading();
            }

            @Override
            public void onCompleted() {

            }
        });
 }

    public String getChannel() {
        return mChannel;
    }
    /**
     * Runs on the main thread. Removing the sticky event consumes it, so later subscribers do not
     * receive the same source again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventChannel(EventOrderSource orderSource) {
        this.orderSource = orderSource;
        mChannel = orderSource.getSourceCode();
        EventBus.getDefault().removeStickyEvent(orderSource);
    }

    /**
     * Failures are only logged. Member data reaches the fragment only when both the data and the
     * view are non-null.
     */
    public void getCollageMembers(String sid) {

        HttpUtil.getInstance().getMallInterface().getCollageMembers(sid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CollageMemberEntity>>() {

                    @Override
                    public void onCompleted() {
                        Log.i("tag", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("tag", "onError=" + e.toString());
                    }

                    @Override
                    public void onNext(ResponseBean<CollageMemberEntity> collageMember) {
                        if (collageMember.getData() != null && mView != null) {
                            mView.setMemberData(collageMember.getData());
                        }
                    }
                });
    }

    /**
     * Uses the same group-status codes as getReadOrder. A 200 response with non-empty data passes
     * the new group id to the fragment; a 200 with empty data is ignored, and other codes are
     * shown in a centred toast.
     */
    public void createGroup(String groupSid) {

        HttpUtil.getInstance().getMallInterface().createGroup(groupSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<CreateGroupBean>() {

                    @Override
                    public void onCompleted() {
                        Log.i("tag", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("tag", "onError=" + e.toString());
                    }

                    @Override
                    public void onNext(CreateGroupBean createGroupBean) {
                        if (mView == null)
                            return;
                        if (createGroupBean.getCode() == 164002 || createGroupBean.getCode() == 164003 || createGroupBean.getCode() == 164005 || createGroupBean.getCode() == 164007) {

                            BottomDialogHelper.getInstance().attach(mView.getContext()).showGroupStatusDialog(createGroupBean.getMessage(), mView);
                        } else if (createGroupBean.getCode() == 200) {
                            if (!TextUtils.isEmpty(createGroupBean.getData())){
                                mView.setGroupBuyId(createGroupBean.getData());
                            }
                        } else {
                            ToastUtil.showCenter(createGroupBean.getMessage());
                        }
                    }
                });
    }



}
