/*
 * Response wrapper holding a status code and the list of ChooseAdBean rows.
 */
package shop.much.yanwei.architecture.mine.business.bean;

import java.util.List;

public class ChooseAdBeanRoot {
    public int code;
    public List<ChooseAdBean> data;
}
