/*
 * Gson type token capturing the generic type List<Product>.
 */
package com.welvibex.zq.presenter;

import com.google.gson.reflect.TypeToken;
import com.welvibex.zq.dto.Product;

import java.util.List;

public final class ProductListTypeA extends TypeToken<List<Product>>
{
}
