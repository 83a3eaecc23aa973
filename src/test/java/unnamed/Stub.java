package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts the stand-in API and portrait server (stubs/ApiServer.java with stubs/api-data.txt) once a
 * JVM and makes it the HTTP proxy. Paths are relative to the project root, the tests' working dir.
 */
public class Stub {

	private static int port;

	/**
	 * @return the port of the server, started on the first call
	 */
	public static synchronized int start() throws Exception {
		if (port == 0) {
			int p;
			try (ServerSocket s = new ServerSocket(0)) {
				p = s.getLocalPort();
			}
			Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
					"stubs/ApiServer.java", String.valueOf(p), "stubs/api-data.txt").redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.appendTo(new File(System.getProperty("java.io.tmpdir"),
							"ApiServer.log"))).start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			for (int i = 0;; i++) {
				try (Socket s = new Socket("127.0.0.1", p)) {
					break;
				} catch (IOException e) {
					if (i == 300 || !server.isAlive()) {
						throw new IllegalStateException("stubs/ApiServer.java did not start", e);
					}
					Thread.sleep(100);
				}
			}
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(p));
			port = p;
		}
		return port;
	}
}
