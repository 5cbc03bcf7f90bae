package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.ProductInvestment;
import com.welvibex.zq.dto.api.PageDto;

/**
 * page类型
 */
final class ProductInvestmentPageType extends TypeToken<PageDto<ProductInvestment>> {
}
