/*
 * Bean holding a version number together with a list of ProductIndex entries.
 */
package com.welvibex.zq.dto.api;

import com.welvibex.zq.dto.Dto;
import com.welvibex.zq.dto.ProductIndex;

import java.util.List;

/**
 * 产品目录
 */
public class ProductIndexDto extends Dto {
    private static final long serialVersionUID = 934581276831600082L;
    /**
     * This carries the same role under a different name than latestVersion in
     * GetProductIndexesResult, which holds the same list type. It defaults to 0.
     */
    int version;
    List<ProductIndex> indexs;

    public List<ProductIndex> getIndexs() {
        return indexs;
    }

    public void setIndexs(List<ProductIndex> indexs) {
        this.indexs = indexs;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }


}
