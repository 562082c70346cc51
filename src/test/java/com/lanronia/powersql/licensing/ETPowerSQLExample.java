/*
 * Boots an Eclipse OSGi runtime in this process and then works with the plug-in only by
 * reflection, on classes loaded through the plug-in bundle. start builds the bundle list, launches
 * the framework and returns the plug-in's bundle. call runs each method by name. main prints the
 * product's details and the requested properties, lists the provider's products and tries
 * activation, and shuts the runtime down whatever happens.
 */
package com.lanronia.powersql.licensing;

import java.beans.Expression;
import java.io.File;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;

/**
 * Does the host application's part: starts the Eclipse runtime with the built plug-in, asks it for
 * its product and properties, and activates the licence as the Talon library would.
 */
public class ETPowerSQLExample {

	static final String ID = "com.lanronia.powersql.licensing";

	/** Starts the runtime with its bundles from target/plugins and the plug-in at the given path. */
	static Bundle start(String plugin) throws Exception {
		// The plug-in goes first and without @start.
		String bundles = "reference:file:" + new File(plugin).getAbsolutePath();
		// listFiles returns null when target/plugins does not exist, so the loop needs that
		// folder.
		for (File jar : new File("target/plugins").listFiles()) {
			// The OSGi framework jar is left out because it is the framework itself. Every other
			// jar is marked @start so it starts at launch.
			if (!jar.getName().startsWith("org.eclipse.osgi-")) {
				bundles += ",reference:file:" + jar.getAbsolutePath() + "@start";
			}
		}
		System.setProperty("osgi.bundles", bundles);
		System.setProperty("osgi.configuration.area", "target/configuration");
		// Wipes the cached state in the configuration area so each launch resolves the bundles
		// afresh.
		System.setProperty("osgi.clean", "true");
		// The -product argument selects the product by this ID. The started bundles are then
		// searched for the one whose symbolic name matches.
		for (Bundle bundle : EclipseStarter.startup(new String[] { "-product", ID }, null).getBundles()) {
			if (ID.equals(bundle.getSymbolicName())) {
				return bundle;
			}
		}
		throw new IllegalStateException(ID + " is not installed");
	}

	static Object call(Object target, String method, Object... args) throws Exception {
		// Expression finds a public method that fits the name and the argument types at runtime.
		// When the target is a Class, as with Platform, it invokes the static method.
		return new Expression(target, method, args).getValue();
	}

	public static void main(String[] keys) throws Exception {
		Bundle plugin = start("target/" + ID + ".jar");
		try {
			Object product = call(plugin.loadClass("org.eclipse.core.runtime.Platform"), "getProduct");
			for (String method : new String[] { "getId", "getName", "getDescription", "getApplication", "getDefiningBundle" }) {
				System.out.println(method + ": " + call(product, method));
			}
			for (String key : keys) {
				System.out.println(key + " = " + call(product, "getProperty", key));
			}
			Object provider = plugin.loadClass(ID + ".ETPowerSQLProductProvider").getConstructor().newInstance();
			System.out.println("provider: " + call(provider, "getName"));
			for (Object each : (Object[]) call(provider, "getProducts")) {
				System.out.println("product: " + call(each, "getName"));
			}
			try {
				// A refusal is caught here so it is printed instead of ending main.
				call(plugin.loadClass(ID + ".ETPowerSQLLicenseActivator").getConstructor().newInstance(), "activate");
				System.out.println("licence activated");
			} catch (Exception e) {
				System.out.println("licence refused: " + e.getMessage());
			}
		} finally {
			EclipseStarter.shutdown();
		}
	}
}
