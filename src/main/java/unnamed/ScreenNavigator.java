package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

/**
 * Keeps the screens opened one on top of the other, saves each when it is left, and refreshes the
 * newest one periodically.
 */
public class ScreenNavigator {
	private static Vector screens = new Vector();
	private static Timer timer;

	public static void push(Expandable screen) {
		screens.addElement(screen);
	}

	/**
	 * Saves the screen when dirty and drops it. The screen below shows the same skills, so it is
	 * saved as well when dirty.
	 */
	public static void pop(Expandable screen) {
		if (screen.isDirty()) {
			screen.save();
		}
		synchronized (screens) {
			screens.removeElement(screen);
			if (!screens.isEmpty() && ((Expandable) screens.lastElement()).isDirty()) {
				((Expandable) screens.lastElement()).save();
			}
		}
	}

	/**
	 * True while the periodic refresh runs.
	 */
	public static boolean isTrainingIndicatorShown() {
		return timer != null;
	}

	/**
	 * Starts the periodic refresh, once, every interval milliseconds.
	 */
	public static synchronized void start(long interval) {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new RefreshTask(new ScreenNavigator()), interval, interval);
		}
	}

	/**
	 * Refreshes the group items of the newest screen when it is a Form.
	 */
	public void refresh() {
		Object screen;
		synchronized (screens) {
			if (screens.isEmpty()) {
				return;
			}
			screen = screens.lastElement();
		}
		if (screen instanceof Form) {
			Form form = (Form) screen;
			for (int i = 0; i < form.size(); i++) {
				Item item = form.get(i);
				if (item instanceof SkillGroupItem) {
					((SkillGroupItem) item).refresh();
				}
			}
		}
	}
}
