/*
 * Struts action for the product pages, where each public method is an action entry returning a
 * result name. Request parameters fill the product bean and the inherited VASP_ID and PRODUCT_ID
 * fields. list queries by VASP_ID. add, edit and delete change rows through ServiceImpl, record an
 * operation log, then rerun list so the response carries the fresh list. beforeEdit and detail
 * load one product by PRODUCT_ID. Any exception goes through failed, which logs it, adds an action
 * error and returns INPUT.
 */
package com.neusoft.mals.ui.uifc.action.product;

import com.neusoft.mals.ui.domain.product.Product;
import com.neusoft.mals.ui.exceptions.BusinessException;
import com.neusoft.mals.ui.service.Service;
import com.neusoft.mals.ui.service.impl.ServiceImpl;
import com.neusoft.mals.ui.uifc.action.ActionTest;
import com.neusoft.mals.ui.uifc.action.BaseAction;
import com.neusoft.mals.ui.util.OperateLogFormator;

import java.util.List;

/**
 * 产品模块Action, 按VASP_ID列出产品, 按PRODUCT_ID增删改查.
 *
 */
public class ProductAction extends BaseAction implements ActionTest {
	private static final long serialVersionUID = 1L;

	private final transient Service service = new ServiceImpl();

	/**
	 * Starts non-null so Struts can set product.* parameters onto it; load replaces it with the
	 * stored row.
	 */
	private Product product = new Product();

	private List products;

	public String list() {
		try {
			Product filter = new Product();
			// Only the VASP id is set, so the query selects that VASP's products.
			filter.setVaspId(VASP_ID);
			products = postProcessor(service, "Product.getObjects", filter);
		} catch (Exception e) {
			return failed(e);
		}
		return "list";
	}

	public String beforeAdd() {
		return INPUT;
	}

	public String add() {
		try {
			// A duplicate is refused before insert, so the user sees this message instead of the
			// integrity violation.
			if (checkDataIsExist(service, "Product.getObject", product)) {
				addActionError("PRODUCT_ID " + product.getProductId() + " already exists");
				return INPUT;
			}
			service.insert(Product.class, product);
		} catch (Exception e) {
			return failed(e);
		}
		// The log is written only after a successful insert; the failure paths return earlier.
		setOprationLog(OperateLogFormator.format(new StringBuffer(), "PRODUCT_ID", product.getProductId()).toString(), "add");
		// Returning list() reloads products, so a successful add yields result "list".
		return list();
	}

	public String beforeEdit() {
		try {
			load();
		} catch (Exception e) {
			return failed(e);
		}
		return INPUT;
	}

	public String edit() {
		try {
			service.update(Product.class, product);
		} catch (Exception e) {
			return failed(e);
		}
		setOprationLog(OperateLogFormator.format(new StringBuffer(), "PRODUCT_ID", product.getProductId()).toString(), "edit");
		return list();
	}

	/**
	 * PRODUCT_ID可以是逗号分隔的多个id
	 */
	public String delete() {
		// trimBothSide strips spaces and commas at both ends, so " ，w1,w2, " becomes "w1,w2" and
		// splits into two ids.
		String ids = trimBothSide(PRODUCT_ID);
		try {
			service.deleteAll("Product.delete", ids.split(","));
		} catch (Exception e) {
			return failed(e);
		}
		setOprationLog(OperateLogFormator.format(new StringBuffer(), "PRODUCT_ID", ids).toString(), "delete");
		return list();
	}

	public String detail() {
		try {
			load();
		} catch (Exception e) {
			return failed(e);
		}
		return "detail";
	}

	/**
	 * 读取PRODUCT_ID对应的产品
	 */
	private void load() throws BusinessException {
		product.setProductId(PRODUCT_ID);
		// The service result replaces product, which becomes null when no row matches.
		product = (Product) service.getObject(Product.class, product);
	}

	private String failed(Exception e) {
		log.error("product action failed", e);
		// String.valueOf turns a null message into the text "null" instead of passing null.
		addActionError(String.valueOf(e.getMessage()));
		return INPUT;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public List getProducts() {
		return products;
	}
}
