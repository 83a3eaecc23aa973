package unnamed;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts a MIDlet under MicroEmulator's Headless host in the test JVM (memory RMS) and drives its
 * display.
 */
public class Emulator {

	private static boolean started;

	/**
	 * Starts the MIDlet once a JVM and waits until it shows its first screen. Null starts the
	 * emulator's own launcher.
	 */
	public static synchronized void start(final String midletClass) throws Exception {
		if (!started) {
			started = true;
			Thread t = new Thread(new Runnable() {
				public void run() {
					Headless.main(midletClass == null ? new String[] { "--rms", "memory" }
							: new String[] { "--rms", "memory", "--appclassloader", "system",
									midletClass });
				}
			});
			t.setDaemon(true);
			t.start();
		}
		for (int i = 0; i < 200 && current() == null; i++) {
			Thread.sleep(50);
		}
	}

	public static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess() == null ? null : MIDletBridge.getMIDletAccess()
				.getDisplayAccess();
	}

	public static Displayable current() {
		DisplayAccess d = display();
		return d == null ? null : d.getCurrent();
	}

	/**
	 * Waits up to 20 s until the current screen is of the given type, and returns it.
	 */
	public static Displayable waitFor(Class type) throws Exception {
		for (int i = 0; i < 400; i++) {
			Displayable d = current();
			if (type.isInstance(d)) {
				return d;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("expected " + type.getName() + ", shown: " + current());
	}

	/**
	 * Fires the command with this label of the current screen, as the user would.
	 */
	public static void command(String label) throws Exception {
		Displayable d = current();
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		Vector commands = (Vector) m.invoke(d);
		for (int i = 0; i < commands.size(); i++) {
			Command c = (Command) commands.elementAt(i);
			if (c.getLabel().equals(label)) {
				display().commandAction(c, d);
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + d);
	}
}
