/*
 * Holds, in package-private static fields, the file descriptor and eight descriptor and
 * accessor-table pairs that messages such as MouseEvent and ScreenList return from getDescriptor()
 * and h(). The fields stay null until DescriptorAssigner.a has run with the assigner that the
 * static block passes to cy.a.
 */
package com.galbevel.remotecontrol.input;

import com.a.a.as;
import com.a.a.be;
import com.a.a.cd;
import com.a.a.cy;

public final class Descriptors {
	private Descriptors() {}

	public static cy getFileDescriptor()
	{
		return Descriptors.fileDescriptor;
	}
	static cy fileDescriptor;
	static as channelRequestDescriptor;
	static cd channelRequestAccessorTable;
	static as mouseEventDescriptor;
	static cd mouseEventAccessorTable;
	static as keyEventDescriptor;
	static cd keyEventAccessorTable;
	static as emptyDescriptor;
	static cd emptyAccessorTable;
	static as screenListDescriptor;
	static cd screenListAccessorTable;
	static as screenDescriptor;
	static cd screenAccessorTable;
	static as screenRequestDescriptor;
	static cd screenRequestAccessorTable;
	static as screenUpdateDescriptor;
	static cd screenUpdateAccessorTable;
	static
	{
		String[] descriptorData = { "", "", "", "" };

		// The assigner fills in the message descriptors once the file descriptor is built.
		be assigner = new DescriptorAssigner();
		cy.a(descriptorData, new cy[0], assigner);
	}
}
