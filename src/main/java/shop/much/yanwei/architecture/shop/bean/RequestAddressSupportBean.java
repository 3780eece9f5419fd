/*
 * Three public text fields with no accessors or checks; all start null.
 */
package shop.much.yanwei.architecture.shop.bean;

public class RequestAddressSupportBean {
    public String areaNames;
    public String province;
    public String spuIds;

}
