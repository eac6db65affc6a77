/*
 * Runs the remote control screen: it binds to a local service through an explicit intent and turns
 * touches, hardware and soft keys, and on-screen buttons into binder transactions that carry mouse
 * moves, clicks, scrolls, keys and connection commands. Each outgoing call packs its arguments
 * into a Parcel and, apart from the status, screen-area, server-list and disconnect-reason
 * queries, sends it one-way without waiting for a reply. The bound IBinder is shared state: it is
 * set in onServiceConnected and cleared on disconnect or exit, and most senders skip their work
 * while it is null. Key presses and text go through a single-thread executor so they reach the
 * service in order. Broadcasts from the service arrive through a receiver registered in onResume
 * and removed in onPause, and preferences are reread on creation, on resume and on every change.
 */
package com.galbevel.remotecontrol.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Debug;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.galbevel.remotecontrol.client.free.R;
import com.galbevel.remotecontrol.input.FlaggedCode;
import com.galbevel.remotecontrol.input.KeyAction;
import com.galbevel.remotecontrol.input.KeyEventConverter;
import com.galbevel.remotecontrol.input.KeyId;
import com.galbevel.remotecontrol.input.MouseButton;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves as its own service connection, preference listener, key and touch listener and input
 * callback, so all those events reach the same fields; the static helpers that take a client
 * argument expose private state and methods to other classes in the package.
 */
public class RemoteControlClient extends Activity implements ServiceConnection, SharedPreferences.OnSharedPreferenceChangeListener, View.OnKeyListener, View.OnTouchListener, ClientCallback
{
	private static final byte[] SALT = new byte[20];

	/**
	 * Euclidean distance between two points; for example (0, 0) and (3, 4) give 5.
	 */
	private static float distance(final float x1, final float y1, final float x2, final float y2)
	{
		return (float) Math.sqrt(Math.pow(x2 - x1, 2.0d) + Math.pow(y2 - y1, 2.0d));
	}

	/**
	 * Created with a reference to this activity, registered for four service actions in onResume
	 * and removed in onPause.
	 */
	private BroadcastReceiver statusReceiver = new ClientActionReceiver(this);
    /**
     * Null until the server dialog is first built; it then shows serverList itself rather than a
     * copy.
     */
    ArrayAdapter serverAdapter;
    ArrayList serverList = new ArrayList();
    Dialog serverDialog;
    private com.android.vending.licensing.k licenseChecker;
	private boolean initialized = false, accelerateMouse = true, disconnectOnExit = true, connectToFirstServer = true;
	/**
	 * Timeout sent to the service by startDiscovery; the preference stores it as a string that
	 * loadPreferences parses.
	 */
	private int discoveryTimeout = 10000;
	boolean discoverOnStart = true;
	private boolean hapticFeedback = true;
	private String inputMode = "videoPan";
	private boolean useLegacyKeyboardApi = false;
	private boolean useAlternateIpInput = false;
	private boolean mapBackButton = false;
	/**
	 * Prefills the direct-connect dialog's address field when not null.
	 */
	private String lastConnectedIp = null;

	/**
	 * Tracks whether left Alt is down between key events; Alt itself is never forwarded, only
	 * combined with later key codes through FlaggedCode.
	 */
	private boolean altPressed = false;

	/**
	 * Last screen image decoded by requestScreenArea; left unchanged when the service sends no
	 * image.
	 */
	Bitmap backgroundBitmap;

	/**
	 * Multiplied by 3 in the two-finger scroll, so the default 2 scales finger travel by 6.
	 */
	private int scrollSpeed = 2;

	/**
	 * Sets the polling period as 1000 / targetFps milliseconds, truncated; the default 4 gives 250
	 * ms.
	 */
	private float targetFps = 4.0f;
	private Timer pollTimer;
	/**
	 * Scale from device pixels to requested video pixels; 1.0 leaves getScaledMetrics unscaled.
	 */
	private float videoResolution = 1.0f;

	/**
	 * Rectangle that taps are mapped into before an absolute mouse move; rebuilt by setZoom and
	 * startViewportTimer and shifted by panning.
	 */
	Rect viewportRect;
    Rect screenRect;
    /**
     * Starts as screenRect on every screen-area request and is replaced by the service's rectangle
     * when that one is not empty.
     */
    Rect remoteScreenRect;

	/**
	 * State for each pointer currently down, keyed by pointer id rather than index, because
	 * indices shift as other fingers lift; emptied on ACTION_UP and ACTION_CANCEL.
	 */
	private HashMap<Integer, TouchState> touchPoints = new HashMap<Integer, TouchState>();
	// One thread sends key presses, typed text and deletions in the order they come.
	private final ExecutorService keySender = Executors.newSingleThreadExecutor();

    SharedPreferences preferences;
	/**
	 * Null before onServiceConnected, after onServiceDisconnected and after exit; the senders that
	 * check it then do nothing.
	 */
	IBinder serviceBinder;

	// 1: searching for servers, 2: connected.
	int connectionState = -1;
	String statusText = null;

	/**
	 * Only setZoom writes this, so it stays between 0.25 and 3.
	 */
	private float zoomScale = 1.0f;

	/**
	 * Sets the zoom-scale value for the current viewport. This is how to logically scale the zoom - larger scale-values will cause the image to appear bigger.
	 */
	private void setZoom(float scale)
	{
		// Clamps first so both the viewport size and zoomScale use the bounded value; asking for 4
		// gives 3 and 0.1 gives 0.25.
		if (scale > 3.0f)
			scale = 3.0f;
		else if (scale < 0.25f)
			scale = 0.25f;

		final DisplayMetrics smallMetrics = getScaledMetrics();

		// With no viewport yet, or an empty one, the new viewport is centred on (0, 0).
		Point viewportCenter = new Point();
		if (viewportRect != null && !viewportRect.isEmpty())
			viewportCenter = new Point(viewportRect.centerX(), viewportRect.centerY());

		// Size of bitmap we want to receive, divided by our current zoom scale.
		// Add 100px to width to allow for minor movement before updating screen.
		final int width = (int) ((smallMetrics.widthPixels / videoResolution / 2.0f + 100) / scale),
				height = (int) ((smallMetrics.heightPixels / videoResolution / 2.0f + 100) / scale);
		// getScaledMetrics multiplied by videoResolution and the width and height above divide it
		// out again, so only the zoom changes the size. For an 800x480 display at scale 2, width =
		// (400 + 100) / 2 = 250 and height = (240 + 100) / 2 = 170, half-extents giving a 500x340
		// rectangle around the old centre; at scale 0.5 it grows to 2000x1360.
		viewportRect = new Rect(viewportCenter.x - width, viewportCenter.y - height, viewportCenter.x + width, viewportCenter.y + height);

		zoomScale = scale;
	}

