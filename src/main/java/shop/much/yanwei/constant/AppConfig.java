/*
 * Process-wide singleton that holds user, channel, device and location settings, backed by
 * SharedPreferenceImp. Most getters treat an empty string, null or zero as "not loaded" and read
 * the preference store, then keep the result in memory. Most setters write both the field and the
 * store. loginOut resets the user state. setChannelCurrent accepts a channel switch only in one
 * package or when the channel code matches the current one; otherwise it shows a dialog and stops.
 */
package shop.much.yanwei.constant;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PhoneUtils;

import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.architecture.loginSign.ui.LoginActivity;
import shop.much.yanwei.architecture.loginSign.ui.OneKeyLoginActivity;
import shop.much.yanwei.architecture.mine.eum.UserType;
import shop.much.yanwei.base.SimpleDialogFragment;
import shop.much.yanwei.util.SharedPreferenceImp;
import shop.much.yanwei.util.SharedPreferenceUtil;

public class AppConfig {

    public static final String REALM_NAME="much.realm";
    private  String userSid="";
    private  String userAvatar="";
    private  String nickName="";
    private  String name="";
    private  String commissionType="";
    /**
     * Null means "not loaded"; getUserType then reads the preference store again.
     */
    private  UserType userType;
    /**
     * Zero is the "not loaded" marker, so a stored value of 0 is re-read from preferences on every
     * call.
     */
    private  long dailyGrouthTime=0;
    /**
     * Kept in memory only and null until setCacheDir is called.
     */
    private  String sCacheDir;
    private  Context context;
    private  String deviceId="";
    private  String VERSION_CODE="";
    private  String VERSION_NAME="";

    private String channel;
    private String hasWechatPublic;
    private String channelCode;
    private String channelName;
    private String minNameCode;
    /**
     * Zero also marks "not loaded" for both coordinates, so a real coordinate of exactly 0 is
     * fetched from preferences on each get.
     */
    private double longitude;//经度
    private double latitude;//纬度

    private String province;
    private String city;
    private String district;
    private String street;

    /**
     * The instance is created when AppHelper is first loaded; JVM class initialisation makes that
     * happen once.
     */
    public  static AppConfig getInstance(){
        return  AppHelper.mInstance;
    }

    public static class AppHelper{
        public static AppConfig mInstance=new AppConfig();
    }


    public void init(Context context){
        this.context=context;
    }

    /**
     * True when the token, from memory or from preferences, is non-empty.
     */
    public boolean isLogin(){
        return !TextUtils.isEmpty(getToken());
    }

    public void loginOut(){
        setToken("");
        setUserSid("");
        setNickName("");
        setUserAvatar("");
        setPhone("");
        clearChannel();
        setUserIdentity(false);
        setUserType(null);
        setCommissionType("");
        setDailyGrouthTime(0);
    }

    /**
     * The login screen is launched before local state is cleared: one-key login when a SIM card is
     * ready, otherwise LoginActivity with 0 and "".
     */
    public void loginOut(Activity activity){
        if(PhoneUtils.isSimCardReady()){
            OneKeyLoginActivity.launch(activity);
        }else {
            LoginActivity.launch(activity,0,"");
        }
        loginOut();
    }

