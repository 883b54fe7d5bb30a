/*
 * XmlCityHandler fills this holder: name and code come from a State element's attributes, and
 * districtList is the list its City elements are appended to.
 */
package com.pelnono.user.model.entity;

import java.util.List;

/**
 * A state or province of a country, with its cities.
 */
public class StateModel {
    private String name;
    private String code;
    /**
     * Holds the state's cities as NewCityModel items. The getter returns this same list, so the
     * handler's additions land here.
     */
    private List<NewCityModel> districtList;

    /**
     * This constructor leaves all three fields null, so getDistrictList returns null until
     * setDistrictList runs.
     */
    public StateModel() {
    }

    public StateModel(String name, String code, List<NewCityModel> districtList) {
        this.name = name;
        this.code = code;
        this.districtList = districtList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<NewCityModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<NewCityModel> districtList) {
        this.districtList = districtList;
    }
}
