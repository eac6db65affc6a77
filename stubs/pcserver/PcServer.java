// Stand-in for the PC server, the host program that the app remote-controls. It speaks the app's
// wire protocol and prints what arrives; it injects nothing into a desktop.
package pcserver;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Listens on TCP 4484 for the app and on UDP 4485 for its discovery broadcasts.
 * Usage: PcServer [--api-version N] (3 unless given).
 */
public final class PcServer {
   static final String[] POINTER_TYPES = {"ABSOLUTE", "RELATIVE", "WHEEL"};
   static final String[] BUTTONS = {"LEFT", "RIGHT", "MIDDLE"};
   static final String[] BUTTON_ACTIONS = {"CLICK", "DOWN", "UP"};
   static final String[] KEY_ACTIONS = {"KEYDOWN", "KEYUP"};
   static final String[] QUALITIES = {"LOW", "HIGH"};

   public static void main(String[] args) throws IOException {
      int apiVersion = 3;
      for (int i = 0; i + 1 < args.length; i++) {
         if (args[i].equals("--api-version")) {
            apiVersion = Integer.parseInt(args[i + 1]);
         }
      }
      final int version = apiVersion;
      Thread discovery = new Thread(PcServer::answerDiscovery);
      discovery.setDaemon(true);
      discovery.start();
      try (ServerSocket server = new ServerSocket(4484)) {
         System.out.println("listening on TCP 4484, API version " + version);
         while (true) {
            Socket phone = server.accept();
            new Thread(() -> serve(phone, version)).start();
         }
      }
   }

   /** Answers each "DISCOVER RC SERVERS <address>" by connecting to address:4486 and sending a byte. */
   static void answerDiscovery() {
      try (DatagramSocket udp = new DatagramSocket(4485)) {
         byte[] buffer = new byte[512];
         while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            udp.receive(packet);
            String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
            if (!text.startsWith("DISCOVER RC SERVERS ")) {
               continue;
            }
            String phone = text.substring("DISCOVER RC SERVERS ".length()).trim();
            try (Socket reply = new Socket(phone, 4486)) {
               reply.getOutputStream().write(1);
               System.out.println("discovery from " + phone + ": answered");
            } catch (IOException e) {
               System.out.println("discovery from " + phone + ": could not answer: " + e.getMessage());
            }
         }
      } catch (IOException e) {
         System.out.println("UDP 4485 closed: " + e.getMessage());
      }
   }

   static void serve(Socket phone, int apiVersion) {
      String who = phone.getInetAddress().getHostAddress();
      System.out.println("connected: " + who);
      try (Socket socket = phone) {
         OutputStream out = socket.getOutputStream();
         // Type 5, a screen list carrying only its API version (field 2).
         CodedOutputStream coded = CodedOutputStream.newInstance(out);
         coded.writeRawByte(5);
         coded.writeUInt32NoTag(CodedOutputStream.computeInt32Size(2, apiVersion));
         coded.writeInt32(2, apiVersion);
         coded.flush();
         InputStream in = socket.getInputStream();
         while (true) {
            int type = in.read();
            if (type == -1) {
               break;
            }
            byte[] body = new byte[CodedInputStream.readRawVarint32(in.read(), in)];
            new DataInputStream(in).readFully(body);
            System.out.println(describe(type, body));
         }
      } catch (IOException e) {
         System.out.println("read failed: " + e.getMessage());
      }
      System.out.println("closed: " + who);
   }

   /** One line for a message: its type and its fields. */
   static String describe(int type, byte[] body) throws IOException {
      Map<Integer, Object> f = fields(body);
      switch (type) {
         case 1:
            return "pointer " + name(POINTER_TYPES, f.getOrDefault(3, 1L)) + " x=" + (int) (long) f.getOrDefault(1, 0L)
                  + " y=" + (int) (long) f.getOrDefault(2, 0L);
         case 2:
            return "mouse " + name(BUTTONS, f.getOrDefault(1, 0L)) + " " + name(BUTTON_ACTIONS, f.getOrDefault(3, 0L))
                  + (f.containsKey(2) ? " count=" + f.get(2) : "");
         case 3:
            return "key " + name(KEY_ACTIONS, f.getOrDefault(1, 0L)) + " code=" + (int) (long) f.getOrDefault(2, 0L)
                  + " char=0x" + Integer.toHexString((int) (long) f.getOrDefault(5, -1L));
         case 4:
            return "ping";
         case 6:
            Map<Integer, Object> area = fields((byte[]) f.getOrDefault(1, new byte[0]));
            return "screen-area request left=" + area.getOrDefault(3, 0L) + " top=" + area.getOrDefault(4, 0L)
                  + " width=" + area.getOrDefault(1, 0L) + " height=" + area.getOrDefault(2, 0L)
                  + " target=" + f.getOrDefault(2, 0L) + "x" + f.getOrDefault(3, 0L)
                  + " quality=" + name(QUALITIES, f.getOrDefault(5, 0L));
         default:
            return "unknown message type " + type + " (" + body.length + " bytes)";
      }
   }

   /** Field number to value: a varint as a Long, a length-delimited field as its bytes. */
   static Map<Integer, Object> fields(byte[] body) throws IOException {
      Map<Integer, Object> fields = new TreeMap<>();
      CodedInputStream input = CodedInputStream.newInstance(body);
      for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
         int field = WireFormat.getTagFieldNumber(tag);
         if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_VARINT) {
            fields.put(field, input.readInt64());
         } else if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
            fields.put(field, input.readByteArray());
         } else {
            input.skipField(tag);
         }
      }
      return fields;
   }

   static String name(String[] names, Object number) {
      long n = (Long) number;
      return n >= 0 && n < names.length ? names[(int) n] : "#" + n;
   }
}
