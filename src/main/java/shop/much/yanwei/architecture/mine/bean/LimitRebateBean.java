/*
 * Holds a code and a list of StoreyGoodsBean from the mall entity package. setSpus stores the
 * given list itself, not a copy, so later changes the caller makes to it show through getSpus.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.util.List;

import shop.much.yanwei.architecture.mall.entity.StoreyGoodsBean;

public class LimitRebateBean {
    private int code;
    private List<StoreyGoodsBean> spus;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<StoreyGoodsBean> getSpus() {
        return spus;
    }

    public void setSpus(List<StoreyGoodsBean> spus) {
        this.spus = spus;
    }

}
