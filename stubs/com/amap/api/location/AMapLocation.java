// Stand-in for the AMap location SDK (com.amap.api.location): one location result with its address.
// errorCode 0 means success; any other code means there is no fix.
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String country;
    private final String province;
    private final String city;
    private final String cityCode;

    public AMapLocation(int errorCode, String country, String province, String city, String cityCode) {
        this.errorCode = errorCode;
        this.country = country;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
