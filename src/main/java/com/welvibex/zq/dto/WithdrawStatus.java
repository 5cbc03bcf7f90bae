/*
 * Read-only withdrawal flags and bank card details, each exposed through a getter only.
 */
package com.welvibex.zq.dto;

/**
 * Withdrawal state of the bound bank card.
 */
public class WithdrawStatus extends Dto {

    private boolean needCity;
    private boolean free;
    private String bank;
    private String bankIcon;
    /**
     * The card number is held as text, and this class applies no formatting or masking to it.
     */
    private String cardNumber;
    /**
     * Text meant for display, not a number to compare amounts against.
     */
    private String limitDesc;

    public boolean isNeedCity() {
        return needCity;
    }

    public boolean isFree() {
        return free;
    }

    public String getBank() {
        return bank;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getLimitDesc() {
        return limitDesc;
    }
}
