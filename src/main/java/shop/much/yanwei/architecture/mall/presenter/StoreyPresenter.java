/*
 * Builds a mall channel page from a list of storeys and then fills each storey with its own
 * content. getStoreyData fetches the storey list, and wrapStoreyData fills in default colour and
 * spacing, assigns a list type code and inserts a sticky header before a 7B storey. The presenter
 * then starts one asynchronous request per storey, chosen by widget style. Each result is attached
 * to the storey whose id matches (mountDataToRoot), or the storey is dropped or marked loaded
 * (removeStorey), and the view is told which index or page changed. The navigation storey pages
 * its goods through getNaviGoodsIds, then getNewNaviData and getMoreNaviData, using the price
 * filters and sort tab set beforehand; mStoreyBeans, isIncludeElevator, mNaviSortBean and
 * pageIndex are the state these callbacks share.
 */
package shop.much.yanwei.architecture.mall.presenter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Subscriber;

import shop.much.yanwei.architecture.mall.entity.LimitListBean;
import shop.much.yanwei.architecture.mall.entity.MallCouponBean;
import shop.much.yanwei.architecture.mall.entity.MallGroupBean;
import shop.much.yanwei.architecture.mall.entity.NaviBean;
import shop.much.yanwei.architecture.mall.entity.NaviSortBean;
import shop.much.yanwei.architecture.mall.entity.StoreyBean;
import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;
import shop.much.yanwei.architecture.mall.entity.StoreyImgTxtBean;
import shop.much.yanwei.architecture.mall.view.IStoreyView;
import shop.much.yanwei.base.BasePresenter;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.ResponseBean;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;

/**
 * The view is reached through mViewRef from BasePresenter, and every network callback checks
 * mViewRef for null before touching it, because responses can arrive after the view has gone.
 */
public class StoreyPresenter extends BasePresenter<IStoreyView> {
    /**
     * Sent as pageSize by both navigation requests; together with the server's totalPages it
     * decides whether the view may load more.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Fallback colour written by wrapStoreyData into any storey whose own colour is empty;
     * changing it affects only later loads.
     */
    private String mContainerColor = "#00000000";
    /**
     * Fallback spacing string for storeys with empty spacing; styles 7A and 7B override it with
     * "0" regardless.
     */
    private String mStoreySpace = "10";
    /**
     * Rows shown by the view, in display order, and looked up by id in every callback. onNext of
     * getStoreyData assigns a new list, so a reference taken from getStoreyBeans before a reload
     * still points at the old rows.
     */
    private List<StoreyBean> mStoreyBeans;
    /**
     * Sent as "code" in the per-storey requests; it is separate from the channelCode argument of
     * getStoreyData, which is used only for the storey list itself.
     */
    private String mChannelCode = "";
    /**
     * Optional navigation filters, added to the goods query only when non-empty.
     */
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * Sort direction used only when the navigation tab index is 1; it is written only by
     * setNaviTabIndex with index 1.
     */
    private String mSrotFlag = "DESC";
    /**
     * Any other value adds neither sortField nor sortDir to the navigation query.
     */
    private int naviTabIndex = 0; //0:综合 1:价格 2：销量
    /**
     * Id of the 7B storey found during dispatch; if the list has several, the last one wins.
     * Navigation requests return early while it is empty.
     */
    private String mNaviStoreyId = "";
    /**
     * Result of getNaviGoodsIds: the goods ids to query and the default sort field and direction
     * used by tab 0.
     */
    private NaviSortBean mNaviSortBean;
    /**
     * One-based navigation page number: reset to 1 by getNewNaviData, advanced by getMoreNaviData
     * and stepped back when that request fails.
     */
    private int pageIndex = 1;
    private static final String PRICE = "PRICE"; // 价格排序
    private static final String SALE_NUMBER = "SALE_NUMBER"; // 销量
    /**
     * Set by wrapStoreyData when any storey has style 7A and cleared at the start of each load.
     * While true, removeStorey marks failed storeys as loaded instead of deleting them, so list
     * indices stay unchanged.
     */
    private boolean isIncludeElevator = false;

    public StoreyPresenter() {
        // The list exists before the first load, so getStoreyBeans and removeStorey never see null
        // before a response arrives.
        mStoreyBeans = new ArrayList<>();
    }

    public void setContainerColor(String containerColor) {
        // Read by wrapStoreyData, so it must be set before getStoreyData to take effect.
        this.mContainerColor = containerColor;
    }

    public void setStoreySpace(String storeySpace) {
        this.mStoreySpace = storeySpace;
    }

