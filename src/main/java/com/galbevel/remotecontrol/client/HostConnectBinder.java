/*
 * Serves binder transactions from the client UI for HostConnectService, with the transaction code
 * choosing the action. Input codes 1 to 6 and the area request 22 read their arguments from data
 * and forward a message through service.sendMessage, but only while the service is connected.
 * Query codes 10, 13, 23, 24 and 30 write service fields into reply, and codes 11, 12, 14 and 15
 * start discovery, disconnect or connect. The caller must write arguments in exactly the order
 * each case reads them.
 */
package com.galbevel.remotecontrol.client;

import android.graphics.Rect;
import android.os.Binder;
import android.os.Parcel;
import android.util.Log;

import com.galbevel.remotecontrol.input.ClientInfo;
import com.galbevel.remotecontrol.input.KeyAction;
import com.galbevel.remotecontrol.input.KeyEvent2;
import com.galbevel.remotecontrol.input.KeyPress;
import com.galbevel.remotecontrol.input.MouseButton;
import com.galbevel.remotecontrol.input.MouseButtonAction;
import com.galbevel.remotecontrol.input.MouseEvent;
import com.galbevel.remotecontrol.input.PointerMessage;
import com.galbevel.remotecontrol.input.PointerType;
import com.galbevel.remotecontrol.input.Priority;

import java.net.InetAddress;
import java.net.UnknownHostException;

final class HostConnectBinder extends Binder {

final HostConnectService service;

HostConnectBinder(HostConnectService service) {
  this.service = service;
}
@Override
protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
  
