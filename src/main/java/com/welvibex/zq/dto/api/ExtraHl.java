/*
 * Holds one product's extra detail as a plain bean. It has text fields for a debtor, school,
 * admission date, school type, amount, use and payment, then eight boolean flags and two risk
 * texts. Every accessor reads or writes its field as given, with no checks or conversion, so
 * amounts and dates stay exactly as the sender wrote them. ProductDetailDto carries one instance
 * of this class beside its Product.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

public class ExtraHl extends Dto {
    /**
     * These are raw strings rather than parsed types. No setter validates or trims, so a null
     * stays null and empty text stays empty.
     */
    private String debtor;
    private String school;
    private String admissionDate;
    private String schoolType;
    private String amount;
    private String use;
    private String payment;
    /**
     * The eight flags default to false on a new instance. A flag that was never set therefore
     * reads the same as one set to false.
     */
    private boolean authentication;
    private boolean chsiAuthentication;
    private boolean familyAuthentication;
    private boolean educationAuthentication;
    private boolean incomAuthentication;
    private boolean creditReport;
    private boolean dataVerify;
    /**
     * These are two free-text fields. Nothing here links them to each other or to the flags.
     */
    private String riskInfo;
    private String riskTips;

    public String getDebtor() {
        return debtor;
    }

    public void setDebtor(final String debtor) {
        this.debtor = debtor;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(final String school) {
        this.school = school;
    }

    public String getAdmissionDate() {
        return admissionDate;
    }

    public void setAdmissionDate(final String admissionDate) {
        this.admissionDate = admissionDate;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(final String schoolType) {
        this.schoolType = schoolType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(final String amount) {
        this.amount = amount;
    }

    public String getUse() {
        return use;
    }

    public void setUse(final String use) {
        this.use = use;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(final String payment) {
        this.payment = payment;
    }

    /**
     * The boolean getters use the is-prefix, so JavaBeans-style tools see this property as
     * authentication, not isAuthentication.
     */
    public boolean isAuthentication() {
        return authentication;
    }

    public void setAuthentication(final boolean authentication) {
        this.authentication = authentication;
    }

    public boolean isChsiAuthentication() {
        return chsiAuthentication;
    }

    public void setChsiAuthentication(final boolean chsiAuthentication) {
        this.chsiAuthentication = chsiAuthentication;
    }

    public boolean isFamilyAuthentication() {
        return familyAuthentication;
    }

    public void setFamilyAuthentication(final boolean familyAuthentication) {
        this.familyAuthentication = familyAuthentication;
    }

    public boolean isEducationAuthentication() {
        return educationAuthentication;
    }

    public void setEducationAuthentication(final boolean educationAuthentication) {
        this.educationAuthentication = educationAuthentication;
    }

    public boolean isIncomAuthentication() {
        return incomAuthentication;
    }

    public void setIncomAuthentication(final boolean incomAuthentication) {
        this.incomAuthentication = incomAuthentication;
    }

    public boolean isCreditReport() {
        return creditReport;
    }

    public void setCreditReport(final boolean creditReport) {
        this.creditReport = creditReport;
    }

    public boolean isDataVerify() {
        return dataVerify;
    }

    public void setDataVerify(final boolean dataVerify) {
        this.dataVerify = dataVerify;
    }

    public String getRiskInfo() {
        return riskInfo;
    }

    public void setRiskInfo(final String riskInfo) {
        this.riskInfo = riskInfo;
    }

    public String getRiskTips() {
        return riskTips;
    }

    public void setRiskTips(final String riskTips) {
        this.riskTips = riskTips;
    }
}
