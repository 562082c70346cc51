// Stand-in for the Talon licensing library's refusal.
package com.lanronia.talon.core.license;

public class ETLicenceException extends Exception {

	public ETLicenceException(String message) {
		super(message);
	}
}