	/**
	 * Package-level entry to the private setZoom; it only resizes the viewport and stores the
	 * scale and does not redraw the background.
	 */
	static void applyZoom(RemoteControlClient client, float scale)
	{
		client.setZoom(scale);
	}

	/**
	 * Rereads every setting, using each field's current value as the default, so unset keys keep
	 * the initializer values. Numeric settings are stored as strings and parsed here; one that
	 * doesn't parse throws NumberFormatException out of this method. It ends by refreshing the
	 * touch hint and background, so the content view must already be set.
	 */
	private void loadPreferences(SharedPreferences sharedPrefs)
	{
		accelerateMouse = sharedPrefs.getBoolean("accelerateMouse", accelerateMouse);
		discoverOnStart = sharedPrefs.getBoolean("discoverOnStart", discoverOnStart);
		disconnectOnExit = sharedPrefs.getBoolean("disconnectOnExit", disconnectOnExit);
		connectToFirstServer = sharedPrefs.getBoolean("connectToFirstServer", connectToFirstServer);
		discoveryTimeout = Integer.parseInt(sharedPrefs.getString("discoveryTimeout", Integer.toString(discoveryTimeout)));
		hapticFeedback = sharedPrefs.getBoolean("hapticFeedback", hapticFeedback);
		inputMode = sharedPrefs.getString("inputMode", inputMode);
		targetFps = Float.parseFloat(sharedPrefs.getString("targetFps", Float.toString(targetFps)));
		videoResolution = Float.parseFloat(sharedPrefs.getString("videoResolution", Float.toString(videoResolution)));
		scrollSpeed = Integer.parseInt(sharedPrefs.getString("scrollSpeed", Integer.toString(scrollSpeed)));
		useLegacyKeyboardApi = sharedPrefs.getBoolean("useLegacyKeyboardApi", useLegacyKeyboardApi);
		useAlternateIpInput = sharedPrefs.getBoolean("useAlternateIPInput", useAlternateIpInput);
		mapBackButton = sharedPrefs.getBoolean("mapBackButton", mapBackButton);
		lastConnectedIp = sharedPrefs.getString("lastConnectedIp", lastConnectedIp);

		// Input mode is fixed to cursor.
		if ("cursor".equals("cursor"))
		{
			// Stopping the timer and nulling it lets startViewportTimer's null check tell whether
			// a timer is running.
			if (pollTimer != null)
			{
				pollTimer.cancel();
				pollTimer = null;
			}
		}
		else
			startViewportTimer();

		updateTouchHint();
		updateBackground(false);
	}

	/**
	 * Runs after the ToggleButton has already flipped, so isChecked is the new state: turning hold
	 * on sends transaction 3 and turning it off sends 4 for the same button.
	 */
	private void toggleHold(ToggleButton clickedToggle, MouseButton button)
	{
		sendMouseButton(button, clickedToggle.isChecked() ? 3 : 4);

		performHaptic();
	}

	/**
	 * A click while the matching hold toggle is on releases the hold instead of clicking: it sends
	 * 4, as turning hold off does, and unchecks the toggle; otherwise it sends 2. Either way
	 * haptic feedback follows if enabled.
	 */
	private void handleHoldToggle(MouseButton button, final int toggleButtonId)
	{
		final ToggleButton holdToggle = (ToggleButton) findViewById(toggleButtonId);
		if (holdToggle.isChecked())
		{
			sendMouseButton(button, 4);
			holdToggle.setChecked(false);
		}
		else
			sendMouseButton(button, 2);

		performHaptic();
	}

	/**
	 * Stores the new state first because updateTouchHint and updateBackground read
	 * connectionState; the centre overlay with the searching text shows only while discovering.
	 */
	static void updateStatus(RemoteControlClient client, int state, String text)
	{
		client.connectionState = state;

		View centerLayout = client.findViewById(R.id.CenterLayout);
		if (state == HostConnectService.STATE_DISCOVERING)
		{
			((TextView) client.findViewById(R.id.CenterTextView)).setText(client.getResources().getString(R.string.searching));
			centerLayout.setVisibility(View.VISIBLE);
		}
		else
			centerLayout.setVisibility(View.GONE);

		client.updateTouchHint();
		client.updateBackground(false);

		// Only show a toast when the status text has changed.
		if (text != null && text.length() > 0 && !text.equals(client.statusText))
			Toast.makeText(client.getApplicationContext(), text, Toast.LENGTH_SHORT).show();

		// Stored after the comparison above, so the next call is compared with this text and a
		// repeat of it shows no new toast.
		client.statusText = text;
		((TextView) client.findViewById(R.id.StatusTextView)).setText(text);
	}

	/**
	 * Sends the typed address one-way, so no reply parcel is passed and the call returns without
	 * waiting; nothing is sent while unbound.
	 */
	static void directConnect(RemoteControlClient client, String address)
	{
		if (client.serviceBinder != null)
		{
			try
			{
				Parcel data = Parcel.obtain();
				data.writeString(address);
				client.serviceBinder.transact(15, data, null, IBinder.FLAG_ONEWAY);
			}
			catch (RemoteException e)
			{
				Log.e("RemoteControlClient", "Failed to direct connect.", e);
			}
		}
	}

	/**
	 * Writes to the debug text view only while a debugger is attached; otherwise the message is
	 * dropped.
	 */
	private void showDebug(final String message)
	{
		if (Debug.isDebuggerConnected())
			((TextView) findViewById(R.id.DebugTextView)).setText(message);
	}

