/*
 * Supplies fixed company texts through static getters that each return a string literal. The class
 * declares no fields, so nothing needs to be set first, and each call returns the same value.
 * Changing a shown text means editing its literal.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;

/**
 * 公司信息; 程序中将要点入口的常量指出来;
 */
public class CompanyInfoModel extends Dto {
    private static final long serialVersionUID = -1435754670279566237L;


    /**
     * 官网地址
     */
    public static String getOfficalWebsite() {
        return "www.sample-finance.example";
    }


    /**
     * 微信公众号名称
     */
    public static String getWxName() {
        return "sample_wechat";
    }

    /**
     * 客服电话
     */
    public static String getCustomerServiceNumber(){
        // The number is returned as a string, so its digits keep their exact form, including any
        // leading zero.
        return "4000000000";
    }


    /**
     * 公司简介
     */
    public static String getCompanyIntroduction() {
        // Returns one long literal joined with +. The line breaks and leading spaces are part of
        // the text, so show it in a view that keeps whitespace.
        return "       示例甲公司（示例平台）是一家用互联网技术和金融创新来聚合投融资两端的互联网金融平台。示例甲公司的前身是于2004年起步于沈阳的示例集团，下设东北、华北、华东、华南、西南五大运营中心，在互联网金融服务的基础上，推出“私人财富管家”模式，进行全金融产品的私人定制化服务，2014年，示例集团南迁上海，为中国乃至全球的精英人士提供全方位的金融服务。\n\n" +
                "示例集团各分公司地址如下：\n" +
                "示例乙公司\n" +
                "地址：中国（上海）示例路1号\n" +
                "企业邮箱：contact@sample-finance.example \n\n" +
                "国际事业部\n" +
                "示例甲公司\n" +
                "地址：中国（上海）示例路2号\n    \n" +
                "国内事业部\n" +
                "示例丙公司\n" +
                "地址：中国（沈阳）示例路3号\n\n" +
                "示例乙公司\n" +
                "地址：中国（上海）示例路1号\n\n" +
                "示例丁公司\n" +
                "地址：中国（香港）示例路4号\n\n" +
                "示例戊公司\n" +
                "地址：中国（沈阳）示例路5号\n\n" +
                "示例己公司\n" +
                "地址：中国（沈阳）示例路6号 \n\n" +
                "示例甲公司大连分公司\n" +
                "地址：中国（大连）示例路7号\n\n" +
                "示例甲公司长春分公司\n" +
                "地址：中国（长春）示例路8号\n\n" +
                "示例甲公司哈尔滨分公司\n" +
                "地址：中国（哈尔滨）示例路9号\n\n" +
                "版权所有@示例甲公司\n";
    }


    /**
     * 公司全称
     */
    public static String getCompanyName() {
        // Returns the full company name as a single literal, independent of BasicInfo, whose
        // values arrive through setters.
        return "示例甲公司";
    }

}
