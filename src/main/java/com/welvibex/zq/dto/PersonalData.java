/*
 * Holds the personal-data section as mutable fields that start out empty, compares two instances
 * field by field, and copies itself through Gson. clone() passes toString() to Gson's fromJson, so
 * it only works while toString() yields JSON of these fields. equals and hashCode read the same
 * six fields in the same order, which keeps them consistent with each other.
 */
package com.welvibex.zq.dto;

import android.support.annotation.Keep;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料: the first section of the loan profile.
 */
@Keep
public class PersonalData extends Dto implements Cloneable {
    /**
     * Strings default to "" and the list to an empty ArrayList, so a fresh instance has no null
     * fields.
     */
    private String gender = ""; // 性别
    private String province = ""; // 所在省
    private String city = ""; // 所在市
    private String district = ""; // 所在区
    private String idCardFront = ""; // 身份证正面照
    /**
     * The getter hands out this same list, so edits made through it change this object and its
     * equals and hashCode results.
     */
    private List<String> contacts = new ArrayList<>(); // 通讯录号码

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public List<String> getContacts() {
        return contacts;
    }

    /**
     * Stores the given list itself, not a copy; a null passed here is kept and then handled by the
     * null checks in equals and hashCode.
     */
    public void setContacts(List<String> contacts) {
        this.contacts = contacts;
    }

    /**
     * Two instances are equal only when all six fields match. A null field matches only null, and
     * contacts must hold the same numbers in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PersonalData)) return false;
        PersonalData that = (PersonalData) o;
        if (gender != null ? !gender.equals(that.gender) : that.gender != null) return false;
        if (province != null ? !province.equals(that.province) : that.province != null) return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        if (district != null ? !district.equals(that.district) : that.district != null) return false;
        if (idCardFront != null ? !idCardFront.equals(that.idCardFront) : that.idCardFront != null) return false;
        return contacts != null ? contacts.equals(that.contacts) : that.contacts == null;
    }

    /**
     * Folds the six hashes in the order equals checks them, with 0 for null. For a fresh instance,
     * the five empty strings hash to 0 and the empty list to 1, so the result is 1.
     */
    @Override
    public int hashCode() {
        int result = gender != null ? gender.hashCode() : 0;
        result = 31 * result + (province != null ? province.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (district != null ? district.hashCode() : 0);
        result = 31 * result + (idCardFront != null ? idCardFront.hashCode() : 0);
        result = 31 * result + (contacts != null ? contacts.hashCode() : 0);
        return result;
    }

    /**
     * The JSON round trip builds a new contacts list, so editing the copy leaves the original
     * alone.
     */
    @Override
    public PersonalData clone() {
        // Gson builds the copy through the no-argument constructor, so the field defaults are in
        // place before the JSON values are set.
        return new Gson().fromJson(toString(), PersonalData.class);
    }
}
