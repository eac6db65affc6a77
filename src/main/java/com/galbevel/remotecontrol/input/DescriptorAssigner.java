/*
 * Populates the static descriptor and accessor-table fields of Descriptors when its a method is
 * called with the object that becomes Descriptors.fileDescriptor. It reads eight entries, indexes
 * 0 through 7, from the list that d() returns on that object. For each entry it builds a cd from
 * the entry, a string array, a message class and a builder class, which ties each table to a type
 * in this package, such as MouseEvent with MouseEventBuilder2.
 */
package com.galbevel.remotecontrol.input;

import com.a.a.ba;
import com.a.a.be;
import com.a.a.cd;
import com.a.a.cy;

final class DescriptorAssigner
  implements be {
  
  @Override
  public ba a(cy descriptor) {
    // This must come first, because every later step reads the descriptor back through
    // getFileDescriptor(), which returns null before this assignment.
    Descriptors.fileDescriptor = descriptor;
    // Entries are taken by position, so the order of d()'s list decides which descriptor each
    // field receives; index 0 goes here.
    Descriptors.channelRequestDescriptor = Descriptors.getFileDescriptor().d().get(0);
    
    Descriptors.channelRequestAccessorTable =
      new cd(
                             Descriptors.channelRequestDescriptor,

                             new String[] { "", "", "" }, ClientInfo.class, MouseEventBuilder.class );
    Descriptors.mouseEventDescriptor = Descriptors.getFileDescriptor().d().get(1);

    Descriptors.mouseEventAccessorTable =
      new cd(

                             Descriptors.mouseEventDescriptor,

                             new String[] { "Button", "ClickCount", "Type" }, MouseEvent.class, MouseEventBuilder2.class);
    Descriptors.keyEventDescriptor = Descriptors.getFileDescriptor().d().get(2);
    
    Descriptors.keyEventAccessorTable =
      new cd(

                             Descriptors.keyEventDescriptor,
                             
                             new String[] { "Type", "Vkey", "ShiftModifier", "AltGraphModifier", "CharacterValue" }, KeyEvent2.class, ActionBuilder.class);
    // This entry's table gets an empty name array, unlike the other seven.
    Descriptors.emptyDescriptor = Descriptors.getFileDescriptor().d().get(3);
    
    Descriptors.emptyAccessorTable =
      new cd(

                             Descriptors.emptyDescriptor,

                             new String[0], Ping.class, AckBuilder.class);
    Descriptors.screenListDescriptor = Descriptors.getFileDescriptor().d().get(4);
    
    Descriptors.screenListAccessorTable =
      new cd(

                             Descriptors.screenListDescriptor,
                             
                             new String[] { "Screens", "ApiVersion" }, ScreenList.class, KeySequenceBuilder.class);
    Descriptors.screenDescriptor = Descriptors.getFileDescriptor().d().get(5);
    
    Descriptors.screenAccessorTable =
      new cd(

                             Descriptors.screenDescriptor,
                             
                             new String[] { "", "", "", "" }, KeyPress.class, PointerEventBuilder.class);
    Descriptors.screenRequestDescriptor = Descriptors.getFileDescriptor().d().get(6);
    
    Descriptors.screenRequestAccessorTable =
      new cd(

                             Descriptors.screenRequestDescriptor,
                             
                             new String[] { "SourceScreen", "TargetWidth", "TargetHeight", "SendDataIfNoChange", "Quality" }, PointerMessage.class, RequestBuilder.class);
    Descriptors.screenUpdateDescriptor = Descriptors.getFileDescriptor().d().get(7);
    
    Descriptors.screenUpdateAccessorTable =
      new cd(

                             Descriptors.screenUpdateDescriptor,
                             
                             new String[] { "IsChanged", "EncodedImage", "SourceScreen" }, InputRequest.class, InputRequestBuilder.class);
    
    // The result is always null; the method matters only for the static fields it assigns.
    return null;
  }
}
