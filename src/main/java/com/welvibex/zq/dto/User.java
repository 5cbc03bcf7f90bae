/*
 * Holds a user's account flags and identifiers, and its only constructor is a copy constructor. No
 * no-argument constructor is declared, so every instance must be built from another User or from
 * null. Passing null yields an object with every field at its default.
 */
package com.welvibex.zq.dto;

public class User extends Dto {
    private static final long serialVersionUID = 3436719983014439973L;

    // copy constructor
    public User(final User user){
        // A null source does not throw: the new object keeps 0, false and null in its fields.
        if(null!=user){
            // Copies each field by plain assignment. A field added to the class must also be
            // copied here, or copies will silently lose it.
            bankCardBound=user.bankCardBound;
            idAuthed=user.idAuthed;
            inviteCode=user.inviteCode;
            paymentPasswordSet=user.paymentPasswordSet;
            phoneNumber=user.phoneNumber;
            showInvestingPrivacy=user.showInvestingPrivacy;
            uuid=user.uuid;
        }
    }



    /**
     * bankCardBound is an int rather than a boolean, so it can hold values other than 0 and 1.
     */
    private int bankCardBound;
    private boolean idAuthed;
    private String inviteCode;
    private boolean paymentPasswordSet;
    private String phoneNumber;
    private boolean showInvestingPrivacy;
    private String uuid;

    public int getBankCardBound() {
        return bankCardBound;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isIdAuthed() {
        return idAuthed;
    }

    public boolean isPaymentPasswordSet() {
        return paymentPasswordSet;
    }

    public boolean isShowInvestingPrivacy() {
        return showInvestingPrivacy;
    }

    public void setBankCardBound(int bankCardBound) {
        this.bankCardBound = bankCardBound;
    }

    public void setIdAuthed(boolean idAuthed) {
        this.idAuthed = idAuthed;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setPaymentPasswordSet(boolean paymentPasswordSet) {
        this.paymentPasswordSet = paymentPasswordSet;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setShowInvestingPrivacy(boolean showInvestingPrivacy) {
        this.showInvestingPrivacy = showInvestingPrivacy;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
