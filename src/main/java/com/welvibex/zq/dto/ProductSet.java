/*
 * Plain data holder for one group in the product list: a title, a subtitle, a secondary title, an
 * optional picture URL, an optional main product and a series of related products, each read and
 * written through a getter and a setter.
 */
package com.welvibex.zq.dto;

import java.util.List;

/**
 * 表示主产品及其相关产品群。
 */
public class ProductSet extends Dto {
	String title;
	String subTitle;
	String secondaryTitle;
	String picture;
	/**
	 * When non-null, the product list shows this group's detail button and keeps the group
	 * expanded.
	 */
	ProductAbs mainProduct;
	List<ProductAbs> productSeries;

	public ProductAbs getMainProduct() {
		return mainProduct;
	}

	public String getPicture() {
		return picture;
	}

	public List<ProductAbs> getProductSeries() {
		return productSeries;
	}

	public String getSecondaryTitle() {
		return secondaryTitle;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setMainProduct(ProductAbs mainProduct) {
		this.mainProduct = mainProduct;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setProductSeries(List<ProductAbs> productSeries) {
		this.productSeries = productSeries;
	}

	public void setSecondaryTitle(String secondaryTitle) {
		this.secondaryTitle = secondaryTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
