/*
 * Pairs a product's price data, all stored as strings, with the TextViews and layout that display
 * it. The data covers selling and regular price, common and employee discounts, group-buy and
 * limited-time prices, economize and earn amounts, and a flag to hide the discount label. The
 * class holds no logic: each setter stores what it is given and each getter returns it, so the
 * code that fills it decides which value goes to which view. Views are null until set and are held
 * by reference.
 */
package shop.much.yanwei.architecture.goodClassify.bean;

import android.widget.LinearLayout;
import android.widget.TextView;

public class PriceDiscountBean {
    /**
     * regularPrice and sellingPrice are independent strings; nothing here checks that one is above
     * the other or derives a discount from them.
     */
    private String regularPrice;
    private String sellingPrice;

    // 普通折扣
    private String commonDiscount;

    private String employeeDiscount;
    private String employeePrice;

    // 阶梯团状态
    private String groupType;
    // 阶梯团团长价格
    private String groupHeaderPrice;

    /**
     * These discounts are set separately from the group prices, and no discount is computed from a
     * price here.
     */
    private String groupDiscount;
    private String groupHeadDiscount;

    // 阶梯团单人购买价格
    private String groupPrice;
    // 多少人成团
    private String lessPeople;
    // 阶梯团还是多人团
    private String groupStyle;
    // 限时购状态
    private String limitBuyingState;
    /**
     * The limited-time price and discount are kept apart from the group-buy values, so a caller
     * can fill either set without touching the other.
     */
    private String limitBuyingPrice;
    private String limitBuyingDiscount;

    /**
     * The economize and earn amounts are stored as given, not computed from the prices above.
     */
    private String economizePrice;
    private String earnPrice;
    // 是否隐藏折扣标签
    private boolean hideDiscount;
    // 商品价格
    private TextView salePriceTv;

    /**
     * Kept separate from regularPriceTv, so setting one does not set the other.
     */
    private TextView regularSymbolTv;
    // 常规价格
    private TextView regularPriceTv;
    // 商品折扣
    private TextView discountTv;
    // 商品预计省
    private TextView economizeTv;
    // 商品预计赚
    private TextView earnPriceTv;
    // 店内分享布局视图
    private LinearLayout shopShareLayout;
    // 员内价脚标
    private TextView employPriceMarkerTv;

    public String getGroupHeadDiscount() {
        return groupHeadDiscount;
    }

    public void setGroupHeadDiscount(String groupHeadDiscount) {
        this.groupHeadDiscount = groupHeadDiscount;
    }

    public String getGroupHeaderPrice() {
        return groupHeaderPrice;
    }

    public void setGroupHeaderPrice(String groupHeaderPrice) {
        this.groupHeaderPrice = groupHeaderPrice;
    }

    /**
     * Group size is named lessPeople here and is a string, while CategoryDetailBean keeps
     * groupPeopleNumber as an Integer.
     */
    public String getLessPeople() {
        return lessPeople;
    }

    public void setLessPeople(String lessPeople) {
        this.lessPeople = lessPeople;
    }

    public String getGroupStyle() {
        return groupStyle;
    }

    public void setGroupStyle(String groupStyle) {
        this.groupStyle = groupStyle;
    }

    /**
     * Returns the string as stored, which is null if it was never set, so check before formatting.
     */
    public String getEmployeePrice() {
        return employeePrice;
    }

    public void setEmployeePrice(String employeePrice) {
        this.employeePrice = employeePrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getEmployeeDiscount() {
        return employeeDiscount;
    }

    public void setEmployeeDiscount(String employeeDiscount) {
        this.employeeDiscount = employeeDiscount;
    }

    public String getCommonDiscount() {
        return commonDiscount;
    }

    public void setCommonDiscount(String commonDiscount) {
        this.commonDiscount = commonDiscount;
    }

    public String getGroupDiscount() {
        return groupDiscount;
    }

    public void setGroupDiscount(String groupDiscount) {
        this.groupDiscount = groupDiscount;
    }

    public TextView getSalePriceTv() {
        return salePriceTv;
    }

    /**
     * Stores the view reference, so the bean keeps that view reachable for as long as the bean
     * itself is.
     */
    public void setSalePriceTv(TextView salePriceTv) {
        this.salePriceTv = salePriceTv;
    }

    public TextView getRegularSymbolTv() {
        return regularSymbolTv;
    }

    public void setRegularSymbolTv(TextView regularSymbolTv) {
        this.regularSymbolTv = regularSymbolTv;
    }

    public TextView getRegularPriceTv() {
        return regularPriceTv;
    }

    public void setRegularPriceTv(TextView regularPriceTv) {
        this.regularPriceTv = regularPriceTv;
    }

    public TextView getDiscountTv() {
        return discountTv;
    }

    public void setDiscountTv(TextView discountTv) {
        this.discountTv = discountTv;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    /**
     * groupType is a string here but an Integer in CategoryDetailBean, so a value copied between
     * them must be converted.
     */
    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getLimitBuyingState() {
        return limitBuyingState;
    }

    public void setLimitBuyingState(String limitBuyingState) {
        this.limitBuyingState = limitBuyingState;
    }

    public String getLimitBuyingPrice() {
        return limitBuyingPrice;
    }

    public void setLimitBuyingPrice(String limitBuyingPrice) {
        this.limitBuyingPrice = limitBuyingPrice;
    }

    public String getLimitBuyingDiscount() {
        return limitBuyingDiscount;
    }

    public void setLimitBuyingDiscount(String limitBuyingDiscount) {
        this.limitBuyingDiscount = limitBuyingDiscount;
    }

    public String getEconomizePrice() {
        return economizePrice;
    }

    public void setEconomizePrice(String economizePrice) {
        this.economizePrice = economizePrice;
    }

    public String getEarnPrice() {
        return earnPrice;
    }

    public void setEarnPrice(String earnPrice) {
        this.earnPrice = earnPrice;
    }

    public TextView getEconomizeTv() {
        return economizeTv;
    }

    public void setEconomizeTv(TextView economizeTv) {
        this.economizeTv = economizeTv;
    }

    public TextView getEarnPriceTv() {
        return earnPriceTv;
    }

    public void setEarnPriceTv(TextView earnPriceTv) {
        this.earnPriceTv = earnPriceTv;
    }

    /**
     * Primitive boolean, so it reads false until setHideDiscount(true) is called.
     */
    public boolean isHideDiscount() {
        return hideDiscount;
    }

    public void setHideDiscount(boolean hideDiscount) {
        this.hideDiscount = hideDiscount;
    }

    public LinearLayout getShopShareLayout() {
        return shopShareLayout;
    }

    /**
     * The same reference-holding rule as the TextView setters applies to this layout.
     */
    public void setShopShareLayout(LinearLayout shopShareLayout) {
        this.shopShareLayout = shopShareLayout;
    }

    public TextView getEmployPriceMarkerTv() {
        return employPriceMarkerTv;
    }

    public void setEmployPriceMarkerTv(TextView employPriceMarkerTv) {
        this.employPriceMarkerTv = employPriceMarkerTv;
    }
}
