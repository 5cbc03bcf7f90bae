package com.welvibex.zq.dto;

public class GroupApplication extends Dto {

}
