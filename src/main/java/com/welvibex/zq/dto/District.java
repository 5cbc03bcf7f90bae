package com.welvibex.zq.dto;

/**
 * A district of the bundled address list; zipcode holds the district's code.
 */
public class District extends Dto {

    private String name;
    private String zipcode;

    public void setName(String name) {
        this.name = name;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }
}
