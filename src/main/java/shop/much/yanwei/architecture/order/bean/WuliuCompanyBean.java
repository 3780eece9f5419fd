/*
 * Holds a single name in a public, mutable field.
 */
package shop.much.yanwei.architecture.order.bean;

public class WuliuCompanyBean {
    public String name;
}