	/**
	 * Positions the background image so the remote screen lines up with the viewport; resetImage
	 * also swaps in the latest backgroundBitmap, and without it only the layout changes. A missing
	 * rectangle or bitmap, or no connection, hides the image.
	 */
	private void updateBackground(final boolean resetImage)
	{
		final boolean screenAreaView = !"cursor".equals("cursor");
		final boolean isConnected = connectionState == HostConnectService.STATE_CONNECTED;
		ImageView imageView = (ImageView) findViewById(R.id.BackgroundImageView);
		if (viewportRect != null && remoteScreenRect != null && backgroundBitmap != null && screenAreaView && isConnected)
		{
			if (resetImage)
				imageView.setImageBitmap(backgroundBitmap);

			final DisplayMetrics smallMetrics = getScaledMetrics();

			// Actual dimensions of the bitmap given view dimensions.
			int actualWidth = smallMetrics.widthPixels + 200, actualHeight = smallMetrics.heightPixels + 200;

			// Scale of actual bitmap dimensions vs. full screen resolution.
			double bitmapScale = (double) actualWidth / remoteScreenRect.width();

			// All four offsets stay 0 on the scaled path, so its margins come out as -100 on every
			// side.
			int left = 0, top = 0, right = 0, bottom = 0;

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();

			// When the bitmap already matches the zoom within 0.05, the image fills the view and
			// is shifted by the viewport's offset. For an 800x480 display the bitmap is 1000 px
			// wide; a 2000 px remote screen gives bitmapScale 0.5, and with zoomScale 0.5 a
			// viewport 400 px right of the screen's left edge gives left = -200, right = 200 and
			// side margins of -300 and 100.
			if (Math.abs(bitmapScale - zoomScale) < 0.05f)
			{
				left = -(int) ((viewportRect.left - remoteScreenRect.left) * bitmapScale);
				top = -(int) ((viewportRect.top - remoteScreenRect.top) * bitmapScale);
				right = -left;
				bottom = -top;

				params.width = FrameLayout.LayoutParams.FILL_PARENT;
				params.height = FrameLayout.LayoutParams.FILL_PARENT;
				params.gravity = Gravity.FILL;
			}
			else
			{
				// Make new bitmap-scale proportionally larger with a ratio difference of bitmap-scale-to-zoom-scale.
				bitmapScale = zoomScale / bitmapScale;
				// With zoomScale 1 instead, the factor becomes 1 / 0.5 = 2, so the image is laid
				// out at 2000x1360 and centred.
				params.width = (int) (actualWidth * bitmapScale);
				params.height = (int) (actualHeight * bitmapScale);
				params.gravity = Gravity.CENTER;
			}

			// The extra -100 on each side matches the 200 px added to the bitmap size, letting the
			// image overhang the view by 100 px on each edge.
			params.setMargins(left - 100, top - 100, right - 100, bottom - 100);
			imageView.setLayoutParams(params);
			imageView.setVisibility(View.VISIBLE);
		}
		else
			// Nothing to show; hide the background.
			imageView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Sends the button's number one-way with the transaction code chosen by the caller; the click
	 * and hold paths in this class pass 2, 3 or 4.
	 */
	private void sendMouseButton(MouseButton button, final int transactionNumber)
	{
		try
		{
			// Send the transaction to the service.
			if (serviceBinder != null)
			{
				Log.v("RemoteControlClient", "Sending mouse event transaction to HostConnectService.");

				Parcel data = Parcel.obtain();
				data.writeInt(button.getNumber());

				serviceBinder.transact(transactionNumber, data, null, IBinder.FLAG_ONEWAY);
			}
		}
		catch (RemoteException e)
		{
			Log.e("RemoteControlClient", "RemoteException when attempting to bind to service. " + e.toString());
		}
	}

	/**
	 * Each transact here waits for its reply, and the area is fetched before the image; decoding
	 * also runs on the caller's thread, and only the view refresh is posted through runOnUiThread.
	 */
	static void requestScreenArea(RemoteControlClient client)
	{
		try
		{
			if (client.serviceBinder != null)
			{
				// Resetting to screenRect first means an empty reply falls back to it rather than
				// to the previous remote area; a reply of 0, 0, 0, 0 is empty and keeps
				// screenRect.
				client.remoteScreenRect = client.screenRect;

				// Fetch the remote screen area.
				Parcel areaData = Parcel.obtain();
				Parcel areaReply = Parcel.obtain();
				client.serviceBinder.transact(24, areaData, areaReply, 0);
				// Reads must follow the order the service wrote them: four ints for left, top,
				// right and bottom.
				int left = areaReply.readInt();
				int top = areaReply.readInt();
				int right = areaReply.readInt();
				int bottom = areaReply.readInt();
				Rect area = new Rect(left, top, right, bottom);
				if (!area.isEmpty())
					client.remoteScreenRect = area;

				// Fetch the screen image.
				Parcel imageData = Parcel.obtain();
				Parcel imageReply = Parcel.obtain();
				client.serviceBinder.transact(23, imageData, imageReply, 0);
				// A length of 0 or less means no image; the old bitmap and view are then left as
				// they are.
				int length = imageReply.readInt();
				byte[] image;
				if (length > 0)
				{
					image = new byte[length];
					imageReply.readByteArray(image);
				}
				else
					image = null;

				if (image != null)
				{
					// decodeByteArray returns null for bytes it cannot decode, and
					// updateBackground then hides the image because the bitmap is null.
					client.backgroundBitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
					client.runOnUiThread(new BackgroundUpdateRunnable(client));
				}
			}
		}
		catch (RemoteException e)
		{
			Log.e("RemoteControlClient", "RemoteException when attempting to bind to service. " + e.toString());
		}
	}

	/**
	 * Reloads from the stored preferences object, so onCreate sets preferences before calling
	 * this.
	 */
	final void reloadPreferences()
	{
		loadPreferences(preferences);
	}

	static void showServerVersionNotification(RemoteControlClient client)
	{
		String message = client.getResources().getString(R.string.serverVersionNotification);
		Toast.makeText(client.getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Highlights the first listed zoom value not below the current zoom, with 0.0001 of slack for
	 * float error. With values 0.5, 1 and 2 and zoom 1.5 the entry for 2 is chosen; a zoom above
	 * every value leaves the first entry selected, and an unparsable entry counts as 1.
	 */
	private Dialog createZoomDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.zoom);

		// Determine selected ZoomValue index to highlight in dialog box.
		final String[] zoomValues = getResources().getStringArray(R.array.zoomValues);
		int selectedZoom = 0;
		for (int i = 0; i < zoomValues.length; i++)
		{
			float zoomValue = 1.0f;
			try
			{
				zoomValue = Float.parseFloat(zoomValues[i]);
			}
			catch (NumberFormatException e)
			{
				Log.e("RemoteControlClient", "Failed to parse list zoom value: " + zoomValues[i]);
			}

			if (zoomScale <= zoomValue + 0.0001f)
			{
				selectedZoom = i;
				break;
			}
		}

		// selectedZoom is found in zoomValues but applied to the zoomStrings list, so the two
		// resource arrays are read as parallel.
		builder.setSingleChoiceItems(R.array.zoomStrings, selectedZoom, new ZoomSelectionListener(this, zoomValues));

		return builder.create();
	}

	/**
	 * Asks for the discovered servers only while discovering and bound; the call waits for the
	 * reply, and the list update is posted to the UI thread.
	 */
	static void requestDiscoveredServers(RemoteControlClient client)
	{
		try
		{
			if (client.connectionState == HostConnectService.STATE_DISCOVERING && client.serviceBinder != null)
			{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				client.serviceBinder.transact(30, data, reply, 0);
				String[] servers = reply.createStringArray();
				client.runOnUiThread(new ServerListUpdater(client, servers));
			}
		}
		catch (RemoteException e)
		{
			Log.e("RemoteControlClient", "RemoteException when attempting to bind to service. " + e.toString());
		}
	}

	final void startDiscovery()
	{
		if (serviceBinder != null)
		{
			try
			{
				Parcel data = Parcel.obtain();
                // The flag goes as a one-element boolean array followed by the timeout int, and
                // the service reads them in that order.
                data.writeBooleanArray(new boolean[] { connectToFirstServer });
                data.writeInt(discoveryTimeout);

				serviceBinder.transact(11, data, null, IBinder.FLAG_ONEWAY);
			}
			catch (RemoteException e)
			{
				Log.e("RemoteControlClient", "Failed to start discovery.", e);
			}
		}
	}

	/**
	 * Starts a new thread on every call; both onStart and onServiceConnected call it.
	 */
	final void startConnectThread()
	{
		new InitStatusThread(this).start();
	}

	/**
	 * Creates the viewport and polling timer only while no timer exists; onPause cancels and nulls
	 * the timer so a later call can start a fresh one.
	 */
	final void startViewportTimer()
	{
		if (pollTimer == null && !"cursor".equals("cursor")) // Only run timer if not already running.
		{
			final DisplayMetrics smallMetrics = getScaledMetrics();
			// Add 100px to width to allow for minor movement before updating screen.
			viewportRect = new Rect((int)(-100 / zoomScale), (int) (-100 / zoomScale), (int) ((smallMetrics.widthPixels / videoResolution + 100) / zoomScale), (int) ((smallMetrics.heightPixels / videoResolution + 100) / zoomScale));

			// Start the periodic polling timer.
			pollTimer = new Timer();
			// The first run is immediate, then every 1000 / targetFps ms: 4 fps repeats every 250
			// ms and 2.5 fps every 400 ms. The viewport starts 100 px / zoom outside the display,
			// so an 800 px display at zoom 1 spans -100 to 900.
			pollTimer.schedule(new ScreenAreaRequestTask(this), 0, (int) (1000 / targetFps));
		}
	}

	/**
	 * Only a bound client fetches a status; the blocking fetch runs on the calling thread and the
	 * result is applied on the UI thread.
	 */
	final void requestStatus()
	{
		try
		{
			// Get status from the service, update the view.
			if (serviceBinder != null)
			{
				StatusMessage statusMessage = fetchStatus();
				runOnUiThread(new ScreenUpdateRunnable(this, statusMessage));
			}
		}
		catch (RemoteException e)
		{
			Log.e("RemoteControlClient", "RemoteException when attempting to bind to service. " + e.toString());
		}
	}

	/**
	 * Requires a bound service: serviceBinder is used without a null check, and a RemoteException
	 * passes to the caller.
	 */
	static int queryDisconnectReason(RemoteControlClient client) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		client.serviceBinder.transact(13, data, reply, 0);
		return reply.readInt();
	}

