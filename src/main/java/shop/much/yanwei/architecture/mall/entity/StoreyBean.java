/*
 * Describes one floor of a configurable page: its kind in type, widget and style settings, topic
 * link settings, two boolean flags, and a payload of type T in data. There is no logic; each
 * getter returns its field and each setter overwrites it.
 */
package shop.much.yanwei.architecture.mall.entity;

public class StoreyBean<T> {

    /**
     * Starts at 0 explicitly, which the note names as the banner kind, so a bean whose type is
     * never set counts as that kind.
     */
    private int type = 0;//Type 0Banner,1楼层图,2楼层商品,3图文组件,4视频组件,5搜索
    private String  id;
    private int widgetType;//Ⅰ.模板轮播图
    private String storeyName;
    private String widgetName;//模板名称

    private String widgetStyle;//样式
    /**
     * displayLines and spacing are strings, so any numeric use of them needs parsing first.
     */
    private String displayLines;//显示行数
    private String specialPath;//专题路径

    private String associateType;//专题(App_RouteKey)
    private String associateContent;//专题id或名称

    /**
     * An int with default 0; the class attaches no unit to it.
     */
    private int broadcastBlankingTime;//广播位组件空白时间

    private String spacing;//组件间距
    private String color;
    /**
     * Nothing ties data to type: the bean never checks that T suits the kind, and T is erased at
     * runtime, so the declaring reference alone fixes what getData returns.
     */
    private T data;
    private String priceStyle;//商品价格凸显 1会员价 2销售价


    /**
     * An int code per the note; values other than 1 and 2 are stored as is.
     */
    private int showType;//显示样式（1 "居中轮播展示" 2 "视差轮播展示")

    /**
     * Boolean fields named with an is prefix get the accessors
     * isIncludeElevator/setIncludeElevator and isLoaded/setLoaded, so JavaBeans introspection sees
     * the properties includeElevator and loaded.
     */
    private boolean isIncludeElevator;//是否包含互动模块
    /**
     * Starts false and only changes through setLoaded; the bean never sets it itself.
     */
    private boolean isLoaded;//是否加载过数据

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(int widgetType) {
        this.widgetType = widgetType;
    }

    public String getStoreyName() {
        return storeyName;
    }

    public void setStoreyName(String storeyName) {
        this.storeyName = storeyName;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public String getWidgetStyle() {
        return widgetStyle;
    }

    public void setWidgetStyle(String widgetStyle) {
        this.widgetStyle = widgetStyle;
    }

    public String getDisplayLines() {
        return displayLines;
    }

    public void setDisplayLines(String displayLines) {
        this.displayLines = displayLines;
    }

    public String getSpecialPath() {
        return specialPath;
    }

    public void setSpecialPath(String specialPath) {
        this.specialPath = specialPath;
    }

    public String getAssociateType() {
        return associateType;
    }

    public void setAssociateType(String associateType) {
        this.associateType = associateType;
    }

    public String getAssociateContent() {
        return associateContent;
    }

    public void setAssociateContent(String associateContent) {
        this.associateContent = associateContent;
    }

    public int getBroadcastBlankingTime() {
        return broadcastBlankingTime;
    }

    public void setBroadcastBlankingTime(int broadcastBlankingTime) {
        this.broadcastBlankingTime = broadcastBlankingTime;
    }

    public String getSpacing() {
        return spacing;
    }

    public void setSpacing(String spacing) {
        this.spacing = spacing;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getPriceStyle() {
        return priceStyle;
    }

    public void setPriceStyle(String priceStyle) {
        this.priceStyle = priceStyle;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isIncludeElevator() {
        return isIncludeElevator;
    }

    public void setIncludeElevator(boolean includeElevator) {
        isIncludeElevator = includeElevator;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }
}
