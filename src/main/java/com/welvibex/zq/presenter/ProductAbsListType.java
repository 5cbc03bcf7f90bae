/*
 * Gson type token capturing the generic type List<ProductAbs>.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.ProductAbs;

import java.util.List;

public final class ProductAbsListType extends TypeToken<List<ProductAbs>>
{
}
