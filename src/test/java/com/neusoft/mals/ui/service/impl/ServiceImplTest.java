/*
 * Integration tests that run ServiceImpl and DaoImpl against the database named in
 * SqlMapConfig.xml, using Product rows. Each test has its own id prefix and VASP id (s/vs, c/vc,
 * b/vb, d/vd), so counts and lists stay separate, and it expects those ids to be absent at the
 * start. Together they cover the statement-name and entity-class entry points, the all-or-nothing
 * batch, and which exception type each path lets out. BaseActionTest also imports the static
 * product helper.
 */
package com.neusoft.mals.ui.service.impl;

import static org.junit.Assert.*;

import com.neusoft.mals.ui.domain.batch.BatchVO;
import com.neusoft.mals.ui.domain.product.Product;
import com.neusoft.mals.ui.exceptions.BusinessException;
import com.neusoft.mals.ui.persistence.exceptions.DataAccessException;
import com.neusoft.mals.ui.persistence.exceptions.DataAccessIntegrityViolationException;
import com.neusoft.mals.ui.persistence.impl.DaoImpl;
import com.neusoft.mals.ui.service.Service;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * ServiceImpl和DaoImpl对PRODUCT表的操作.
 *
 */
public class ServiceImplTest {
	private final Service service = new ServiceImpl();

	/**
	 * Fields passed as null stay unset, which lets one helper build both id lookups and VASP
	 * filters.
	 */
	public static Product product(String productId, String vaspId, String productName) {
		Product product = new Product();
		product.setProductId(productId);
		product.setVaspId(vaspId);
		product.setProductName(productName);
		return product;
	}

	@Test
	public void worksByStatementName() throws Exception {
		service.insert("Product.insert", product("s2", "vs", "two"));
		service.insert("Product.insert", product("s1", "vs", "one"));
		service.insert("Product.insert", product("s3", "vs", "three"));
		// The lookup finds by id alone; vaspId and name are null.
		assertEquals("one", ((Product) service.getObject("Product.getObject", product("s1", null, null))).getProductName());
		Product filter = product(null, "vs", null);
		List list = service.getObjects("Product.getObjects", filter);
		// The order s1, s2, s3, despite inserting s2, s1, s3, relies on the statement sorting by
		// id.
		assertEquals("s1", ((Product) list.get(0)).getProductId());
		assertEquals(3, list.size());
		// Skip 1, max 1 over s1, s2, s3 yields only s2.
		List page = service.getObjectsByPage("Product.getObjects", filter, 1, 1);
		assertEquals("s2", ((Product) page.get(0)).getProductId());
		assertEquals(1, page.size());
		assertEquals(3, service.getCount("Product.getCount", filter));
		assertEquals(1, service.update("Product.update", product("s1", "vs", "uno")));
		assertEquals("uno", ((Product) service.getObject("Product.getObject", product("s1", null, null))).getProductName());
		assertEquals(1, service.delete("Product.delete", "s3"));
		// "none" matches no row and adds 0, so the total is 2.
		assertEquals(2, service.deleteAll("Product.delete", new String[] {"s1", "s2", "none"}));
		assertEquals(0, service.getCount("Product.getCount", filter));
	}

	@Test
	public void worksByEntityClass() throws Exception {
		service.insert(Product.class, product("c1", "vc", "one"));
		service.insert(Product.class, product("c2", "vc", "two"));
		Product filter = product(null, "vc", null);
		assertEquals(2, service.getObjects(Product.class, filter).size());
		// Skip 1, max 5 over c1, c2 leaves c2 first.
		assertEquals("c2", ((Product) service.getObjectsByPage(Product.class, filter, 1, 5).get(0)).getProductId());
		assertEquals(1, service.update(Product.class, product("c1", "vc", "uno")));
		assertEquals("uno", ((Product) service.getObject(Product.class, product("c1", null, null))).getProductName());
		// delete takes the bare id string as its parameter, not a Product.
		assertEquals(1, service.delete(Product.class, "c1"));
		assertEquals(1, service.getCount(Product.class, filter));
		// A missing row gives null, not an exception.
		assertNull(service.getObject(Product.class, product("c1", null, null)));
	}

	@Test
	public void batchCommitsAllOrNothing() throws Exception {
		service.insert("Product.insert", product("b1", "vb", "one"));
		// First batch: b2 is inserted and deleted again inside it and b1 is renamed, leaving only
		// b1, named uno.
		service.updateBatchData(Arrays.asList(new BatchVO("insert", "Product.insert", product("b2", "vb", "two")),
				new BatchVO("update", "Product.update", product("b1", "vb", "uno")),
				new BatchVO("delete", "Product.delete", "b2")));
		assertEquals("uno", ((Product) service.getObject("Product.getObject", product("b1", null, null))).getProductName());
		try {
			// The b3 insert and the rename come before the failing duplicate, so they must be
			// rolled back with it.
			service.updateBatchData(Arrays.asList(new BatchVO("insert", "Product.insert", product("b3", "vb", "three")),
					new BatchVO("update", "Product.update", product("b1", "vb", "changed")),
					new BatchVO("insert", "Product.insert", product("b1", "vb", "again"))));
			fail();
		} catch (SQLException e) {
			// the duplicate b1 fails the batch
		}
		// b3 was not kept, so only b1 counts.
		assertEquals(1, service.getCount("Product.getCount", product(null, "vb", null)));
		assertEquals("uno", ((Product) service.getObject("Product.getObject", product("b1", null, null))).getProductName());
	}

	@Test
	public void failuresReachCallersAsDeclared() throws Exception {
		service.insert(Product.class, product("d1", "vd", "one"));
		try {
			// Calling DaoImpl directly shows the raw subtype before any service wrapping.
			new DaoImpl().insert("Product.insert", product("d1", "vd", "again"));
			fail();
		} catch (DataAccessIntegrityViolationException e) {
			// duplicate key
		}
		try {
			// The same failure through the entity-class service path arrives wrapped, with the
			// subtype as cause.
			service.insert(Product.class, product("d1", "vd", "again"));
			fail();
		} catch (BusinessException e) {
			assertTrue(e.getCause() instanceof DataAccessIntegrityViolationException);
		}
		try {
			// An unknown statement is a generic access failure, so the cause is not the integrity
			// subtype.
			service.getObjects("Product.missing", null);
			fail();
		} catch (BusinessException e) {
			assertFalse(e.getCause() instanceof DataAccessIntegrityViolationException);
		}
		try {
			// update by statement name skips wrapping, so DataAccessException itself arrives.
			service.update("Product.missing", null);
			fail();
		} catch (DataAccessException e) {
			// an unknown statement
		}
	}
}
