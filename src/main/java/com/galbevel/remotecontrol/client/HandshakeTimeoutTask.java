package com.galbevel.remotecontrol.client;

import java.util.TimerTask;

/**
 * Sends the server version notification when no server version has been
 * received before the task runs.
 *
 */

final class HandshakeTimeoutTask extends TimerTask {

	private ServerReaderThread reader;
	
	HandshakeTimeoutTask(ServerReaderThread reader) {
		this.reader = reader;
	}
	
	@Override
	public final void run() {
    // Notifies only while the reader runs, no discovery is active and no version has arrived.
    if (!this.reader.stopped && !this.reader.service.versionNotified && this.reader.service.apiVersion < 0) {
      this.reader.sendVersionNotify();
    }
  }
	
}
