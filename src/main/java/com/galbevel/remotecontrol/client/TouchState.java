package com.galbevel.remotecontrol.client;

import java.util.Calendar;

/**
 * Stores the state of a touch on the screen.
 *
 */

final class TouchState {

	/**
	 * The remote control client instance.
	 */
	private RemoteControlClient client;
	
	/**
	 * Flags start false, coordinates 0 and eventTime null until a touch sets them.
	 */
	boolean alone = false;
	
	boolean moved = false;
	
	float posX;
	
	float posY;
	
	float downX;
	
	float downY;
	
	Calendar eventTime;
	
	TouchState(RemoteControlClient client) {
		this.client = client;
	}
}
