/*
 * Checks the provider's products through the IProduct interface. The first product must answer its
 * known property keys with fixed values and return null for any other key. The provider must offer
 * exactly two products, in a fixed order.
 */
package com.lanronia.powersql.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.IProduct;
import org.junit.Test;

public class ETPowerSQLProductProviderTest {

	private final ETPowerSQLProductProvider provider = new ETPowerSQLProductProvider();

	@Test
	public void theFirstProductAnswersEachKnownKeyAndNullForAnyOther() {
		IProduct product = provider.getProducts()[0];
		assertEquals("14711", product.getProperty("productID"));
		assertEquals("rsdeveloper.ini", product.getProperty("configFileName"));
		assertEquals("OracleSupport", product.getProperty("customAttributeName"));
		// Only the suffix is checked, so the leading part of the name may change.
		assertTrue(product.getProperty("licenseFriendlyName").endsWith(" Oracle Support"));
		assertTrue(product.getProperty("productFeature").endsWith(" Oracle Support"));
		assertEquals("license", product.getProperty("licenseLocation"));
		assertEquals("false", product.getProperty("licenseMandatory"));
		assertNull(product.getProperty("nosuchkey"));
		// Keys are matched case-sensitively, so ProductID does not match productID.
		assertNull(product.getProperty("ProductID"));
		// A null key must give null and must not throw.
		assertNull(product.getProperty(null));
	}

	@Test
	public void theProviderGivesOracleSupportThenSqlServerSupport() {
		assertTrue(provider.getName().endsWith(" Product Provider"));
		IProduct[] products = provider.getProducts();
		// The order matters: index 0 is Oracle and index 1 is SQL Server.
		assertEquals(2, products.length);
		assertTrue(products[0].getName().endsWith(" Oracle Support"));
		assertTrue(products[1].getName().endsWith(" SQL Server Support"));
		assertEquals("SQLServerSupport", products[1].getProperty("customAttributeName"));
	}
}
