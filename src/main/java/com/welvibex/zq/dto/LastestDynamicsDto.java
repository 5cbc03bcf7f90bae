/*
 * Payload type that declares no fields or methods beyond what it inherits from Dto.
 */
package com.welvibex.zq.dto;

public class LastestDynamicsDto extends Dto {

}
