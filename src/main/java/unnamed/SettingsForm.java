package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

/**
 * Edits the user ID and API key of the settings. Save stores them; both Save and Cancel are then
 * passed to the listener, which decides what to show next.
 */
public class SettingsForm extends Form implements CommandListener {
	public Command saveCommand = new Command("Save", Command.OK, 1);
	public Command cancelCommand = new Command("Cancel", Command.BACK, 1);
	private MIDlet midlet;
	private DataStore store;
	private Settings settings;
	private CommandListener listener;
	private TextField userId;
	private TextField apiKey;

	public SettingsForm(MIDlet midlet, DataStore store, Settings settings,
			CommandListener listener) {
		super("Settings");
		this.midlet = midlet;
		this.store = store;
		this.settings = settings;
		this.listener = listener;
		userId = new TextField("User ID", settings.getUserId(), 12, TextField.NUMERIC);
		apiKey = new TextField("API key", settings.getApiKey(), 64, TextField.ANY);
		append(userId);
		append(apiKey);
		addCommand(saveCommand);
		addCommand(cancelCommand);
		setCommandListener(this);
	}

	/**
	 * Save puts the fields into the settings and stores them; a store failure is shown in an alert
	 * and the form stays.
	 */
	public void commandAction(Command c, Displayable d) {
		if (c == saveCommand) {
			settings.setUserId(userId.getString());
			settings.setApiKey(apiKey.getString());
			try {
				store.saveRecord(settings);
			} catch (RecordStoreException e) {
				Display.getDisplay(midlet).setCurrent(
						new Alert("Error", e.toString(), null, AlertType.ERROR), this);
				return;
			}
		}
		listener.commandAction(c, this);
	}
}
