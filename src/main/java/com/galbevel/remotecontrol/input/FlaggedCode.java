package com.galbevel.remotecontrol.input;

public final class FlaggedCode
{
	private boolean flag;
	int code;

	public FlaggedCode(int code, boolean flag)
	{
		this.code = code;
		this.flag = flag;
	}
	public final boolean isFlag() {
		return this.flag;
	}

	@Override
	public final boolean equals(Object other) {
		if ((other instanceof FlaggedCode)) {
			FlaggedCode that = (FlaggedCode)other;
			return (this.code == that.code) && (this.flag == that.flag);
		}

		return false;
	}

	@Override
	public final int hashCode() {
		return this.code | (this.flag ? Integer.MIN_VALUE : 0);
	}
}
