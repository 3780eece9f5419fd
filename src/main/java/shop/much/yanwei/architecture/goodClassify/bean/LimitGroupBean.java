/*
 * Groups a group-buy type, a group size and a limited-time state, all as strings, with a
 * CornerMarkerView and a TextView, so the values and the views that show them travel together.
 */
package shop.much.yanwei.architecture.goodClassify.bean;

import android.widget.TextView;

import shop.much.yanwei.widget.CornerMarkerView;

public class LimitGroupBean {

    /**
     * Type and size are strings here, while CategoryDetailBean keeps them as Integer.
     */
    private String groupType;
    private String groupNumber;
    private String limitBuyingState;
    /**
     * Holds direct view references, so those views stay reachable as long as this bean is.
     */
    private CornerMarkerView markerView;
    private TextView textView;

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getLimitBuyingState() {
        return limitBuyingState;
    }

    public void setLimitBuyingState(String limitBuyingState) {
        this.limitBuyingState = limitBuyingState;
    }

    public CornerMarkerView getMarkerView() {
        return markerView;
    }

    public void setMarkerView(CornerMarkerView markerView) {
        this.markerView = markerView;
    }
}
