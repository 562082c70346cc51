/*
 * Starts the real runtime with the compiled classes as the plug-in. It checks that the product the
 * runtime selects is the Oracle one, defined by this very bundle, and that it reports the working
 * directory as rootDir.
 */
package com.lanronia.powersql.licensing;

import static com.lanronia.powersql.licensing.ETPowerSQLExample.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.Test;
import org.osgi.framework.Bundle;

public class ETPowerSQLRuntimeTest {

	@Test
	public void theRuntimeGetsTheOracleSupportProductOfThisPlugin() throws Exception {
		// Uses target/classes rather than the packaged jar, so this runs against the compiled
		// output.
		Bundle plugin = ETPowerSQLExample.start("target/classes");
		try {
			Object product = call(plugin.loadClass("org.eclipse.core.runtime.Platform"), "getProduct");
			String name = (String) call(product, "getName");
			assertTrue(name, name.endsWith(" Oracle Support"));
			assertSame(plugin, call(product, "getDefiningBundle"));
			assertEquals(new File("").getAbsolutePath(), call(product, "getProperty", "rootDir"));
		} finally {
			// Stops the framework even when an assertion fails.
			EclipseStarter.shutdown();
		}
	}
}
