package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/**
 * The skill planner driven through its screens against the stub API server.
 */
public class PlannerTest {

	/** A new store on the planner's characters read from RMS, left open (one open flag a store). */
	static CharRecord stored(String name) throws Exception {
		DataStore s = new DataStore() {
			public TaggedRecord createRecord() {
				return new CharRecord();
			}

			public String getStoreName() {
				return "EVEMSPCH";
			}
		};
		s.open();
		for (Enumeration e = s.enumerateRecords(); e.hasMoreElements();) {
			CharRecord c = (CharRecord) e.nextElement();
			if (c.getName().equals(name)) {
				return c;
			}
		}
		return null;
	}

	/** Waits up to 20 s for the condition; the list may be half rebuilt while it is asked. */
	static void until(String what, Callable<Boolean> c) throws Exception {
		for (int i = 0; i < 400; i++) {
			try {
				if (c.call()) {
					return;
				}
			} catch (IndexOutOfBoundsException e) {
				// asked again
			}
			Thread.sleep(50);
		}
		fail(what);
	}

	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Paints the item to press on once the emulator's own repaints, which set its cells too, are done. */
	static void paintQuietly(AttributeLevelItem item) throws Exception {
		Thread.sleep(300);
		item.paint(Image.createImage(240, 320).getGraphics(), 240, 320);
	}

	@Test
	public void plannerScenario() throws Exception {
		// end times are UTC whatever the phone's zone
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
		Stub.start();
		Emulator.start("net.sf.evemsp.EveMobileSkillPlanner");

		// first start asks for the settings; Update then brings the account's characters
		Form settings = (Form) Emulator.waitFor(SettingsForm.class);
		((TextField) settings.get(0)).setString("1000001");
		((TextField) settings.get(1)).setString("A1B2C3D4E5F6");
		Emulator.command("Save");
		final List list = (List) Emulator.waitFor(List.class);
		Emulator.command("Update");
		// Enno's skill queue is empty: he is stored without skills and the update ends
		until("all characters listed", () -> Emulator.current() == list && list.size() == 3);
		assertEquals("Aria Vell", list.getString(0));
		assertEquals("Brom Kessler", list.getString(1));
		assertEquals(0, stored("Enno Tash").computeSkillPoints(true));

		CharRecord aria = stored("Aria Vell");
		assertEquals("Quiet Harbor Logistics", aria.getSubtitle());
		assertEquals(90000001, aria.getPortraitId());
		PlannedSkill mind = aria.getSkill(3377);
		assertEquals(3, mind.getLevel());
		assertEquals(4, mind.getTrainingLevel());
		assertEquals(8000, mind.getSkillPoints());
		assertTrue(mind.isPrimary());
		assertEquals(System.currentTimeMillis() + 30 * 3600000L, mind.getEndDate().getTime(), 1e5);
		assertFalse(aria.getSkill(3426).isPrimary());
		assertEquals(5, stored("Brom Kessler").getSkill(3300).getTrainingLevel());
		until("portrait shown", () -> list.getImage(0) != CharRecord.noCharPicture);

		// a character opens its groups; a group opens into its skill rows and closes again
		list.setSelectedIndex(0, true);
		Emulator.display().commandAction(List.SELECT_COMMAND, list);
		Form groups = (Form) Emulator.waitFor(SkillGroupForm.class);
		assertEquals(2, groups.size());
		SkillGroupItem learning = (SkillGroupItem) groups.get(1);
		// the emulator focuses no CustomItem, so the group's toggle is tapped
		learning.paint(Image.createImage(240, 40).getGraphics(), 240, 40);
		learning.pointerPressed(learning.iconX + 1, learning.iconY + 1);
		assertEquals(4, groups.size());
		SkillRow row = (SkillRow) groups.get(3);
		assertTrue(row.getText(), row.getText().startsWith("Logic 1 750 SP > 2 "));

		// the row opens the details; back applies the training that has finished meanwhile
		row.commandAction(null, row);
		Form detail = (Form) Emulator.waitFor(SkillDetailForm.class);
		assertEquals("Rank: 3\nPrimary: Intelligence\nSecondary: Memory\nSP: 750\n"
				+ "Level 2: 4.243 SP, 19h 24m\nPrerequisites:\nAnalytical Mind 4 (has 3)",
				((StringItem) detail.get(0)).getText());
		PlannedSkill logic = (PlannedSkill) field(row, "skill");
		logic.setEndDate(new Date(System.currentTimeMillis() - 1000));
		Emulator.command("Back");
		assertSame(groups, Emulator.waitFor(SkillGroupForm.class));
		assertEquals("Logic 2 4.243 SP", row.getText());
		// the group's header counts it too: Analytical Mind 8.000 + Logic 4.243
		assertEquals(12243, ((SkillGroup) field(learning, "group")).computeSkillPoints(false));
		learning.paint(Image.createImage(240, 40).getGraphics(), 240, 40);
		learning.pointerPressed(learning.iconX + 1, learning.iconY + 1);
		assertEquals(2, groups.size());
		Emulator.command("Back");
		Emulator.waitFor(List.class);
		logic = stored("Aria Vell").getSkill(12376);
		assertEquals(2, logic.getLevel());
		assertEquals(0, logic.getTrainingLevel());
		assertNull(logic.getEndDate());

		// the attribute editor: implants by key and pointer within 0..5, Cancel restores, Save keeps
		Emulator.command("Edit");
		Form edit = (Form) Emulator.waitFor(CharEditForm.class);
		AttributeLevelItem attributes = (AttributeLevelItem) edit.get(0);
		CharRecord shown = (CharRecord) field(attributes, "plan");
		assertEquals(3.0, shown.getTotalIntelligence(), 1e-9);
		attributes.selectedCell = 1;
		for (int i = 0; i < 6; i++) {
			attributes.keyPressed(8);
		}
		assertEquals(5, shown.getRemapIntelligence());
		assertEquals(8.0, shown.getTotalIntelligence(), 1e-9);
		paintQuietly(attributes);
		int[][][] cells = (int[][][]) field(attributes, "cellBounds");
		attributes.pointerPressed(cells[0][0][0] + 1, cells[0][0][1] + 1);
		assertEquals(7.0, shown.getTotalIntelligence(), 1e-9);
		Emulator.command("Cancel");
		Emulator.waitFor(List.class);
		assertEquals(0, shown.getRemapIntelligence());
		assertEquals(3.0, shown.getTotalIntelligence(), 1e-9);

		Emulator.command("Edit");
		attributes = (AttributeLevelItem) ((Form) Emulator.waitFor(CharEditForm.class)).get(0);
		paintQuietly(attributes);
		// focus enters the first row, and up from there leaves the item
		assertTrue(attributes.traverse(Canvas.UP, 240, 320, new int[4]));
		assertFalse(attributes.traverse(Canvas.UP, 240, 320, new int[4]));
		attributes.selectedCell = 2;
		attributes.keyPressed(8);
		assertEquals(0, shown.getRemapMemory());
		cells = (int[][][]) field(attributes, "cellBounds");
		attributes.pointerPressed(cells[1][1][0] + 1, cells[1][1][1] + 1);
		assertEquals(1, shown.getRemapMemory());
		assertEquals(1.0, shown.getTotalMemory(), 1e-9);
		Emulator.command("Save");
		Emulator.waitFor(List.class);
		Emulator.command("Exit");
		CharRecord again = stored("Aria Vell");
		assertEquals(1, again.getRemapMemory());
		assertEquals(1.0, again.getTotalMemory(), 1e-9);
	}
}
