/*
 * A province is built by setting its name and code and then calling appendCity once for each city.
 */
package com.welvibex.zq.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the bundled address list with its cities.
 */
public class Province extends Dto {

    private String name;
    private String provinceCode;
    /**
     * Starts as an empty list, and the getter returns this live list rather than a copy.
     */
    private List<City> cityList = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public List<City> getCityList() {
        return cityList;
    }

    /**
     * Adds the city at the end of the list; duplicates and null are accepted.
     */
    public void appendCity(City city) {
        cityList.add(city);
    }
}