	/**
	 * Retrieves the current status from the HostConnectService.
	 */
	final StatusMessage fetchStatus() throws RemoteException
	{
		// Like queryDisconnectReason, this uses serviceBinder without a null check and waits for
		// the reply.
		Parcel data = Parcel.obtain();
		Parcel returnData = Parcel.obtain();
		serviceBinder.transact(10, data, returnData, 0);

		StatusMessage statusMessage = new StatusMessage(this);
		// The reply is read as an int code and then a string, the order the service writes them.
		statusMessage.code = returnData.readInt();
		statusMessage.text = returnData.readString();
		return statusMessage;
	}

	/**
	 * Shows the touch instructions only while connected; updateStatus calls this after changing
	 * connectionState.
	 */
	final void updateTouchHint()
	{
		TextView touchTextView = (TextView) findViewById(R.id.TouchInstructionsTextView);
		if (connectionState == HostConnectService.STATE_CONNECTED && "cursor".equals("cursor"))
			touchTextView.setVisibility(View.VISIBLE);
		else
			touchTextView.setVisibility(View.GONE);
	}

	/**
	 * Sends an empty one-way transaction; does nothing while unbound.
	 */
	static void sendReconnect(RemoteControlClient client)
	{
		if (client.serviceBinder != null)
		{
			try
			{
				client.serviceBinder.transact(14, Parcel.obtain(), null, IBinder.FLAG_ONEWAY);
			}
			catch (RemoteException e)
			{
				Log.e("RemoteControlClient", "Failed to disconnect.", e);
			}
		}
	}

	/**
	 * Fetches the real display size and multiplies it by videoResolution, truncating: an 800x480
	 * display at 0.5 gives 400x240, and at 0.75 gives 600x360.
	 */
	final DisplayMetrics getScaledMetrics()
	{
		final DisplayMetrics smallMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(smallMetrics);
		if (videoResolution != 1.0f)
		{
			// Take current device display metrics and weight them by the scale of the video resolution preference option.
			smallMetrics.widthPixels = (int) (smallMetrics.widthPixels * videoResolution);
			smallMetrics.heightPixels = (int) (smallMetrics.heightPixels * videoResolution);
		}
		return smallMetrics;
	}

	/**
	 * FLAG_IGNORE_VIEW_SETTING makes the root view vibrate even when its own haptic setting is
	 * off, so the app preference is the only switch.
	 */
	private void performHaptic()
	{
		if (hapticFeedback)
			findViewById(R.id.RootLayout).performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
	}

	static void refreshBackground(RemoteControlClient client)
	{
		client.updateBackground(true);
	}

	/**
	 * Names the service by package and class; bindService and stopService both use this so they
	 * address the same component.
	 */
	protected Intent buildServiceIntent()
	{
		final Intent intent = new Intent();
		intent.setClassName("com.galbevel.remotecontrol.client", "com.galbevel.remotecontrol.client.HostConnectService");
		return intent;
	}

	/**
	 * Queues the deletion behind any keys or text already submitted, so the service sees edits in
	 * typing order.
	 */
	@Override
	public final void onDelete(final int beforeLength, final int afterLength)
	{
		keySender.execute(new KeySequenceThread(this, beforeLength, afterLength));
	}

	/**
	 * Writes the key code, character and action as three ints in that order, then sends them
	 * one-way.
	 */
	protected final void sendKeyEvent(KeyId keyId, KeyAction action)
	{
		try
		{
			// Send the event to the service.
			if (serviceBinder != null)
			{
				Log.v("RemoteControlClient", "Sending TRANSACTION_KEY_EVENT to HostConnectService.");

				Parcel data = Parcel.obtain();
				data.writeInt(keyId.getCode());
				data.writeInt(keyId.getCharacter());
				data.writeInt(action.getNumber());

				serviceBinder.transact(5, data, null, IBinder.FLAG_ONEWAY);
			}
		}
		catch (RemoteException e)
		{
			Log.e("RemoteControlClient", "RemoteException when attempting to bind to service. " + e.toString());
		}
	}