    public List<StoreyBean> getStoreyBeans() {
        // Returns the live list, not a copy; row changes made by callbacks are visible through it.
        return mStoreyBeans;
    }

    public void setChannelCode(String channelCode) {
        // Must be set before getStoreyData, because the child requests started from its callback
        // read it.
        this.mChannelCode = channelCode;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * @param naviTabIndex
     * @param sortFlag     desc asc
     */
    public void setNaviTabIndex(int naviTabIndex, String sortFlag) {
        if (naviTabIndex == 1) {
            this.mSrotFlag = sortFlag;
        }
        this.naviTabIndex = naviTabIndex;
    }

    /**
     * isRefresh true skips showLoading, as a refresh shows its own indicator. Children are fetched
     * only after the storey list arrives, because each one needs a storey id.
     */
    public void getStoreyData(String channelCode, boolean isRefresh) {
        if (!isRefresh) {
            mViewRef.get().showLoading();
        }
        // Old rows and the elevator flag are reset before the request, so a failed reload leaves
        // an empty list rather than stale storeys.
        mStoreyBeans.clear();
        isIncludeElevator = false;
        HttpUtil.getInstance().getMallInterface().getMallStorey(channelCode, "1")
                .compose(RxUtils.<ResponseBean<List<StoreyBean>>>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<StoreyBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            mViewRef.get().showErrorView();
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<StoreyBean>> bean) {
                        // The response may arrive after the view is gone; nothing is touched in
                        // that case.
                        if (mViewRef == null) return;
                        if (bean.getCode() == 200) {
                            // The server list replaces the field; it is wrapped below before
                            // anything is shown.
                            mStoreyBeans = bean.getData();
                            // A missing or empty storey list is treated like a failed request.
                            if (mStoreyBeans == null || mStoreyBeans.size() <= 0) {
                                mViewRef.get().showErrorView();
                                return;
                            }

                            // After wrapping, the list also holds the NAVI_STICKY header, and
                            // isIncludeElevator has its final value for this load.
                            mStoreyBeans = wrapStoreyData(mStoreyBeans);

                            // Content is shown at once with empty storeys; each child request
                            // below fills its own row later, in any order.
                            mViewRef.get().showContent();
                            mViewRef.get().onStoreySuccess();
                            // The loop also visits the inserted header. Its style "7B_HEAD"
                            // matches no case, so it starts no request.
                            for (StoreyBean storeyBean : mStoreyBeans) {
                                // A storey without a style starts no request; wrapStoreyData has
                                // already given it the default type 51.
                                if (storeyBean.getWidgetStyle() == null) continue;
                                String id = storeyBean.getId();
                                String priceStyle = storeyBean.getPriceStyle();
                                // Every storey that has a style, the header included, receives the
                                // same elevator flag.
                                storeyBean.setIncludeElevator(isIncludeElevator);
                                // Maps priceStyle to a show type: empty or "1" gives 1, "2" gives
                                // 2, "3" gives 3, and any value with a comma such as "1,2" gives
                                // 4. Any other value, for example "5", leaves the show type as it
                                // was.
                                if (TextUtils.isEmpty(priceStyle)) {
                                    storeyBean.setShowType(1);
                                } else if (priceStyle.equals("1")) {
                                    storeyBean.setShowType(1);
                                } else if (priceStyle.equals("2")) {
                                    storeyBean.setShowType(2);
                                } else if (priceStyle.equals("3")) {
                                    storeyBean.setShowType(3);
                                } else if (priceStyle.contains(",")) {
                                    storeyBean.setShowType(4);
                                }

                                // Picks the request by style. Styles with no case here, such as
                                // "4C", get a type from wrapStoreyData but no data request.
                                switch (storeyBean.getWidgetStyle()) {
                                    case "1B":
                                    case "1C":
                                    case "1D":
                                    case "3A":
                                    case "2A":
                                    case "2B":
                                    case "2C":
                                    case "2D":
                                    case "2E":
                                    case "2F":
                                    case "2G":
                                    case "2I":
                                    case "10A":
                                    case "10B":
                                    case "2H":
                                    case "14A":
                                        // Image-and-text storeys; 7A uses the same endpoint but
                                        // also passes its data to the elevator view.
                                        getStoreyImgTxtData(id, false);
                                        break;
                                    case "4A":
                                    case "4B":
                                    case "4D":
                                    case "4E":
                                    case "4F":
                                    case "5A":
                                    case "5B":
                                    case "5C":
                                    case "5D":
                                    case "5E":
                                    case "6A":
                                    case "6B":
                                    case "6C":
                                    case "6D":
                                    case "6E":
                                        getStoreyGoodsData(id, false);
                                        break;
                                    case "7B"://导航栏
                                        // The id is saved before the request because the
                                        // navigation paging methods later look the storey up by
                                        // it.
                                        mNaviStoreyId = id;
                                        getNaviGoodsIds(mNaviStoreyId);
                                        break;
                                    case "7A"://电梯
                                        getStoreyImgTxtData(id, true);
                                        break;
                                    case "8A"://拼团
                                        getGroupGoods(id);
                                        break;
                                    case "8C"://限时秒杀
                                        getLimitShop(id);
                                        break;
                                    case "12A"://限时秒杀带图
                                        getLimitImgData(id);
                                        break;
                                    case "8B"://猜你喜欢
                                        getGuessLike(id);
                                        break;
                                    case "13A": //优惠券
                                    case "13B":
                                    case "13C":
                                        // Coupon storeys load their goods first; the coupon ids
                                        // found in them drive a second request for coupon details.
                                        getStoreyGoodsData(id, true);
                                        break;
                                }
                            }
                        } else {
                            // Any status other than 200 shows the error view, just as an empty
                            // list does.
                            mViewRef.get().showErrorView();
                        }
                    }
                });
    }

    /**
     * 按楼层样式设置列表类型
     */
    private List<StoreyBean> wrapStoreyData(List<StoreyBean> dataList) {
        List<StoreyBean> storeyBeans = new ArrayList<>();
        for (StoreyBean storeyBean : dataList) {
            // Defaults are filled before the style switch, so the fixed values set for 7A and 7B
            // below win over them.
            if (TextUtils.isEmpty(storeyBean.getColor())) {
                storeyBean.setColor(mContainerColor);
            }

            if (TextUtils.isEmpty(storeyBean.getSpacing())) {
                storeyBean.setSpacing(mStoreySpace);
            }

            // A null style is treated as an empty string so that it reaches the default case
            // instead of throwing.
            switch (storeyBean.getWidgetStyle() == null ? "" : storeyBean.getWidgetStyle()) {
                case "7B"://导航栏，前面插入吸顶头部
                    // Synthetic header row: its id "NAVI_STICKY" matches no server storey, and its
                    // style matches no dispatch case, so it is never fetched or removed.
                    StoreyBean fakeBean = new StoreyBean();
                    fakeBean.setType(71);
                    fakeBean.setSpacing("0");
                    fakeBean.setColor("#ffffff");
                    fakeBean.setWidgetStyle("7B_HEAD");
                    fakeBean.setId("NAVI_STICKY");
                    storeyBeans.add(fakeBean);
                    storeyBean.setType(72);
                    storeyBean.setSpacing("0");
                    break;
                case "7A"://电梯
                    // Because the dispatch loop runs only after this whole method, every storey
                    // sees the final flag, even storeys placed before the 7A one.
                    isIncludeElevator = true;
                    storeyBean.setSpacing("0");
                    storeyBean.setColor("#ffffff");
                    storeyBean.setType(70);
                    break;
                case "3A":
                    storeyBean.setType(31);
                    break;
                case "2A":
                    storeyBean.setType(21);
                    break;
                case "2B":
                    storeyBean.setType(22);
                    break;
                case "2E":
                    storeyBean.setType(24);
                    break;
                case "2F":
                    storeyBean.setType(25);
                    break;
                case "2G":
                    storeyBean.setType(26);
                    break;
                case "2H":
                    storeyBean.setType(122);
                    break;
                case "2C":
                    storeyBean.setType(23);
                    break;
                case "2I":
                    storeyBean.setType(27);
                    break;
                case "2D":
                    storeyBean.setType(20);
                    break;
                case "1B":
                    storeyBean.setType(12);
                    break;
                case "1C":
                    storeyBean.setType(13);
                    break;
                case "1D":
                    storeyBean.setType(14);
                    break;
                case "5A":
                    storeyBean.setType(51);
                    break;
                case "5B":
                    storeyBean.setType(52);
                    break;
                case "5C":
                    storeyBean.setType(53);
                    break;
                case "5D":
                    storeyBean.setType(50);
                    break;
                case "6A":
                    storeyBean.setType(61);
                    break;
                case "6B":
                    storeyBean.setType(62);
                    break;
                case "6C":
                    storeyBean.setType(63);
                    break;
                case "6E":
                    storeyBean.setType(64);
                    break;
                case "6D":
                    storeyBean.setType(60);
                    break;
                case "4A":
                    storeyBean.setType(41);
                    break;
                case "4B":
                    storeyBean.setType(42);
                    break;
                case "4D":
                    storeyBean.setType(43);
                    break;
                case "4F":
                    storeyBean.setType(45);
                    break;
                case "4E":
                    storeyBean.setType(44);
                    break;
                case "8A"://拼团
                    // The display name is fixed here and replaces any name the server sent.
                    storeyBean.setStoreyName("特价拼团");
                    storeyBean.setType(81);
                    break;
                case "8C"://限时秒杀
                    storeyBean.setType(83);
                    break;
                case "12A":
                    storeyBean.setType(121);
                    break;
                case "10A":
                    storeyBean.setType(101);
                    break;
                case "10B":
                    storeyBean.setType(102);
                    break;
                case "8B"://猜你喜欢
                    storeyBean.setStoreyName("猜你喜欢");
                    storeyBean.setType(82);
                    break;
                case "13A":
                    storeyBean.setType(131);
                    break;
                case "13B":
                    storeyBean.setType(132);
                    break;
                case "13C":
                    storeyBean.setType(130);
                    break;
                case "14A":
                    storeyBean.setType(140);
                    break;
                // Unknown styles fall back to the same type as 5A.
                default:
                    storeyBean.setType(51);
                    break;
            }
            storeyBeans.add(storeyBean);
        }
        return storeyBeans;
    }

    /**
     * Sends releaseChannel 1 and mChannelCode for storey id. Non-empty data is mounted and that
     * index refreshed; an empty list, a non-200 status or an error removes the storey through
     * removeStorey.
     */
    private void getStoreyImgTxtData(final String id,final boolean isElvator) {
        Map<String, Object> paramMap = new HashMap<>(2);
        paramMap.put("releaseChannel", 1);
        paramMap.put("code", mChannelCode);
        HttpUtil.getInstance().getMallInterface().getStoreyImgTxtData(id, paramMap)
                .compose(RxUtils.<ResponseBean<List<StoreyImgTxtBean>>>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<StoreyImgTxtBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            removeStorey(id);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<StoreyImgTxtBean>> bean) {
                        if (mViewRef == null) return;
                        if (bean.getCode() == 200) {
                            List<StoreyImgTxtBean> data = bean.getData();
                            if (data != null && data.size() > 0) {
                                // mountDataToRoot returns 0 when the id is no longer in the list,
                                // for example after a reload, so position 0 is refreshed in that
                                // case.
                                int index = mountDataToRoot(id, data);
                                // The elevator view gets its data before the row refresh, so both
                                // are in place when the row redraws.
                                if(isElvator){
                                    mViewRef.get().setElvatorData(data);
                                }
                                mViewRef.get().setStoreyByIndex(index);
                            } else {
                                removeStorey(id);
                            }
                        } else {
                            removeStorey(id);
                        }
                    }
                });
    }

    /**
     * Loads goods for one storey. With isCoupon false the goods are mounted and the whole list is
     * refreshed through onStoreySuccess. With isCoupon true only the coupon ids are taken from the
     * goods and passed to getCouponData.
     */
    private void getStoreyGoodsData(final String storeyCode, final boolean isCoupon) {
        // The header id has no server storey, so this returns with no request and no removal.
        if (storeyCode.equals("NAVI_STICKY")) return;

        Map<String, Object> paramMap = new HashMap<>(2);
        paramMap.put("releaseChannel", 1);
        paramMap.put("code", mChannelCode);
        HttpUtil.getInstance().getMallInterface().getStoreyGoodsData(storeyCode, paramMap)
                .compose(RxUtils.<ResponseBean<List<StoreyGoodsBean>>>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<StoreyGoodsBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            removeStorey(storeyCode);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<StoreyGoodsBean>> bean) {
                        if (mViewRef == null) return;
                        if (bean.getCode() == 200) {
                            List<StoreyGoodsBean> data = bean.getData();
                            if (data == null || data.size() <= 0) {
                                removeStorey(storeyCode);
                                return;
                            }
                            // In the coupon case the goods list itself is never mounted; the row
                            // shows only the coupon details fetched next.
                            if (isCoupon) {
                                List<String> couponSidLists = getCouponSid(data);
                                getCouponData(storeyCode, couponSidLists);
                            } else {
                                mountDataToRoot(storeyCode, data);
                                // This branch refreshes the whole list rather than one index,
                                // unlike the other loaders.
                                mViewRef.get().onStoreySuccess();
                            }
                        } else {
                            removeStorey(storeyCode);
                        }
                    }
                });
    }

    /**
     * Collects the non-empty couponSid values in order, keeping duplicates. For example, goods
     * with ids "a", "" and "a" give ["a", "a"].
     */
    private List<String> getCouponSid(List<StoreyGoodsBean> mMallGoodsList) {
        List<String> couponSidLists = new ArrayList<>();
        for (StoreyGoodsBean storeyBean : mMallGoodsList) {
            if (!TextUtils.isEmpty(storeyBean.getCouponSid())) {
                couponSidLists.add(storeyBean.getCouponSid());
            }
        }
        return couponSidLists;
    }

    private void getCouponData(final String storeyCode, List<String> couponSidLists) {
        // With no coupon ids, no request is made: the storey stays with no data and the view is
        // not notified.
        if (couponSidLists.size() > 0) {
            // The coupon id list is sent as the request body.
            HttpUtil.getInstance().getMallInterface().getCouponDatas(HttpUtil.createBody(couponSidLists))
                    .compose(RxUtils.<ResponseBean<List<MallCouponBean>>>rxSchedulerHelper())
                    .subscribe(new Subscriber<ResponseBean<List<MallCouponBean>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (mViewRef != null) {
                                removeStorey(storeyCode);
                            }
                        }

                        @Override
                        public void onNext(ResponseBean<List<MallCouponBean>> bean) {
                            if (mViewRef == null) return;
                            // A null response counts as failure here, and so does a non-200
                            // status; both remove the storey.
                            if (bean != null && bean.getCode() == 200) {
                                List<MallCouponBean> couponSids = bean.getData();
                                if (couponSids == null || couponSids.size() <= 0) {
                                    removeStorey(storeyCode);
                                    return;
                                }
                                int index = mountDataToRoot(storeyCode, couponSids);
                                mViewRef.get().setStoreyByIndex(index);
                            } else {
                                removeStorey(storeyCode);
                            }
                        }
                    });
        }
    }

    /**
     * Requests a fixed first page of 30 grouping items. The storey id is used only to mount the
     * result or remove the row.
     */
    public void getGroupGoods(final String storeyCode) {
        Map<String, Object> bodyMap = new HashMap<>(3);
        bodyMap.put("pageIndex", 1);
        bodyMap.put("pageSize", 30);
        bodyMap.put("groupTypeEnum", "GROUPING"); // 拼团
        HttpUtil.getInstance().getMallInterface().getGroupShop(bodyMap)
                .compose(RxUtils.<ResponseBean<List<MallGroupBean>>>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<MallGroupBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            removeStorey(storeyCode);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<MallGroupBean>> bean) {
                        if (mViewRef == null) return;
                        if (bean.getCode() == 200) {
                            List<MallGroupBean> data = bean.getData();
                            if (data != null && data.size() > 0) {
                                int index = mountDataToRoot(storeyCode, data);
                                mViewRef.get().setStoreyByIndex(index);
                            } else {
                                removeStorey(storeyCode);
                            }
                        } else {
                            removeStorey(storeyCode);
                        }
                    }
                });
    }

    /**
     * The request carries no storey or channel parameters; storeyCode only picks the row to fill
     * or remove.
     */
    public void getGuessLike(final String storeyCode) {
        HttpUtil.getInstance().getMallInterface().getGuessLike()
                .compose(RxUtils.<ResponseBean<List<StoreyGoodsBean>>>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<List<StoreyGoodsBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            removeStorey(storeyCode);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<List<StoreyGoodsBean>> bean) {
                        if (mViewRef == null) return;
                        if (bean.getCode() == 200) {
                            List<StoreyGoodsBean> data = bean.getData();
                            if (data != null && data.size() > 0) {
                                int index = mountDataToRoot(storeyCode, data);
                                mViewRef.get().setStoreyByIndex(index);
                            } else {
                                removeStorey(storeyCode);
                            }
                        } else {
                            removeStorey(storeyCode);
                        }
                    }
                });
    }

    /**
     * Emptiness is judged by spuVOList; if it is present, the whole LimitListBean is mounted as
     * the row's data.
     */
    public void getLimitShop(final String storeyCode) {
        HttpUtil.getInstance().getMallInterface().getLimitShop()
                .compose(RxUtils.<ResponseBean<LimitListBean>>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<LimitListBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            removeStorey(storeyCode);
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<LimitListBean> bean) {
                        if (mViewRef == null) return;
                        if (bean.getCode() == 200) {
                            LimitListBean data = bean.getData();
                            if (data == null || data.getSpuVOList() == null || data.getSpuVOList().size() <= 0) {
                                removeStorey(storeyCode);
                                return;
                            }
                            int index = mountDataToRoot(storeyCode, data);
                            mViewRef.get().setStoreyByIndex(index);
                        } else {
                            removeStorey(storeyCode);
                        }
                    }
                });
    }

    /**
     * Handles a storey whose data failed or was empty. With an elevator the row stays and is only
     * marked loaded, keeping elevator positions aligned with the list; otherwise the first row
     * with that id is deleted. Both paths refresh the whole list, even when no id matched.
     */
    private void removeStorey(String storeyCode) {
        if(isIncludeElevator){
            for (StoreyBean storeyBean : mStoreyBeans) {
                if(storeyBean.getId().equals(storeyCode)){
                    storeyBean.setLoaded(true);
                    break;
                }
            }
            mViewRef.get().onStoreySuccess();
            return;
        }
        // Removal goes through the iterator so the list can change during the loop; the loop stops
        // after the first match.
        Iterator<StoreyBean> iterator = mStoreyBeans.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId().equals(storeyCode)) {
                iterator.remove();
                break;
            }
        }
        mViewRef.get().onStoreySuccess();
    }

    /**
     * First step of a two-step load: the image-and-text data is fetched, then getLimitShopWithImg
     * runs with that data, or with null on error, empty data or a non-200 status. So the second
     * request is made on every path and decides removal itself.
     */
    private void getLimitImgData(final String id) {
        Map<String, Object> paramMap = new HashMap<>(2);
        paramMap.put("releaseChannel", 1);
        paramMap.put("code", mChannelCode);
        HttpUtil.getInstance().getMallInterface().getStoreyImgTxtData(id, paramMap)
                .compose(RxUtils.<ResponseBean<List<StoreyImgTxtBean>>>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<List<StoreyImgTxtBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getLimitShopWithImg(id, null);
                    }

                    @Override
                    public void onNext(ResponseBean<List<StoreyImgTxtBean>> bean) {
                        if (mViewRef == null) return;
                        if (bean.getCode() == 200) {
                            List<StoreyImgTxtBean> data = bean.getData();
                            if (data == null || data.size() <= 0) {
                                getLimitShopWithImg(id, null);
                                return;
                            }
                            getLimitShopWithImg(id, data);
                        } else {
                            getLimitShopWithImg(id, null);
                        }
                    }
                });
    }

    /**
     * Combines the flash-sale goods with optional images. If goods exist, the images are attached
     * to the goods and mounted. If goods are missing or the request fails but images exist, a bean
     * holding only the images is mounted. If neither exists, the storey is removed.
     */
    public void getLimitShopWithImg(final String storeyCode, final List<StoreyImgTxtBean> storeyImgTxtBeen) {
        HttpUtil.getInstance().getMallInterface().getLimitShopWithImg()
                .compose(RxUtils.<ResponseBean<LimitListBean>>rxSchedulerHelper())
                .subscribe(new SimpleSubscriber<ResponseBean<LimitListBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (mViewRef != null) {
                            if (storeyImgTxtBeen != null) {
                                LimitListBean limitListBean = new LimitListBean();
                                limitListBean.setStoreyImgTxtBeans(storeyImgTxtBeen);
                                int index = mountDataToRoot(storeyCode, limitListBean);
                                mViewRef.get().setStoreyByIndex(index);
                            } else {
                                removeStorey(storeyCode);
                            }
                        }
                    }

                    @Override
                    public void onNext(ResponseBean<LimitListBean> bean) {
                        if (mViewRef == null) return;
                        if (bean.getCode() == 200) {
                            LimitListBean data = bean.getData();
                            if (data == null || data.getSpuVOList() == null || data.getSpuVOList().size() <= 0) {
                                if (storeyImgTxtBeen != null) {
                                    LimitListBean limitListBean = new LimitListBean();
                                    limitListBean.setStoreyImgTxtBeans(storeyImgTxtBeen);
                                    int index = mountDataToRoot(storeyCode, limitListBean);
                                    mViewRef.get().setStoreyByIndex(index);
                                } else {
                                    removeStorey(storeyCode);
                                }
                            } else {
                                // storeyImgTxtBeen may be null here, in which case the goods are
                                // mounted without images.
                                data.setStoreyImgTxtBeans(storeyImgTxtBeen);
                                int index = mountDataToRoot(storeyCode, data);
                                mViewRef.get().setStoreyByIndex(index);
                            }
                        } else {
                            if (storeyImgTxtBeen != null) {
                                LimitListBean limitListBean = new LimitListBean();
                                limitListBean.setStoreyImgTxtBeans(storeyImgTxtBeen);
                                int index = mountDataToRoot(storeyCode, limitListBean);
                                mViewRef.get().setStoreyByIndex(index);
                            } else {
                                removeStorey(storeyCode);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the goods ids and default sort for the navigation storey. The first page is
     * requested only when spuSids is non-empty; errors and non-200 statuses leave the storey
     * without goods.
     */
    public void getNaviGoodsIds(String storeyId) {
        HttpUtil.getInstance().getMallInterface().getMallNaviIds(storeyId)
                .compose(RxUtils.<ResponseBean<NaviSortBean>>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<NaviSortBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<NaviSortBean> bean) {
                        if (mViewRef == null) return;
                        if (bean.getCode() == 200) {
                            // The sort bean is stored even when spuSids is empty, so later calls
                            // to getNewNaviData, for example after a filter change, still send a
                            // query.
                            mNaviSortBean = bean.getData();
                            if (mNaviSortBean == null) return;
                            List<String> spuSids = mNaviSortBean.getSpuSids();
                            if (spuSids != null && spuSids.size() > 0) {
                                getNewNaviData();
                            }
                        }
                    }
                });
    }

    /**
     * Reloads page 1 of the navigation goods using the current price filters and tab. The content
     * replaces the storey's data, and the view is told whether more pages exist. pageIndex is
     * reset before the guards, so a later getMoreNaviData asks for page 2.
     */
    public void getNewNaviData() {
        pageIndex = 1;
        if (mNaviSortBean == null) return;
        if (TextUtils.isEmpty(mNaviStoreyId)) return;
        Map map = new HashMap<>();
        if (!TextUtils.isEmpty(maxPrice)) {
            map.put("maxPrice", maxPrice); //商品查询条件（最高价格）
        }
        if (!TextUtils.isEmpty(minPrice)) {
            map.put("minPrice", minPrice); //商品查询条件（最低价格）
        }

        // Tab 0 uses the server's default field, only if non-empty, and its direction. Tab 1 sorts
        // by PRICE in mSrotFlag direction, and tab 2 by SALE_NUMBER, largest first.
        if (naviTabIndex == 0) {
            if (!TextUtils.isEmpty(mNaviSortBean.getSortField())) {
                map.put("sortField", mNaviSortBean.getSortField()); //排序字段
            }

            map.put("sortDir", mNaviSortBean.getSortDir());
        } else if (naviTabIndex == 1) {
            map.put("sortField", PRICE);
            map.put("sortDir", mSrotFlag);
        } else if (naviTabIndex == 2) {
            map.put("sortField", SALE_NUMBER);
            map.put("sortDir", "DESC");
        }

        map.put("pageNo", pageIndex); // 页码

        map.put("pageSize", PAGE_SIZE); //每页大小

        // Restricts the query to the goods ids returned by getNaviGoodsIds.
        map.put("spuSids", mNaviSortBean.getSpuSids());

        RequestBody body = HttpUtil.createBody(map);
        HttpUtil.getInstance().getMallInterface().getMallNaviGoods(body)
                .compose(RxUtils.<ResponseBean<NaviBean>>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<NaviBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseBean<NaviBean> responseBean) {
                        if (mViewRef == null) return;
                        if (responseBean.getCode() == 200) {
                            NaviBean data = responseBean.getData();
                            if (data == null) return;
                            // For example, totalPages 3 enables loading more at page 1, while
                            // totalPages 1 disables it.
                            if (pageIndex < data.getTotalPages()) {
                                mViewRef.get().nvigationMoreEnable(true);
                            } else {
                                mViewRef.get().nvigationMoreEnable(false);
                            }
                            List<StoreyGoodsBean> mNaviGoodsBeans = data.getContent();
                            // This replaces the storey's list, or clears the existing list when
                            // the page is empty, so the first page never appends to an earlier
                            // result.
                            mountNaviData(mNaviStoreyId, mNaviGoodsBeans, false);
                            mViewRef.get().setNewNaviData();
                        }
                    }
                });
    }

    /**
     * Requests the next page with the same filters and sort as getNewNaviData. The page number
     * advances before the request and is stepped back on error. Returned goods go straight to the
     * view through setMoreNaviData; the storey's own data list is not changed here.
     */
    public void getMoreNaviData() {
        if (mNaviSortBean == null) return;
        pageIndex++;
        if (TextUtils.isEmpty(mNaviStoreyId)) return;
        Map map = new HashMap<>();
        if (!TextUtils.isEmpty(maxPrice)) {
            map.put("maxPrice", maxPrice); //商品查询条件（最高价格）
        }
        if (!TextUtils.isEmpty(minPrice)) {
            map.put("minPrice", minPrice); //商品查询条件（最低价格）
        }

        if (naviTabIndex == 0) {
            if (!TextUtils.isEmpty(mNaviSortBean.getSortField())) {
                map.put("sortField", mNaviSortBean.getSortField()); //排序字段
            }

            map.put("sortDir", mNaviSortBean.getSortDir());
        } else if (naviTabIndex == 1) {
            map.put("sortField", PRICE);
            map.put("sortDir", mSrotFlag);
        } else if (naviTabIndex == 2) {
            map.put("sortField", SALE_NUMBER);
            map.put("sortDir", "DESC");
        }

        map.put("pageNo", pageIndex); // 页码

        map.put("pageSize", PAGE_SIZE); //每页大小

        map.put("spuSids", mNaviSortBean.getSpuSids());

        RequestBody body = HttpUtil.createBody(map);
        HttpUtil.getInstance().getMallInterface().getMallNaviGoods(body)
                .compose(RxUtils.<ResponseBean<NaviBean>>rxSchedulerHelper())
                .subscribe(new Subscriber<ResponseBean<NaviBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stepping back lets the next attempt ask for the same page again instead
                        // of skipping it.
                        pageIndex--;
                        if (mViewRef == null) return;
                    }

                    @Override
                    public void onNext(ResponseBean<NaviBean> responseBean) {
                        if (mViewRef == null) return;
                        if (responseBean.getCode() == 200) {
                            NaviBean data = responseBean.getData();
                            if (data == null) return;
                            List<StoreyGoodsBean> mNaviGoodsBeans = data.getContent();
                            // An empty page turns off loading more, but pageIndex stays advanced.
                            if (mNaviGoodsBeans == null || mNaviGoodsBeans.size() <= 0) {
                                mViewRef.get().nvigationMoreEnable(false);
                                return;
                            }
                            // For example, after fetching page 2 with totalPages 2, loading more
                            // is disabled.
                            if (pageIndex < data.getTotalPages()) {
                                mViewRef.get().nvigationMoreEnable(true);
                            } else {
                                mViewRef.get().nvigationMoreEnable(false);
                            }
                            mViewRef.get().setMoreNaviData(mNaviGoodsBeans);
                        }
                    }
                });
    }

    /**
     * Linear search by id: the first matching storey gets the data, and its index is returned.
     * When no storey matches or the list is empty, 0 is returned, so callers then refresh position
     * 0. For example, ids [A, B, C] and "C" give index 2.
     */
    private int mountDataToRoot(String listType, Object object) {
        int position = 0;
        if (mStoreyBeans.size() > 0) {
            for (int i = 0; i < mStoreyBeans.size(); i++) {
                StoreyBean storeyBean = mStoreyBeans.get(i);
                if (storeyBean.getId().equals(listType)) {
                    storeyBean.setData(object);
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Updates the navigation storey's goods. When isMore is false, a non-empty page replaces the
     * data and an empty page clears the existing list if one is present. When isMore is true, the
     * page is appended to the existing list.
     */
    private void mountNaviData(String listType, List<StoreyGoodsBean> mNaviGoodsBeans, boolean isMore) {
        if (mStoreyBeans.size() > 0) {
            for (StoreyBean storeyBean : mStoreyBeans) {
                if (listType.equals(storeyBean.getId())) {
                    if (mNaviGoodsBeans != null && mNaviGoodsBeans.size() > 0) {
                        if (isMore) {
                            // The cast assumes the storey's data was set earlier as a
                            // List<StoreyGoodsBean> by this method.
                            List<StoreyGoodsBean> storeyGoodsBeans = (List<StoreyGoodsBean>) storeyBean.getData();
                            storeyGoodsBeans.addAll(mNaviGoodsBeans);
                        } else {
                            storeyBean.setData(mNaviGoodsBeans);
                        }
                    } else {
                        if (isMore) {
                            List<StoreyGoodsBean> storeyGoodsBeans = (List<StoreyGoodsBean>) storeyBean.getData();
                            storeyGoodsBeans.addAll(mNaviGoodsBeans);
                        } else {
                            List<StoreyGoodsBean> storeyGoodsBeans = (List<StoreyGoodsBean>) storeyBean.getData();
                            if (storeyGoodsBeans != null) {
                                storeyGoodsBeans.clear();
                            }
                        }
                    }
                    // Only the first storey with a matching id is updated.
                    break;
                }
            }
        }
    }

}
