/*
 * Expects activation to be refused, with a message that names both the first product's ID and its
 * configuration file. This shows that the activator hands both values to the refusal.
 */
package com.lanronia.powersql.licensing;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import com.lanronia.talon.core.license.ETLicenceException;

public class ETPowerSQLLicenseActivatorTest {

	@Test
	public void activationIsRefusedForTheFirstProductsIdAndConfigFile() {
		try {
			new ETPowerSQLLicenseActivator().activate();
			fail("activated without a licence");
		} catch (ETLicenceException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("14711") && e.getMessage().contains("rsdeveloper.ini"));
		}
	}
}
