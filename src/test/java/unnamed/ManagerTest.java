/*
 * Drives the manager MIDlet inside the shared emulator against the stub API server and checks its
 * screens and stored data. start() brings up the stub and the MIDlet, fills the settings form and
 * saves it, which leads to the characters list. Every test waits for that list first. Tests poll
 * the display through await() or Emulator.waitFor(), select a list entry, fire commands by label
 * and return with Back, so each leaves the list showing for the next test in name order.
 * listsShowStubRows reads the stub's data file itself to know what each form must show.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The manager MIDlet against the stub server, account 1000001 (Aria Vell of corporation 98000001,
 * Brom Kessler, Enno Tash). Each test starts and ends on the characters list; the wrong key comes last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ManagerTest {

	@BeforeClass
	public static void start() throws Exception {
		// The stub runs before the MIDlet starts, since saving the settings leads to a characters
		// list filled from the stub.
		Stub.start();
		Emulator.start("net.sf.evemsp.EveMobileManager");
		// Emulator.start returns once any screen shows, so the settings form is waited for by type
		// before its two text fields, user ID then key, are filled.
		Form settings = (Form) Emulator.waitFor(SettingsForm.class);
		((TextField) settings.get(0)).setString("1000001");
		((TextField) settings.get(1)).setString("A1B2C3D4E5F6");
		Emulator.command("Save");
	}

	/** Waits up to 20 s until the current screen has this title. */
	static Displayable await(String title) throws Exception {
		// 400 tries at 50 ms each give the 20 s limit; a null screen or another title simply
		// retries.
		for (int i = 0; i < 400; i++) {
			Displayable d = Emulator.current();
			if (d != null && title.equals(d.getTitle())) {
				return d;
			}
			Thread.sleep(50);
		}
		Displayable shown = Emulator.current();
		// An Alert's text is reported instead of the object, so a failed request shows its message
		// in the assertion.
		throw new AssertionError("expected " + title + ", shown: " + (shown instanceof Alert ? ((Alert) shown).getString() : shown));
	}

	/** The colour of the item's bottom right pixel, which no line reaches. */
	static int corner(CharacterInfoItem item) {
		// The item is painted at 240 by 200, so (239, 199) is the last pixel; the mask drops the
		// alpha byte so the value compares with Display.getColor().
		Image image = Image.createImage(240, 200);
		item.paint(image.getGraphics(), 240, 200);
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, 239, 199, 1, 1);
		return pixel[0] & 0xFFFFFF;
	}

	@Test
	public void accountListedAndKept() throws Exception {
		// Three characters are expected, in the stub's order.
		javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) await("Characters");
		assertEquals(3, list.size());
		assertEquals("Aria Vell", list.getString(0));
		assertEquals("Brom Kessler", list.getString(1));
		// The anonymous store opens the manager's account store and creates Account records for
		// its entries.
		DataStore store = new DataStore() {
			public TaggedRecord createRecord() {
				return new Account();
			}

			public String getStoreName() {
				return "EVEMSPAC";
			}
		};
		// left open: the emulator's memory RMS shares the one open store with the MIDlet
		store.open();
		Account account = (Account) store.enumerateRecords().nextElement();
		assertEquals(1000001, account.getId());
		assertEquals(3, account.getItemCount());
		// Item 1 is the second character; its description holds the corporation name and its
		// quantity the corporation ID.
		SerialRecord brom = account.getItem(1);
		assertEquals("Brom Kessler", brom.getLabel());
		assertEquals(90000002, brom.getId());
		assertEquals("Red Anvil Industries", brom.getDescription());
		assertEquals(98000002, brom.getQuantity());
	}

	@Test
	public void listsShowStubRows() throws Exception {
		// command, data kind, the fields that select Aria's rows (accountKey 1000 on the wallet pages)
		String[][] table = { { "Skill queue", "skillqueue", "characterID=90000001" },
				{ "Balances", "balance", "corporationID=98000001" },
				{ "Bookmarks", "bookmark", "characterID=90000001" },
				{ "Mailing lists", "mailinglist", "characterID=90000001" },
				{ "Journal", "journal", "corporationID=98000001", "accountKey=1000" },
				{ "Transactions", "transaction", "corporationID=98000001", "accountKey=1000" } };
		// Each line is a data kind followed by key=value fields separated by '|'; the path is
		// resolved from the working directory.
		List<String> data = Files.readAllLines(Paths.get("stubs/api-data.txt"));
		for (String[] entry : table) {
			List<String> filter = Arrays.asList(entry).subList(2, entry.length);
			List<List<String>> rows = new ArrayList<>();
			for (String line : data) {
				// The -1 limit keeps trailing empty fields, so a line ending in an empty value
				// still yields that field.
				List<String> fields = Arrays.asList(line.split("\\|", -1));
				// A row counts only if its kind matches and every selecting field appears
				// verbatim, e.g. journal rows need both corporationID=98000001 and
				// accountKey=1000.
				if (fields.get(0).equals(entry[1]) && fields.containsAll(filter)) {
					rows.add(fields);
				}
			}
			((javax.microedition.lcdui.List) await("Characters")).setSelectedIndex(0, true);
			// Each pass reselects the first entry before firing the command, since the list is
			// shown again after Back.
			Emulator.command(entry[0]);
			Form form = (Form) await(entry[0]);
			// The form must hold one item per matching row, and item i is checked against the i-th
			// matching line, so file order is display order.
			assertEquals(entry[0], rows.size(), form.size());
			for (int i = 0; i < rows.size(); i++) {
				String text = ((StringItem) form.get(i)).getText();
				// The sublist skips the kind at index 0.
				for (String field : rows.get(i).subList(1, rows.get(i).size())) {
					String[] kv = field.split("=", 2);
					// Selecting fields and values starting with "now" are not required; every
					// other field must appear as key: value followed by a newline.
					if (!filter.contains(field) && !kv[1].startsWith("now")) {
						assertTrue(entry[0] + " " + text, text.contains(kv[0] + ": " + kv[1] + "\n"));
					}
				}
			}
			Emulator.command("Back");
		}
		await("Characters");
	}

	@Test
	public void membersOpenDetail() throws Exception {
		((javax.microedition.lcdui.List) await("Characters")).setSelectedIndex(0, true);
		Emulator.command("Members");
		javax.microedition.lcdui.List members = (javax.microedition.lcdui.List) await("Members");
		assertEquals(3, members.size());
		assertEquals("Cael Noor", members.getString(1));
		members.setSelectedIndex(2, true);
		// Setting the selection fires nothing, so the list's select command is sent to the display
		// as a press would send it.
		Emulator.display().commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, members);
		CharacterForm form = (CharacterForm) Emulator.waitFor(CharacterForm.class);
		assertEquals("Dessa Marr", form.getTitle());
		CharacterInfoItem item = (CharacterInfoItem) form.get(0);
		assertEquals(7, item.lineCount);
		CharacterInfo info = item.info;
		assertEquals(90000004, info.getId());
		assertEquals("Recruit", info.getTitle());
		assertEquals("2008-01-20 12:00:00", info.getJoinedDate());
		assertEquals("2008-04-30 18:02:00", info.getLogoffDate());
		assertEquals("Dodixie IX - Moon 20 - Federation Navy Assembly Plant", info.getBase());
		assertEquals("Dodixie", info.getLocation());
		assertEquals("Capsule", info.getShip());
		// drawn plain, and in the highlight colours while it has the focus
		Display display = Display.getDisplay((MIDlet) MIDletBridge.getCurrentMIDlet());
		assertEquals(display.getColor(Display.COLOR_BACKGROUND), corner(item));
		// A DOWN traversal gives the item focus and switches its painting to the highlight
		// colours, which the second corner check sees.
		item.traverse(Canvas.DOWN, 240, 320, new int[4]);
		assertEquals(display.getColor(Display.COLOR_HIGHLIGHTED_BACKGROUND), corner(item));
		Emulator.command("Back");
		// assertSame proves Back shows the same members list again rather than a new one.
		assertSame(members, await("Members"));
		Emulator.command("Back");
		await("Characters");
	}

	@Test
	public void wrongKeyShowsAlert() throws Exception {
		await("Characters");
		Emulator.command("Settings");
		// The form is kept final so the condition below can tell a new settings form from this one
		// by identity.
		final Form empty = (Form) Emulator.waitFor(SettingsForm.class);
		// no user ID asks for it again
		((TextField) empty.get(0)).setString("");
		Emulator.command("Save");
		// Saving with an empty user ID shows a settings form again; requiring a different instance
		// keeps the old form, still current for a moment, from passing.
		PlannerTest.until("settings again", () -> Emulator.current() instanceof SettingsForm
				&& Emulator.current() != empty);
		Form settings = (Form) Emulator.current();
		((TextField) settings.get(0)).setString("1000001");
		((TextField) settings.get(1)).setString("WRONG");
		Emulator.command("Save");
		// A wrong key is still saved and leads to the list; the error only shows once Refresh asks
		// the stub.
		await("Characters");
		Emulator.command("Refresh");
		Alert alert = (Alert) Emulator.waitFor(Alert.class);
		// The alert text is the failure message, so an unexpected alert is reported with its text.
		assertTrue(alert.getString(), alert.getString().startsWith("203"));
	}
}
