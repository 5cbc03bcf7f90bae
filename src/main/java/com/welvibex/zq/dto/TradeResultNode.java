/*
 * Models one trade record shown as an item in a trade result list, with every amount and code
 * carried as text. The two boolean fields start as true. An object built without setting them
 * therefore counts as a successful trade whose booking can still be confirmed.
 */
package com.welvibex.zq.dto;

/**
 * 交易结果下拉选项的数据模型
 */
public class TradeResultNode extends Dto {

    /*
     * 交易结果描述，
     * 0：预约成功；
     * 1：交易成功；
     * 2：交易处理中；
     * 3：交易失败；
     * 4：交易取消；
     * 5：交易异常；
     * 6：等待付款；
     * 7：付款处理中；
     * 7.1：预约中
     * */
    private String resultDescription;

    /*
     * 交易的状态，0：定投，1：充值，2：提现，3：赎回 （具体请看确认页的参数说明）
     */
    private String tradeType;

    /*
     * 交易金额 eg：2255.50
     */
    private String tradeAmount;

    /*
     * 副标题
     */
    private String subHead;

    /*
     * 标题 eg："活期宝"
     */
    private String title;

    /*
     * 副标题描述
     */
    private String tradeInfo;

    /*
     * 是否是成功的交易，取值为true的时候”交易记录“界面中的交易记录item才可点击
     */
    private boolean isSuccess = true;

    /*
     * 交易ID
     */
    private String tradeId;

    /*
     * 预约是否可以继续临时设置 true可以 false不可以
     */
    private boolean canConfirm = true;

    /**
     * resultDescription can hold a code such as 7.1, so it must stay a String, because parsing it
     * as an int would fail on that value.
     */
    public String getResultDescription() {
        return resultDescription;
    }

    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * tradeAmount is text such as 2255.50. Convert it with a decimal type before any arithmetic to
     * keep exact cents.
     */
    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getSubHead() {
        return subHead;
    }

    public void setSubHead(String subHead) {
        this.subHead = subHead;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCanConfirm() {
        return canConfirm;
    }

    public void setCanConfirm(boolean canConfirm) {
        this.canConfirm = canConfirm;
    }

    public String getTradeInfo() {
        return tradeInfo;
    }

    public void setTradeInfo(String tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

    /**
     * The field is named isSuccess, but the accessor pair is isSuccess and setSuccess, which
     * matches the JavaBeans naming for a boolean property called success.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
