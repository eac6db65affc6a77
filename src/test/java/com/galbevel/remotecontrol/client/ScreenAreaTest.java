/*
 * Drives screen-area traffic end to end: the test issues area requests through the activity's
 * service binder and reads them off its own end of the connection. It answers with screen updates
 * built by hand in the wire format. It checks that only one request may be outstanding, that the
 * quality of the next request follows whether the last update changed, and that a stalled request
 * may go out again after five seconds. It also checks that the bitmap, area rectangle and image
 * bytes reach the client and service. The steps must run in this order, since each request depends
 * on what the previous one left outstanding.
 */
package com.galbevel.remotecontrol.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.galbevel.remotecontrol.input.WireMessagesTest.delimited;
import static com.galbevel.remotecontrol.input.WireMessagesTest.fields;

import android.os.IBinder;
import android.os.Parcel;

import com.galbevel.remotecontrol.client.free.R;
import com.galbevel.remotecontrol.input.KeyPress;
import com.galbevel.remotecontrol.input.PointerMessage;
import com.galbevel.remotecontrol.input.Priority;
import com.galbevel.remotecontrol.input.RequestBuilder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J19: the screen-area requests and updates, behind the fixed "cursor" mode. */
@RunWith(RobolectricTestRunner.class)
public class ScreenAreaTest extends AppHarness {
   /**
    * Packs the values as consecutive ints and sends them as one-way transaction 22. The returned
    * flag is what the test reads as the request being accepted or refused.
    */
   static boolean request(IBinder binder, int... values) throws Exception {
      Parcel data = Parcel.obtain();
      for (int value : values) {
         data.writeInt(value);
      }
      return binder.transact(22, data, null, IBinder.FLAG_ONEWAY);
   }

   /**
    * Each request arrives as a raw type byte of 6 followed by a length-delimited message. The
    * builder's a returns false at end of stream, so assertTrue also fails on a closed connection.
    */
   static PointerMessage readRequest(InputStream in) throws IOException {
      assertEquals(6, in.read());
      RequestBuilder builder = PointerMessage.newBuilder();
      assertTrue(builder.a(in));
      return builder.h();
   }

   /** A screen update (type 7): changed, the image, and an area of width, height, left, top. */
   static void sendUpdate(OutputStream out, boolean changed, byte[] image, int... area) throws IOException {
      // Field 3 is left out entirely when no area is given, which is the case that brings the
      // version notice at the end of the test. The area goes in as width, height, left, top, so
      // 300, 200, 10, 20 is a 300x200 area at (10, 20).
      byte[] body = area.length == 0 ? fields(1, changed ? 1 : 0, 2, image)
            : fields(1, changed ? 1 : 0, 2, image, 3, fields(1, area[0], 2, area[1], 3, area[2], 4, area[3]));
      // The type byte is written bare, before the varint length prefix that delimited adds.
      out.write(7);
      out.write(delimited(body));
   }

   @Test
   public void areaRequestsAndUpdatesReachTheServerTheServiceAndTheClient() throws Exception {
      preference("discoverOnStart", false);
      launch();
      try (Socket phone = connect()) {
         InputStream in = phone.getInputStream();
         sendApiVersion(phone, 3);
         waitFor("version read", () -> service.apiVersion == 3);
         IBinder binder = activity.serviceBinder;

         assertTrue(request(binder, 10, 20, 300, 200, 640, 480));
         PointerMessage sent = readRequest(in);
         KeyPress area = sent.getSourceScreen();
         assertEquals(10, area.getLeft());
         assertEquals(20, area.getTop());
         assertEquals(300, area.getWidth());
         assertEquals(200, area.getHeight());
         assertEquals(640, sent.getTargetWidth());
         assertEquals(480, sent.getTargetHeight());
         assertEquals(Priority.LOW, sent.getQuality());
         // One request is outstanding until an update arrives.
         assertFalse(request(binder, 10, 20, 300, 200, 640, 480));

         ByteArrayOutputStream png = new ByteArrayOutputStream();
         ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
         sendUpdate(phone.getOutputStream(), true, png.toByteArray(), 300, 200, 10, 20);
         waitFor("the client's bitmap", () -> activity.backgroundBitmap != null);
         assertEquals(4, activity.backgroundBitmap.getWidth());
         assertEquals(3, activity.backgroundBitmap.getHeight());
         Parcel rect = ask(binder, 24);
         // The service reports the area as left, top, right, bottom: 10 + 300 = 310 and 20 + 200 =
         // 220.
         assertArrayEquals(new int[] {10, 20, 310, 220}, new int[] {rect.readInt(), rect.readInt(), rect.readInt(), rect.readInt()});
         Parcel image = ask(binder, 23);
         byte[] bytes = new byte[image.readInt()];
         image.readByteArray(bytes);
         assertArrayEquals(png.toByteArray(), bytes);

         // After a changed update the next request is LOW, after an unchanged one HIGH.
         assertTrue(request(binder, 0, 0, 300, 200, 640, 480));
         assertEquals(Priority.LOW, readRequest(in).getQuality());
         // An unchanged update with an empty image and no area. The test waits for areaUnchanged
         // so that the next request is sent after the service has seen it.
         sendUpdate(phone.getOutputStream(), false, new byte[0]);
         waitFor("unchanged update read", () -> service.areaUnchanged);
         assertTrue(request(binder, 0, 0, 300, 200, 640, 480));
         // The clock starts just before the HIGH request is read, so the wait below is measured
         // from roughly when that request went out.
         long sentAt = System.currentTimeMillis();
         assertEquals(Priority.HIGH, readRequest(in).getQuality());

         // With no update, the next request goes out once 5 s have passed.
         assertFalse(request(binder, 0, 0, 300, 200, 640, 480));
         // Sleeps only what remains of 5100 ms since sentAt, never a negative amount, which leaves
         // 100 ms of margin past the five-second limit.
         Thread.sleep(Math.max(0, sentAt + 5100 - System.currentTimeMillis()));
         assertTrue(request(binder, 0, 0, 300, 200, 640, 480));
         readRequest(in);

         // A changed update with no area brings the version notice.
         sendUpdate(phone.getOutputStream(), true, png.toByteArray());
         waitFor("notice", () -> ShadowToast.showedToast(activity.getString(R.string.serverVersionNotification)));
      }
   }
}
