/*
 * Stand-in for the Baidu location SDK result (com.baidu.location.BDLocation), with its scrambled
 * getters: f() is the result type (167 for a failed lookup), j() the province, k() the city and
 * l() the district.
 */
package com.baidu.location;

public class BDLocation {
    private final int locType;
    private final String province;
    private final String city;
    private final String district;

    public BDLocation(int locType, String province, String city, String district) {
        this.locType = locType;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public int f() {
        return locType;
    }

    public String j() {
        return province;
    }

    public String k() {
        return city;
    }

    public String l() {
        return district;
    }
}