    /**
     * Queues the text on the key sender; yield only hints to the scheduler and does not wait for
     * the text to be sent.
     */
    @Override
	public final void onText(CharSequence text)
	{
		keySender.execute(new TypeTextThread(this, text));

		Thread.yield();
	}

	/**
	 * Settings activity opened from the menu; a subclass can return another class.
	 */
	protected Class getSettingsClass()
	{
		return RemoteControlClientPreferences.class;
	}

	/**
	 * Order matters: the content view must exist before loadPreferences, which looks up views
	 * through updateTouchHint and updateBackground, and preferences must be assigned before
	 * reloadPreferences. Binding last means onServiceConnected and its connect thread come after
	 * this setup.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// The root container delivers touches, hardware keys and soft keyboard input to this
		// activity.
		InputConnectedViewContainer layout = (InputConnectedViewContainer) findViewById(R.id.RootLayout);
		layout.setOnTouchListener(this);
		layout.setOnKeyListener(this);
		layout.setInputListener(this);

		View keyboardButton = findViewById(R.id.KeyboardButton);
		keyboardButton.setOnClickListener(new KeyboardClickListener(this, keyboardButton));

		View leftClickButton = findViewById(R.id.LeftClickButton);
		leftClickButton.setOnClickListener(new LeftClickListener(this, leftClickButton));

		View middleClickButton = findViewById(R.id.MiddleClickButton);
		middleClickButton.setOnClickListener(new MiddleClickListener(this, middleClickButton));

		View rightClickButton = findViewById(R.id.RightClickButton);
		rightClickButton.setOnClickListener(new RightClickListener(this, rightClickButton));

		View leftHoldToggle = findViewById(R.id.LeftHoldToggleButton);
		leftHoldToggle.setOnClickListener(new LeftHoldListener(this, leftHoldToggle));

		View middleHoldToggle = findViewById(R.id.MiddleHoldToggleButton);
		middleHoldToggle.setOnClickListener(new MiddleHoldListener(this, middleHoldToggle));

		View rightHoldToggle = findViewById(R.id.RightHoldToggleButton);
		rightHoldToggle.setOnClickListener(new RightHoldListener(this, rightHoldToggle));

		// Load preferences and listen for changes.
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Any later change to a setting reaches onSharedPreferenceChanged, which reloads all of
		// them.
		preferences.registerOnSharedPreferenceChangeListener(this);
		reloadPreferences();

		// BIND_AUTO_CREATE creates the service if it isn't running; the binder arrives later in
		// onServiceConnected.
		bindService(buildServiceIntent(), this, Context.BIND_AUTO_CREATE);

		Log.v("RemoteControlClient", "Activity created.");
	}

	/**
	 * showDialog creates each id once and reuses it, so values set here, such as the prefilled
	 * address, come from the first showing.
	 */
	@Override
	protected Dialog onCreateDialog(final int id)
	{
		switch (id)
		{
			case 0:
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.inputMode);

				// Determine selected input mode index to highlight in dialog box.
				final String[] inputModeValues = getResources().getStringArray(R.array.inputModeValues);
				// Selects the entry whose value is cursor, or the first entry if none matches.
				int selectedInputMode = 0;
				for (int i = 0; i < inputModeValues.length; i++)
				{
					if (inputModeValues[i].equals("cursor"))
					{
						selectedInputMode = i;
						break;
					}
				}

				builder.setSingleChoiceItems(R.array.inputModeStrings, selectedInputMode, new InputModeListener(this, inputModeValues));

				return builder.create();
			}

			case 1:
			{
				AlertDialog dialog;
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.directConnect);

				LayoutInflater inflater = getLayoutInflater();
				View view = inflater.inflate(R.layout.direct_input_dialog, null);
				builder.setView(view);
				dialog = builder.create();

				EditText ipAddressText = (EditText) view.findViewById(R.id.IpAddressEditText);
				Button cancelButton = (Button) view.findViewById(R.id.CancelButton);
				Button connectButton = (Button) view.findViewById(R.id.ConnectButton);

				// The alternate setting gives a decimal number keyboard; the default is the phone
				// keypad.
				if (useAlternateIpInput)
					ipAddressText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				else
					ipAddressText.setInputType(InputType.TYPE_CLASS_PHONE);

				if (lastConnectedIp != null)
					ipAddressText.setText(lastConnectedIp);

				ipAddressText.setOnEditorActionListener(new EditorActionListener(this, connectButton));

				cancelButton.setOnClickListener(new DialogCancelListener(this, dialog));
				connectButton.setOnClickListener(new ConnectClickListener(this, dialog, ipAddressText));

