/*
 * Static helpers that each build an ApiCall from an endpoint and the type to decode, add
 * parameters and execute it with the caller's ActivityCallback. Two of them fetch pages of
 * products or investors, and one fetches a single product detail.
 */
package com.welvibex.zq.presenter;

import com.welvibex.zq.api.ApiEnum;
import com.welvibex.zq.api.page.ActivityCallback;
import com.welvibex.zq.api.page.ApiCall;
import com.welvibex.zq.dto.Product;
import com.welvibex.zq.dto.ProductInvestment;
import com.welvibex.zq.dto.api.PageDto;
import com.welvibex.zq.dto.api.PageStatus;
import com.welvibex.zq.dto.api.ProductDetailDto;

public final class ProductRequests
{
    public static void fetchProducts(final ActivityCallback<PageDto<Product>> callback, final String key, final int offset)
    {
        final ApiCall api = new ApiCall<>(ApiEnum.listHLProducts, new ProductPageType().getType());
        // productType is fixed at 3 for this listing.
        api.put("productType", Integer.valueOf(3));
        api.put("param", key);
        // Paging state is created from the offset directly, whereas loadProductInvestors sets it
        // through setOffset.
        api.put("page", new PageStatus(offset));
        api.execute(callback);
    }

    public static void loadProductInvestors(final String productId, final int offset, final ActivityCallback<PageDto<ProductInvestment>> callback)
    {
        final ApiCall api = new ApiCall<>(ApiEnum.getproductinvestors, new ProductInvestmentPageType().getType());
        final PageStatus status = new PageStatus();
        status.setOffset(offset);
        api.put("page", status);
        api.put("productId", productId);
        api.execute(callback);
    }

    public static void loadProductDetail(final String productId, final ActivityCallback<ProductDetailDto> callback)
    {
        // ProductDetailDto is not generic, so a plain class is enough and no type token is needed.
        final ApiCall api = new ApiCall<>(ApiEnum.getproductdetail, ProductDetailDto.class);
        api.put("productId", productId);
        api.execute(callback);
    }
}
