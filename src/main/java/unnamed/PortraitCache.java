/*
 * Keeps character portraits as ImageData records in a record store and exposes a shared instance.
 * getPortrait() searches the stored records by id; when none matches and autoLoad is set, it
 * starts a background download and returns null, so the caller has to ask again later. The
 * download thread reads the HTTP body, decodes it through ImageDecoder into a PixelCollector, and
 * saves the result as a new record. pendingRequests, keyed by URL, holds each download while it
 * runs, so repeated lookups start no second thread for the same character.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.rms.RecordStoreException;

public class PortraitCache extends DataStore {
	public static final PortraitCache instance = new PortraitCache();

	private Hashtable pendingRequests;

	/**
	 * Creates a new instance of PortraitCache
	 */
	public PortraitCache() {
		pendingRequests = new Hashtable();
	}

	public TaggedRecord createRecord() {
		return new ImageData();
	}

	public String getStoreName() {
		return "EVEMSPIM";
	}

	public synchronized ImageData getPortrait(int charId, boolean autoLoad) {
		ImageData result = null;
		for (Enumeration e = enumerateRecords(); e.hasMoreElements();) {
			ImageData d = (ImageData) e.nextElement();
			if (d.getId() == charId) {
				result = d;
				break;
			}
		}
		if (result == null && autoLoad) {
			// Records whether this call opened the store, so it closes only a store it opened
			// itself and leaves one opened by the caller open.
			boolean open = false;
			if (!isOpen()) {
				try {
					this.open();
					open = true;
				} catch (RecordStoreException e) {
					e.printStackTrace();
					// If the store cannot be opened, no download is started.
					return null;
				}
			}
			fetchPortrait(charId);
			if (open) {
				try {
					this.close(false);
				} catch (RecordStoreException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	private void fetchPortrait(final int charId) {
		final String url = "http://img.eve.is/serv.asp?s=64&c=" + charId;
		if (!pendingRequests.containsKey(url)) {
			Thread t = new Thread(new Runnable() {
				public void run() {
					try {
						HttpConnection conn = null;
						try {
							conn = (HttpConnection) Connector.open(url);
						} catch (SecurityException se) {
							System.out.println(se);
							return;
						}
						InputStream in = null;
						try {
							conn.setRequestMethod(HttpConnection.GET);
							in = conn.openInputStream();
							if (conn.getResponseCode() == HttpConnection.HTTP_OK) {
								long len = conn.getLength();
								ByteArrayOutputStream out = new ByteArrayOutputStream();
								byte[] chunk = new byte[1024];
								// nrd counts the bytes still expected; with an unknown length (len
								// < 0) reading continues until end of stream.
								long nrd = len;
								int rd;
								while (len < 0 || nrd > 0) {
									// Reads at most one 1024-byte chunk, less for the tail of a
									// known-length body; e.g. a 2500-byte body is read as 1024,
									// 1024 and 452.
									int want = (len < 0 || nrd > chunk.length) ? chunk.length
											: (int) nrd;
									rd = in.read(chunk, 0, want);
									if (rd < 0) {
										if (len < 0) {
											break;
										}
										// The stream ended before the announced length; the
										// EOFException is caught below, so nothing is saved.
										throw new EOFException();
									} else if (rd > 0) {
										out.write(chunk, 0, rd);
										nrd -= rd;
									}
								}
								ByteArrayInputStream bais = new ByteArrayInputStream(
										out.toByteArray());
								ImageDecoder decoder = new ImageDecoder();
								PixelCollector collector = new PixelCollector(
										PortraitCache.this);
								try {
									decoder.decode(bais, collector);
									ImageData portrait = new ImageData(charId,
											collector.width, collector.height, collector.pixels);
									saveRecord(portrait);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								System.out.println("conn.getResponseCode():"
										+ conn.getResponseCode());
							}
						} finally {
							if (in != null) {
								in.close();
							}
							conn.close();
						}
					} catch (IOException ex) {
						ex.printStackTrace();
					} finally {
						// Removed whatever the outcome, so a failed download can be retried by a
						// later getPortrait() call.
						pendingRequests.remove(url);
					}
				}
			});
			// Registered before the thread starts, so the thread's own remove in its finally
			// cannot run ahead of this put.
			pendingRequests.put(url, t);
			t.start();
		}
	}
}
