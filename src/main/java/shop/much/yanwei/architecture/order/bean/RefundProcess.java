/*
 * Reports how far a refund has gone: state is the current state code, and time lists each state
 * reached with its creation time as an unparsed string.
 */
package shop.much.yanwei.architecture.order.bean;

import java.util.List;

/**
 * Progress of a refund: the current state code and the time of each state reached
 * (61 = applied, 71 = refunded).
 */
public class RefundProcess {
    private int state;
    /**
     * Null until set; a view can match each entry's state against the outer state to mark the
     * steps already reached.
     */
    private List<Time> time;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<Time> getTime() {
        return time;
    }

    public void setTime(List<Time> time) {
        this.time = time;
    }

    public static class Time {
        private int state;
        private String createdTime;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }
    }
}
