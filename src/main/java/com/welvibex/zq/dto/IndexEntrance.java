package com.welvibex.zq.dto;

public class IndexEntrance extends Dto {

}
