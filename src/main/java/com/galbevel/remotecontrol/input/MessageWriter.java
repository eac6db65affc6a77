package com.galbevel.remotecontrol.input;

import com.a.a.cr;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.security.InvalidParameterException;

/**
 * Helper class for marshaling and writing out the protobuffers via the socket's output stream.   
 */
public final class MessageWriter
{
	private MessageWriter()
	{
	}

	/**
	 * Transmit a protobuffer via the socket's output stream.  A numerical code will be prefixed to the
	 * serialized protobuffer so that the server knows what type of message object it is. 
	 */
	public static void writeMessage( cr message, Socket socket ) throws IOException
	{
		if (socket == null)
		{
			throw new IOException("Socket was null.");
		}
		
		synchronized(socket)
		{
			// synchronized to keep from dispatching simultaneously
			OutputStream socketOutputStream = socket.getOutputStream();
			// -1 marks an unsupported message type. It is checked before anything is written, so
			// the stream never gets a code byte without a body.
			int code = -1; 
			
			if (message instanceof ClientInfo)
			{
				code = 1;
			} 
			else
			if (message instanceof MouseEvent)
			{
				code = 2; // mouse event
			}
			else
			if (message instanceof KeyEvent2)
			{
				code = 3; // key event
			}
			else
			if (message instanceof Ping)
			{
				code = 4;
			}
			else
			if (message instanceof PointerMessage)
			{
				code = 6;
			}
			
			if (code < 0)
			{
				throw new InvalidParameterException();
			}
			
			// write(int) sends only the low 8 bits, so codes must stay within 0 to 255.
			socketOutputStream.write( code );
			message.a( socketOutputStream );
			
			socketOutputStream.flush();
		}
	}
}
