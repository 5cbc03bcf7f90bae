/*
 * Holds the name and code of a city, and its districts, which are added one at a time.
 */
package com.welvibex.zq.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the bundled address list with its districts.
 */
public class City extends Dto {

    private String name;
    private String cityCode;
    /**
     * Starts empty, so appendDistrict works at once.
     */
    private List<District> districtList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Returns the live list, so changes made through it change this city.
     */
    public List<District> getDistrictList() {
        return districtList;
    }

    public void appendDistrict(District district) {
        districtList.add(district);
    }
}
