/*
 * Integration tests that send requests through struts.xml to ProductAction, using
 * StrutsJUnit4TestCase's mock request and response. proxy resets the parameters, sets name and
 * value pairs and builds a proxy for a URI. execute runs the action method mapped to that URI, and
 * getAction returns the instance for inspection. The tests walk products from add to delete, then
 * check the duplicate refusal, the cancel and no-permission results, and the request, session and
 * text helpers.
 */
package com.neusoft.mals.ui.uifc.action.product;

import static org.junit.Assert.*;

import com.opensymphony.xwork2.ActionProxy;

import org.apache.struts2.StrutsJUnit4TestCase;
import org.junit.Test;

/**
 * 经struts.xml运行的ProductAction.
 *
 */
public class ProductActionTest extends StrutsJUnit4TestCase<ProductAction> {

	private ActionProxy proxy(String uri, String... params) throws Exception {
		// Within a test the mock request is reused, so clearing stops earlier parameters from
		// leaking into this request.
		request.removeAllParameters();
		// params must come as name, value pairs.
		for (int i = 0; i < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		return getActionProxy(uri);
	}

	@Test
	public void managesProducts() throws Exception {
		// add ends by rerunning list, hence result "list".
		assertEquals("list", proxy("/product_add.action", "product.productId", "w1", "product.vaspId", "vw").execute());
		assertEquals("list", proxy("/product_add.action", "product.productId", "w2", "product.vaspId", "vw").execute());
		ActionProxy list = proxy("/product_list.action", "VASP_ID", "vw");
		assertEquals("list", list.execute());
		// VASP_ID vw selects exactly w1 and w2.
		assertEquals(2, ((ProductAction) list.getAction()).getProducts().size());
		ActionProxy beforeEdit = proxy("/product_beforeEdit.action", "PRODUCT_ID", "w1");
		assertEquals("input", beforeEdit.execute());
		// beforeEdit loads the stored row, so vaspId comes from the database, not from the
		// request.
		assertEquals("vw", ((ProductAction) beforeEdit.getAction()).getProduct().getVaspId());
		proxy("/product_edit.action", "product.productId", "w1", "product.vaspId", "vw", "product.productName", "one").execute();
		ActionProxy detail = proxy("/product_detail.action", "PRODUCT_ID", "w1");
		assertEquals("detail", detail.execute());
		assertEquals("one", ((ProductAction) detail.getAction()).getProduct().getProductName());
		// Spaces and commas, the full-width one included, are trimmed before the ids are split
		// into w1 and w2.
		ActionProxy delete = proxy("/product_delete.action", "PRODUCT_ID", " ，w1,w2, ");
		assertEquals("list", delete.execute());
		// The log uses the trimmed ids; the user reads null here, against admin once setTest(true)
		// is set, as in usesRequestAndTextsInStruts.
		assertEquals("user null:  PRODUCT_ID=w1,w2 ", ((ProductAction) delete.getAction()).getOperationInfo());
		list = proxy("/product_list.action", "VASP_ID", "vw");
		list.execute();
		assertTrue(((ProductAction) list.getAction()).getProducts().isEmpty());
	}

	@Test
	public void refusesDuplicateAdd() throws Exception {
		// This first add sets no vaspId; the duplicate check needs only the id.
		proxy("/product_add.action", "product.productId", "x1").execute();
		ActionProxy add = proxy("/product_add.action", "product.productId", "x1");
		// The second add returns input with an action error instead of reaching insert.
		assertEquals("input", add.execute());
		assertTrue(((ProductAction) add.getAction()).hasActionErrors());
	}

	@Test
	public void cancelsAndRefusesPermission() throws Exception {
		// ProductAction defines neither noPermission nor cancel, so these results come from
		// BaseAction and struts.xml.
		assertEquals("no_permission", proxy("/product_noPermission.action").execute());
		assertEquals(403, response.getStatus());
		assertEquals("cancel", proxy("/product_cancel.action").execute());
		assertEquals("/product_list.action", response.getRedirectedUrl());
	}

	@Test
	public void usesRequestAndTextsInStruts() throws Exception {
		// Only getAction is called, so list never runs, yet the action already sees the mocked
		// request, session and context.
		ProductAction action = (ProductAction) proxy("/product_list.action").getAction();
		action.setValueToReq("name", "value");
		assertEquals("value", action.getValueFromReq("name"));
		assertEquals("value", action.getRequest().getAttribute("name"));
		assertNotNull(action.getSession());
		assertNotNull(action.getServletContext());
		// An unknown text key comes back as the key itself.
		assertEquals("missing.key", action.getText("missing.key"));
		// Test mode makes the operation log name the user admin.
		action.setTest(true);
		action.setOprationLog("info", "event");
		assertEquals("user admin: info", action.getOperationInfo());
		assertEquals("event", action.getEvent());
	}
}
