/*
 * Response envelope with code, state, message, serverTime and a list of FansBean.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.util.List;

public class FansListBean {

    public int code;
    public String state;
    public String message;
    public String serverTime;
    public List<FansBean> data;

}
