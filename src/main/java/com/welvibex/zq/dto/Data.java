/*
 * Holds one string value with a getter and a setter.
 */
package com.welvibex.zq.dto;

public class Data extends Dto {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
