/*
 * Declares no methods; implementing it only tags a type.
 */
package com.welvibex.zq.api;

public interface ApiMarker {

}
