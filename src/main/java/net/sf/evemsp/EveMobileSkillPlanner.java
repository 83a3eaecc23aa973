package net.sf.evemsp;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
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
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreException;

import unnamed.Account;
import unnamed.ApiListener;
import unnamed.CharEditForm;
import unnamed.CharRecord;
import unnamed.CharactersRequest;
import unnamed.DataStore;
import unnamed.EveApiHandler;
import unnamed.MemberTrackingHandler;
import unnamed.PlannedSkill;
import unnamed.PortraitCache;
import unnamed.ScreenNavigator;
import unnamed.SerialRecord;
import unnamed.Settings;
import unnamed.SettingsForm;
import unnamed.SkillGroupForm;
import unnamed.SyncListener;
import unnamed.TaggedRecord;
import unnamed.XmlElement;

/**
 * The skill planner: a list of the account's characters, each with its skills in groups and its
 * attribute editor. Update fetches the characters and their skill queues from the API.
 */
public class EveMobileSkillPlanner extends MIDlet implements CommandListener, SyncListener,
		ApiListener {
	public Command backCommand = new Command("Back", Command.BACK, 1);
	private Command editCommand = new Command("Edit", Command.ITEM, 1);
	private Command updateCommand = new Command("Update", Command.SCREEN, 2);
	private Command settingsCommand = new Command("Settings", Command.SCREEN, 3);
	private Command exitCommand = new Command("Exit", Command.EXIT, 4);

	private DataStore settingsStore = new DataStore() {
		public TaggedRecord createRecord() {
			return new Settings();
		}

		public String getStoreName() {
			return "EVEMSPST";
		}
	};
	private DataStore characters = new DataStore() {
		public TaggedRecord createRecord() {
			return new CharRecord();
		}

		public String getStoreName() {
			return "EVEMSPCH";
		}
	};
	private Settings settings = new Settings();
	private List list;
	/** The character on a SkillGroupForm or CharEditForm. */
	private CharRecord shown;
	private Gauge gauge;
	/** Characters of an update still waiting for their skill queue, the first one fetched now. */
	private Vector pending = new Vector();
	private Runnable listRefresh = new Runnable() {
		public void run() {
			refreshList();
		}
	};

	/**
	 * Opens the stores and shows the characters, or the settings when none are stored yet.
	 */
	protected void startApp() {
		if (list != null) {
			return;
		}
		list = new List("Characters", List.IMPLICIT);
		list.addCommand(editCommand);
		list.addCommand(updateCommand);
		list.addCommand(settingsCommand);
		list.addCommand(exitCommand);
		list.setCommandListener(this);
		characters.setSyncListener(this);
		PortraitCache.instance.setSyncListener(this);
		try {
			settingsStore.open();
			characters.open();
			PortraitCache.instance.open();
		} catch (RecordStoreException e) {
			onError(e);
			return;
		}
		Enumeration e = settingsStore.enumerateRecords();
		if (e.hasMoreElements()) {
			settings = (Settings) e.nextElement();
		}
		if (settings.isEnabled()) {
			ScreenNavigator.start(settings.getRefreshInterval());
		}
		refreshList();
		show(settings.getUserId().length() > 0 ? (Displayable) list
				: new SettingsForm(this, settingsStore, settings, this));
	}

	/**
	 * The stores stay open while paused.
	 */
	protected void pauseApp() {
		// nothing to release
	}

	/**
	 * Closes the stores, writing what changed.
	 */
	protected void destroyApp(boolean unconditional) {
		try {
			settingsStore.close(true);
			characters.close(true);
			PortraitCache.instance.close(true);
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}

	public void commandAction(Command c, Displayable d) {
		if ((c == List.SELECT_COMMAND || c == editCommand) && list.getSelectedIndex() >= 0) {
			Enumeration e = characters.enumerateRecords();
			for (int i = list.getSelectedIndex(); i > 0; i--) {
				e.nextElement();
			}
			shown = (CharRecord) e.nextElement();
			show(c == editCommand ? (Displayable) new CharEditForm(this, shown)
					: new SkillGroupForm(this, shown));
		} else if (c == backCommand) {
			try {
				characters.saveRecord(shown);
				show(list);
			} catch (RecordStoreException e) {
				onError(e);
			}
		} else if (c == updateCommand) {
			update();
		} else if (c == settingsCommand) {
			show(new SettingsForm(this, settingsStore, settings, this));
		} else if (c == exitCommand) {
			destroyApp(true);
			notifyDestroyed();
		} else if (d instanceof SettingsForm) {
			show(list);
		}
	}

	/**
	 * Fetches the characters of the account in the settings; their skill queues follow in
	 * onResult.
	 */
	private void update() {
		if (settings.getUserId().length() == 0) {
			show(new SettingsForm(this, settingsStore, settings, this));
			return;
		}
		Form progress = new Form("Update");
		gauge = new Gauge("Characters", false, 1, 0);
		progress.append(gauge);
		show(progress);
		Account account = new Account();
		account.setId(Integer.parseInt(settings.getUserId()));
		account.setNickname(settings.getApiKey());
		MemberTrackingHandler handler = new MemberTrackingHandler();
		handler.setConsumer(this);
		handler.setRequest(new CharactersRequest());
		handler.fetch(account);
	}

	/**
	 * Requests the skill queue of the next pending character, or shows the list when none is left.
	 */
	private void next() {
		if (pending.isEmpty()) {
			show(list);
			return;
		}
		CharRecord c = (CharRecord) pending.firstElement();
		gauge.setLabel(c.getName());
		gauge.setValue(0);
		EveApiHandler handler = new EveApiHandler();
		handler.setConsumer(this);
		handler.requestSkillQueue(Integer.parseInt(settings.getUserId()), settings.getApiKey(),
				c.getPortraitId());
	}

	public void onProgress(int done, int total) {
		if (total > 0) {
			gauge.setMaxValue(total);
			gauge.setValue(Math.min(done, total));
		}
	}

	/**
	 * The account turns into a character a row, each then waiting for its skill queue; a skill
	 * queue becomes the skills of the first pending character, which is then stored.
	 */
	public void onResult(Object result) {
		if (result instanceof Account) {
			for (Enumeration e = ((Account) result).getItems(); e.hasMoreElements();) {
				SerialRecord item = (SerialRecord) e.nextElement();
				CharRecord c = new CharRecord();
				c.setName(item.getLabel());
				c.setPortraitId(item.getId());
				c.setSubtitle(item.getDescription());
				c.setTitle("");
				c.setNickname("");
				c.setTag("");
				// the API brings no implants, so the stored ones stay
				c.setAttributesLocked(true);
				pending.addElement(c);
			}
		} else {
			CharRecord c = (CharRecord) pending.firstElement();
			pending.removeElementAt(0);
			for (Enumeration e = ((Vector) result).elements(); e.hasMoreElements();) {
				XmlElement row = (XmlElement) e.nextElement();
				int typeId = Integer.parseInt(row.getAttribute("typeID"));
				// a skill queued for several levels is training to the first of them
				if (c.getSkill(typeId) == null) {
					byte level = Byte.parseByte(row.getAttribute("level"));
					PlannedSkill skill = new PlannedSkill();
					skill.setTypeId(typeId);
					skill.setLevel((byte) (level - 1));
					skill.setTrainingLevel(level);
					skill.setSkillPoints(Integer.parseInt(row.getAttribute("startSP")));
					skill.setEndDate(parseDate(row.getAttribute("endTime")));
					skill.setPrimary("0".equals(row.getAttribute("queuePosition")));
					c.addSkill(skill);
				}
			}
			c.reset();
			try {
				characters.saveRecord(c);
			} catch (RecordStoreException ex) {
				onError(ex);
				return;
			}
		}
		next();
	}

	/**
	 * Shows the error in an alert, then the list; the rest of an update is dropped.
	 */
	public void onError(Object error) {
		pending.removeAllElements();
		Alert alert = new Alert("Error", error.toString(), null, AlertType.ERROR);
		alert.setTimeout(Alert.FOREVER);
		Display.getDisplay(this).setCurrent(alert, list);
	}

	/**
	 * A character or portrait added or changed is shown in the list, on the display's thread.
	 */
	public void onRecordAdded(DataStore store, TaggedRecord record) {
		Display.getDisplay(this).callSerially(listRefresh);
	}

	public void onRecordUpdated(DataStore store, TaggedRecord record) {
		Display.getDisplay(this).callSerially(listRefresh);
	}

	public void onRecordDeleted(DataStore store, TaggedRecord record) {
		Display.getDisplay(this).callSerially(listRefresh);
	}

	public void onStoreOpened(DataStore store) {
		// the list is built from the records once all stores are open
	}

	public void onStoreClosed(DataStore store) {
		// the records stay held
	}

	/**
	 * Lists every character with its portrait.
	 */
	private void refreshList() {
		list.deleteAll();
		for (Enumeration e = characters.enumerateRecords(); e.hasMoreElements();) {
			CharRecord c = (CharRecord) e.nextElement();
			list.append(c.getName(), c.loadPortrait(true));
		}
	}

	private void show(Displayable d) {
		Display.getDisplay(this).setCurrent(d);
	}

	/**
	 * Reads "yyyy-MM-dd HH:mm:ss" as UTC.
	 */
	private static Date parseDate(String s) {
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		c.set(Calendar.YEAR, Integer.parseInt(s.substring(0, 4)));
		c.set(Calendar.MONTH, Integer.parseInt(s.substring(5, 7)) - 1);
		c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(s.substring(8, 10)));
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(s.substring(11, 13)));
		c.set(Calendar.MINUTE, Integer.parseInt(s.substring(14, 16)));
		c.set(Calendar.SECOND, Integer.parseInt(s.substring(17, 19)));
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}
}
