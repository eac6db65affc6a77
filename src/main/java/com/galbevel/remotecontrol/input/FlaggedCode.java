/*
 * A value object that pairs an int code with an Alt flag; equals and hashCode both use both
 * values, so it can serve as a hash-map key.
 */
package com.galbevel.remotecontrol.input;

public final class FlaggedCode
{
	private boolean altPressed;
	int code;

	public FlaggedCode(int code, boolean altPressed)
	{
		this.code = code;
		this.altPressed = altPressed;
	}
	public final boolean isAltPressed() {
		return this.altPressed;
	}

	@Override
	public final boolean equals(Object other) {
		if ((other instanceof FlaggedCode)) {
			FlaggedCode that = (FlaggedCode)other;
			return (this.code == that.code) && (this.altPressed == that.altPressed);
		}

		return false;
	}

	@Override
	public final int hashCode() {
		// Alt sets the sign bit, so (65, true) hashes to -2147483583 and (65, false) hashes to 65.
		return this.code | (this.altPressed ? Integer.MIN_VALUE : 0);
	}
}
