/*
 * Holds the single plug-in instance the OSGi framework starts, so other code can reach it through
 * a static accessor.
 */
package com.lanronia.powersql.licensing;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class Activator extends Plugin {

	private static Activator plugin;

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after the superclass has started, so getDefault returns null until then.
		plugin = this;
	}

	public static Activator getDefault() {
		return plugin;
	}
}
