/*
 * A message holding a repeated list of KeyPress entries as field 1 and an optional API version as
 * field 2. It counts as complete only when b() holds for every listed entry. It writes and sizes
 * the entries in list order, and it is built and parsed through KeySequenceBuilder.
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
import java.util.Collections;
import java.util.List;

public final class ScreenList extends dc {
  @Override
  public final boolean b() {
    // An empty list passes, since the loop body never runs.
    int i = 0; for (int j = this.screens.size(); i < j; i++) {
      if (!((KeyPress)this.screens.get(i)).b())
        return false;
    }
    return true;
  }
  
  public static final as getDescriptor() {
    return Descriptors.screenListDescriptor;
  }
  
  @Override
  protected final cd h() {
    return Descriptors.screenListAccessorTable;
  }
  
  @Override
  public void a(ch output) throws IOException {
    q();
    // Each entry is written as its own field-1 record, so order and duplicates are preserved.
    for (KeyPress screen : (List<KeyPress>) this.screens)
      output.b(1, screen);
    if (this.apiVersionSet)
      output.a(2, this.apiVersion);
    c_().a(output);
  }
  
  private int memoizedSize = -1;
  
  @Override
  public int q() {
    int i = this.memoizedSize;
    if (i != -1)
      return i;
    
    i = 0;
    for (KeyPress screen : (List<KeyPress>) this.screens)
      i += ch.d(1, screen);
    if (this.apiVersionSet)
      i += ch.c(2, this.apiVersion);
    i += c_().q();
    this.memoizedSize = i;
    return i;
  }
  
  public static ScreenList parseFrom(InputStream stream) throws IOException {
    KeySequenceBuilder builder = KeySequenceBuilder.newBuilder();
    // Unlike MouseEvent.parseFrom, the final build goes through KeySequenceBuilder's static
    // buildParsed; a false result from builder.a(stream) still gives null.
    return builder.a(stream) ? KeySequenceBuilder.buildParsed(builder) : null;
  }
  
  @Override
  public an s() {
    return newBuilder();
  }
  
  public static KeySequenceBuilder newBuilder() {
    return KeySequenceBuilder.newBuilder();
  }
  
  @Override
  public cr t() {
    return defaultInstance;
  }
  
  private ScreenList(boolean noInit) {
  }

  ScreenList() {}
  
  private static final ScreenList defaultInstance = new ScreenList(true);
  
  public static ScreenList getDefaultInstance() {
    return defaultInstance;
  }
  
  /**
   * Starts as the shared immutable Collections.emptyList(), so adding to it directly throws
   * UnsupportedOperationException.
   */
  List screens = Collections.emptyList();
  
  /**
   * Reads as 1 when no version was set; hasApiVersion tells the two cases apart.
   */
  int apiVersion = 1;
  
  boolean apiVersionSet;
  
  public boolean hasApiVersion() {
    return this.apiVersionSet;
  }
  
  public int getApiVersion() {
    return this.apiVersion;
  }
  
  @Override
  public dn u() {
    return newBuilder().mergeFrom(this);
  }
}
