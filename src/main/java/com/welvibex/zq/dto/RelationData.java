/*
 * Holds contact details for a father, a mother and two classmates as ten strings, with value-based
 * equality and a Gson-based copy. equals and hashCode both read the same ten fields through the
 * getters, so two equal instances also share a hash code. clone builds a fresh object by parsing
 * the text from toString back into this class, not by copying fields.
 */
package com.welvibex.zq.dto;

import android.support.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class RelationData extends Dto implements Cloneable {
    //父亲信息
    private String dadName = "";
    private String dadPhone = "";
    private String dadWorkInfo = "";

    //母亲信息
    private String mumName = "";
    private String mPhone = "";
    private String mWorkInfo = "";

    //同窗信息
    private String classmateAName = "";
    private String classmateAPhone = "";
    private String classmateBName = "";
    private String classmateBPhone = "";

    public String getDadName() {
        return dadName;
    }

    public void setDadName(String dadName) {
        this.dadName = dadName;
    }

    public String getDadPhone() {
        return dadPhone;
    }

    public void setDadPhone(String dadPhone) {
        this.dadPhone = dadPhone;
    }

    public String getDadWorkInfo() {
        return dadWorkInfo;
    }

    public void setDadWorkInfo(String dadWorkInfo) {
        this.dadWorkInfo = dadWorkInfo;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getMumName() {
        return mumName;
    }

    public void setMumName(String mumName) {
        this.mumName = mumName;
    }

    public String getmWorkInfo() {
        return mWorkInfo;
    }

    public void setmWorkInfo(String mWorkInfo) {
        this.mWorkInfo = mWorkInfo;
    }

    public String getClassmateAName() {
        return classmateAName;
    }

    public void setClassmateAName(String classmateAName) {
        this.classmateAName = classmateAName;
    }

    public String getClassmateAPhone() {
        return classmateAPhone;
    }

    public void setClassmateAPhone(String classmateAPhone) {
        this.classmateAPhone = classmateAPhone;
    }

    public String getClassmateBName() {
        return classmateBName;
    }

    public void setClassmateBName(String classmateBName) {
        this.classmateBName = classmateBName;
    }

    public String getClassmateBPhone() {
        return classmateBPhone;
    }

    public void setClassmateBPhone(String classmateBPhone) {
        this.classmateBPhone = classmateBPhone;
    }

    /**
     * Compares the fields in a fixed order and returns false at the first mismatch. Each test
     * treats two nulls as equal and a null against a non-null as different, so the comparison
     * still works after a setter stores null. Because it reads through getters, a subclass
     * overriding a getter changes what is compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RelationData)) return false;

        RelationData that = (RelationData) o;

        if (getDadName() != null ? !getDadName().equals(that.getDadName()) : that.getDadName() != null) return false;
        if (getDadPhone() != null ? !getDadPhone().equals(that.getDadPhone()) : that.getDadPhone() != null)
            return false;
        if (getDadWorkInfo() != null ? !getDadWorkInfo().equals(that.getDadWorkInfo()) : that.getDadWorkInfo() != null)
            return false;
        if (getMumName() != null ? !getMumName().equals(that.getMumName()) : that.getMumName() != null) return false;
        if (getmPhone() != null ? !getmPhone().equals(that.getmPhone()) : that.getmPhone() != null) return false;
        if (getmWorkInfo() != null ? !getmWorkInfo().equals(that.getmWorkInfo()) : that.getmWorkInfo() != null)
            return false;
        if (getClassmateAName() != null ? !getClassmateAName().equals(that.getClassmateAName()) : that.getClassmateAName() != null)
            return false;
        if (getClassmateAPhone() != null ? !getClassmateAPhone().equals(that.getClassmateAPhone()) : that.getClassmateAPhone() != null)
            return false;
        if (getClassmateBName() != null ? !getClassmateBName().equals(that.getClassmateBName()) : that.getClassmateBName() != null)
            return false;
        return getClassmateBPhone() != null ? getClassmateBPhone().equals(that.getClassmateBPhone()) : that.getClassmateBPhone() == null;

    }

    /**
     * Folds each field's hash into a running result with multiplier 31, using 0 for null. For
     * example, with two fields hashing to 1 and 2 the result is 31 * 1 + 2 = 33. int overflow
     * simply wraps.
     */
    @Override
    public int hashCode() {
        int result = getDadName() != null ? getDadName().hashCode() : 0;
        result = 31 * result + (getDadPhone() != null ? getDadPhone().hashCode() : 0);
        result = 31 * result + (getDadWorkInfo() != null ? getDadWorkInfo().hashCode() : 0);
        result = 31 * result + (getMumName() != null ? getMumName().hashCode() : 0);
        result = 31 * result + (getmPhone() != null ? getmPhone().hashCode() : 0);
        result = 31 * result + (getmWorkInfo() != null ? getmWorkInfo().hashCode() : 0);
        result = 31 * result + (getClassmateAName() != null ? getClassmateAName().hashCode() : 0);
        result = 31 * result + (getClassmateAPhone() != null ? getClassmateAPhone().hashCode() : 0);
        result = 31 * result + (getClassmateBName() != null ? getClassmateBName().hashCode() : 0);
        result = 31 * result + (getClassmateBPhone() != null ? getClassmateBPhone().hashCode() : 0);
        return result;
    }

    /**
     * Never calls Object.clone, so no CloneNotSupportedException can arise. The copy is only as
     * good as the round trip: it holds these values only if the inherited toString emits JSON
     * naming these fields. A field missing from that text keeps its empty-string default after
     * parsing.
     */
    @Override
    public RelationData clone() {
        return new Gson().fromJson(toString(), RelationData.class);
    }
}
