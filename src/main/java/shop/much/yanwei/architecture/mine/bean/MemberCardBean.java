/*
 * One int field, fansCount, which reads 0 until it is set.
 */
package shop.much.yanwei.architecture.mine.bean;

/**
 * Member card info of a user; only the fans count is used.
 */
public class MemberCardBean {
    private int fansCount;

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }
}
