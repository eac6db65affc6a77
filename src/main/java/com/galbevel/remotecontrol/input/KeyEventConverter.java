package com.galbevel.remotecontrol.input;

import android.view.KeyEvent;

/**
 * Converts KeyEvent instances into KeyId objects. 
 */
public final class KeyEventConverter
{
	// Key codes sent to the server
	private static final int VK_BACK_SPACE = 8;
	private static final int VK_ENTER = 13;
	private static final int VK_SHIFT = 16;
	private static final int VK_CONTROL = 17;
	private static final int VK_ALT = 18;
	private static final int VK_ESCAPE = 27;
	private static final int VK_LEFT = 37;
	private static final int VK_UP = 38;
	private static final int VK_RIGHT = 39;
	private static final int VK_DOWN = 40;
	private static final int VK_WINDOWS = 91;
	private static final int VK_APPS = 93;
	private static final int VK_VOLUME_DOWN = 174;
	private static final int VK_VOLUME_UP = 175;

	/**
	 * Returns a KeyId for the server, or null when the key has neither a mapped code nor a
	 * printable character. Codes with Alt pressed skip the table and go straight to the character
	 * lookup.
	 */
	public static KeyId fromKeyEvent(FlaggedCode flaggedCode, KeyEvent keyEvent)
	{
		// -1 means unmapped, because every table entry is non-negative.
		int vk = -1;

		if (!flaggedCode.isAltPressed())
		{
			switch (flaggedCode.code)
			{
				case KeyEvent.KEYCODE_BACK:
					vk = VK_ESCAPE;
					break;

				case KeyEvent.KEYCODE_CALL:
					vk = VK_APPS;
					break;

				case KeyEvent.KEYCODE_DEL:
				case KeyEvent.KEYCODE_CLEAR:
					vk = VK_BACK_SPACE;
					break;

				case KeyEvent.KEYCODE_DPAD_UP:
					vk = VK_UP;
					break;

				case KeyEvent.KEYCODE_DPAD_DOWN:
					vk = VK_DOWN;
					break;

				case KeyEvent.KEYCODE_DPAD_LEFT:
					vk = VK_LEFT;
					break;

				case KeyEvent.KEYCODE_DPAD_RIGHT:
					vk = VK_RIGHT;
					break;

				case KeyEvent.KEYCODE_ENTER:
				case KeyEvent.KEYCODE_DPAD_CENTER:
					vk = VK_ENTER;
					break;

				case KeyEvent.KEYCODE_ALT_RIGHT:
					vk = VK_ALT;
					break;

				case KeyEvent.KEYCODE_SHIFT_LEFT:
					vk = VK_SHIFT;
					break;

				case KeyEvent.KEYCODE_SHIFT_RIGHT:
					vk = VK_CONTROL;
					break;

				case KeyEvent.KEYCODE_VOLUME_DOWN:
					vk = VK_VOLUME_DOWN;
					break;

				case KeyEvent.KEYCODE_VOLUME_UP:
					vk = VK_VOLUME_UP;
					break;

				case KeyEvent.KEYCODE_SEARCH:
					vk = VK_WINDOWS;
					break;

			}
		}

		if (vk >= 0)
		{
			return new KeyId(vk);
		}
		else
		{
			// Android returns 0 when the key yields no character, and a negative value when the
			// combining-accent bit is set. Both cases fall through to null.
			int lowLevelCode = keyEvent.getUnicodeChar();
			if (lowLevelCode > 0)
			{
				char c = (char)lowLevelCode;
				return new KeyId(c);
			}
			else
			{
				return null;
			}
		}
	}
}
