/*
 * Lists the three mouse buttons with their wire numbers 0 to 2, which getNumber returns when
 * serializing and fromNumber maps back when parsing; internalValueMap answers lookups by
 * delegating to fromNumber.
 */
package com.galbevel.remotecontrol.input;

import com.a.a.db;
import com.google.protobuf.Internal;

public enum MouseButton
  implements Internal.EnumLite
{
  LEFT(0, 0),
  RIGHT(1, 1),
  MIDDLE(2, 2);

  private static db internalValueMap = new db()
  {
      public MouseButton findValueByNumber(int number) {
        return MouseButton.fromNumber(number);
      }
  };
  private static final MouseButton[] VALUES = { LEFT, RIGHT, MIDDLE };
  private final int index;
  private final int number;

  private MouseButton(int index, int number) {
    this.index = index;
    this.number = number;
  }
  
  @Override
  public final int getNumber() {
    return this.number;
  }
  
  public static MouseButton fromNumber(int number) {
    switch (number) { case 0: return LEFT;
    case 1: return RIGHT;
    case 2: return MIDDLE; }
    // An unrecognized number gives null, which MouseEventBuilder2 uses to keep the value as an
    // unknown field.
    return null;
  }
}
