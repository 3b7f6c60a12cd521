/*
 * Unit tests for helpers a plain BaseAction instance provides: converting dates and times between
 * separated text and compact digit strings, mobile number checks, trimming commas and spaces at
 * both ends, keeping PRODUCT_ID apart from INSTANCE_ID, and the lookup helpers that read through a
 * real ServiceImpl and database.
 */
package com.neusoft.mals.ui.uifc.action;

import static com.neusoft.mals.ui.service.impl.ServiceImplTest.product;
import static org.junit.Assert.*;

import com.neusoft.mals.ui.exceptions.BusinessException;
import com.neusoft.mals.ui.service.Service;
import com.neusoft.mals.ui.service.impl.ServiceImpl;

import org.junit.Test;

/**
 * BaseAction的数据方法, 日期时间转换, 手机号码检查和trimBothSide.
 *
 */
public class BaseActionTest {
	private final BaseAction action = new BaseAction();

	@Test
	public void convertsDatesAndTimes() throws Exception {
		// The conversions drop the separators going to the database form and restore them coming
		// back.
		assertEquals("20261216093015", action.changeJavaDate2DB("2026-12-16 09:30:15"));
		assertEquals("2026-12-16 09:30:15", action.changeDBDate2Java("20261216093015"));
		assertEquals("093015", action.changeJavaTime2DB("09:30:15"));
		assertEquals("09:30:15", action.changeDBTime2Java("093015"));
		// An 8-digit date and a 4-digit time are returned unchanged rather than reformatted.
		assertEquals("20261216", action.changeDBDate2Java("20261216"));
		assertEquals("0930", action.changeDBTime2Java("0930"));
		assertNull(action.changeJavaDate2DB(null));
		assertNull(action.changeDBDate2Java(null));
		assertNull(action.changeJavaTime2DB(null));
		assertNull(action.changeDBTime2Java(null));
	}

	@Test
	public void checksMobileNumbers() {
		assertTrue(action.checkMobileNumber("13812345678"));
		// Rejected: a number starting with 12, and one with only ten digits.
		assertFalse(action.checkMobileNumber("12812345678"));
		assertFalse(action.checkMobileNumber("1381234567"));
		// With a separator, every part must pass, so a space after the comma or an empty part
		// fails the whole string.
		assertTrue(action.checkMobileNumber("13812345678,15912345678", ","));
		assertFalse(action.checkMobileNumber("13812345678, 15912345678", ","));
		assertFalse(action.checkMobileNumber("13812345678,,15912345678", ","));
	}

	@Test
	public void trimsCommasOnBothSides() {
		// The full-width comma counts like the ASCII one and the spaces, while the inner comma
		// stays.
		assertEquals("a,b", action.trimBothSide(" ，a,b, "));
		assertNull(action.trimBothSide(null));
	}

	@Test
	public void keepsProductIdWhenInstanceIdIsSet() {
		// Setting INSTANCE_ID afterwards must leave PRODUCT_ID unchanged.
		action.setPRODUCT_ID("p1");
		action.setINSTANCE_ID("i1");
		assertEquals("p1", action.getPRODUCT_ID());
	}

	@Test
	public void readsDataThroughService() throws Exception {
		Service service = new ServiceImpl();
		service.insert("Product.insert", product("h1", "vh", "one"));
		// checkDataIsExist is true only when the statement finds a row.
		assertTrue(action.checkDataIsExist(service, "Product.getObject", product("h1", null, null)));
		assertFalse(action.checkDataIsExist(service, "Product.getObject", product("h2", null, null)));
		assertEquals(1, action.postProcessor(service, "Product.getObjects", product(null, "vh", null)).size());
		// An unmatched filter gives an empty list, not null.
		assertEquals(0, action.postGetEventList(service, "Product.getObjects", product(null, "none", null)).size());
		try {
			action.checkDataIsExist(service, "Product.missing", null);
			fail();
		} catch (BusinessException e) {
			// rethrown, not reported as false
		}
	}
}
