/*
 * Connects the goods screens to the mall backend. Each public request method builds a call through
 * HttpUtil and runs it with RxUtils' scheduler helper or with explicit io and main-thread
 * schedulers. It then routes the result to one of three listener interfaces or to the attached
 * fragment. Listeners and the fragment come in through setters and are read when a callback fires,
 * so results go to whatever target is set at that moment. getFreight reads the delivery fields and
 * validateArea reads province and city, so those setters must run first. getGoodsData can start a
 * one-second countdown that keeps updating the fragment until cancelTimer runs or the time runs
 * out.
 */
package shop.much.yanwei.architecture.shop.presenter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import shop.much.yanwei.architecture.goodClassify.bean.LimitBuyInfo;
import shop.much.yanwei.architecture.mine.bean.AddressBean;
import shop.much.yanwei.architecture.mine.bean.AllAddressBean;
import shop.much.yanwei.architecture.shop.bean.GoodSearchBean;
import shop.much.yanwei.architecture.shop.bean.GoodsContentBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailBean;
import shop.much.yanwei.architecture.shop.bean.GoodsDetailSpecificationBean;
import shop.much.yanwei.architecture.shop.bean.SupportDeliverBean;
import shop.much.yanwei.architecture.shop.collage.BasePresenter;
import shop.much.yanwei.architecture.shop.collage.GoodsFragment;
import shop.much.yanwei.architecture.shop.collage.IGoodsView;
import shop.much.yanwei.base.BaseMainFragment;
import shop.much.yanwei.bean.BaseBean;
import shop.much.yanwei.bean.CommissionBean;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.DateUtil;
import shop.much.yanwei.util.MobclickHelper;
import shop.much.yanwei.util.TimeUtils;
import shop.much.yanwei.util.toast.ToastUtil;

/**
 * 商品Presenter
 */

public class GoodsPresenter extends BasePresenter<IGoodsView> {

    /**
     * Tick period in milliseconds passed to CountDownTimer, so the fragment's countdown digits
     * change about once per second.
     */
    private static final int INTERVAL = 1000;// 倒计时的间隔

    private OnGoodsSearchListener onSearchListener;

    private OnGoodsDetailListener onGoodsDetailListener;

    private OnCartListener onCartListener;

    /**
     * Cast to GoodsFragment by getGoodsData, getCommissionPrice and the countdown. getGoodsData
     * uses it without a null check, so setBaseFragment must be called before that method.
     */
    private BaseMainFragment baseFragment;

    /**
     * Assigned by startTimer only when the remaining time is positive. cancelTimer clears it.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Price bounds that searchGoods reads at call time and passes straight into the search query.
     * Callers assign them directly, and they stay null until assigned.
     */
    public String maxPrice,minPrice;

    public void setBaseFragment(BaseMainFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    public void getMoreCollageData() {

    }

    public void getNewCollageData() {

    }

    // 用以搜索商品
    public void searchGoods(String keyword,String orderField,String orderDir,int pageIndex) {
        // Results reach the caller only if a search listener is set. A transport error reports an
        // empty message, and a non-200 code reports the server's message.
        HttpUtil.getInstance()
                .getMallInterface()
                .getGoodsSearchForKey(keyword,orderField,orderDir,pageIndex,minPrice, maxPrice)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodSearchBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onSearchListener != null) {
                            onSearchListener.onSearchFailed("");
                        }
                    }