				return dialog;
			}

			case 2:
			{
				return createZoomDialog();
			}

            case 3:
            {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.chooseServer);

				LayoutInflater inflater = getLayoutInflater();
                View view = inflater.inflate(R.layout.choose_server_dialog, null);
				builder.setView(view);
				// Kept in a field, like serverAdapter, so code outside this method can reach the
				// dialog and its list.
				serverDialog = builder.create();

                ListView serverListView = (ListView) view.findViewById(R.id.ChooseServerListView);

                serverAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, serverList);
                serverListView.setAdapter(serverAdapter);
                serverListView.setOnItemClickListener(new ServerListClickListener(this, serverListView));

                return serverDialog;
            }
        }

		// Unknown ids go to the default, which returns null.
		return super.onCreateDialog(id);
	}

	@Override
	protected void onDestroy()
	{
		if (preferences != null)
			preferences.unregisterOnSharedPreferenceChangeListener(this);

		// Exit has unbound already and cleared serviceBinder.
		if (serviceBinder != null)
		{
			unbindService(this);
			serviceBinder = null;
		}
		// shutdown lets queued key tasks finish but rejects new ones; any later submission throws
		// RejectedExecutionException.
		keySender.shutdown();

		super.onDestroy();

		if (licenseChecker != null)
			licenseChecker.a();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		getMenuInflater().inflate(R.menu.options_menu, menu);
		for (int i = 0; i < menu.size(); i++)
		{
			MenuItem item = menu.getItem(i);
			// The mode and zoom items are shown but disabled.
			if (item.getItemId() == R.id.MenuMode || item.getItemId() == R.id.MenuZoom)
				item.setEnabled(false);
		}

		super.onCreateOptionsMenu(menu);
		return true;
	}

	/**
	 * Forwards key downs and ups while connected; other actions, left Alt, and every key while not
	 * connected return false so the system handles them.
	 */
	@Override
	public boolean onKey(final View view, final int keyCode, final KeyEvent event)
	{
		boolean handled = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_UP)
		{
			String altText = event.isAltPressed() ? " Alt pressed." : "", shiftText = event.isShiftPressed() ? " Shift pressed." : "", symText = event.isSymPressed() ? "Sym pressed." : "";
			Log.v("RemoteControlClient", MessageFormat.format("Key event received, key code {0}.{1}{2}{3}", keyCode, altText, shiftText, symText));

			// Handle Alt key modifier.
			if (keyCode == KeyEvent.KEYCODE_ALT_LEFT)
				altPressed = event.getAction() == KeyEvent.ACTION_DOWN;
			else if (connectionState == HostConnectService.STATE_CONNECTED) // Block user-input while not connected.
			{
				// The converter can return null for a key it can't map; such keys are logged and
				// left unhandled.
				KeyId keyId = KeyEventConverter.fromKeyEvent(new FlaggedCode(keyCode, altPressed), event);
				KeyAction action = event.getAction() == KeyEvent.ACTION_DOWN ? KeyAction.KEYDOWN : KeyAction.KEYUP;
				// Back is forwarded only with mapBackButton set; otherwise returning false leaves
				// Back to the system.
				if (keyCode != KeyEvent.KEYCODE_BACK || mapBackButton)
				{
					if (keyId != null)
					{
						// Sending runs on the key sender thread so the key callback returns at once.
						keySender.execute(new KeyPressThread(this, keyId, action));
						handled = true;
					}
					else
						Log.v("RemoteControlClient", "Unhandled key code: " + keyCode);
				}
			}
		}

		return handled;
	}

	/**
	 * The legacy path asks to show the keyboard for the root view; the default toggles it, forcing
	 * it open when hidden and closing it when shown.
	 */
	public void onKeyboardClick(View view)
	{
		InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (useLegacyKeyboardApi)
			imm.showSoftInput(findViewById(R.id.RootLayout), 0);
		else
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * The left, middle and right click handlers share handleHoldToggle and differ only in button
	 * and toggle id.
	 */
	public void onLeftClick(View view)
	{
		handleHoldToggle(MouseButton.LEFT, R.id.LeftHoldToggleButton);
	}

	/**
	 * The hold handlers receive the clicked toggle itself as the view.
	 */
	public void onLeftHold(View view)
	{
		toggleHold((ToggleButton) view, MouseButton.LEFT);
	}

	public void onMiddleClick(View view)
	{
		handleHoldToggle(MouseButton.MIDDLE, R.id.MiddleHoldToggleButton);
	}

	public void onMiddleHold(View view)
	{
		toggleHold((ToggleButton) view, MouseButton.MIDDLE);
	}

	/**
	 * Items this switch doesn't know return false so the activity's default handling can run;
	 * handled items return true.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem menuItem)
	{
		switch (menuItem.getItemId())
		{
			default:
				return false;

			case R.id.MenuDiscover:
				startDiscovery();
				break;

			case R.id.MenuDirectConnect:
				showDialog(1);
				break;

			case R.id.MenuDisconnect:
				// The menu disconnect passes 0, while onStop passes 1 when disconnectOnExit is
				// set.
				sendDisconnect(0);
				break;

			case R.id.MenuMode:
				showDialog(0);
				break;

			case R.id.MenuZoom:
				showDialog(2);
				break;

			case R.id.MenuSettings:
				final Intent settingsApp = new Intent(getApplicationContext(), getSettingsClass());
				// Opens the class from getSettingsClass with request code 0.
				startActivityForResult(settingsApp, 0);
				break;

			case R.id.MenuExit:
				// Exit acts only while bound: it unbinds and clears the binder before stopping the
				// service, then finishes; while unbound the item does nothing but still returns
				// true.
				if (serviceBinder != null)
				{
					unbindService(this);
					serviceBinder = null;
					stopService(buildServiceIntent());
					super.finish();
				}
		}

		return true;
	}

	/**
	 * unregisterReceiver removes every filter registered for statusReceiver, so one call undoes
	 * all four registrations from onResume, and it uses the same application context they were
	 * made on. The timer is stopped so no polling runs while paused.
	 */
	@Override
	protected void onPause()
	{
		// Stop listening for service broadcasts.
		getApplicationContext().unregisterReceiver(statusReceiver);

		if (pollTimer != null)
		{
			pollTimer.cancel();
			pollTimer = null;
		}

		super.onPause();
	}

	@Override
	protected void onResume()
	{
		// Listen for broadcasts from the service.
		getApplicationContext().registerReceiver(statusReceiver, new IntentFilter("com.galbevel.remotecontrol.client.STATUS_REFRESH_ACTION"));
		// Registering the same receiver again with another filter adds a registration, so
		// statusReceiver gets all four actions.
		getApplicationContext().registerReceiver(statusReceiver, new IntentFilter("com.galbevel.remotecontrol.client.UPDATE_SCREEN_AREA_ACTION"));
		getApplicationContext().registerReceiver(statusReceiver, new IntentFilter("com.galbevel.remotecontrol.client.SERVER_VERSION_NOTIFY_ACTION"));
		getApplicationContext().registerReceiver(statusReceiver, new IntentFilter("com.galbevel.remotecontrol.client.SERVER_DISCOVERED_ACTION"));

		// Preferences are reread before the timer starts so it picks up the current frame rate and
		// resolution.
		reloadPreferences();

		// Restart the polling timer.
		startViewportTimer();

		super.onResume();
	}

	public void onRightClick(View view)
	{
		handleHoldToggle(MouseButton.RIGHT, R.id.RightHoldToggleButton);
	}

	public void onRightHold(View view)
	{
		toggleHold((ToggleButton) view, MouseButton.RIGHT);
	}

	/**
	 * Relative moves are accelerated by raising each axis's magnitude to the power 1.3 and
	 * restoring the sign; absolute moves are sent as given.
	 */
	private void sendMouseMove(float x, float y, boolean absolute)
	{
		try
		{
			if (serviceBinder != null)
			{
				// For example a 4 px step becomes about 6.06 px and -10 px becomes about -19.95
				// px, while a 0.5 px step shrinks to about 0.41 px, so slow strokes stay fine and
				// fast ones travel further.
				if (accelerateMouse && !absolute)
				{
					float xAbs = (float) Math.pow(Math.abs(x), 1.3);
					float yAbs = (float) Math.pow(Math.abs(y), 1.3);
					x = x < 0.0f ?  -xAbs : xAbs;
					y = y < 0.0f ? -yAbs : yAbs;
				}

				Log.v("RemoteControlClient", "Sending TRANSACTION_MOUSE_MOVE to HostConnectService.");

				Parcel data = Parcel.obtain();
				data.writeFloat(x);
				data.writeFloat(y);
				boolean[] flags = new boolean[1];
				flags[0] = absolute;
				// The absolute flag goes as a one-element boolean array after the two floats, and
				// the service reads them in that order.
				data.writeBooleanArray(flags);

				serviceBinder.transact(1, data, null, IBinder.FLAG_ONEWAY);
			}
		}
		catch (RemoteException e)
		{
			Log.e("RemoteControlClient", "RemoteException when attempting to bind to service. " + e.toString());
		}
	}

	/**
	 * Sends the value one-way; nothing is sent while unbound.
	 */
	private void sendDisconnect(final int disconnectWhere)
	{
		if (serviceBinder != null)
		{
			try
			{
				Parcel data = Parcel.obtain();
				data.writeInt(disconnectWhere);
				serviceBinder.transact(12, data, null, IBinder.FLAG_ONEWAY);
			}
			catch (RemoteException e)
			{
				Log.e("RemoteControlClient", "Failed to disconnect.", e);
			}
		}
	}

	/**
	 * Runs after bindService succeeds; storing the binder before starting the connect thread lets
	 * that thread use it.
	 */
	@Override
	public void onServiceConnected(final ComponentName className, final IBinder value)
	{
		Log.v("RemoteControlClient", "Connected to HostConnectService.");
		serviceBinder = value;

		startConnectThread();

		showDebug("Connected to service");
	}

	/**
	 * Called when the connection to the service is lost; clearing the binder makes the guarded
	 * senders do nothing until it reconnects.
	 */
	@Override
	public void onServiceDisconnected(final ComponentName className)
	{
		Log.v("RemoteControlClient", "Disconnected from HostConnectService.");
		serviceBinder = null;

		showDebug("Disconnected from service");
	}

	/**
	 * Ignores which key changed and reloads all settings from the stored object.
	 */
	@Override
	public void onSharedPreferenceChanged(final SharedPreferences preferences, final String key)
	{
		loadPreferences(this.preferences);
	}

	/**
	 * When already bound, a new connect thread starts each time the activity becomes visible; on
	 * first creation the thread starts from onServiceConnected instead.
	 */
	@Override
	protected void onStart()
	{
		if (serviceBinder != null)
			startConnectThread();
		else
			requestStatus();

		super.onStart();
	}

	/**
	 * Leaving the screen disconnects only if disconnectOnExit is set; the binding itself stays
	 * until onDestroy or exit.
	 */
	@Override
	protected void onStop()
	{
		if (disconnectOnExit)
			sendDisconnect(1);

		super.onStop();
	}

	/**
	 * Consumes every touch once bound and none before that. Each pointer gets a TouchState on
	 * down; one finger moves the cursor, two fingers scroll, and a quick still release clicks.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		if (serviceBinder == null)
			return false;

		// Masking drops the pointer index bits, so multi-touch down and up events compare equal to
		// their plain action constants.
		final int phase = event.getAction() & MotionEvent.ACTION_MASK;
		int pointerId = -1;
		float x = 0.0f, y = 0.0f;
		TouchState touchState = null;

		// Read the pointer that the event refers to.
		switch (phase)
		{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE:
				pointerId = event.getPointerId(0);
				x = event.getX();
				y = event.getY();
				// Only the primary events look up an existing TouchState here; pointer down and up
				// events create or remove theirs by id below.
				touchState = touchPoints.get(pointerId);
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
				// Reads the pointer's index from the action's packed bits, then its id, by which the
				// touch states are kept.
				final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				// For example, action 0x0105 masks to ACTION_POINTER_DOWN and gives index (0x0105
				// & 0xff00) >> 8 = 1.
				pointerId = event.getPointerId(pointerIndex);
				x = event.getX(pointerIndex);
				y = event.getY(pointerIndex);
				break;
		}

		switch (phase)
		{
			case MotionEvent.ACTION_DOWN:
			{
				Log.v("RemoteControlClient", "Touch (down) event received.");
				// ACTION_DOWN starts a gesture after the previous one was cleared, so touchPoints
				// is empty here and this pointer gets alone set.
				addTouchPoint(pointerId, x, y);
				break;
			}

			case MotionEvent.ACTION_MOVE:
			{
				Log.v("RemoteControlClient", "Touch (move) event received.");
				// Handle one-touch drag event.
				if (touchPoints.size() == 1)
				{
					// If the touch has moved more than 15px, treat it as a mouse-move event instead of a tap event.
					if (Math.abs(x - touchState.downX) > 15 || Math.abs(y - touchState.downY) > 15)
						touchState.moved = true;

					// Nothing in this class sets moved back to false, so once a touch passes 15 px
					// it keeps moving the cursor even if it returns near its start.
					if (touchState.moved)
					{
						// Move the cursor or pan the viewport.
						final float pixelsX = x - touchState.posX, pixelsY = y - touchState.posY;
						showDebug("(" + pixelsX + "\t\t" + pixelsY + ")");

						// pixelsX and pixelsY are the steps since the last event, not since touch
						// down: posX 100 and x 104 send 4 px, accelerated to about 6.06 px.
						if ("cursor".equals("cursor"))
							sendMouseMove(pixelsX, pixelsY, false);
						else if ("videoPan".equals("cursor"))
						{
							viewportRect.set(viewportRect.left - (int) (pixelsX / zoomScale), viewportRect.top - (int) (pixelsY / zoomScale), viewportRect.right - (int) (pixelsX / zoomScale), viewportRect.bottom - (int) (pixelsY / zoomScale));
							updateBackground(false); // Scroll background image along with viewport.
						}
					}

					// Updating the last position after sending keeps each later step relative to
					// this event, so no movement is sent twice.
					touchState.posX = x;
					touchState.posY = y;
				} // Handle two-touch drag event.
				else if (touchPoints.size() == 2 && event.getPointerCount() == 2)
				{
					// Get TouchState metadata from user's two fingers.
					final int firstBestPointerId = event.getPointerId(0), secondBestPointerId = event.getPointerId(1);
					// Ids are read at pointer index 0 and 1 so the two TouchStates line up with
					// the coordinates read at those indices below.
					TouchState pointer1 = touchPoints.get(firstBestPointerId), pointer2 = touchPoints.get(secondBestPointerId);

					if ("videoPan".equals("cursor"))
					{
						// Zooming support:

						// Finger distance before the move.
						float prevDistance = distance(pointer1.posX, pointer1.posY, pointer2.posX, pointer2.posY);

						pointer1.posX = event.getX(0);
						pointer1.posY = event.getY(0);
						pointer2.posX = event.getX(1);
						pointer2.posY = event.getY(1);

						// Finger distance after the move.
						float newDistance = distance(pointer1.posX, pointer1.posY, pointer2.posX, pointer2.posY);

						if (prevDistance != 0.0f) // Div-by-zero protection.
						{
							float zoomDelta = newDistance / prevDistance;
							if (zoomDelta > 0.5d && zoomDelta < 2.0d) // Clamp zoom delta.
							{
								setZoom(zoomScale * zoomDelta);
								updateBackground(false);
							}
						}
					}
					else if ("cursor".equals("cursor"))
					{
						// Scrollwheel support:

						// Calculate center point before swipe.
						float prevDeltaX = pointer1.posX + pointer2.posX, prevDeltaY = pointer1.posY + pointer2.posY;

						pointer1.posX = event.getX(0);
						pointer1.posY = event.getY(0);
						pointer2.posX = event.getX(1);
						pointer2.posY = event.getY(1);

						// Mark the gesture as moving once either finger travels more than 15px.
						if (Math.abs(pointer1.posX - pointer1.downX) > 15 || Math.abs(pointer1.posY - pointer1.downY) > 15 || Math.abs(pointer2.posX - pointer2.downX) > 15 || Math.abs(pointer2.posY - pointer2.downY) > 15)
							pointer1.moved = pointer2.moved = true;

						// Calculate center point after swipe.
						float deltaX = pointer1.posX + pointer2.posX - prevDeltaX, deltaY = pointer1.posY + pointer2.posY - prevDeltaY;

						// Both pointers' moved flags are set together, so checking pointer1 is
						// enough. Scrolling starts only after either finger first leaves its 15px
						// box around its touch-down point.
						if (pointer1.moved) // Only scroll once the fingers have moved.
						{
							showDebug("(" + deltaX + "\t\t" + deltaY + ")");
							// deltaX and deltaY are changes in the sum of both coordinates, so
							// twice the centre's movement. Both fingers moving up 10 px give
							// deltaY = -20, and with scrollSpeed 2 the factor 6 yields scrollY =
							// 120; the sign is flipped so an upward swipe sends a positive value.
							final float speedFactor = scrollSpeed * 3.0f; // Scale scrolling speed.
							final float scrollX = -deltaX * speedFactor, scrollY = speedFactor * -deltaY;
							try
							{
								if (serviceBinder != null)
								{
									Log.v("RemoteControlClient", "Sending TRANSACTION_MOUSE_SCROLL to HostConnectService.");

									Parcel data = Parcel.obtain();
									data.writeFloat(scrollX);
									data.writeFloat(scrollY);

									// Scroll amounts go one-way as two floats, x then y.
									serviceBinder.transact(6, data, null, IBinder.FLAG_ONEWAY);
								}
							}
							catch (RemoteException e)
							{
								Log.e("RemoteControlClient", "RemoteException when attempting to bind to service. " + e.toString());
							}
						}
					}
				}
				break;
			}

			case MotionEvent.ACTION_UP:
			{
				Log.v("RemoteControlClient", "Touch (up) event received.");

				// A tap must end within 500 ms of the first touch and within 10px of where it
				// started. downX/downY hold the touch-down position and are never moved by
				// ACTION_MOVE, so a drag that returns to its start still counts.
				final long elapsed = Calendar.getInstance().getTimeInMillis() - touchState.eventTime.getTimeInMillis();
				// The 10 px tap limit is smaller than the 15 px move limit, so a release 12 px
				// from the start that never passed 15 px sends neither a move nor a click.
				final float deltaX = x - touchState.downX, deltaY = y - touchState.downY;
				// Detect tap state if the event was fast (<500ms) and didn't move in any direction (<10px).
				if (elapsed < 500 && Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10)
				{
					// A single-finger tap uses the left button, otherwise the right one.
					final ToggleButton toggleToModify;
					final MouseButton buttonToModify;
					// alone is true only for a touch that began with no other pointer down (see
					// addTouchPoint). A lone finger therefore clicks LEFT, and any tap that
					// overlapped a second finger clicks RIGHT.
					if (!touchState.alone)
					{
						toggleToModify = (ToggleButton) findViewById(R.id.RightHoldToggleButton);
						buttonToModify = MouseButton.RIGHT;
					}
					else
					{
						toggleToModify = (ToggleButton) findViewById(R.id.LeftHoldToggleButton);
						buttonToModify = MouseButton.LEFT;
					}

					if ("videoPan".equals("cursor"))
					{
						// Move the cursor to the tapped point and click.
						int translatedX = (int) touchState.downX, translatedY = (int) touchState.downY;
                        if (viewportRect != null)
                        {
							// Add 100px to take view padding into account.
							translatedX = viewportRect.left + (int) ((translatedX + 100) / zoomScale);
							translatedY = viewportRect.top + (int) ((translatedY + 100) / zoomScale);
						}
						final Point mousePoint = new Point(translatedX, translatedY);
						sendMouseMove(mousePoint.x, mousePoint.y, true);
						showDebug("(" + mousePoint.x + "\t\t" + mousePoint.y + ")");

						if (!toggleToModify.isChecked())
						{
							sendMouseButton(buttonToModify, 2);
							performHaptic();
						}
					}
					else if (toggleToModify.isChecked())
					{
						// With hold on, a tap releases it as a click button does: the toggle is
						// unchecked and 4 is sent.
						toggleToModify.setChecked(false);
						sendMouseButton(buttonToModify, 4);
						performHaptic();
					}
					else
					{
						// Otherwise the tap sends 2 for the chosen button.
						sendMouseButton(buttonToModify, 2);
						performHaptic();
					}
				}

				// ACTION_UP means the last finger lifted, so every pointer's state is dropped and
				// the next ACTION_DOWN starts a fresh gesture.
				touchPoints.clear();
				break;
			}

			case MotionEvent.ACTION_POINTER_DOWN:
				Log.v("RemoteControlClient", "Touch (pointer down) event received.");
				addTouchPoint(pointerId, x, y);
				break;

			case MotionEvent.ACTION_POINTER_UP:
				Log.v("RemoteControlClient", "Touch (pointer up) event received.");
				// Only the lifted pointer is removed; the rest keep their state, with alone
				// already cleared.
				touchPoints.remove(pointerId);
				break;

			case MotionEvent.ACTION_CANCEL:
				Log.v("RemoteControlClient", "Touch (cancel) event received.");
				// A cancelled gesture drops all state without clicking.
				touchPoints.clear();
				break;
		}

		// Returning true keeps the later events of the gesture coming to this listener.
		return true;
	}

	private void addTouchPoint(int pointerId, float x, float y)
	{
		// A new pointer clears alone on every existing pointer. Only a touch that started alone
		// keeps it, and adding a second finger permanently demotes the first for this
		// gesture.
		for (TouchState touch : touchPoints.values())
			touch.alone = false;

		TouchState tp = new TouchState(this);
		// The first pointer of a gesture is the only one created with alone set.
		tp.alone = touchPoints.size() == 0;

		touchPoints.put(pointerId, tp);
		tp.downX = x;
		tp.downY = y;
		// posX and posY start equal to the down position, so the first move step is measured from
		// the touch point.
		tp.posX = x;
		tp.posY = y;
		// The tap timer runs from this moment for this pointer; at ACTION_UP it is read from the
		// state of the remaining primary pointer.
		tp.eventTime = Calendar.getInstance();
	}
}
