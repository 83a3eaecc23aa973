package net.sf.evemsp;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import unnamed.Account;
import unnamed.ApiException;
import unnamed.ApiListener;
import unnamed.CharacterForm;
import unnamed.CharacterInfo;
import unnamed.CharacterList;
import unnamed.CharactersRequest;
import unnamed.DataStore;
import unnamed.EveApiHandler;
import unnamed.MemberTrackingHandler;
import unnamed.SerialRecord;
import unnamed.Settings;
import unnamed.SettingsForm;
import unnamed.TaggedRecord;
import unnamed.XmlElement;

/**
 * Corporation manager: lists the characters of the account, the members of a character's
 * corporation and the other API lists of a character.
 */
public class EveMobileManager extends MIDlet implements CommandListener, ApiListener {

	private Command exitCommand = new Command("Exit", Command.EXIT, 1);
	private Command backCommand = new Command("Back", Command.BACK, 1);
	private Command refreshCommand = new Command("Refresh", Command.SCREEN, 8);
	private Command settingsCommand = new Command("Settings", Command.SCREEN, 9);
	/** The commands on a character, in the order commandAction sends their requests. */
	private Command[] characterCommands = { new Command("Members", Command.SCREEN, 1),
			new Command("Skill queue", Command.SCREEN, 2), new Command("Balances", Command.SCREEN, 3),
			new Command("Bookmarks", Command.SCREEN, 4), new Command("Mailing lists", Command.SCREEN, 5),
			new Command("Journal", Command.SCREEN, 6), new Command("Transactions", Command.SCREEN, 7) };

	private DataStore settingsStore = new DataStore() {
		public TaggedRecord createRecord() {
			return new Settings();
		}

		public String getStoreName() {
			return "EVEMSPST";
		}
	};
	private DataStore accountStore = new DataStore() {
		public TaggedRecord createRecord() {
			return new Account();
		}

		public String getStoreName() {
			return "EVEMSPAC";
		}
	};

	private Display display;
	private Settings settings = new Settings();
	private SettingsForm settingsForm;
	private Account account;
	private List characters = new List("Characters", List.IMPLICIT);
	private List members;
	private CharacterList memberList;
	private Form progress = new Form("Loading");
	private Gauge gauge = new Gauge(null, false, 100, 0);
	private EveApiHandler api = new EveApiHandler();
	/** The character command whose answer is awaited. */
	private Command pending;

	/**
	 * Opens the stores, then shows the account, or the settings when no user ID is stored.
	 */
	protected void startApp() {
		if (display != null) {
			return;
		}
		display = Display.getDisplay(this);
		for (int i = 0; i < characterCommands.length; i++) {
			characters.addCommand(characterCommands[i]);
		}
		characters.addCommand(refreshCommand);
		characters.addCommand(settingsCommand);
		characters.addCommand(exitCommand);
		characters.setCommandListener(this);
		progress.append(gauge);
		progress.addCommand(backCommand);
		progress.setCommandListener(this);
		api.setConsumer(this);
		try {
			settingsStore.open();
			accountStore.open();
		} catch (Exception e) {
			onError(e);
			return;
		}
		Enumeration e = settingsStore.enumerateRecords();
		if (e.hasMoreElements()) {
			settings = (Settings) e.nextElement();
		}
		showAccount();
	}

	/**
	 * Nothing is held that a pause should release.
	 */
	protected void pauseApp() {
	}

	/**
	 * Closes the stores, writing what is unsaved.
	 */
	protected void destroyApp(boolean unconditional) {
		try {
			settingsStore.close(true);
			accountStore.close(true);
		} catch (Exception e) {
			// the MIDlet ends anyway
		}
	}

	private void showSettings() {
		settingsForm = new SettingsForm(this, settingsStore, settings, this);
		display.setCurrent(settingsForm);
	}

	/**
	 * Lists the stored account of the settings' user ID, or fetches it when none is stored; with no
	 * user ID, shows the settings.
	 */
	private void showAccount() {
		if (settings.getUserId().length() == 0) {
			showSettings();
			return;
		}
		account = null;
		for (Enumeration e = accountStore.enumerateRecords(); e.hasMoreElements();) {
			Account a = (Account) e.nextElement();
			if (a.getId() == Integer.parseInt(settings.getUserId())) {
				account = a;
			}
		}
		if (account == null) {
			fetchAccount();
			return;
		}
		characters.deleteAll();
		for (Enumeration e = account.getItems(); e.hasMoreElements();) {
			characters.append(((SerialRecord) e.nextElement()).getLabel(), null);
		}
		display.setCurrent(characters);
	}

