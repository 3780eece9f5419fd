package shop.much.yanwei.architecture.shop.bean;

/**
 * A group-buy record as sent by the server. Every field, including times and counts, is a string,
 * so callers parse numbers and dates themselves and must handle null.
 */
public class GroupBuyingVo {
    //`sid` varchar(30) NOT NULL COMMENT '主键',
    private String sid;
    //`user_sid` varchar(30) NOT NULL COMMENT '用户sid',
    private String userSid;
    //`spu_sid` varchar(30) NOT NULL COMMENT 'spu的id',
    private String spuSid;
    //`sku_sid` varchar(30) NOT NULL COMMENT '规格的id',
    private String skuSid;


    //`start_time` datetime NOT NULL COMMENT '拼团开始时间',
    private String startTime;
    //`end_time` datetime NOT NULL COMMENT '拼团结束时间',
    private String endTime;
    //`finish_time` datetime COMMENT '拼团结束时间',
    private String finishTime;
    //`people_number` smallint NOT NULL COMMENT '拼团人数',
    private String peopleNumer;
    //`add_people_number` smallint NOT NULL COMMENT '已参团人数',
    private String addPeopleNumber;
    //`create_type` varchar(10) NOT NULL COMMENT '拼团类型:0-老带新 1-随机',
    private String createType;
    //`leader_type` varchar(10) NOT NULL COMMENT '拼团团长状态：0-不是团长 1-是团长',
    private String leaderType;
    //`terminal_type` varchar(10) NOT NULL COMMENT '再来一单:0-否 1-是',
    private String terminalType;

    //`state` varchar(10) NOT NULL COMMENT '状态：0-未开始,1-进行中,2-拼团失败,3-拼团成功，4-拼团取消',

    // 订单展示
    //#待成团：待付款   已付款 后台有创建拼团信息 未成团
    //#拼团失败：未付款 已付款 过了拼团时间
    //#拼团成功：已付款  拼团成功
    //订单的状态（0、待付款 1、待发货 2、待收货 3、待评价 4、已完成 11、交易关闭 、12、待成团,13、拼团失败,14、拼团成功 15、拼团支付中）
    private String state;

    //`group_num` smallint NOT NULL COMMENT '第几个团',
    private String groupNum;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUserSid() {
        return userSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public String getSpuSid() {
        return spuSid;
    }

    public void setSpuSid(String spuSid) {
        this.spuSid = spuSid;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getPeopleNumer() {
        return peopleNumer;
    }

    public void setPeopleNumer(String peopleNumer) {
        this.peopleNumer = peopleNumer;
    }

    public String getAddPeopleNumber() {
        return addPeopleNumber;
    }

    public void setAddPeopleNumber(String addPeopleNumber) {
        this.addPeopleNumber = addPeopleNumber;
    }

    public String getCreateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public String getLeaderType() {
        return leaderType;
    }

    public void setLeaderType(String leaderType) {
        this.leaderType = leaderType;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSkuSid() {
        return skuSid;
    }

    public void setSkuSid(String skuSid) {
        this.skuSid = skuSid;
    }

    public String getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(String groupNum) {
        this.groupNum = groupNum;
    }
}
