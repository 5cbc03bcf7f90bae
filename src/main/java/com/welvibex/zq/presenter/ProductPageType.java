package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Product;
import com.welvibex.zq.dto.api.PageDto;

/**
 * Type token for PageDto<Product>, used by ProductRequests.fetchProducts.
 */
final class ProductPageType extends TypeToken<PageDto<Product>>
{
}