	/**
	 * Asks for the characters of the account; the API key goes as the account's nickname.
	 */
	private void fetchAccount() {
		Account a = new Account();
		a.setId(Integer.parseInt(settings.getUserId()));
		a.setNickname(settings.getApiKey());
		MemberTrackingHandler handler = new MemberTrackingHandler();
		handler.setConsumer(this);
		handler.setRequest(new CharactersRequest());
		showProgress();
		handler.fetch(a);
	}

	private void showProgress() {
		gauge.setValue(0);
		display.setCurrent(progress);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == exitCommand) {
			destroyApp(true);
			notifyDestroyed();
		} else if (c == settingsCommand) {
			showSettings();
		} else if (settingsForm != null && c == settingsForm.saveCommand) {
			showAccount();
		} else if (c == refreshCommand) {
			fetchAccount();
		} else if (c == backCommand || (settingsForm != null && c == settingsForm.cancelCommand)) {
			display.setCurrent(characters);
		} else if (d == members && c == List.SELECT_COMMAND) {
			// built while the members list is current, which CharacterForm returns to
			display.setCurrent(new CharacterForm(this, (CharacterInfo) memberList.elementAt(members
					.getSelectedIndex())));
		} else if (d == characters && c != List.SELECT_COMMAND && characters.size() > 0) {
			int user = Integer.parseInt(settings.getUserId());
			String key = settings.getApiKey();
			int id = account.getItem(characters.getSelectedIndex()).getId();
			pending = c;
			showProgress();
			if (c == characterCommands[0]) {
				api.requestCharacterList(user, key, id);
			} else if (c == characterCommands[1]) {
				api.requestSkillQueue(user, key, id);
			} else if (c == characterCommands[2]) {
				api.requestAccountBalance(user, key, id);
			} else if (c == characterCommands[3]) {
				api.requestBookmarks(user, key, id, null);
			} else if (c == characterCommands[4]) {
				api.requestMailingList(user, key, id, null);
			} else if (c == characterCommands[5]) {
				api.requestWalletJournal(user, key, id, null, 0);
			} else {
				api.requestWalletTransactions(user, key, id, null, 0);
			}
		}
	}

	public void onProgress(int done, int total) {
		gauge.setMaxValue(total);
		gauge.setValue(done);
	}

	/**
	 * Keeps and lists a fetched account, lists the members of a corporation, or shows the rows
	 * of another list, one StringItem of "name: value" lines a row.
	 */
	public void onResult(Object result) {
		if (result instanceof Account) {
			try {
				accountStore.saveRecord((Account) result);
			} catch (Exception e) {
				onError(e);
				return;
			}
			showAccount();
		} else if (result instanceof CharacterList) {
			memberList = (CharacterList) result;
			members = new List(pending.getLabel(), List.IMPLICIT);
			for (int i = 0; i < memberList.size(); i++) {
				members.append(((CharacterInfo) memberList.elementAt(i)).getDisplayName(), null);
			}
			members.addCommand(backCommand);
			members.setCommandListener(this);
			display.setCurrent(members);
		} else {
			Form form = new Form(pending.getLabel());
			Vector rows = (Vector) result;
			for (int i = 0; i < rows.size(); i++) {
				XmlElement row = (XmlElement) rows.elementAt(i);
				StringBuffer text = new StringBuffer();
				for (Enumeration e = row.attributes.keys(); e.hasMoreElements();) {
					String name = (String) e.nextElement();
					text.append(name).append(": ").append(row.getAttribute(name)).append('\n');
				}
				form.append(new StringItem(null, text.toString()));
			}
			form.addCommand(backCommand);
			form.setCommandListener(this);
			display.setCurrent(form);
		}
	}

	/**
	 * Shows the error in an Alert, followed by the characters list.
	 */
	public void onError(Object error) {
		Alert alert = new Alert("Error", error instanceof ApiException ? ((ApiException) error)
				.getMessage() : String.valueOf(error), null, AlertType.ERROR);
		display.setCurrent(alert, characters);
	}
}
