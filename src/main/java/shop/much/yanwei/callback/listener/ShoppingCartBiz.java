/*
 * Static helpers for the shopping cart and the product detail screens, sharing only the
 * ShoppingCartBean list and the views that callers pass in. Cart totals are summed in cents over
 * SKUs that are both "Online" and checked, then turned back into yuan. The select-all,
 * select-group and select-one handlers change the checked and isGroupSelected flags in the
 * caller's list first. They then send the affected sids to the checkShoppingcart endpoint, and the
 * server's summary reaches ShoppingCartCallBack.initSimpleTotal later, on the subscriber. The
 * price helpers write a sale price into a TextView and then read that same text back to decide
 * whether the regular price, the discount and the savings lines are shown, so the text written
 * first must parse as a number.
 */
package shop.much.yanwei.callback.listener;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import shop.much.yanwei.R;
import shop.much.yanwei.architecture.goodClassify.bean.LimitGroupBean;
import shop.much.yanwei.architecture.goodClassify.bean.PriceDiscountBean;
import shop.much.yanwei.bean.ShoppingCartBean;
import shop.much.yanwei.bean.ShoppingCartSimpleBean;
import shop.much.yanwei.callback.ShoppingCartCallBack;
import shop.much.yanwei.constant.AppConfig;
import shop.much.yanwei.http.HttpUtil;
import shop.much.yanwei.http.RxUtils;
import shop.much.yanwei.http.SimpleSubscriber;
import shop.much.yanwei.util.Baseutils;
import shop.much.yanwei.util.BigDeUtil;
import shop.much.yanwei.widget.CornerMarkerView;

/**
 * 购物车核心逻辑
 * <p>
 * 批发价： 市场均价  市场批发价
 */
public class ShoppingCartBiz {
    /**
     * 商品上架
     */
    public final static String GOODS_RELEASE = "Online";


    /**
     * 市场均价
     *
     * @param sellingPrice 售价
     * @param marketPrice  市场均价
     * @return 售价
     */
    public static String getNeedShowPrice(String sellingPrice, @Nullable String marketPrice) {

        // The result is sellingPrice exactly as passed in, so a null marketPrice is accepted.
        return sellingPrice;
    }

    /**
     * 市场批发价
     * @param sellingPrice 售价
     * @param wholePrice 市场批发价
     * @return 售价
     */
    public static String getGoodsNeedPrice(String sellingPrice, String wholePrice) {


        // The result is sellingPrice exactly as passed in.
        return sellingPrice;
    }

    /**
     * 获取选中商品总和金额
     *
     * @return 总金额
     */
    public static double getTotalMoney(List<ShoppingCartBean> shoppingCartBeans) {
        // Money is kept in integer cents so that adding prices does not pile up floating-point
        // error. For example, sellingPrice "12.50" with number 3 gives 1250 * 3 = 3750 cents, and
        // 37.5 is returned.
        int totalMoney = 0;
        for (int i = 0; i < shoppingCartBeans.size(); i++) {
            for (int j = 0; j < shoppingCartBeans.get(i).skus.size(); j++) {
                // Only SKUs whose state equals "Online" are counted. An off-sale SKU adds nothing
                // even if its checked flag is true.
                if (GOODS_RELEASE.equals(shoppingCartBeans.get(i).skus.get(j).state)) { //上架的
                    ShoppingCartBean.Goods goods = shoppingCartBeans.get(i).skus.get(j);
                    if (goods.checked) {//选中的
                        int goodsSellingPrice = getNeedPrice(shoppingCartBeans.get(i).skus.get(j).sellingPrice,shoppingCartBeans.get(i).skus.get(j).employeePrice);//售价
                        int goodsNumber = shoppingCartBeans.get(i).skus.get(j).number;//选中个数
                        // The flash-sale price replaces the regular price only when limitBuying is
                        // true, limitState is exactly "Process" and limitSellingPrice is
                        // non-empty. A SKU in the "Advance" state keeps its selling price. For
                        // example, limitSellingPrice "9.9" becomes 990 cents.
                        if (goods.limitBuying&& !TextUtils.isEmpty(goods.limitState) && goods.limitState.equals("Process") && !TextUtils.isEmpty(goods.limitSellingPrice)) {
                            //正在限时抢购，使用限时抢购价格
                            goodsSellingPrice = (int) BigDeUtil.mulDouble(Double.parseDouble(goods.limitSellingPrice), 100.0);
                        }
                        // The product is computed in int. The unit price in cents is multiplied by
                        // the quantity.
                        totalMoney += goodsSellingPrice * goodsNumber;
                    }
                }
            }
        }
        // Divides the cent sum by 100 through BigDeUtil to get the amount in yuan.
        return BigDeUtil.div(totalMoney, 100.0);
    }

    /**
     * 获取所需价格（售价，单位为分）
     *
     * @param sellingPrice
     * @param employeePrice
     * @return
     */
    public static   int getNeedPrice(String sellingPrice, String employeePrice) {
        // Double.parseDouble throws NumberFormatException for text that is not a number and
        // NullPointerException for null. The (int) cast truncates any fraction that is left after
        // multiplying by 100. For example, "19.99" becomes 1999.
        int selPrice = (int) BigDeUtil.mulDouble(Double.parseDouble(sellingPrice), 100.0);
            return selPrice;
    }

