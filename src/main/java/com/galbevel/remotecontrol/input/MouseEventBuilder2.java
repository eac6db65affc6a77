/*
 * Builds a MouseEvent by writing directly into one MouseEvent that it owns. Each setter sets a
 * value and its presence flag, mergeFrom copies only the fields present in another event, and
 * mergeFromStream fills the fields from protobuf-encoded input. buildPartial hands the message
 * over and clears the reference, so each builder yields one message, and any setter called
 * afterwards fails on the null message.
 */
package com.galbevel.remotecontrol.input;

import com.a.a.an;
import com.a.a.ar;
import com.a.a.as;
import com.a.a.bw;
import com.a.a.ce;
import com.a.a.cp;
import com.a.a.cr;
import com.a.a.dc;
import com.a.a.de;
import com.a.a.dj;
import com.a.a.dn;
import com.google.protobuf.InvalidProtocolBufferException;

public final class MouseEventBuilder2 extends bw
{
	MouseEvent message;

	private MouseEventBuilder2() {}

	static MouseEventBuilder2 create()
	{
		MouseEventBuilder2 builder = new MouseEventBuilder2();
		builder.message = new MouseEvent();

		return builder;
	}

	MouseEvent buildParsed() throws InvalidProtocolBufferException {
		if (!this.message.b()) {
			// Turns what d(message) returns into a checked InvalidProtocolBufferException for
			// parse callers.
			throw d(this.message).asInvalidProtocolBufferException();
		}
		return buildPartial();
	}

	public MouseEventBuilder2 mergeFrom(MouseEvent other) {
		// Merging the shared default instance would change nothing, so the method returns early.
		if (other == MouseEvent.getDefaultInstance()) return this;
		if (other.hasButton()) {
			setButton(other.getButton());
		}
		if (other.hasClickCount()) {
			setClickCount(other.getClickCount());
		}
		if (other.hasType()) {
			setType(other.getType());
		}
		b(other.c_());
		return this;
	}

	@Override
	public MouseEvent h() {
		if ((this.message != null) && (!this.message.b())) {
			throw d(this.message);
		}
		return buildPartial();
	}
	final MouseEvent buildPartial() {
		if (this.message == null) {
			throw new IllegalStateException("build() has already been called on this Builder.");
		}

		MouseEvent result = this.message;
		// Clearing the reference is what makes a second build throw the IllegalStateException
		// above.
		this.message = null;
		return result;
	}

	@Override
	protected dc e() {
		return this.message;
	}

	public MouseEventBuilder2 setButton(MouseButton button) {
		if (button == null) {
			throw new NullPointerException();
		}
		this.message.buttonSet = true;
		this.message.button = button;
		return this;
	}
	private MouseEventBuilder2 setClickCount(int count) {
		this.message.clickCountSet = true;
		this.message.clickCount = count;
		return this;
	}
	public MouseEventBuilder2 setType(MouseButtonAction type) {
		if (type == null) {
			throw new NullPointerException();
		}
		this.message.typeSet = true;
		this.message.type = type;
		return this;
	}
	/**
	 * Needs a builder that has not been built yet: after buildPartial the message is null, and
	 * mergeFrom would dereference it.
	 */
	private MouseEventBuilder2 copyBuilder() {
		return create().mergeFrom(this.message);
	}

	@Override
	public Object clone() {
		return copyBuilder();
	}

	@Override
	public as a() {
		return MouseEvent.getDescriptor();
	}

	private MouseEventBuilder2 mergeFromMessage(cr other) {
		if ((other instanceof MouseEvent)) {
			return mergeFrom((MouseEvent)other);
		}
		super.a_5(other);
		return this;
	}

	@Override
	public dj a_5(cr other) {
		return mergeFromMessage(other);
	}

	@Override
	public an b(cr other) {
		return mergeFromMessage(other);
	}

	private MouseEventBuilder2 mergeFromStream(de input, cp extensionRegistry) {

		ce unknownFields = ar.a(l());
		while (true)
		{
			// A tag combines field number and wire type as number << 3 | type, so 8, 16 and 24 are
			// fields 1, 2 and 3 as varints; 0 means the input has ended.
			int tag = input.a();
			switch (tag) {
			case 0:
				a(unknownFields.i());

				return this;
			case 8:
				int buttonNumber = input.g();
				MouseButton button = MouseButton.fromNumber(buttonNumber);
				// An enum number outside 0 to 2, such as 7, is kept under field 1 in unknownFields
				// instead of being dropped.
				if (button == null)
					unknownFields.a(1, buttonNumber);
				else {
					setButton(button);
				}
				break;
			case 16:
				// Any int is accepted, including 0 or a negative count.
				setClickCount(input.b());
				break;
			case 24:
				int typeNumber = input.g();
				MouseButtonAction type = MouseButtonAction.forNumber(typeNumber);
				if (type == null)
					unknownFields.a(3, typeNumber);
				else
					setType(type);
				break;
			default:
				// Other tags go to the four-argument a; when it returns false, reading ends the
				// same way as for tag 0.
				if (!a(input, unknownFields, extensionRegistry, tag)) {
					a(unknownFields.i());
					return this;
				}
			}
		}
	}

	/**
	 * The three stream-merge overrides all route to mergeFromStream, and the copy overrides below
	 * all route to copyBuilder.
	 */
	@Override
	public dj a_6(de input, cp extensionRegistry)
	{
		return mergeFromStream(input, extensionRegistry);
	}

	@Override
	public dn b(de input, cp extensionRegistry)
	{
		return mergeFromStream(input, extensionRegistry);
	}

	@Override
	public com.a.a.h c_3(de input, cp extensionRegistry)
	{
		return mergeFromStream(input, extensionRegistry);
	}	
	
	@Override
	public com.a.a.r i() {
		return h();
	}
	
	@Override
	public com.a.a.h j_2() {
		return copyBuilder();
	}
	
	@Override
	public dj g_2() {
		return copyBuilder();
	}

	@Override
	public bw f_2()

	{
		return copyBuilder();
	}
}
