package shop.much.yanwei.architecture.mine.bean;

/**
 * Card count comes as a string, so parse it before doing sums with it.
 */
public class ShareNumberBean {

    //cardQuantity  可分享的名片个数  不大于100  当值为0时候表示、没有可分享名片，如果值为负数表示，上限100-“负数”=优友可创建的名片个数上限
    public String cardQuantity;
}
