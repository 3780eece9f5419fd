/*
 * Carries one article's counters and flags: whether it is collected, the comment and reward
 * counts, the subscription state and a list of rewarder image strings. Each value sits in a
 * private field behind a getter and setter.
 */
package shop.much.yanwei.architecture.article.entity;

import java.util.List;

public class ArticleInfoBean {

    /**
     * collected : true
     * commentCount : 2
     * rewardCount : 2
     * subscripted : true
     * rewarderImgs : [""]
     */

    private boolean collected;
    private int commentCount;
    private int rewardCount;
    private boolean subscripted;
    private List<String> rewarderImgs;

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public boolean isSubscripted() {
        return subscripted;
    }

    public void setSubscripted(boolean subscripted) {
        this.subscripted = subscripted;
    }

    public List<String> getRewarderImgs() {
        return rewarderImgs;
    }

    /**
     * Stores the given list reference itself, so later changes by the caller show through
     * getRewarderImgs, and a null argument is stored as null.
     */
    public void setRewarderImgs(List<String> rewarderImgs) {
        this.rewarderImgs = rewarderImgs;
    }
}
