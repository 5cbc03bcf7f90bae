/*
 * Plain holder of a count, a payment amount and a hint message. It does not extend Dto, so it is
 * not Serializable and supplies its own toString.
 */
package com.welvibex.zq.dto;

public class CalcuMachineCount {

    private int count;
    private double paymentAmount;
    private String hintMessage;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getHintMessage() {
        return hintMessage;
    }

    public void setHintMessage(String hintMessage) {
        this.hintMessage = hintMessage;
    }

    /**
     * For count 2, payment 10.0 and hint ok this prints CalcuMachineCount{count=2,
     * paymentAmount=10.0, hintMessage='ok'}; a null hint prints as 'null'.
     */
    @Override
    public String toString() {
        return "CalcuMachineCount{" +
                "count=" + count +
                ", paymentAmount=" + paymentAmount +
                ", hintMessage='" + hintMessage + '\'' +
                '}';
    }
}
