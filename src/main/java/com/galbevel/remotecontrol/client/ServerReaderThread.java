/*
 * Reads the server's messages from the socket until stopped or until the stream ends or fails.
 * Each message starts with a one-byte type that chooses the parser, and only ScreenList and
 * InputRequest change service state: the server's API version and the latest screen area image. A
 * timer started before the loop runs HandshakeTimeoutTask after 10 seconds to broadcast a version
 * notice if no version has arrived yet.
 */
package com.galbevel.remotecontrol.client;

import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;

import com.a.a.dc;
import com.galbevel.remotecontrol.input.ClientInfo;
import com.galbevel.remotecontrol.input.InputRequest;
import com.galbevel.remotecontrol.input.KeyPress;
import com.galbevel.remotecontrol.input.KeyEvent2;
import com.galbevel.remotecontrol.input.MouseEvent;
import com.galbevel.remotecontrol.input.ScreenList;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.net.Socket;
import java.util.Timer;

final class ServerReaderThread extends Thread
{
  
  public ServerReaderThread(HostConnectService service, Socket socket)
  {
    
    this.service = service;
    this.socket = socket;
  }
  
  /**
   * Broadcasts the version notice and calls markVersionNotified; each caller checks
   * versionNotified first.
   */
  final void sendVersionNotify()
  {
   
     this.service.sendBroadcast(new Intent("com.galbevel.remotecontrol.client.SERVER_VERSION_NOTIFY_ACTION"));
     this.service.markVersionNotified();
    
  }
  final HostConnectService service;
  private Socket socket;
  /**
   * Checked before each message read and by HandshakeTimeoutTask; setting it does not interrupt a
   * read that is already blocked.
   */
  boolean stopped = false;
  
  @Override
  public final void run() {
    Timer timer = new Timer();
    try {
      InputStream istream = this.socket.getInputStream();
      HandshakeTimeoutTask timeoutTask = new HandshakeTimeoutTask(this);
      timer.schedule(timeoutTask, 10000);
      while (!this.stopped) {
        // At end of stream, read returns -1, and the cast keeps it as -1 so the check below can
        // report EOF.
        byte type = (byte) istream.read();
        dc object = null;
        switch (type) {
          case 1: {
            object = ClientInfo.parseFrom(istream);
            break;
          }
          case 5: {
            object = ScreenList.parseFrom(istream);
            break;
          }
          case 7: {
            object = InputRequest.parseFrom(istream);
            break;
          }
          case 2: {
            object = MouseEvent.parseFrom(istream);
            break;
          }
          case 3: {
            object = KeyEvent2.parseFrom(istream);
            break;
          }
        }
        // A type byte with no case leaves object null, and the loop then ends with one of the
        // exceptions below.
        if (object != null) {
          if (object instanceof ScreenList) {
            ScreenList screenList = (ScreenList)object;
            if (screenList.hasApiVersion()) {
              // HandshakeTimeoutTask notifies only while apiVersion is negative, so storing a
              // version here stops it.
              this.service.apiVersion = screenList.getApiVersion();
              // A version below 3 triggers the notice right away instead of waiting for the timer.
              if (!this.service.versionNotified && this.service.apiVersion < 3) {
                this.sendVersionNotify();
              }
            }
            continue;
          }
          // Types 1, 2 and 3 are parsed but otherwise ignored.
          if (!(object instanceof InputRequest)) continue;
          // Clearing this lets HostConnectBinder send the next area request without waiting out
          // its 5000 ms throttle.
          this.service.areaRequested = false;
          InputRequest inputRequest = (InputRequest)object;
          Log.v("HostConnectService", "Received a screen area. Changed = " + inputRequest.getIsChanged());
          // A changed area stores its image and makes later requests LOW quality; unchanged
          // makes them HIGH.
          if (inputRequest.getIsChanged()) {
            this.service.areaUnchanged = false;
            this.service.screenImage = inputRequest.getEncodedImage();
            if (inputRequest.hasSourceScreen()) {
              KeyPress area = inputRequest.getSourceScreen();
              // Converts left, top, width and height into corners, so left 100 with width 640
              // gives right 740.
              this.service.screenArea = new Rect(area.getLeft(), area.getTop(), area.getLeft() + area.getWidth(), area.getTop() + area.getHeight());
            } else if (!this.service.versionNotified) {
              this.sendVersionNotify();
            }
            this.service.sendBroadcast(new Intent("com.galbevel.remotecontrol.client.UPDATE_SCREEN_AREA_ACTION"));
            continue;
          }
          this.service.areaUnchanged = true;
          continue;
        }
        // EOFException and ProtocolException are both IOExceptions, so either one ends the loop
        // through the catch below.
        if (type == -1) {
          throw new EOFException();
        }
        throw new ProtocolException();
      }
    }
    catch (IOException e) {
    	Log.e("HostConnectService", "Error while reading from server.", e);
    }
    finally {
      // The connection has ended: no version notice for it.
      timer.cancel();
    }
  }
}
