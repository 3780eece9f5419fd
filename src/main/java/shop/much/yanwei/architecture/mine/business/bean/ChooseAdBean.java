/*
 * Row model for ChooseAdAdapter: sid and title identify a choice, isChecked marks the selected
 * row, type (1 or 2) picks the row layout, and startDate and endDate fill the date text.
 */
package shop.much.yanwei.architecture.mine.business.bean;

public class ChooseAdBean {
    public String sid;
    public boolean isChecked;
    public String title;

    private int type;//布局类型   1随机  2自定义商户

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ChooseAdBean() {

    }

    public ChooseAdBean(String sid, boolean isChecked, String title) {
        this.sid = sid;
        this.isChecked = isChecked;
        this.title = title;
    }

    public String startDate;
    public String endDate;
    public String dateJoint;
}
