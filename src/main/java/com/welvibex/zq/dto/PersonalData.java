package com.welvibex.zq.dto;

public class PersonalData extends Dto {

}