  // Stays false for codes with no case, for input codes that arrive while disconnected, and for
  // throttled area requests; every other case sets it to true, even when it ignores the request.
  boolean handled = false;
  float x = 0.0f;
  float y = 0.0f;
  ClientInfo info;
  switch (code) {
  case 1:
    Log.v("HostConnectService", "Received TRANSACTION_MOUSE_MOVE.");
    if (this.service.isConnected()) {
      x = data.readFloat();
      y = data.readFloat();
      // The caller must write a one-element boolean array; true in its single entry means absolute
      // coordinates, false means relative.
      boolean[] absolute = new boolean[1];
      data.readBooleanArray(absolute);
      PointerType pointerType = PointerType.ABSOLUTE;
      if (!absolute[0]) {
        pointerType = PointerType.RELATIVE;
      }
      // The int cast truncates toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
      info = ClientInfo.newBuilder().setPositionX((int)x).setPositionY((int)y).setMode(pointerType).h();
      this.service.sendMessage(info);
      Log.v("HostConnectService", "Sent MouseMove operation to server.");
      handled = true;
    }
  break;
  case 2:
    Log.v("HostConnectService", "Received TRANSACTION_MOUSE_CLICK.");
    if (this.service.isConnected()) {
      // The three button cases share sendMouseEvent, which reads only the button number; the
      // transaction code decides which action is sent.
      this.sendMouseEvent(data, MouseButtonAction.CLICK);
      Log.v("HostConnectService", "Sent MouseClick operation to server.");
      handled = true;
    }
  break;
  case 3:
    Log.v("HostConnectService", "Received TRANSACTION_MOUSE_DOWN.");
    if (this.service.isConnected()) {
      this.sendMouseEvent(data, MouseButtonAction.DOWN);
      Log.v("HostConnectService", "Sent MouseDown operation to server.");
      handled = true;
    }
  break;
  case 4:
    Log.v("HostConnectService", "Received TRANSACTION_MOUSE_UP.");
    if (this.service.isConnected()) {
      this.sendMouseEvent(data, MouseButtonAction.UP);
      Log.v("HostConnectService", "Sent MouseUp operation to server.");
      handled = true;
    }
  break;
  case 5:
    Log.v("HostConnectService", "Received TRANSACTION_KEY_EVENT.");
    if (this.service.isConnected()) {
      // Reads the key code, the character value and the action number in that order, and maps the
      // action number with KeyAction.forNumber.
      int keyCode = data.readInt();
      int characterValue = data.readInt();
      int actionNumber = data.readInt();
      KeyAction keyAction = KeyAction.forNumber(actionNumber);
      KeyEvent2 keyEvent2 = KeyEvent2.newBuilder().setAction(keyAction).setKeyCode(keyCode).setCharacterValue(characterValue).h();
      this.service.sendMessage(keyEvent2);
      Log.v("HostConnectService", "Sent KeyEvent operation to server.");
      handled = true;
    }
  break;
  case 6:
    Log.v("HostConnectService", "Received TRANSACTION_MOUSE_SCROLL.");
    if (this.service.isConnected()) {
      x = data.readFloat();
      y = data.readFloat();
      // Scrolling reuses ClientInfo with mode WHEEL and carries the two truncated amounts in the
      // position fields.
      info = ClientInfo.newBuilder().setPositionX((int)x).setPositionY((int)y).setMode(PointerType.WHEEL).h();
      this.service.sendMessage(info);
      Log.v("HostConnectService", "Sent MouseMove operation to server.");
      handled = true;
    }
  break;
  case 10:
    Log.v("HostConnectService", "Received TRANSACTION_GET_STATUS.");
    // The reply is an int state followed by a string; a null status text is sent as an empty
    // string, so the reader always gets a string.
    reply.writeInt(this.service.state);
    String statusText = this.service.statusText;
    reply.writeString(statusText == null ? "" : statusText);
    handled = true;
  break;
  case 30:
    Log.v("HostConnectService", "Received TRANSACTION_GET_DISCOVERED_SERVERS.");
    String[] servers;
    // DiscoveryThread clears and fills the list under the same lock.
    synchronized (this.service.discoveredServers) {
      // Copies the addresses while holding the lock, so the reply is a consistent snapshot even if
      // discovery refills the list afterward.
      servers = new String[this.service.discoveredServers.size()];
      for (int i = 0; i < servers.length; i++) {
        servers[i] = this.service.discoveredServers.get(i).address.getHostAddress();
      }
    }
    reply.writeStringArray(servers);
    handled = true;
  break;
  case 22:
    // Throttle: send only if no area request is outstanding or 5000 ms have passed since the last
    // one. ServerReaderThread clears areaRequested when an InputRequest arrives.
    if (this.service.isConnected() && (!this.service.areaRequested || System.currentTimeMillis() >= this.service.areaRequestTime + 5000)) {
      // Marked before the arguments are read; the throttle above checks this flag and timestamp on
      // the next call, so a request at t=1000 blocks later ones before t=6000 unless a reply
      // clears the flag first.
      this.service.areaRequested = true;
      this.service.areaRequestTime = System.currentTimeMillis();
      // Reads left, top, width and height of the source area and then the target width and height,
      // the same order ScreenAreaRequestTask writes them.
      int left = data.readInt();
      int top = data.readInt();
      int widthPixels = data.readInt();
      int heightPixels = data.readInt();
      int targetWidth = data.readInt();
      int targetHeight = data.readInt();
      // ServerReaderThread sets areaUnchanged false after a changed area and true after an
      // unchanged one, so quality is HIGH only after an unchanged reply.
      Priority quality = !this.service.areaUnchanged ? Priority.LOW : Priority.HIGH;
      PointerMessage screenRequest = PointerMessage.newBuilder()
          .setSourceScreen(KeyPress.newBuilder().setLeft(left).setTop(top).setWidth(widthPixels).setHeight(heightPixels))
          .setTargetWidth(targetWidth).setTargetHeight(targetHeight).setQuality(quality).h();
      this.service.sendMessage(screenRequest);
      Log.v("HostConnectService", "Sent ScreenAreaRequest operation to server.");
      handled = true;
    }
  break;
  case 23:
    Log.v("HostConnectService", "Received TRANSACTION_GET_SCREEN_AREA.");
    if (this.service.screenImage == null) {
      // A missing image is reported as length 0, with no array after it.
      reply.writeInt(0);
    } else {
      byte[] screenData = this.service.screenImage.toByteArray();
      int length = screenData.length;
      // The reader gets the int length first and, only when it is non-zero, the array that
      // writeByteArray writes with its own length prefix.
      reply.writeInt(length);
      if (length > 0) {
        reply.writeByteArray(screenData);
      }
    }
    handled = true;
  break;
  case 24:
    Log.v("HostConnectService", "Received TRANSACTION_GET_SCREEN_INFO.");
    // If no area has been received yet, an empty Rect makes all four values 0.
    Rect rect = this.service.screenArea;
    if (rect == null) {
      rect = new Rect();
    }
    // Sends the right and bottom corners, not width and height; ServerReaderThread stores them as
    // left plus width and top plus height.
    reply.writeInt(rect.left);
    reply.writeInt(rect.top);
    reply.writeInt(rect.right);
    reply.writeInt(rect.bottom);
    handled = true;
  break;
  case 11:
    Log.v("HostConnectService", "Received TRANSACTION_START_DISCOVERY.");
    // While discovery is running the request is ignored and its arguments are never read, but it
    // is still reported as handled.
    if (this.service.state != HostConnectService.STATE_DISCOVERING) {
      boolean[] options = new boolean[1];
      data.readBooleanArray(options);
      boolean connectToFirstServer = options[0];
      int timeout = data.readInt();
      this.service.startDiscovery(connectToFirstServer, timeout);
    }
    handled = true;
  break;
  case 15:
    Log.v("HostConnectService", "Received TRANSACTION_CONNECT_TO_ADDRESS.");
    if (this.service.state == HostConnectService.STATE_DISCONNECTED || this.service.state == HostConnectService.STATE_DISCOVERING) {
      String host = data.readString();
      try {
        // Resolves the host on the binder thread; a name that cannot be resolved is only logged,
        // and the call still returns true.
        InetAddress inetAddress = InetAddress.getByName(host);
        new ConnectThread(this, inetAddress).start();
      }
      catch (UnknownHostException unknownHostException) {
        Log.e("HostConnectService", "Invalid host address entered by the user.", unknownHostException);
      }
    }
    handled = true;
  break;
  case 12:
    Log.v("HostConnectService", "Received TRANSACTION_DISCONNECT.");
    // A disconnect is accepted only while connected or discovering, and the reason int is read
    // only in that case.
    if (this.service.state == HostConnectService.STATE_CONNECTED || this.service.state == HostConnectService.STATE_DISCOVERING) {
      int reason = data.readInt();
      this.service.disconnect(reason);
    }
    handled = true;
  break;
  case 13:
    Log.v("HostConnectService", "Received TRANSACTION_GET_DISCONNECT_REASON.");
    reply.writeInt(this.service.lastError);
    handled = true;
  break;
  case 14:
    Log.v("HostConnectService", "Received TRANSACTION_RECONNECT.");
    // Reconnects only from state 0 and only to a host address already stored. As with case 15, the
    // connect runs on ConnectThread, not on the binder thread.
    if (this.service.state == HostConnectService.STATE_DISCONNECTED && this.service.hostAddress != null) {
      new ConnectThread(this, this.service.hostAddress).start();
    }
    handled = true;
  }
  return handled;
}

/**
 * Reads one int from the parcel as the button number; the caller has already checked the
 * connection.
 */
private void sendMouseEvent(Parcel parcel, MouseButtonAction mouseButtonAction) {
  MouseButton mouseButton = MouseButton.fromNumber(parcel.readInt());
  MouseEvent mouseEvent = MouseEvent.newBuilder().setButton(mouseButton).setType(mouseButtonAction).h();
  this.service.sendMessage(mouseEvent);
}
}
