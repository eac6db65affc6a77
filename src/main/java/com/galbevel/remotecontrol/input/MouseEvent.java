/*
 * A message for one mouse action with three optional fields: button (field 1), click count (field
 * 2) and action type (field 3). Each field has a presence flag that MouseEventBuilder2 sets
 * together with the value, and serialization and size computation skip any field whose flag is
 * false. Unset fields still read as LEFT, 1 and CLICK.
 */
package com.galbevel.remotecontrol.input;

import com.a.a.an;
import com.a.a.as;
import com.a.a.cd;
import com.a.a.ch;
import com.a.a.cr;
import com.a.a.dc;
import com.a.a.dn;

import java.io.IOException;
import java.io.InputStream;

public final class MouseEvent extends dc {
  @Override
  public final boolean b() {
    // No field is checked here, so MouseEventBuilder2.buildParsed and h never reject a MouseEvent
    // on this test.
    return true;
  }
  
  public static final as getDescriptor() {
    return Descriptors.mouseEventDescriptor;
  }
  
  @Override
  protected final cd h() {
    return Descriptors.mouseEventAccessorTable;
  }
  
  @Override
  public void a(ch output) throws IOException {
    // Called so that memoizedSize is filled before any bytes are written.
    q();
    if (this.buttonSet)
      output.b(1, this.button.getNumber());
    if (this.clickCountSet)
      output.a(2, this.clickCount);
    if (this.typeSet)
      output.b(3, this.type.getNumber());
    c_().a(output);
  }
  
  /**
   * -1 means not yet computed; the first q() call stores the total, and later calls return it
   * unchanged.
   */
  private int memoizedSize = -1;
  
  @Override
  public int q() {
    int i = this.memoizedSize;
    if (i != -1)
      return i;
    
    i = 0;
    if (this.buttonSet)
      i += ch.d(1, this.button.getNumber());
    if (this.clickCountSet)
      i += ch.c(2, this.clickCount);
    if (this.typeSet)
      i += ch.d(3, this.type.getNumber());
    i += c_().q();
    this.memoizedSize = i;
    return i;
  }
  
  public static MouseEvent parseFrom(InputStream stream) throws IOException {
    MouseEventBuilder2 builder = MouseEventBuilder2.create();
    // Returns null instead of throwing when builder.a(stream) reports false.
    return builder.a(stream) ? builder.buildParsed() : null;
  }
  
  @Override
  public an s() {
    return newBuilder();
  }
  
  public static MouseEventBuilder2 newBuilder() {
    return MouseEventBuilder2.create();
  }
  
  @Override
  public cr t() {
    return defaultInstance;
  }
  
  private MouseEvent(boolean noInit) {
  }

  MouseEvent() {
    initFields();
  }
  
  /**
   * Built with the constructor that skips initFields, then set up in the static block below so its
   * enum fields are not null.
   */
  private static final MouseEvent defaultInstance = new MouseEvent(true);

  static {
    defaultInstance.initFields();
  }
  
  private void initFields() {
    this.button = MouseButton.LEFT;
    this.type = MouseButtonAction.CLICK;
  }
  
  public static MouseEvent getDefaultInstance() {
    return defaultInstance;
  }
  
  boolean buttonSet;
  
  MouseButton button;
  
  public boolean hasButton() {
    return this.buttonSet;
  }
  
  public MouseButton getButton() {
    return this.button;
  }
  
  boolean clickCountSet;
  
  /**
   * Defaults to 1, so getClickCount returns 1 even when hasClickCount is false.
   */
  int clickCount = 1;
  
  public boolean hasClickCount() {
    return this.clickCountSet;
  }
  
  public int getClickCount() {
    return this.clickCount;
  }
  
  boolean typeSet;
  
  MouseButtonAction type;

  public boolean hasType() {
    return this.typeSet;
  }
  
  public MouseButtonAction getType() {
    return this.type;
  }
  
  @Override
  public dn u() {
    return newBuilder().mergeFrom(this);
  }
}
