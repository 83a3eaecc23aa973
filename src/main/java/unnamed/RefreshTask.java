/*
 * TimerTask that calls refresh on the ScreenNavigator given at construction each time the timer
 * runs it.
 */
package unnamed;

import java.util.TimerTask;

/**
 * Periodic refresh of screen.
 */
public class RefreshTask extends TimerTask {

    private ScreenNavigator target;

    public RefreshTask(ScreenNavigator target) {
        this.target = target;
    }

    public void run() {
        target.refresh();
    }
}