    /**
     * 购物车类型（常规或批发）
     *
     * @param shopType
     * @return
     */
    public static String getShopType(String shopType) {
        // The test is case-sensitive. Null or exactly "COMMON" gives "common", and any other
        // value, including "common" in lower case, gives "purchase". The result is the cart type
        // sent to checkShoppingcart.
        return shopType == null || shopType.equals("COMMON") ? "common" : "purchase";
    }
    /**
     * 全选
     *
     * @param shoppingCartBeans 原始数据源
     * @param isSelectAll       是否全选
     * @return 总的价格
     */
    public static double selectAll(List<ShoppingCartBean> shoppingCartBeans, boolean isSelectAll, ImageView allSelected, ShoppingCartCallBack shoppingCartCallBack) {
        // Passing a null ivState makes checkItem skip the state logic, so it only swaps the
        // select-all icon to match isSelectAll.
        checkItem(isSelectAll, allSelected, null, ShoppingCartBiz.GOODS_RELEASE);
        int totalMoney = 0;
        StringBuilder shopIds = new StringBuilder();//拼装选中商品id
        // The purchase type of the first group is used for the whole cart, so an empty list throws
        // IndexOutOfBoundsException here.
        String purchaseType = shoppingCartBeans.get(0).purchaseType;
        String shopType = getShopType(purchaseType);
        for (int i = 0; i < shoppingCartBeans.size(); i++) {
            for (int j = 0; j < shoppingCartBeans.get(i).skus.size(); j++) {
                // Every SKU first takes the new value, and off-sale ones are then forced back to
                // false. After the call, no off-sale SKU is left checked.
                shoppingCartBeans.get(i).skus.get(j).checked = isSelectAll;
                if (!ShoppingCartBiz.GOODS_RELEASE.equals(shoppingCartBeans.get(i).skus.get(j).state)) {
                    //非上架的
                    shoppingCartBeans.get(i).skus.get(j).checked = false;
                } else {
                    //上架的计算价格
                    ShoppingCartBean.Goods goods = shoppingCartBeans.get(i).skus.get(j);
                    // When deselecting, nothing is added and the method returns 0. The sids are
                    // still collected below, so the server is told to uncheck them.
                    if (isSelectAll) {
                        //全选
                        int goodsSellingPrice = getNeedPrice(shoppingCartBeans.get(i).skus.get(j).sellingPrice,shoppingCartBeans.get(i).skus.get(j).employeePrice);//售价
                        int goodsNumber = shoppingCartBeans.get(i).skus.get(j).number;//选中个数
                        if (goods.limitBuying && !TextUtils.isEmpty(goods.limitState) && goods.limitState.equals("Process") && !TextUtils.isEmpty(goods.limitSellingPrice)) {
                            //正在限时抢购，使用限时抢购价格
                            goodsSellingPrice = (int) BigDeUtil.mulDouble(Double.parseDouble(goods.limitSellingPrice), 100.0);
                        }
                        //售价*个数
                        totalMoney += goodsSellingPrice * goodsNumber;
                    }
                    // The sid of every on-sale SKU is sent, whether selecting or deselecting.
                    shopIds.append(shoppingCartBeans.get(i).skus.get(j).sid);
                    shopIds.append(",");

                }
            }

        }
        //进行当前批发类型的结算
        if (shopIds.length() != 0) {
            // Removes the trailing comma, so "a,b," becomes "a,b". The length check above makes
            // sure there is at least one character to drop.
            String ids = shopIds.toString();
            ids = ids.substring(0, ids.length() - 1);

            // The request runs asynchronously. The value returned by this method is the locally
            // computed total and does not wait for the server. The server's figures arrive later
            // through initSimpleTotal. No request is sent when no SKU is on sale.
            HttpUtil.getInstance().getMallInterface()
                    .checkShoppingcart(ids, isSelectAll, shopType)
                    .compose(RxUtils.<ShoppingCartSimpleBean>rxSchedulerHelper())
                    .subscribe(new SimpleSubscriber<ShoppingCartSimpleBean>() {
                        // Only onNext is overridden, so a failed request leaves the callback
                        // unused.
                        @Override
                        public void onNext(ShoppingCartSimpleBean bean) {
                            //计算 选中常规总价
                            shoppingCartCallBack.initSimpleTotal(bean);
                        }
                    });
        }

        // The total covers on-sale SKUs only, in yuan. For example, 3750 cents gives 37.5.
        return BigDeUtil.div(totalMoney, 100.0);

    }

