/*
 * Plain bean holding a product's id, VASP id and name; the Product.* statements in DaoImpl and
 * ProductAction's product.* request parameters read and fill it through these accessors.
 */
package com.neusoft.mals.ui.domain.product;

/**
 * 产品, 对应PRODUCT表.
 *
 */
public class Product {
	private String productId;
	private String vaspId;
	private String productName;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getVaspId() {
		return vaspId;
	}

	public void setVaspId(String vaspId) {
		this.vaspId = vaspId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
