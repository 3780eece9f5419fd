/*
 * Address entry with a selection flag, address text, detail text and area name.
 */
package shop.much.yanwei.architecture.mine.bean;

public class RecentAddressBean {

    public boolean isSelected;//是否选中
    public String address;
    public String addressDetail;//详细地址
    public String areaStr;//地区名称

}