    /**
     * 判断全选组 或 组内的全选  Title
     *
     * @param shoppingCartBeans
     * @return
     */
    public static boolean isSelectAllGroup(List<ShoppingCartBean> shoppingCartBeans) {
        // A null or empty list counts as not all selected. Otherwise every SKU must be checked,
        // off-sale ones included. The selection methods keep off-sale SKUs unchecked, so any
        // off-sale SKU makes this return false.
        if (shoppingCartBeans != null && shoppingCartBeans.size() != 0) {
            for (int i = 0; i < shoppingCartBeans.size(); i++) {
                for (int j = 0; j < shoppingCartBeans.get(i).skus.size(); j++) {
                    if (!shoppingCartBeans.get(i).skus.get(j).checked) {
                        return false;
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 查询子组内多选框状态
     *
     * @param groupGoods
     * @return
     */
    public static boolean isSelectAllChild(List<ShoppingCartBean.Goods> groupGoods) {
        // An empty list returns true. The loop stops at the first unchecked SKU.
        for (int i = 0; i < groupGoods.size(); i++) {
            if (!groupGoods.get(i).checked) {
                return false;
            }
        }
        return true;
    }

    /**
     * 商品详情 处理Sku 图标
     *
     * @param isSelected
     * @param ivSelected
     * @return
     */
    public static boolean checkItem(boolean isSelected, ImageView ivSelected, ImageView ivState, String state) {
        // When ivState is given, an off-sale state shows ivState, hides ivSelected and returns
        // false no matter what isSelected is. ivSelected must not be null in any path.
        if (ivState != null) {
            if (!GOODS_RELEASE.equals(state)) { //下架
                ivState.setVisibility(View.VISIBLE);
                ivSelected.setVisibility(View.GONE);
                return false;
            } else { //上架
                ivState.setVisibility(View.GONE);
                ivSelected.setVisibility(View.VISIBLE);
            }
        }
        // The _1 drawable is the checked look and the plain one is the unchecked look. The method
        // returns the same isSelected it was given.
        if (isSelected) {
            ivSelected.setImageResource(R.drawable.shop_gwc_icon_choose_1);
        } else {
            ivSelected.setImageResource(R.drawable.shop_gwc_icon_choose);
        }
        return isSelected;
    }

    /**
     * 选中Group事件
     *
     * @param shoppingCartBeans
     * @param groupPosition
     * @return
     */
    public static boolean selectGroup(List<ShoppingCartBean> shoppingCartBeans, int groupPosition, ShoppingCartCallBack shoppingCartCallBack) {
        // Toggles the group flag and pushes the same value to every on-sale SKU in the group;
        // as in selectAll, off-sale ones are left unchecked and not sent.
        boolean isSelected = !shoppingCartBeans.get(groupPosition).isGroupSelected;
        // The group flag is flipped even if the group holds only off-sale SKUs. In that case no
        // request is sent below.
        shoppingCartBeans.get(groupPosition).isGroupSelected = isSelected;

        StringBuilder shopIds = new StringBuilder();
        for (int j = 0; j < shoppingCartBeans.get(groupPosition).skus.size(); j++) {
            boolean isOnline = GOODS_RELEASE.equals(shoppingCartBeans.get(groupPosition).skus.get(j).state);
            shoppingCartBeans.get(groupPosition).skus.get(j).checked = isSelected && isOnline;
            if (!isOnline) {
                continue;
            }
            shopIds.append(shoppingCartBeans.get(groupPosition).skus.get(j).sid);
            shopIds.append(",");
        }

        //进行当前批发类型的结算
        String shopType = getShopType(shoppingCartBeans.get(0).purchaseType);//获取当前 批发类型
        if (shopIds.length() != 0) {
            String ids = shopIds.toString();
            // Removes the trailing comma before the ids are sent.
            ids = ids.substring(0, ids.length() - 1);
            // Nothing is recomputed locally here. The bottom total is refreshed only when the
            // server reply reaches initSimpleTotal.
            HttpUtil.getInstance().getMallInterface()
                    .checkShoppingcart(ids, isSelected, shopType)
                    .compose(RxUtils.<ShoppingCartSimpleBean>rxSchedulerHelper())
                    .subscribe(new SimpleSubscriber<ShoppingCartSimpleBean>() {
                        @Override
                        public void onNext(ShoppingCartSimpleBean shoppingCartSimpleBean) {
                            //选中底部选项
                            shoppingCartCallBack.initSimpleTotal(shoppingCartSimpleBean);
                        }
                    });
        }

        // Returns the new group state so the caller can redraw the group checkbox.
        return isSelected;
    }

    /**
     * 选中单个事件 更新二级列表
     * <p>
     * true 修改标题
     *
     * @param shoppingCartBeans
     * @param groupPosition
     * @param itemPosition
     * @return 是否全选
     */
    public static boolean selectOne(List<ShoppingCartBean> shoppingCartBeans, int groupPosition, int itemPosition, ShoppingCartCallBack shoppingCartCallBack) {
        boolean isTotalSelected = false;
        // Only the upper bounds are checked, so a negative index still throws. An index past the
        // end leaves the list untouched and returns false.
        if (groupPosition < shoppingCartBeans.size() && itemPosition < shoppingCartBeans.get(groupPosition).skus.size()) {
            // Unlike selectAll and selectGroup, this toggle does not look at the SKU's state.
            boolean isSelected = !shoppingCartBeans.get(groupPosition).skus.get(itemPosition).checked;
            shoppingCartBeans.get(groupPosition).skus.get(itemPosition).checked = isSelected;
            //进行当前批发类型的结算
            String shopType = getShopType(shoppingCartBeans.get(groupPosition).purchaseType);//获取当前 批发类型
            // A single sid is sent, so no comma trimming is needed.
            HttpUtil.getInstance().getMallInterface()
                    .checkShoppingcart(shoppingCartBeans.get(groupPosition).skus.get(itemPosition).sid, isSelected, shopType)
                    .compose(RxUtils.<ShoppingCartSimpleBean>rxSchedulerHelper())
                    .subscribe(new SimpleSubscriber<ShoppingCartSimpleBean>() {
                        // initSimpleTotal runs when the reply arrives, after the group and title
                        // flags below have already been recomputed.
                        @Override
                        public void onNext(ShoppingCartSimpleBean shoppingCartSimpleBean) {
                            //选中底部选项
                            shoppingCartCallBack.initSimpleTotal(shoppingCartSimpleBean);
                        }
                    });

            //计算 组内是否全选
            boolean isSelectAll = ShoppingCartBiz.isSelectAllChild(shoppingCartBeans.get(groupPosition).skus);
            //设置组内是否全选
            shoppingCartBeans.get(groupPosition).isGroupSelected = isSelectAll;
            //计算Title 是否全选
            isTotalSelected = ShoppingCartBiz.isSelectAllGroup(shoppingCartBeans);
        }
        // The value is true only when every SKU in every group is checked, for the caller's title
        // checkbox.
        return
                isTotalSelected;
    }

    /**
     * 初始化购物车 标题显示
     *
     * @param shoppingCartBeans 商品列表
     * @return 是否全部选中
     */
    public static boolean initShopSelectAndZhengDing(List<ShoppingCartBean.Goods> shoppingCartBeans, TextView zhengDing) {
        // The flag starts true, so an empty list returns true. Once one SKU is unchecked, later
        // SKUs are no longer read into it. For example, the values true, false, true give false.
        boolean isSelected = true;
        boolean isSubscribe = false;
        for (int i = 0; i < shoppingCartBeans.size(); i++) {
            // Any single SKU whose type is "Subscribe" is enough to show the separate-payment
            // notice.
            if (!isSubscribe && "Subscribe".equals(shoppingCartBeans.get(i).type)) {// 征订商品
                isSubscribe = true;
            }
            if (isSelected) {
                isSelected = shoppingCartBeans.get(i).checked;
            }

        }
        String msg = "";
        if (isSubscribe) {
            msg += "征订商品单独支付";
        }
        // Either the notice or an empty string is written, so a notice left from an earlier cart
        // is cleared.
        if (!"".equals(msg)) {
            //显示
            zhengDing.setText(msg);
        } else {
            zhengDing.setText("");//清空
        }
        return isSelected;
    }

    /**
     * 获取选中商品个数
     *
     * @param shoppingCartBeans
     * @return
     */
    public static String[] getShoppingCount(List<ShoppingCartBean> shoppingCartBeans) {
        // Returns the fixed pair {"0", "0"} for any input.
        return new String[]{"0", "0"};
    }


    /**
     * 选中数据源转成 购物车 id
     *
     * @param shoppingCartBeans
     * @return
     */
    public static String getSelectedShoppingId(List<ShoppingCartBean> shoppingCartBeans) {
        // Unlike the selection handlers, this does not filter on state. The result keeps a
        // trailing comma, for example "a,b,", and is "" when nothing is checked.
        StringBuilder shopId = new StringBuilder();
        for (int i = 0; i < shoppingCartBeans.size(); i++) {
            for (int j = 0; j < shoppingCartBeans.get(i).skus.size(); j++) {
                if (shoppingCartBeans.get(i).skus.get(j).checked) {
                    shopId.append(shoppingCartBeans.get(i).skus.get(j).sid);
                    shopId.append(",");
                }
            }
        }
        // Callers that need a clean id list must drop the final comma themselves.
        return shopId.toString();

    }

    /**
     * 处理价格和尾巴
     *
     * @param price         启用价格
     * @param regularPrice  原价
     * @param textSalePrice
     * @param textRegular
     */
    public static void handlePagePrice(TextView textSalePrice, TextView textRegular, String price, String priceUnit, String regularPrice) {
        // The sale price gets a "¥" prefix.
        textSalePrice.setText("¥" + price);
        // A null or empty regular price clears its TextView. Otherwise the regular price is shown
        // struck through.
        if (regularPrice == null || "".equals(regularPrice)) {
            textRegular.setText("");
        } else {
            textRegular.setText("¥" + regularPrice);
            // Paint.setFlags replaces the paint's whole flag set with the strike-through flag.
            textRegular.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * 处理价格和尾巴
     *
     * @param price        启用价格
     * @param textSalePrice
     */
    public static void handlePagePrice(TextView textSalePrice,String price, String priceUnit) {
        // Only the sale price is written, with a "¥" prefix.
        textSalePrice.setText("¥" + price);
    }

    /**
     * 处理价格和尾巴
     *
     * @param price         启用价格
     * @param regularPrice  原价
     * @param salePriceView
     * @param priceUnit
     * @param regularText
     */
    public static void handlePriceWithoutIcon(TextView salePriceView, TextView symbolView, TextView regularText, TextView averageView, String price, String priceUnit, String regularPrice) {
        // The sale price is written without a "¥" prefix, and symbolView is hidden when one is
        // given.
        salePriceView.setText(price);
        if (symbolView != null)
            symbolView.setVisibility(View.GONE);
        // With no regular price, the regular text is cleared but averageView is left as it was.
        // The "市场均价" label is written only when a regular price exists.
        if (regularPrice == null || "".equals(regularPrice)) {
            regularText.setText("");
        } else {
            regularText.setText("¥" + regularPrice);
            // As in handlePagePrice, setFlags replaces the paint's whole flag set with the
            // strike-through flag.
            regularText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            averageView.setText("市场均价");
        }
    }

    /**
     * 处理价格和尾巴
     *
     * @param price         启用价格
     * @param regularPrice  原价
     * @param symbolIcon
     * @param textRegular
     * @param textSalePrice
     * @param priceUnit
     */
    public static void handlePrice(TextView textSalePrice, @Nullable TextView symbolIcon,TextView textRegular, String price, String priceUnit, String regularPrice) {
        // This matches handlePriceWithoutIcon except that the sale price carries "¥" and no
        // average label is written.
        textSalePrice.setText("¥" + price );
        if (symbolIcon!=null)
            symbolIcon.setVisibility(View.GONE);
        // A null or empty regular price clears its TextView. Otherwise the regular price is shown
        // struck through.
        if (regularPrice == null || "".equals(regularPrice)) {
            textRegular.setText("");
        } else {
            textRegular.setText("¥" + regularPrice);
            textRegular.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * 商品详情 设置Sku 标签
     * 限时购 和 拼团角标
     */
    public static void setupLimitAndGroupMarker(LimitGroupBean limitGroupBean) {
        // All inputs come from the bean. The marker view is the only view this method changes.
        String groupType = limitGroupBean.getGroupType();
        String groupCount = limitGroupBean.getGroupNumber();
        String state = limitGroupBean.getLimitBuyingState();
        CornerMarkerView cornerMarkerView = limitGroupBean.getMarkerView();
        boolean isLimitBuy = false; //限时购
        // Both the preview state "Advance" and the running state "Process" count as a flash sale.
        // Any other non-empty state does not.
        if (!TextUtils.isEmpty(state)) {
            boolean isNotStart = state.equals("Advance"); //预告期
            boolean isStart = state.equals("Process");//进行中
            isLimitBuy = isNotStart || isStart;
        }

        // A null groupType or a null marker view logs an error and leaves the view as it was. An
        // empty groupType falls through to the final branch and is treated like a non-group item.
        if (groupType == null || cornerMarkerView == null) {
            Log.e("ERROR", "参数错误，请检查。。。。。。");
        } else if (!TextUtils.isEmpty(groupType)) {
            //入参 无误
            if (groupType.equals("5")) {
                //拼团
                if (!TextUtils.isEmpty(groupCount)) {
                    cornerMarkerView.setVisibility(View.VISIBLE);
                    // Integer.valueOf throws on text that is not a number. Counts of 10000 and
                    // above are shown in units of 10000 using integer division, so 25000 gives
                    // "2万人团" and 9999 gives "9999人团".
                    if (Integer.valueOf(groupCount) >= 10000) {
                        int n = Integer.valueOf(groupCount) / 10000;
                        cornerMarkerView.setGroupMarker(n + "万人团");
                    } else {
                        cornerMarkerView.setGroupMarker(groupCount + "人团");
                    }
                } else {
                    // A group item with no member count hides the marker.
                    cornerMarkerView.setVisibility(View.GONE);
                }

            } else {
                //限时购
                if (isLimitBuy) {
                    // Any groupType other than "5" gets the flash-sale marker only while the sale
                    // is in preview or in progress.
                    cornerMarkerView.setVisibility(View.VISIBLE);
                    cornerMarkerView.setLmitMarker("限时购");
                } else {
                    cornerMarkerView.setVisibility(View.GONE);
                }
            }
        } else {
            //限时购
            if (isLimitBuy) {
                // This is the same flash-sale rule as above, used for an empty groupType.
                cornerMarkerView.setVisibility(View.VISIBLE);
                cornerMarkerView.setLmitMarker("限时购");
            } else {
                cornerMarkerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 商品详情
     * 设置价格和折扣
     */
    public static void setupShowPriceAndDiscount(PriceDiscountBean priceDiscountBean) {
        /**
         * 时时更新价格
         */
        //拼团
        if (!TextUtils.isEmpty(priceDiscountBean.getGroupType()) && priceDiscountBean.getGroupType().equals("5")) {
            //通用普通团
            if (!TextUtils.isEmpty(priceDiscountBean.getGroupStyle())) {
                // Only the style "Common" uses the ordinary group price. Any other non-empty style
                // is treated as the group-leader price.
                if (priceDiscountBean.getGroupStyle().equals("Common")) { //普通团
                    priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getGroupPrice());
                    priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getGroupDiscount() + "折");
                } else { //团长
                    priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getGroupHeaderPrice());
                    // A leader price of "0" sets hideDiscount and writes no discount text, so the
                    // discount view keeps its earlier text. The visibility pass below then hides
                    // it.
                    if (priceDiscountBean.getGroupHeaderPrice().equals("0")) { //没有开通团长功能
                        priceDiscountBean.setHideDiscount(true);
                    } else {
                        if (!TextUtils.isEmpty(priceDiscountBean.getGroupHeadDiscount())) {
                            priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getGroupHeadDiscount() + "折");
                        } else { //已开通团长功能，没有折扣
                            priceDiscountBean.setHideDiscount(true);
                        }
                    }
                }
            } else { //没有团长功能
                // An empty group style falls back to the ordinary group price and discount.
                priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getGroupPrice());
                priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getGroupDiscount() + "折");
            }

        } else { //非拼团
            // A non-group item with a flash sale in preview or in progress shows the flash-sale
            // price. An ended or unknown state, or no state at all, shows the selling price.
            if (!TextUtils.isEmpty(priceDiscountBean.getLimitBuyingState())) {
                //判断是否是限时购
                boolean isNotStart = priceDiscountBean.getLimitBuyingState().equals("Advance"); //预告期
                boolean isStart = priceDiscountBean.getLimitBuyingState().equals("Process");//进行中
                boolean isLimitBuy = isNotStart || isStart;
                if (isLimitBuy) {
                    // The flash-sale price is shown for both "Advance" and "Process".
                    priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getLimitBuyingPrice());
                    priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getLimitBuyingDiscount() + "折");
                } else { //限时购已结束
                    priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getSellingPrice());
                    priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getCommonDiscount() + "折");
                }
            } else { //没有限时购
                priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getSellingPrice());
                priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getCommonDiscount() + "折");
            }
        }



        /**
         * 时时更新原价及折扣
         * （售价小于原价时显示原价和折扣，否则不显示）
         */
        if (TextUtils.isEmpty(priceDiscountBean.getRegularPrice())) {
            // Without a regular price there is nothing to compare against, so the regular-price
            // symbol, the regular price and the discount are all hidden.
            priceDiscountBean.getRegularSymbolTv().setVisibility(View.GONE);
            priceDiscountBean.getRegularPriceTv().setVisibility(View.GONE);
            priceDiscountBean.getDiscountTv().setVisibility(View.GONE);
        } else {
            // Reads back the sale price just written above, so that text must parse as a number or
            // Double.valueOf throws. If the text is empty, all visibilities stay as they were.
            String salePriceStr = priceDiscountBean.getSalePriceTv().getText().toString();
            if (!TextUtils.isEmpty(salePriceStr)) {
                double salePrice = Double.valueOf(salePriceStr);
                double regularPrice = Double.valueOf(priceDiscountBean.getRegularPrice());
                // The regular price and the discount are shown only when the item is actually
                // cheaper. For example, a sale of 80 against a regular price of 100 shows them,
                // and 100 against 100 hides them.
                if (salePrice >= regularPrice) { //大于等于原价 不显示
                    priceDiscountBean.getRegularSymbolTv().setVisibility(View.GONE);
                    priceDiscountBean.getRegularPriceTv().setVisibility(View.GONE);
                    priceDiscountBean.getDiscountTv().setVisibility(View.GONE);
                } else { //小于原价时显示原价
                    priceDiscountBean.getRegularSymbolTv().setVisibility(View.VISIBLE);
                    priceDiscountBean.getRegularPriceTv().setVisibility(View.VISIBLE);
                    priceDiscountBean.getDiscountTv().setVisibility(View.VISIBLE);
                    // The regular price is written with the symbol from Baseutils.getSymbol rather
                    // than a fixed "¥".
                    priceDiscountBean.getRegularPriceTv().setText(Baseutils.getSymbol() + priceDiscountBean.getRegularPrice());
                    // hideDiscount is set earlier in this method for the leader cases with a "0"
                    // price or no leader discount.
                    if (priceDiscountBean.isHideDiscount()) { //需要隐藏折扣 （拼团团长）
                        priceDiscountBean.getDiscountTv().setVisibility(View.GONE);
                    } else {
                        // A sale price of 0 under a positive regular price keeps the regular price
                        // visible but hides the discount.
                        if (salePrice == 0) { //售价为0，折扣不显示
                            priceDiscountBean.getDiscountTv().setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 商品批发列表设置价格和 折扣
     *
     * @param priceDiscountBean
     */
    public static void showPriceAndDiscount(PriceDiscountBean priceDiscountBean) {
        // The wholesale list always shows the plain selling price, with no group or flash-sale
        // logic.
        priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getSellingPrice());

        // The sale price is read back from the view. An empty sale text or an empty regular price
        // leaves every view unchanged.
        String salePriceStr = priceDiscountBean.getSalePriceTv().getText().toString();
        if (!TextUtils.isEmpty(salePriceStr)) {
            if (!TextUtils.isEmpty(priceDiscountBean.getRegularPrice())) { //原价不为空
                priceDiscountBean.getRegularPriceTv().setText(Baseutils.getSymbol() + priceDiscountBean.getRegularPrice());
                // The text is written before the comparison, so a hidden discount view still holds
                // the current value.
                priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getCommonDiscount() + "折");
                double salePrice = Double.valueOf(salePriceStr);
                double regularPrice = Double.valueOf(priceDiscountBean.getRegularPrice());
                // The same rule as the detail screen applies: the regular price and the discount
                // show only when the sale price is below it, and the discount is also hidden at a
                // sale price of 0.
                if (salePrice >= regularPrice) { //大于等于不显示
                    priceDiscountBean.getRegularSymbolTv().setVisibility(View.GONE);
                    priceDiscountBean.getRegularPriceTv().setVisibility(View.GONE);
                    priceDiscountBean.getDiscountTv().setVisibility(View.GONE);
                } else {
                    priceDiscountBean.getRegularSymbolTv().setVisibility(View.VISIBLE);
                    priceDiscountBean.getRegularPriceTv().setVisibility(View.VISIBLE);
                    priceDiscountBean.getDiscountTv().setVisibility(View.VISIBLE);
                    if (salePrice == 0) { //售价为0，折扣不显示
                        priceDiscountBean.getDiscountTv().setVisibility(View.GONE);
                    }
                }
            }
        }

    }


    /**
     * 更新成功后 更新列表
     *
     * @param shopCartBeanList
     */
    public static void updateShopList(List<ShoppingCartBean> shopCartBeanList) {
        // A null list returns at once. Null groups, null skus lists and null goods are stepped
        // over.
        if (shopCartBeanList == null) {
            return;
        }
        for (int i = 0; i < shopCartBeanList.size(); i++) {
            ShoppingCartBean shopCartBean = shopCartBeanList.get(i);
            if (shopCartBean != null) {//组
                List<ShoppingCartBean.Goods> skusList = shopCartBean.skus;
                if (skusList != null) {//子目录
                    for (int j = 0; j < skusList.size(); j++) {
                        ShoppingCartBean.Goods goods = skusList.get(j);
                        if (goods != null) {
                            String id = goods.sid;
                        }
                    }

                }
            }
        }
    }

    /**
     * Picks the shown price the same way setupShowPriceAndDiscount does, except that a user whose
     * identity is 1 sees the employee price when no flash sale is active. isGroup marks both group
     * items and active flash sales, which hide the savings, points and share views. The discount
     * is then judged against the selling price rather than the regular price.
     */
    public static void setupCoinPriceDiscount(PriceDiscountBean priceDiscountBean) {
        boolean isGroup = false;
        // An empty groupType or any value other than "5" is handled as a non-group item.
        if (TextUtils.isEmpty(priceDiscountBean.getGroupType()) || !priceDiscountBean.getGroupType().equals("5")) { //不是拼团
            if (!TextUtils.isEmpty(priceDiscountBean.getLimitBuyingState())) {
                //有限时购
                boolean isNotStart = priceDiscountBean.getLimitBuyingState().equals("Advance"); //预告期
                boolean isStart = priceDiscountBean.getLimitBuyingState().equals("Process");//进行中
                boolean isLimitBuy = isNotStart || isStart;
                if (isLimitBuy) {
                    priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getLimitBuyingPrice());
                    priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getLimitBuyingDiscount() + "折");
                    // An active flash sale sets isGroup too, so it hides the savings and points
                    // lines just as a group item does.
                    isGroup = true;
                } else {
                    //是否是会员
                    if (AppConfig.getInstance().getUserIdentity() == 1) {// 会员显示员工折扣
                        priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getEmployeePrice());
                        priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getEmployeeDiscount() + "折");
                    } else {
                        priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getSellingPrice());
                        priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getCommonDiscount() + "折");
                    }
                }
            } else {
                if (AppConfig.getInstance().getUserIdentity() == 1) {// 会员显示员工折扣
                    priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getEmployeePrice());
                    priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getEmployeeDiscount() + "折");
                } else {
                    priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getSellingPrice());
                    priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getCommonDiscount() + "折");
                }
            }

        } else {    //拼团
            if (!TextUtils.isEmpty(priceDiscountBean.getGroupStyle())) {
                if (priceDiscountBean.getGroupStyle().equals("Common")) { //普通团
                    priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getGroupPrice());
                    priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getGroupDiscount() + "折");
                } else { //团长
                    priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getGroupHeaderPrice());
                    // Unlike setupShowPriceAndDiscount, the leader price here is shown without the
                    // "0" check, and hideDiscount is not set.
                    priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getGroupHeadDiscount() + "折");
                }
            } else {
                priceDiscountBean.getSalePriceTv().setText(priceDiscountBean.getGroupPrice());
                priceDiscountBean.getDiscountTv().setText(priceDiscountBean.getGroupDiscount() + "折");
            }
            isGroup = true;
        }

        if (!isGroup) { //非拼团且非限时购
            // A value counts as present only when it is non-empty and not the exact string "0".
            // The test compares text, so "0.00" counts as present.
            boolean hasEconomize = !TextUtils.isEmpty(priceDiscountBean.getEconomizePrice()) && !priceDiscountBean.getEconomizePrice().equals("0");
            boolean hasPointPrice = !TextUtils.isEmpty(priceDiscountBean.getEarnPrice()) && !priceDiscountBean.getEarnPrice().equals("0");
            // When a separate points view exists, savings and points each get their own view,
            // shown or hidden on their own.
            if (priceDiscountBean.getEarnPriceTv() != null) {
                if (!hasEconomize && !hasPointPrice) {
                    priceDiscountBean.getEconomizeTv().setVisibility(View.GONE);
                    priceDiscountBean.getEarnPriceTv().setVisibility(View.GONE);
                } else if (hasEconomize && !hasPointPrice) {

                    priceDiscountBean.getEarnPriceTv().setVisibility(View.GONE);
                    priceDiscountBean.getEconomizeTv().setVisibility(View.VISIBLE);
                } else if (!hasEconomize && hasPointPrice) {

                    priceDiscountBean.getEconomizeTv().setVisibility(View.GONE);
                    priceDiscountBean.getEarnPriceTv().setVisibility(View.VISIBLE);
                } else {
                    priceDiscountBean.getEconomizeTv().setVisibility(View.VISIBLE);
                    priceDiscountBean.getEarnPriceTv().setVisibility(View.VISIBLE);
                }

                // Both texts are written even when their views were just hidden.
                priceDiscountBean.getEconomizeTv().setText("省￥" + priceDiscountBean.getEconomizePrice());
                priceDiscountBean.getEarnPriceTv().setText("最高得" + priceDiscountBean.getEarnPrice() + "惠点");
            } else {
                //只有一个文本控件，根据情况显示其中一项
                if (!hasEconomize && !hasPointPrice) {
                    // With a single view, the view is hidden when both values are absent. In the
                    // other branches only the text changes and the visibility is left as it was.
                    priceDiscountBean.getEconomizeTv().setVisibility(View.GONE);
                } else if (hasEconomize && !hasPointPrice) {
                    priceDiscountBean.getEconomizeTv().setText("省￥" + priceDiscountBean.getEconomizePrice());
                } else if (!hasEconomize && hasPointPrice) {
                    priceDiscountBean.getEconomizeTv().setText("最高得" + priceDiscountBean.getEarnPrice() + "惠点");
                } else {
                    // When both values are present, the larger number wins and a tie shows the
                    // points. For example, savings "5" against points "5" gives "最高得5惠点". Both
                    // strings must parse as numbers.
                    if (Double.parseDouble(priceDiscountBean.getEconomizePrice()) > Double.parseDouble(priceDiscountBean.getEarnPrice())) {
                        priceDiscountBean.getEconomizeTv().setText("省￥" + priceDiscountBean.getEconomizePrice());
                    } else {
                        priceDiscountBean.getEconomizeTv().setText("最高得" + priceDiscountBean.getEarnPrice() + "惠点");
                    }
                }
            }
            // The share layout is optional and is shown only for plain-priced items.
            if (priceDiscountBean.getShopShareLayout() != null)
                priceDiscountBean.getShopShareLayout().setVisibility(View.VISIBLE);
        } else {
            // The points view is optional. The savings view below is assumed to exist.
            if (priceDiscountBean.getEarnPriceTv() != null)
                priceDiscountBean.getEarnPriceTv().setVisibility(View.GONE);

            priceDiscountBean.getEconomizeTv().setVisibility(View.GONE);
            if (priceDiscountBean.getShopShareLayout() != null)
                priceDiscountBean.getShopShareLayout().setVisibility(View.GONE);
        }
        // Reads back the price chosen above. The discount shows only when 0 < sale price < selling
        // price and hideDiscount is false. For example, 8.5 against 10 shows it, and 10 against 10
        // hides it.
        String salePriceStr = priceDiscountBean.getSalePriceTv().getText().toString();
        String sellingPriceStr = priceDiscountBean.getSellingPrice();

        // If either price text is empty, the discount is hidden.
        if (!TextUtils.isEmpty(salePriceStr) && !TextUtils.isEmpty(sellingPriceStr)) {
            double salePrice = Double.valueOf(salePriceStr);
            double sellingPrice = Double.valueOf(sellingPriceStr);
            if (salePrice != 0 && salePrice < sellingPrice) { //小于售价时显示折扣
                if (priceDiscountBean.isHideDiscount()) { //需要隐藏折扣 （拼团团长）
                    priceDiscountBean.getDiscountTv().setVisibility(View.GONE);
                } else {
                    priceDiscountBean.getDiscountTv().setVisibility(View.VISIBLE);
                }
            } else {
                priceDiscountBean.getDiscountTv().setVisibility(View.GONE);
            }
        } else {
            priceDiscountBean.getDiscountTv().setVisibility(View.GONE);
        }
    }

    /**
     * Returns true unless the first count from getShoppingCount is "0".
     */
    public static boolean hasSelectedGoods(List<ShoppingCartBean> shoppingCartBeans) {
        return !"0".equals(ShoppingCartBiz.getShoppingCount(shoppingCartBeans)[0]);
    }
}
