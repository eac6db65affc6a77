package com.galbevel.remotecontrol.input;

import com.a.a.db;

public enum MouseButton
  implements com.a.a.f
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
  public final int d_() {
    return this.number;
  }
  
  public static MouseButton fromNumber(int number) {
    switch (number) { case 0: return LEFT;
    case 1: return RIGHT;
    case 2: return MIDDLE; }
    return null;
  }
}
