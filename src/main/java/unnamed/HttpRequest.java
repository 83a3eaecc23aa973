package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;

public abstract class HttpRequest {

	/**
	 * The base uri to access the eve api
	 */
	public final String baseUrl = "http://api.eve-online.com";
	
	public HttpRequest() {
		super();
	}

	/**
	 * @return the url the request is sent to
	 */
	public abstract String getUrl();

	/**
	 * @return the form data to post, or null/blank for a GET request
	 */
	public abstract String getPostData();

	/**
	 * Sends the request and hands the response text or the failure to the callback.
	 * 
	 * @param callback receives progress, the result or the error
	 */
	public final void execute( ApiCallback callback ) {

		try {
			// get the data to be sent
			String uri = getUrl();
			String data = getPostData();

			HttpConnection hsc = (HttpConnection) Connector.open(uri, Connector.READ_WRITE );
			try {
				if( data != null && data.trim().length() > 0 ) {
					hsc.setRequestMethod(HttpConnection.POST);
					hsc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream os = hsc.openOutputStream();

					os.write(urlEncode( data.trim() ).getBytes());
					
					os.close();
				} else {
					hsc.setRequestMethod(HttpConnection.GET);
				}
				InputStream is = hsc.openInputStream();

				int totalLen = (int) hsc.getLength();

				StringBuffer resp = new StringBuffer();
				readResponse(callback, is, resp, totalLen);
				is.close();

				callback.onResult(this, resp.toString());
			} finally {
				hsc.close();
			}
		} catch (Exception e) {
			callback.onError(this, e);
		}
	}

	/**
	 * Reads the stream byte by byte into the buffer, reporting progress about
	 * every tenth of the content when the length is known.
	 * 
	 * @param callback
	 * @param is
	 * @param resp
	 * @param len the content length, or 0 or less if unknown
	 * @throws IOException
	 */
	public void readResponse(ApiCallback callback, InputStream is, StringBuffer resp, int len) throws IOException {
		InputStream reader = new DataInputStream(is);
		int c;
		int stepLen, idx;
		if (len > 0) {
			stepLen = len / 10;
			idx = 0;
			while ((c = reader.read()) != -1) {
				if (stepLen > 0) {
					if ((idx % (stepLen)) == 0) {
						callback.onProgress(this, idx, len);
					}
				}
				resp.append((char) c);
				idx++;
			}
		} else {
			while ((c = reader.read()) != -1) {
				resp.append((char) c);
			}
		}

	}

	/**
	 * Basic URL encoder: bytes of the UTF-8 form other than letters, digits
	 * and a few form characters are escaped as %xx, spaces become '+'.
	 */
	private static String urlEncode(String s) throws IOException {
		StringBuffer result = new StringBuffer();
		ByteArrayOutputStream utf8Bytes = new ByteArrayOutputStream();
		new DataOutputStream(utf8Bytes).writeUTF( s );
		ByteArrayInputStream bais = new ByteArrayInputStream(utf8Bytes
				.toByteArray());
		// skip the two length bytes written by writeUTF
		bais.read();
		bais.read();
		int bite = bais.read();
		while (bite >= 0) {
			if (((bite >= 'a') && (bite <= 'z'))
					|| ((bite >= 'A') && (bite <= 'Z'))
					|| ((bite >= '0') && (bite <= '9')) || (bite == '.')
					|| (bite == '-') || (bite == '*') || (bite == '_')
					|| (bite == '=') || (bite == '&') || (bite == '/')) {
				result.append((char) bite);
			} else if (bite == ' ') {
				result.append('+');
			} else if (bite < 0x80) {
				escapeIt(bite, result);
			} else if (bite < 0xE0) {
				escapeIt(bite, result);
				escapeIt(bais.read(), result);
			} else if (bite < 0xF0) {
				escapeIt(bite, result);
				escapeIt(bais.read(), result);
				escapeIt(bais.read(), result);
			}
			bite = bais.read();
		}
		return result.toString();
	}

	/**
	 * Escape one byte of the input to a % code
	 */
	private static void escapeIt(int bite, StringBuffer buf) {
		buf.append('%');
		if (bite < 0x10) {
			buf.append('0');
		}
		buf.append(Integer.toHexString(bite));
	}
}
