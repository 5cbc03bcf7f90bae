/*
 * Interface for types that can hand back a PageDto whose elements are of type T.
 */
package com.welvibex.zq.dto.api;

public interface PageDtoAware<T> {
    public PageDto<T> getPageDto();
}
