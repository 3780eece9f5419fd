// Stand-in for the Baidu location SDK's fix (not served here): only the members the app calls, plus
// setters a run or test uses to describe the fix that LocationClient reports.
package com.baidu.location;

/**
 * One location answer. {@link #getLocType()} tells a real fix (TypeGpsLocation,
 * TypeNetWorkLocation) from a failure (e.g. TypeCriteriaException: no fix could be made); a failed
 * answer has latitude/longitude {@link Double#MIN_VALUE} and empty address fields, as the SDK gives.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeCriteriaException;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";
    private String streetNumber = "";

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        this.locType = other.locType;
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.province = other.province;
        this.city = other.city;
        this.district = other.district;
        this.street = other.street;
        this.streetNumber = other.streetNumber;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }
}
