/*
 * Holds the fans count and a list of Config bands, each pairing an int maxCount with a percent
 * string. The fallback instance has configs null, not empty.
 */
package shop.much.yanwei.architecture.mine.bean;

import java.util.List;

/**
 * Fans count of the user with the reward bands. A new instance (count 0, no configs) stands in
 * when the call fails.
 */
public class MyFansTaskBean {
    private int fansCount;
    /**
     * Null in the fallback instance, so iterate only after a null check.
     */
    private List<Config> configs;

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public List<Config> getConfigs() {
        return configs;
    }

    public void setConfigs(List<Config> configs) {
        this.configs = configs;
    }

    /**
     * One reward band: the fans count that unlocks it and its percent as text.
     */
    public static class Config {
        private int maxCount;
        /**
         * Text, so any arithmetic needs it parsed first.
         */
        private String percent;

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }
}
