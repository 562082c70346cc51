/*
 * Loads the product ID and configuration file name from the provider's first product into
 * inherited fields, then runs the default activation.
 */
package com.lanronia.powersql.licensing;

import com.lanronia.talon.core.license.ETDefaultLicenseActivator;
import com.lanronia.talon.core.license.ETLicenceException;

import org.eclipse.core.runtime.IProduct;

public final class ETPowerSQLLicenseActivator extends ETDefaultLicenseActivator {

	/* (non-Javadoc)
	 * @see com.lanronia.talon.core.license.ETDefaultLicenseActivator#activate()
	 */
	@Override
	public synchronized void activate() throws ETLicenceException {
		// A fresh provider is built on each call; index 0 is the Oracle support entry, though both
		// entries report the same ID and config file name.
		IProduct product = new ETPowerSQLProductProvider().getProducts()[0];
		productId = Integer.parseInt(product.getProperty(ETPowerSQLProductProvider.PRODUCT_ID_PROPERTY));
		configFileName = product.getProperty(ETPowerSQLProductProvider.CONFIG_FILE_NAME_PROPERTY);

		// Must come after both fields are set, since the default activation runs with whatever
		// they hold at that point.
		super.activate();
	}
}