    private String token="";
    public String getToken() {
        // While logged out the token stays empty, so every call reads the preference store.
        if (TextUtils.isEmpty(token)) {
            token = SharedPreferenceImp.getToken();
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        SharedPreferenceImp.setToken(token);
    }

    public String getUserSid() {
        if(TextUtils.isEmpty(userSid)) {
            userSid = SharedPreferenceImp.getUserSid();
        }
        return userSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
        SharedPreferenceImp.setUserSid(userSid);
    }

    public long getDailyGrouthTime() {
        if(dailyGrouthTime==0) {
            dailyGrouthTime = SharedPreferenceImp.getDailyGrouthTime();
        }
        return dailyGrouthTime;
    }

    public void setDailyGrouthTime(long dailyGrouthTime) {
        this.dailyGrouthTime = dailyGrouthTime;
        SharedPreferenceImp.setDailyGrouthTime(dailyGrouthTime);
    }

    public void setName(String name){
        this.name=name;
        SharedPreferenceImp.setName(name);
    }

    public String getName(){
        if(TextUtils.isEmpty(name)) {
            name = SharedPreferenceImp.getName();
        }
        return  name;
    }

    public String getNickName() {
        if(TextUtils.isEmpty(nickName)) {
            nickName = SharedPreferenceImp.getNickName();
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        SharedPreferenceImp.setNickName(nickName);
    }

    public String getUserAvatar() {
        if(TextUtils.isEmpty(userAvatar)) {
            userAvatar = SharedPreferenceImp.getUserAvatar();
        }
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        SharedPreferenceImp.setUserAvatar(userAvatar);
    }

    public String getCommissionType(){
        if(TextUtils.isEmpty(commissionType)) {
            commissionType = SharedPreferenceImp.getCommissionType();
        }
        return  commissionType;
    }

    public void setCommissionType(String commissionType){
        this.commissionType=commissionType;
        SharedPreferenceImp.setCommissionType(commissionType);
    }

    /**
     * Read straight from preferences on each call; setUserIdentity stores 1 for true and 0 for
     * false.
     */
    public int getUserIdentity() {
        return SharedPreferenceImp.getUserIdentity();
    }

    /**
     * Writes two stores together: the "agent" boolean through SharedPreferenceUtil and the 1/0
     * identity through SharedPreferenceImp. Only this method keeps them in step.
     */
    public void setUserIdentity(boolean userIdentity) {
        setAgent(userIdentity);
        SharedPreferenceImp.setUserIdentity(userIdentity?1:0);
    }

    public boolean isAgent() {
        return SharedPreferenceUtil.getInstance().getBoolean("agent",false);
    }

    public void setAgent(boolean agent) {
        SharedPreferenceUtil.getInstance().putBoolean("agent",agent);
    }

    /**
     * The phone number has no in-memory copy; each get reads preferences.
     */
    public void setPhone(String phone){
        SharedPreferenceImp.setPhone(phone);
    }

    public String getPhone() {
        return  SharedPreferenceImp.getPhone();
    }

    public String getDeviceID(){
        if(TextUtils.isEmpty(deviceId)) {
            deviceId = SharedPreferenceImp.getDeviceId();
        }
        return  deviceId;
    }

    public void setDeviceID(String deviceId){
        this.deviceId=deviceId;
        SharedPreferenceImp.setDeviceID(deviceId);
    }

    public String getVersionCode(){
        if (TextUtils.isEmpty(VERSION_CODE)) {
            // Converts the int version code to text, for example 123 becomes "123", and caches it
            // for later calls.
            VERSION_CODE = "" + AppUtils.getAppVersionCode();
        }
        return VERSION_CODE;
    }

    public String getVersionName(){
        if (TextUtils.isEmpty(VERSION_NAME)) {
            VERSION_NAME = AppUtils.getAppVersionName();
        }
        return VERSION_NAME;
    }

    public String getAuthSdkInfo(){
        return AccountConfig.authSdkInfo;
    }

    public String getCacheDir(){
        return sCacheDir;
    }

    public void setCacheDir(String dir){
        sCacheDir=dir;
    }
    public String getChannel(){
        return getChannelCode();
    }

    /**
     * Kept in memory only, so it is null after a restart until it is set again.
     */
    public String getHasWechatPublic() {
        return hasWechatPublic;
    }

    public void setHasWechatPublic(String hasWechatPublic) {
        this.hasWechatPublic = hasWechatPublic;
    }



    /**
     * The fallback order is the memory field, then the stored current channel code, then
     * AccountConfig.channel. The default is cached in the field but not written to preferences.
     */
    public String getChannelCode() {
        if (TextUtils.isEmpty(channelCode)) {
            channelCode = SharedPreferenceImp.getCurrentChannelCode();
        }
        if (TextUtils.isEmpty(channelCode)) {
            channelCode = AccountConfig.channel;
        }
        return channelCode;
    }

    public String getChannelName() {
        if (TextUtils.isEmpty(channelName)) {
            channelName = SharedPreferenceImp.getCurrentChannelName();
        }
        if (TextUtils.isEmpty(channelName)) {
            channelName = AccountConfig.channelName;
        }
        return channelName;
    }

    /**
     * Empty or null names are ignored, so the previous name stays in memory and in preferences.
     */
    public void setChannelName(String channelName) {
        if (!TextUtils.isEmpty(channelName)) {
            this.channelName = channelName;
            SharedPreferenceImp.setCurrentChannelName(channelName);
        }
    }

    /**
     * Like setChannelName, an empty or null code leaves the existing value unchanged.
     */
    public void setChannelCode(String channelCode) {
        if (!TextUtils.isEmpty(channelCode)) {
            this.channelCode = channelCode;
            SharedPreferenceImp.setCurrentChannelCode(channelCode);
        }
    }

    public double getLongitude() {
        if(longitude==0)
            longitude =SharedPreferenceImp.getLongitude();
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        SharedPreferenceImp.setLongitude(longitude);
    }

    public double getLatitude() {
        if(latitude==0)
            latitude =SharedPreferenceImp.getLatitude();
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        SharedPreferenceImp.setLatitude(latitude);
    }

    /**
     * loginOut passes null here, so this getter falls back to whatever SharedPreferenceImp returns
     * for the type.
     */
    public UserType getUserType(){
        if(userType ==null){
            userType = SharedPreferenceImp.getUserType();
        }
        return userType;
    }

    public void setUserType(UserType type){
        this.userType =type;
        SharedPreferenceImp.setUserType(type);
    }

    public String getProvince() {
        // Without braces only this assignment depends on the check; the return always runs.
        if(TextUtils.isEmpty(province))
        province = SharedPreferenceImp.getProvince();
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
        SharedPreferenceImp.setProvince(province);
    }

    public String getCity() {
        if(TextUtils.isEmpty(city))
            city = SharedPreferenceImp.getCity();
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        SharedPreferenceImp.setCity(city);
    }

    public String getDistrict() {
        if(TextUtils.isEmpty(district))
            district = SharedPreferenceImp.getDistrict();
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
        SharedPreferenceImp.setDistrict(district);
    }

    public String getStreet() {
        if(TextUtils.isEmpty(street))
            street = SharedPreferenceImp.getStreet();
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
        SharedPreferenceImp.setStreet(street);
    }

    private void clearChannel() {
        setChannelName("");
        setChannelCode("");
        setToken("");
        setMinNameCode("");
    }

    /**
     * The first branch accepts any channel when the app package is "shop.much.yanwei". Otherwise
     * the code must equal getChannel(): with current code "A", input "A" saves all four values and
     * returns true, while input "B" saves nothing, shows the dialog and returns false. The
     * empty-value guards in the channel and mini-code setters still apply, but setToken stores the
     * token even when it is empty.
     */
    public boolean setChannelCurrent(String channelName, String channelCode, String token,String minNameCode) {
        if(checkPackageMuch()){
            setChannelName(channelName);
            setChannelCode(channelCode);
            setToken(token);
            setMinNameCode(minNameCode);

            return true;
        }else if(getChannel().equals(channelCode)){
            setChannelName(channelName);
            setChannelCode(channelCode);
            setToken(token);
            setMinNameCode(minNameCode);

            return true;
        }else {
            // The dialog is shown on the current top activity, cast to FragmentActivity.
            SimpleDialogFragment.newInstance().setTitle("提示")
                    .setContent("帐号异常，请联系管理员!")
                    .setBtnLeftName("确定")
                    .setRightBtnOnClick(dialogFragment ->
                    {
                        // Logout is skipped when the top screen is already one of the two login
                        // activities, matched by simple class name, so login is not launched on
                        // top of itself.
                        if (!"LoginActivity".equals(ActivityUtils.getTopActivity().getClass().getSimpleName())&&
                                !"OneKeyLoginActivity".equals(ActivityUtils.getTopActivity().getClass().getSimpleName())){
                            loginOut(ActivityUtils.getTopActivity());
                        }
                    }).show(((FragmentActivity)ActivityUtils.getTopActivity()));
            return false;
        }
    }

    /**
     * Exact comparison with the running app's package name.
     */
    public boolean checkPackageMuch(){
        return "shop.much.yanwei".equals(AppUtils.getAppPackageName());
    }

    public String getMinNameCode() {
        if(TextUtils.isEmpty(minNameCode))
        minNameCode = SharedPreferenceImp.getMinNameCode();
        return minNameCode;
    }

    /**
     * Private, so it is changed only through setChannelCurrent and clearChannel; empty input is
     * ignored.
     */
    private void setMinNameCode(String minNameCode) {
        if (!TextUtils.isEmpty(minNameCode)) {
            this.minNameCode = minNameCode;
            SharedPreferenceImp.setMinNameCode(minNameCode);
        }
    }
}
