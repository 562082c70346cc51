// Stand-in for the Talon licensing library, which cannot be had: it holds no licence and always refuses.
package com.lanronia.talon.core.license;

public class ETDefaultLicenseActivator {

	protected int productId;
	protected String configFileName;

	public synchronized void activate() throws ETLicenceException {
		throw new ETLicenceException("No licence for product " + productId + " (" + configFileName + ")");
	}
}
