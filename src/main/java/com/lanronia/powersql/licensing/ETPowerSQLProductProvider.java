/*
 * Offers the Eclipse runtime two licensable products, each an in-memory IProduct that answers
 * property keys through a fixed lookup. The licence activator builds a provider, takes its first
 * product and reads the product ID and config file name through getProperty. Both products share
 * those values, the licence folder and the root path. They differ only in friendly name, feature
 * text and custom attribute name.
 */
package com.lanronia.powersql.licensing;

import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProduct;
import org.eclipse.core.runtime.IProductProvider;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class ETPowerSQLProductProvider implements IProductProvider {

	public static final String PRODUCT_ID_PROPERTY = "productID";
	public static final String CONFIG_FILE_NAME_PROPERTY = "configFileName";

	/**
	 * Each instance stores only its names, feature text and mandatory flag; product ID, licence
	 * folder and config file name come from constants.
	 */
	public static class ETPowerSQLProduct implements IProduct {
		private final static String LICENSE_FRIENDLY_NAME_PROPERTY = "licenseFriendlyName";
		private final static String LICENSE_CUSTOM_ATTRIBUTE_PROPERTY = "customAttributeName";
		private final static String PRODUCT_FEATURE_PROPERTY = "productFeature";
		private final static String LICENSE_LOCATION_PROPERTY = "licenseLocation";
		private final static String LICENSE_MANDATORY_PROPERTY = "licenseMandatory";
		private final static String ROOT_PATH_PROPERTY = "rootDir";
		
		private final static String LICENSE_LOCATION = "license";

		private final String customAttributeName;
		private final boolean licenseMandatory;
		private final String licenseFriendlyName;
		private final String productFeature;

		/**
		 * Argument order is friendly name, feature text, custom attribute name, then mandatory
		 * flag.
		 */
		public ETPowerSQLProduct(String licenseFriendlyName, String productFeature, String custAttrName, boolean licenseMandatory) {
			this.customAttributeName = custAttrName;
			this.licenseFriendlyName = licenseFriendlyName;
			this.productFeature = productFeature;
			this.licenseMandatory = licenseMandatory;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IProduct#getDefiningBundle()
		 */
		public Bundle getDefiningBundle() {
			return Activator.getDefault().getBundle();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IProduct#getId()
		 */
		public String getId() {
			// This is the same symbolic name that getLicenseRoot uses to look up the bundle.
			return "com.lanronia.powersql.licensing";
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IProduct#getProperty(java.lang.String)
		 */
		@Override
		public String getProperty(String key) {

			// A null key or an unknown key falls through and yields null. For example, "productID"
			// yields "14711", and "licenseMandatory" yields "false" for both listed products.
			String out = null;

			if (key != null) {
				if (key.equals(PRODUCT_ID_PROPERTY)) {
					out = Integer.toString(getProductId());
				} else if (key.equals(LICENSE_CUSTOM_ATTRIBUTE_PROPERTY)) {
					out = getCustomAttributeName();
				} else if (key.equals(LICENSE_FRIENDLY_NAME_PROPERTY)) {
					out = getName();
				} else if (key.equals(PRODUCT_FEATURE_PROPERTY)) {
					out = getDescription();
				} else if (key.equals(LICENSE_LOCATION_PROPERTY)) {
					out = getLicenseLocation();
				} else if (key.equals(LICENSE_MANDATORY_PROPERTY)) {
					out = String.valueOf(isLicenseMandatory());
				} else if (key.equals(ROOT_PATH_PROPERTY)) {
					out = getLicenseRoot();
				} else if (key.equals(CONFIG_FILE_NAME_PROPERTY)) {
					out = getConfigFileName();
				}
			}

			return out;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IProduct#getApplication()
		 */
		public String getApplication() {
			// Gives the friendly name, just as getName does.
			return licenseFriendlyName;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IProduct#getDescription()
		 */
		public String getDescription() {
			// The feature text serves as the description and is what the productFeature key
			// returns.
			return productFeature;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.core.runtime.IProduct#getName()
		 */
		public String getName() {
			return licenseFriendlyName;
		}

		private String getLicenseRoot() {
			String bundleLocation = null;

			Bundle bundle = null;
			try {
				bundle = Platform.getBundle("com.lanronia.powersql.licensing");

				// This climbs two levels from the bundle's file: for a bundle at
				// /app/plugins/x.jar, getParentFile gives /app/plugins and getParent gives "/app".
				bundleLocation = FileLocator.getBundleFile(bundle).getParentFile().getParent();
			} catch (IOException e) {
			}

			// Stays null when locating the bundle file throws IOException.
			return bundleLocation;
		}

		private String getCustomAttributeName() {
			return customAttributeName;
		}

		// Methods for RSD
		private String getLicenseLocation() {
			return LICENSE_LOCATION;
		}

		private int getProductId() {

			return 14711;
		}

		private String getConfigFileName() {

			// The enclosing provider's private constant is reachable because this nested class is
			// declared inside it.
			return CONFIG_FILE_NAME;
		}

		public boolean isLicenseMandatory() {
			return licenseMandatory;
		}
	}

	private static final String APP_NAME = "Rapid SQL Developer";
	private static final String CONFIG_FILE_NAME = "rsdeveloper.ini";

	private static final String BASE_SUPPORT = APP_NAME + " Base";

	private static final String ORACLE_SUPPORT = APP_NAME + " Oracle Support";
	private static final String SQLSERVER_SUPPORT = APP_NAME + " SQL Server Support";

	private static final String SYBASE_SUPPORT = APP_NAME + " Sybase Support";
	private static final String DB2_SUPPORT = APP_NAME + " DB2 LUW Support";
	private static final String OS390_SUPPORT = APP_NAME + " z/OS Support";
	private static final String INTERBASE_SUPPORT = APP_NAME + " Interbase Support";

	/**
	 * Order matters because the activator reads index 0. Each entry uses one string for both
	 * friendly name and feature, has its own custom attribute name, and does not require a
	 * licence.
	 */
	private final IProduct[] products = new IProduct[] {

	new ETPowerSQLProduct(ORACLE_SUPPORT, ORACLE_SUPPORT, "OracleSupport", false),
	new ETPowerSQLProduct(SQLSERVER_SUPPORT, SQLSERVER_SUPPORT, "SQLServerSupport", false) };

	public String getName() {
		return APP_NAME + " Product Provider";
	}

	public IProduct[] getProducts() {
		// Returns the provider's own array, so every caller sees the same two entries.
		return products;
	}

}
