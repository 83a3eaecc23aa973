/*
 * Shows one character's details on a screen titled with the character's display name and holding a
 * single CharacterInfoItem. The screen it replaces is captured at construction, and the Back
 * command returns the display to it.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import net.sf.evemsp.EveMobileManager;

public class CharacterForm extends Form implements CommandListener {

	public Command backCommand;
	public EveMobileManager manager;
	public Display display;
	public Displayable previousScreen;

	public CharacterForm(EveMobileManager manager, CharacterInfo info) {
		super(info.getDisplayName());
		this.backCommand = new Command("Back", "Back", Command.BACK, 1);
		this.manager = manager;
		this.display = Display.getDisplay(manager);
		// Read before this form is shown, so the form must be built while the previous screen is
		// still current; otherwise Back would return to the wrong screen.
		this.previousScreen = this.display.getCurrent();
		setCommandListener(this);
		addCommand(this.backCommand);
		append(new CharacterInfoItem(manager, info));
	}

	public void commandAction(Command c, Displayable d) {
		if (c == this.backCommand) {
			this.display.setCurrent(this.previousScreen);
		}
	}

}