                    @Override
                    public void onNext(GoodSearchBean bean) {
                        if (onSearchListener != null) {
                            // 200 is the only code treated as success, and the content list is
                            // handed over without an emptiness check.
                            if (bean.getCode() == 200) {
                                onSearchListener.onSearchSucceed(bean.getData().getContent());
                            } else {
                                onSearchListener.onSearchFailed(bean.getMessage());
                            }
                        }
                    }
                });
    }

    // 商品详情
    public void getGoodsDetailBySid(String goodsSid) {
        // Success needs both code 200 and non-null data, because the analytics call and the
        // listener both dereference the data.
        HttpUtil.getInstance()
                .getMallInterface()
                .getGoodsDetail(goodsSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error toast and log only happen when a detail listener is set, so
                        // without one a failure is silent.
                        if (onGoodsDetailListener != null) {
                            onGoodsDetailListener.onGoodsDetailFailed("");
                            // Log.e throws on a null message, so the message goes through
                            // String.valueOf first.
                            Log.e("gw",String.valueOf(e.getMessage()));
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GoodsDetailBean detailBean) {
                        if (onGoodsDetailListener != null) {
                            if (detailBean.getCode() == 200 && detailBean.getData() != null) {
                                // Records the viewed goods' sid and title with the analytics
                                // helper before the listener receives the data.
                                MobclickHelper.getInstance().mobAgentGoods(detailBean.getData().getSid(),detailBean.getData().getTitle());
                                onGoodsDetailListener.onGoodsDetailSucceed(detailBean.getData());
                            } else {
                                onGoodsDetailListener.onGoodsDetailFailed(detailBean.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 获取商品的佣金价格
     */
    public void getCommissionPrice(String goodsSid) {
        // Queries the commission with the configured channel. On code 200 with non-null data, the
        // result goes to the detail listener and to the fragment, each only if set. onError is
        // empty, so neither target hears about a failed request.
        HttpUtil.getInstance()
                .getApiService()
                .getCommissionPrice(AppConfig.getInstance().getChannel(),goodsSid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<CommissionBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<CommissionBean> bean) {
                        if (bean.getCode() == 200) {
                            CommissionBean data = bean.getData();
                            if (data != null) {
                                if(onGoodsDetailListener != null)
                                    onGoodsDetailListener.onCommissionSuccess(data);
                            }
                            if (data != null) {
                                // Requires the attached fragment to be a GoodsFragment, because
                                // the commission is passed to it through that type.
                                if(baseFragment != null)
                                    ((GoodsFragment)baseFragment).onCommissionSuccess(data);
                            }
                        }
                    }
                });
    }

    // 获取商品规格相关属性
    public void getGoodsSpecificationBySid(String sid) {
        // Follows the detail pattern: code 200 passes the whole bean to the listener, and anything
        // else reports a failure message. A transport failure also shows its message in a toast.
        HttpUtil.getInstance()
                .getMallInterface()
                .getGoodsDetailSpecification(sid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<GoodsDetailSpecificationBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onGoodsDetailListener != null) {
                            onGoodsDetailListener.onSpecificationFailed("");
                            ToastUtil.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(GoodsDetailSpecificationBean specificationBean) {
                        if (onGoodsDetailListener != null) {
                            if (specificationBean.getCode() == 200) {
                                onGoodsDetailListener.onSpecificationSucceed(specificationBean);
                            } else {
                                onGoodsDetailListener.onSpecificationFailed(specificationBean.getMessage());
                            }
                        }
                    }
                });
    }

    // 商品——》加入购物车
    public void addShopCart(Map<String, Object> params) {
        // HttpUtil.createBody turns the params map into the request body. The cart result goes
        // only to the cart listener.
        RequestBody body = HttpUtil.createBody(params);
        HttpUtil.getInstance()
                .getMallInterface()
                .addCartOrder(body)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onCartListener != null) {
                            // A transport error reports a fixed message instead of the exception
                            // text, while a non-200 code reports the server's own message.
                            onCartListener.onCartError("系统异常，加入购物车失败");
                        }
                    }

                    @Override
                    public void onNext(ResponseBean bean) {
                        // With no cart listener set, the response is dropped.
                        if (onCartListener == null) {
                            return;
                        }
                        if (bean.getCode() == 200) {
                            onCartListener.onCartSuccess();
                        } else {
                            onCartListener.onCartError(bean.getMessage());
                        }
                    }
                });
    }

    // 限时购提醒
    public void remandLimit(String goodsSid,String type) {
        // type is passed to the remind endpoint unchanged, and a 200 result is only logged. The
        // subscriber overrides only onNext, so failures are left to SimpleSubscriber.
        HttpUtil.getInstance()
                .getMallInterface()
                .setLimitShopRemind(goodsSid,type)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if(baseBean.getCode() == 200){
                            Log.i("tag","限时购提醒设置成功");
                        }
                    }
                });
    }

    /**
     * Receives searchGoods results. onSearchFailed gets an empty string for transport errors and
     * the server message otherwise.
     */
    public interface OnGoodsSearchListener {
        void onSearchSucceed(List<GoodsContentBean> data);

        void onSearchFailed(String msg);
    }

    public OnGoodsSearchListener getOnSearchListener() {
        return onSearchListener;
    }

    public void setOnSearchListener(OnGoodsSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    /**
     * Callbacks for the detail screen, fed by getGoodsDetailBySid, getGoodsSpecificationBySid,
     * getAllAddress, getFreight, validateArea and getCommissionPrice.
     */
    public interface OnGoodsDetailListener {
        void onGoodsDetailSucceed(GoodsDetailBean.DataBean data);

        void onGoodsDetailFailed(String msg);

        void onSpecificationSucceed(GoodsDetailSpecificationBean specificationBean);

        void onSpecificationFailed(String msg);

        void onAddressSuccess(List<AddressBean> data);

        void onAddressEmpty();

        void onFreightSuccess(String freight);

        /**
         * validateArea passes the server's msgCode and msg when the data is present. On error, a
         * non-200 code or missing data, it passes 1 and an empty message.
         */
        void onAreaSupportDeliver(int msgCode,String msg);

        void onCommissionSuccess(CommissionBean bean);

    }

    public OnGoodsDetailListener getOnGoodsDetailListener() {
        return onGoodsDetailListener;
    }

    public void setOnGoodsDetailListener(OnGoodsDetailListener onGoodsDetailListener) {
        this.onGoodsDetailListener = onGoodsDetailListener;
    }

    /**
     * Cart result callbacks. The error message is either the server's or a fixed text for
     * transport failures.
     */
    public interface OnCartListener {
        void onCartError(String msg);

        void onCartSuccess();
    }

   public void setOnCartListener(OnCartListener onCartListener) {
        this.onCartListener = onCartListener;
    }

    /**
     * Shows the loading dialog, fetches on io and delivers on the main thread, and dismisses the
     * dialog on both paths. With code 200 and data, the fragment receives the bean. Group type 5
     * with a non-empty open countdown starts the timer. Any other case with data tells the
     * fragment the group time has ended. A failing code only shows the server message in a toast.
     */
    public void getGoodsData(String goodsSid) {
        baseFragment.showDialogLoading();
        HttpUtil.getInstance()
                .getMallInterface()
                .getCollageGoodsDetail(goodsSid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsDetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        baseFragment.dismissDialogLoading();
                    }

                    @Override
                    public void onNext(GoodsDetailBean goodsDetailBean) {
                        baseFragment.dismissDialogLoading();
                        if(goodsDetailBean.getCode() == 200 && goodsDetailBean.getData() != null){
                            MobclickHelper.getInstance().mobAgentGoods(goodsDetailBean.getData().getSid(),goodsDetailBean.getData().getTitle());
                            ((GoodsFragment) baseFragment).setGoodsData(goodsDetailBean);
                            if(goodsDetailBean.getData().getGroupType() ==5 && !TextUtils.isEmpty(goodsDetailBean.getData().getGroupCountDownOpen())){
                                startTimer(goodsDetailBean.getData().getGroupCountDownOpen());
                            }else{
                                ((GoodsFragment) baseFragment).onCollageTimeEnd();
                            }
                        }else{
                            ToastUtil.showCenter(goodsDetailBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 开启倒计时
     */
    private void startTimer(String leftTime) {
        // The string is parsed as a whole number of milliseconds, since CountDownTimer takes
        // milliseconds. A non-numeric value makes Long.valueOf throw here.
        long limitTime = Long.valueOf(leftTime);
        if(limitTime > 0){
            // Pushes the full remaining time to the fragment at once, so the display is filled
            // before the timer ticks.
            dealTime(limitTime);
            // Wall-clock start that onTick uses to recompute the remainder itself rather than
            // using millisUntilFinished.
            final long beforeTime = System.currentTimeMillis();
            mCountDownTimer = new CountDownTimer(limitTime, INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 判断当前倒计时还剩多少时间
                    long leftTime = limitTime - (System.currentTimeMillis() - beforeTime);
                    // Example: with limitTime 90000 and 30500 ms elapsed, leftTime is 59500, which
                    // dealTime sends as 0 days, 0 hours, 0 minutes, 59 seconds. If the elapsed
                    // time reaches limitTime before onFinish fires, the fragment is told the time
                    // has ended.
                    if (leftTime > 0) {
                        dealTime(leftTime);
                    } else {
                        if(baseFragment!=null){
                            ((GoodsFragment) baseFragment).onCollageTimeEnd();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // onFinish also reports the end, so the fragment hears it even if no tick saw
                    // a non-positive remainder.
                    if(baseFragment!=null){
                        ((GoodsFragment) baseFragment).onCollageTimeEnd();
                    }
                }
            }.start();
        }else{
            // Zero or negative time ends the countdown immediately, and no timer is created, so
            // mCountDownTimer keeps its previous value.
            if(baseFragment!=null){
                ((GoodsFragment) baseFragment).onCollageTimeEnd();
            }
        }

    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds using remainders, so hours range 0
     * to 23 and minutes 0 to 59. The day part is omitted when it is zero. Example: 90061000 ms
     * gives 1 day, 1 hour, 1 minute and 1 second, formatted as 距结束:  1天01时01分01秒 with two-digit
     * padding.
     */
    private String formatTime(long tempTime) {
        long days = tempTime / (1000 * 60 * 60 * 24);

        long hours = tempTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);

        long minutes = (tempTime % (1000 * 60 * 60)) / (1000 * 60);

        long seconds = (tempTime % (1000 * 60)) / 1000;
        if (days > 0) {
            return String.format("距结束:  %s天%02d时%02d分%02d秒", days, hours, minutes, seconds);
        } else {
            return String.format("距结束:  %02d时%02d分%02d秒", hours, minutes, seconds);
        }

    }

    /**
     * Same split as formatTime, but it sends unpadded decimal strings to the fragment. Example:
     * 3725000 ms gives days "0", hours "1", minutes "2", seconds "5".
     */
    private void dealTime(long leftTime) {
        long days = leftTime / (1000 * 60 * 60 * 24);

        long hours = leftTime % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);

        long minutes = (leftTime % (1000 * 60 * 60)) / (1000 * 60);

        long seconds = (leftTime % (1000 * 60)) / 1000;
        if(baseFragment!=null){
            ((GoodsFragment) baseFragment).updateLimitTime(days+"",hours+"",minutes+"",seconds+"");
        }
    }

    /**
     * Nulling the field after cancelling makes a later call do nothing. Once cancelled, the
     * countdown no longer calls the fragment.
     */
    public void cancelTimer() {
        // 倒计时未走完时将其关闭
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * A transport error, a non-200 code, and a null or empty list all lead to onAddressEmpty, so
     * the listener cannot tell a failure from having no saved addresses.
     */
    public void getAllAddress() {
        HttpUtil.getInstance()
                .getApiService()
                .getAllAddress()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<AllAddressBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onGoodsDetailListener != null) {
                            onGoodsDetailListener.onAddressEmpty();
                        }
                    }

                    @Override
                    public void onNext(AllAddressBean addressBean) {
                        if (onGoodsDetailListener != null) {
                            if (addressBean.getCode() == 200) {
                                List<AddressBean> addresses = addressBean.getData();
                                if (addresses != null && addresses.size() > 0) {
                                    onGoodsDetailListener.onAddressSuccess(addresses);
                                } else {
                                    onGoodsDetailListener.onAddressEmpty();
                                }
                            } else {
                                onGoodsDetailListener.onAddressEmpty();
                            }
                        }
                    }
                });
    }

    /**
     * Delivery-query state set through the setters. getFreight sends all six fields, and
     * validateArea reads only province and city. If nothing is set, the defaults sent are empty
     * strings and a count of 1.
     */
    private String province = "";
    private String city = "";
    private String districtName = "";
    private String skuId = "";
    private String spuId = "";
    private int count = 1;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void getFreight() {
        // Sends the six delivery fields as a map, so the current setter values decide the freight
        // that comes back.
        Map<String,Object> map = new HashMap<>(5);
        map.put("province",province);
        map.put("city",city);
        map.put("districtName",districtName);
        map.put("skuId",skuId);
        map.put("spuId",spuId);
        map.put("count",count);
        HttpUtil.getInstance()
                .getApiService()
                .getFreight(map)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("tag","Throwable="+e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBean<String> freightBean) {
                        // Only a 200 response reaches the listener, with the freight as the
                        // server's string. Other codes are ignored, and transport errors are only
                        // logged.
                        if (freightBean.getCode()== 200) {
                            String data = freightBean.getData();
                            Log.i("tag","freight="+data);
                            if(onGoodsDetailListener != null)
                                onGoodsDetailListener.onFreightSuccess(data);
                        }

                    }
                });
    }
    /**
     * city is sent under the key areaNames, and the spuId argument rather than the field is sent
     * under spuIds. Unlike getFreight, the map is wrapped into a request body with createBody.
     */
    public void validateArea(String spuId) {
        Map<String,Object> map = new HashMap<>(3);
        map.put("province",province);
        map.put("areaNames",city);
        map.put("spuIds",spuId);
        HttpUtil.getInstance()
                .getApiService()
                .validateArea(HttpUtil.createBody(map))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<SupportDeliverBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure reports msgCode 1 with an empty message, the same
                        // result as missing data or a non-200 code.
                        onGoodsDetailListener.onAreaSupportDeliver(1,"");
                    }

                    @Override
                    public void onNext(ResponseBean<SupportDeliverBean> supportDeliverBeanResponseBean) {
                        if (supportDeliverBeanResponseBean.getCode()== 200) {
                            SupportDeliverBean supportDeliverBean = supportDeliverBeanResponseBean.getData();
                            if(supportDeliverBean != null){
                                onGoodsDetailListener.onAreaSupportDeliver(supportDeliverBean.getMsgCode(),supportDeliverBean.getMsg());
                            }else{
                                onGoodsDetailListener.onAreaSupportDeliver(1,"");
                            }
                        }else{
                            onGoodsDetailListener.onAreaSupportDeliver(1,"");
                        }
                    }
                });
    }

    /**
     * 拼接限时购的活动说明
     */
    public String appendLimitTitle(LimitBuyInfo tempBuyInfo, String goodsTitle) {
        // Prefixes the goods title with a countdown based on the flash-sale state. Before the
        // start, it uses the interval from server time to the start time. During the sale, it uses
        // the interval to the end time. Both intervals come from TimeUtils.getIntervalTime and are
        // rendered by DateUtil.getTimeStr. Any other state, or a null state, returns the title
        // unchanged.
        StringBuilder builder = new StringBuilder();
        // The null check comes first because switching on a null enum value throws
        // NullPointerException.
        if (tempBuyInfo.getState() != null) {
            switch (tempBuyInfo.getState()) {
                case Advance:
                    long beforeTime = TimeUtils
                            .getIntervalTime(tempBuyInfo.getStartTime(), tempBuyInfo.getServerTime(), 1, TimeUtils.DEFAULT_YMDHMS);
                    builder.append("言味秒杀！还有");
                    builder.append(DateUtil.getTimeStr(beforeTime));
                    builder.append("开始抢购,");
                    builder.append(goodsTitle);
                    break;
                case Process:
                    long afterTime = TimeUtils
                            .getIntervalTime(tempBuyInfo.getEndTime(), tempBuyInfo.getServerTime(), 1, TimeUtils.DEFAULT_YMDHMS);
                    builder.append("言味秒杀！还剩");
                    builder.append(DateUtil.getTimeStr(afterTime));
                    builder.append("恢复原价,");
                    builder.append(goodsTitle);
                    break;
                default:
                    builder.append(goodsTitle);
                    break;
            }
        } else {
            builder.append(goodsTitle);
        }
        return builder.toString();
    }
}
