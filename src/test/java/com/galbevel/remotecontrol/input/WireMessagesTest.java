/*
 * Round-trips the input protocol's messages through the length-delimited wire format. The helpers
 * encode field-number and value pairs with protobuf-java's CodedOutputStream, so expected bytes
 * are built without the message classes. Each message is written with dc.a, read back with
 * parseFrom or a builder's a, and compared field by field or byte for byte. Separate tests check
 * that a missing required field is refused both on build and on parse. They also check that
 * unknown fields and unknown enum numbers survive a parse and are written back unchanged.
 */
package com.galbevel.remotecontrol.input;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.a.a.dc;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

/** J20: each message type written length-delimited and parsed back, and the refusals. */
public class WireMessagesTest {
   /**
    * dc.a writes a varint size before the fields, so these bytes are the framed form that
    * parseFrom and a builder's a expect.
    */
   static byte[] bytes(dc message) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      message.a(out);
      return out.toByteArray();
   }

   static InputStream written(dc message) throws IOException {
      return new ByteArrayInputStream(bytes(message));
   }

   /** The fields as pairs of field number and value: an int is a varint, a byte[] is length-delimited. */
   public static byte[] fields(Object... pairs) throws IOException {
      // Pairs are written in argument order, so the caller controls field order, which the
      // byte-for-byte comparisons rely on. For example, fields(1, 5) is the tag byte 8 (field 1
      // shifted left by three, wire type 0) followed by 5.
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      CodedOutputStream out = CodedOutputStream.newInstance(body);
      for (int i = 0; i < pairs.length; i += 2) {
         if (pairs[i + 1] instanceof byte[]) {
            // A nested message is passed as a byte[] from an inner fields call, since an embedded
            // message is encoded the same way as a bytes field.
            out.writeByteArray((Integer) pairs[i], (byte[]) pairs[i + 1]);
         } else {
            out.writeInt32((Integer) pairs[i], (Integer) pairs[i + 1]);
         }
      }
      // CodedOutputStream buffers its output, so without the flush the byte array can come back
      // short or empty.
      out.flush();
      return body.toByteArray();
   }

   public static byte[] delimited(byte[] body) throws IOException {
      ByteArrayOutputStream framed = new ByteArrayOutputStream();
      CodedOutputStream out = CodedOutputStream.newInstance(framed);
      // The length has no tag, matching the prefix dc.a writes and bw.a reads: a 3-byte body comes
      // out as the byte 3 followed by the body.
      out.writeUInt32NoTag(body.length);
      out.writeRawBytes(body);
      out.flush();
      return framed.toByteArray();
   }

   static InputStream stream(Object... pairs) throws IOException {
      return new ByteArrayInputStream(delimited(fields(pairs)));
   }

   @Test
   public void everyMessageWritesAndParsesBack() throws IOException {
      ClientInfo pointer = ClientInfo.parseFrom(written(ClientInfo.newBuilder().setPositionX(-12).setPositionY(7).setMode(PointerType.WHEEL).h()));
      assertEquals(-12, pointer.getPositionX());
      assertEquals(7, pointer.getPositionY());
      assertEquals(PointerType.WHEEL, pointer.getMode());

      MouseEvent mouse = MouseEvent.parseFrom(written(MouseEvent.newBuilder().setButton(MouseButton.MIDDLE).setType(MouseButtonAction.UP).h()));
      assertEquals(MouseButton.MIDDLE, mouse.getButton());
      assertEquals(MouseButtonAction.UP, mouse.getType());
      // A field never set stays absent after the round trip rather than reading as a default.
      assertFalse(mouse.hasClickCount());

      // A key code of -1 is written as a ten-byte int32 varint, and 0xFFFF checks that a character
      // value above the single-byte range survives.
      KeyEvent2 key = KeyEvent2.parseFrom(written(KeyEvent2.newBuilder().setAction(KeyAction.KEYUP).setKeyCode(-1).setCharacterValue(0xFFFF).h()));
      assertEquals(KeyAction.KEYUP, key.getAction());
      assertEquals(-1, key.getKeyCode());
      assertEquals(0xFFFF, key.getCharacterValue());

      PointerMessage request = PointerMessage.newBuilder()
            .setSourceScreen(KeyPress.newBuilder().setWidth(300).setHeight(200).setLeft(10).setTop(20))
            .setTargetWidth(640).setTargetHeight(480).setQuality(Priority.HIGH).h();
      RequestBuilder requestBuilder = PointerMessage.newBuilder();
      assertTrue(requestBuilder.a(written(request)));
      PointerMessage requestBack = requestBuilder.h();
      KeyPress area = requestBack.getSourceScreen();
      assertArrayEquals(new int[] {300, 200, 10, 20}, new int[] {area.getWidth(), area.getHeight(), area.getLeft(), area.getTop()});
      assertEquals(640, requestBack.getTargetWidth());
      assertEquals(480, requestBack.getTargetHeight());
      assertEquals(Priority.HIGH, requestBack.getQuality());

      AckBuilder pingBuilder = AckBuilder.newBuilder();
      // An empty message is the single length byte 0, which bw.a still counts as a message and
      // returns true for. q(), the size dc.a writes, is then 0.
      assertTrue(pingBuilder.a(written((Ping) AckBuilder.newBuilder().h())));
      assertEquals(0, ((Ping) pingBuilder.h()).q());

      // Field 1 repeats once per screen and field 2 is the API version. The second screen has no
      // field 4, and re-encoding must reproduce the input exactly, so nothing is added for it.
      byte[] screens = delimited(fields(1, fields(1, 1920, 2, 1080, 3, 0, 4, 0), 1, fields(1, 1280, 2, 1024, 3, 1920), 2, 3));
      ScreenList list = ScreenList.parseFrom(new ByteArrayInputStream(screens));
      assertEquals(3, list.getApiVersion());
      assertEquals(2, list.screens.size());
      assertEquals(1280, ((KeyPress) list.screens.get(1)).getWidth());
      assertArrayEquals(screens, bytes(list));

      // A changed update with image bytes 9, 8, 7 and an area of 300x200 at (10, 20).
      byte[] update = delimited(fields(1, 1, 2, new byte[] {9, 8, 7}, 3, fields(1, 300, 2, 200, 3, 10, 4, 20)));
      InputRequest screen = InputRequest.parseFrom(new ByteArrayInputStream(update));
      assertTrue(screen.getIsChanged());
      assertArrayEquals(new byte[] {9, 8, 7}, screen.getEncodedImage().toByteArray());
      assertEquals(20, screen.getSourceScreen().getTop());
      // Written, parsed again and written once more, the bytes must still equal the hand-built
      // input.
      assertArrayEquals(update, bytes(InputRequest.parseFrom(new ByteArrayInputStream(bytes(screen)))));

      // An empty stream parses to null, not to a default message.
      assertNull(ClientInfo.parseFrom(new ByteArrayInputStream(new byte[0])));
   }

   @Test
   public void messagesMissingARequiredFieldAreRefusedOnBuildAndOnParse() throws IOException {
      assertThrows(UninitializedMessageException.class, () -> ClientInfo.newBuilder().setPositionX(1).h());
      // Only fields 1 and 3 are present, so parsing is refused just as building without every
      // required field is.
      assertThrows(InvalidProtocolBufferException.class, () -> ClientInfo.parseFrom(stream(1, 1, 3, 1)));
      assertThrows(UninitializedMessageException.class, () -> KeyEvent2.newBuilder().setAction(KeyAction.KEYDOWN).h());
      assertThrows(InvalidProtocolBufferException.class, () -> KeyEvent2.parseFrom(stream(2, 65)));
      assertThrows(UninitializedMessageException.class, () -> KeyPress.newBuilder().setWidth(1).h());
      assertThrows(UninitializedMessageException.class, () -> PointerMessage.newBuilder()
            .setSourceScreen(KeyPress.newBuilder().setWidth(1).setHeight(1)).setTargetWidth(1).h());
      // Without field 2, the image, the update is refused.
      assertThrows(InvalidProtocolBufferException.class, () -> InputRequest.parseFrom(stream(1, 1)));
      // The area in field 3 carries only its own field 1, so the nested message's missing required
      // fields fail the outer parse.
      assertThrows(InvalidProtocolBufferException.class, () -> InputRequest.parseFrom(stream(1, 1, 2, new byte[0], 3, fields(1, 300))));
   }

   @Test
   public void unknownEnumNumbersAndUnknownFieldsAreKeptAndWrittenBack() throws IOException {
      // Mode 7 matches no constant, so hasMode is false. The number is still kept as an unknown
      // field and written back at the end, where it already was.
      byte[] pointer = delimited(fields(1, 5, 2, 6, 3, 7));
      ClientInfo info = ClientInfo.parseFrom(new ByteArrayInputStream(pointer));
      assertFalse(info.hasMode());
      assertArrayEquals(pointer, bytes(info));

      // Button number 9 has no constant and goes to the unknown fields, while field 3 decodes as
      // DOWN. The input already lists field 3 first, so the bytes written back compare equal.
      byte[] mouse = delimited(fields(3, 1, 1, 9)); // unknown fields are written after the known ones
      MouseEvent event = MouseEvent.parseFrom(new ByteArrayInputStream(mouse));
      assertFalse(event.hasButton());
      assertEquals(MouseButtonAction.DOWN, event.getType());
      assertArrayEquals(mouse, bytes(event));

      // Fields 9 and 10 hold a varint and a length-delimited value after the fields KeyEvent2
      // reads, and both must come back byte for byte.
      byte[] key = delimited(fields(1, 0, 2, 72, 9, 300, 10, new byte[] {1, 2}));
      KeyEvent2 keyEvent = KeyEvent2.parseFrom(new ByteArrayInputStream(key));
      assertEquals(72, keyEvent.getKeyCode());
      assertArrayEquals(key, bytes(keyEvent));

      RequestBuilder request = PointerMessage.newBuilder();
      // A quality number the enum lacks leaves hasQuality false, yet bytes(message) must still
      // reproduce every input byte, including that value.
      byte[] quality = delimited(fields(1, fields(1, 1, 2, 1), 2, 1, 3, 1, 5, 9));
      assertTrue(request.a(new ByteArrayInputStream(quality)));
      PointerMessage message = request.h();
      assertFalse(message.hasQuality());
      assertArrayEquals(quality, bytes(message));
   }
}
