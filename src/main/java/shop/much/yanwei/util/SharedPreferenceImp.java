/*
 * Gives the rest of the app named static getters and setters for user, session, location and
 * channel values, each mapped to a fixed key in the single preferences store of
 * SharedPreferenceUtil. String getters default to an empty string, numeric ones to zero and
 * booleans to false, so callers cannot tell an unset value from one stored as that default. Only
 * the token is written with a synchronous commit; all other setters use apply and return before
 * the write reaches disk, though the new value is readable in memory at once.
 */
package shop.much.yanwei.util;

import shop.much.yanwei.architecture.mine.eum.UserType;

public class SharedPreferenceImp {
    /**
     * commit blocks the calling thread until the token is written to disk, unlike the other
     * setters.
     */
    public static void setToken(String token) {
        SharedPreferenceUtil.getInstance().putStringRightNow("token_flag", token);
    }

    public static String getToken() {
        return SharedPreferenceUtil.getInstance().getString("token_flag", "");
    }

    public static void setUserSid(String userSid) {
        SharedPreferenceUtil.getInstance().putString("user_sid", userSid);
    }

    public static String getUserSid() {
        return SharedPreferenceUtil.getInstance().getString("user_sid", "");
    }

    /**
     * Stored as a long under the key dailyGrowthValue; the getter returns 0 when it was never set.
     */
    public static void setDailyGrouthTime(long growthValueTime) {
        SharedPreferenceUtil.getInstance().putLong("dailyGrowthValue", growthValueTime);
    }

    public static long getDailyGrouthTime() {
        return SharedPreferenceUtil.getInstance().getLong("dailyGrowthValue", 0L);
    }

    public static void setNickName(String nickName) {
        SharedPreferenceUtil.getInstance().putString("nick_name", nickName);
    }

    public static String getNickName() {
        return SharedPreferenceUtil.getInstance().getString("nick_name", "");
    }

    public static String getName() {
        return SharedPreferenceUtil.getInstance().getString("name", "");
    }

    public static void setName(String name) {
        SharedPreferenceUtil.getInstance().putString("name", name);
    }

    public static String getUserAvatar() {
        return SharedPreferenceUtil.getInstance().getString("user_avatar", "");
    }

    public static void setUserAvatar(String userAvatar) {
        SharedPreferenceUtil.getInstance().putString("user_avatar", userAvatar);
    }

    public static void setCommissionType(String commissionType) {
        SharedPreferenceUtil.getInstance().putString("pusher_type", commissionType);
    }

    public static String getCommissionType() {
        return SharedPreferenceUtil.getInstance().getString("pusher_type", "");
    }

    /**
     * Zero is returned by the getter when no identity has been stored.
     */
    public static void setUserIdentity(int user_identity) {
        SharedPreferenceUtil.getInstance().putInt("user_identity", user_identity);
    }

    public static int getUserIdentity() {
        return SharedPreferenceUtil.getInstance().getInt("user_identity", 0);
    }

    public static void setDeviceID(String device_id) {
        SharedPreferenceUtil.getInstance().putString("device_id", device_id);
    }

    public static String getDeviceId() {
        return SharedPreferenceUtil.getInstance().getString("device_id", "");
    }

    public static void setPhone(String phone) {
        SharedPreferenceUtil.getInstance().putString("user_phone", phone);
    }

    public static String getPhone() {
        return SharedPreferenceUtil.getInstance().getString("user_phone", "");
    }

    public static void setManual(boolean isManual) {
        SharedPreferenceUtil.getInstance().putBoolean("isManual", isManual);
    }

    public static boolean isManual() {
        return SharedPreferenceUtil.getInstance().getBoolean("isManual", false);
    }

    public static void setLongitude(double longitude){
        SharedPreferenceUtil.getInstance().putLong("longitude", (long) longitude);
    }

    public static double getLongitude(){
        return SharedPreferenceUtil.getInstance().getLong("longitude", 0);
    }

    public static void setLatitude(double latitude){
        SharedPreferenceUtil.getInstance().putLong("latitude", (long) latitude);
    }

    public static double getLatitude(){
        return SharedPreferenceUtil.getInstance().getLong("latitude", 0);
    }

    /**
     * A null bean removes the key instead of storing it, so getUserType then returns null; a
     * non-null bean is serialized and Base64-encoded by putBean.
     */
    public static  void setUserType(UserType bean){
        if (bean == null) SharedPreferenceUtil.getInstance().clearByKey("user_type");
        else SharedPreferenceUtil.getInstance().putBean("user_type",bean);
    }

    /**
     * Returns null when nothing is stored or the stored text cannot be deserialized; an object of
     * another class stored under this key would fail the cast with ClassCastException.
     */
    public static  UserType getUserType(){
        return (UserType) SharedPreferenceUtil.getInstance().getBean("user_type");
    }

    public static String getProvince() {
        return SharedPreferenceUtil.getInstance().getString("province", "");
    }

    public static void setProvince(String province) {
        SharedPreferenceUtil.getInstance().putString("province", province);
    }

    public static String getCity() {
        return SharedPreferenceUtil.getInstance().getString("city", "");
    }

    public static void setCity(String city) {
        SharedPreferenceUtil.getInstance().putString("city", city);
    }

    public static String getDistrict() {
        return SharedPreferenceUtil.getInstance().getString("district", "");
    }

    public static void setDistrict(String district) {
        SharedPreferenceUtil.getInstance().putString("district", district);
    }

    public static String getStreet() {
        return SharedPreferenceUtil.getInstance().getString("street", "");
    }

    public static void setStreet(String street) {
        SharedPreferenceUtil.getInstance().putString("street", street);
    }


    /**
     * Channel name and code are stored under separate keys by separate calls, so nothing keeps
     * them in step.
     */
    public static void setCurrentChannelName(String currentChannelName) {
        SharedPreferenceUtil.getInstance().putString("current_channel_name", currentChannelName);
    }

    public static void setCurrentChannelCode(String currentChannelCode) {
        SharedPreferenceUtil.getInstance().putString("current_channel_code", currentChannelCode);
    }

    public static String getCurrentChannelName() {
        return SharedPreferenceUtil.getInstance().getString("current_channel_name", "");
    }

    public static String getCurrentChannelCode() {
        return SharedPreferenceUtil.getInstance().getString("current_channel_code", "");
    }

    public static void setMinNameCode(String code) {
        SharedPreferenceUtil.getInstance().putString("current_min_code", code);
    }

    public static String getMinNameCode() {
        return SharedPreferenceUtil.getInstance().getString("current_min_code", "");
    }

    /**
     * A null argument leaves the previous value untouched instead of clearing it; getFansHint
     * falls back to false only when the key was never written.
     */
    public static void putFansHint(Boolean fansHint){
        if (fansHint != null) SharedPreferenceUtil.getInstance().putBoolean("fans_hint",fansHint);
    }

    public static boolean getFansHint(){
        return SharedPreferenceUtil.getInstance().getBoolean("fans_hint",false);
    }
}
