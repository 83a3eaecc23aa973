/*
 * Checks that Settings and Account records saved through a DataStore come back from RMS when a
 * second store over the same name reads them. The emulator is started first so the MIDlet's memory
 * RMS is available. store() builds a store that creates Settings or Account records according to
 * the example record passed, and first() returns the single record a store holds. Saving again
 * replaces settings and merges account items instead of adding records.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Enumeration;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Settings and accounts saved through a DataStore and read back from RMS by a new one.
 */
public class RecordTest {

	static final String PLANNER = "net.sf.evemsp.EveMobileSkillPlanner";

	@BeforeClass
	public static void startEmulator() throws Exception {
		Emulator.start(PLANNER);
	}

	/**
	 * Only the example's type matters: a Settings gives Settings records, anything else Account
	 * records.
	 */
	static DataStore store(final String name, final TaggedRecord type) {
		return new DataStore() {
			public TaggedRecord createRecord() {
				return type instanceof Settings ? (TaggedRecord) new Settings() : new Account();
			}

			public String getStoreName() {
				return name;
			}
		};
	}

	static Object first(DataStore s) {
		Enumeration e = s.enumerateRecords();
		Object r = e.nextElement();
		// Fails if the store holds more than one record, which is how the tests see that saving
		// replaces rather than appends.
		assertFalse("one record", e.hasMoreElements());
		return r;
	}

	static SerialRecord character(int id, String name, String corp) {
		SerialRecord r = new SerialRecord();
		r.setId(id);
		r.setLabel(name);
		r.setDescription(corp);
		r.setQuantity(id + 1);
		return r;
	}

	@Test
	public void settingsComeBackAndStayOneRecord() throws Exception {
		Settings s = new Settings();
		// Surrounding spaces are trimmed on the way back, as the assertion below expects.
		s.setUserId(" 1234 ");
		// Non-ASCII characters must survive the round trip.
		s.setApiKey("clé secrète 2");
		s.setEnabled(false);
		s.setRefreshInterval(60000);
		store("TESTST", s).saveRecord(s);

		DataStore again = store("TESTST", s);
		again.open();
		Settings r = (Settings) first(again);
		assertEquals("1234", r.getUserId());
		assertEquals("clé secrète 2", r.getApiKey());
		assertFalse(r.isEnabled());
		assertEquals(60000, r.getRefreshInterval());
		// A record just read from the store is not dirty.
		assertFalse(r.isDirty());

		Settings other = new Settings();
		other.setUserId("99");
		again.saveRecord(other);
		again.close(true);
		again.open();
		assertEquals("99", ((Settings) first(again)).getUserId());
		// a changed interval alone is written on close too
		((Settings) first(again)).setRefreshInterval(120000);
		again.close(true);
		again.open();
		assertEquals(120000, ((Settings) first(again)).getRefreshInterval());
		again.close(false);
	}

	@Test
	public void accountComesBackAndMergesItems() throws Exception {
		Account a = new Account();
		a.setId(7);
		a.setName("acc");
		a.setRealName("Real");
		a.addItem(character(1, "One", "Corp A"));
		a.addItem(character(2, "Two", "Corp B"));
		DataStore s = store("TESTAC", a);
		s.open();
		s.saveRecord(a);
		s.close(true);

		DataStore again = store("TESTAC", a);
		again.open();
		Account r = (Account) first(again);
		assertEquals(7, r.getId());
		assertEquals("acc", r.getName());
		assertEquals("Real", r.getDisplayName());
		assertEquals(2, r.getItemCount());
		for (int i = 0; i < 2; i++) {
			SerialRecord x = a.getItem(i), y = r.getItem(i);
			assertEquals(x.getId(), y.getId());
			assertEquals(x.getLabel(), y.getLabel());
			assertEquals(x.getDescription(), y.getDescription());
			assertEquals(x.getQuantity(), y.getQuantity());
		}

		Account update = new Account();
		update.setId(7);
		// Item 2 is replaced in place, item 3 is appended and item 1, absent here, is kept.
		update.addItem(character(2, "Two renamed", "Corp C"));
		update.addItem(character(3, "Three", "Corp A"));
		again.saveRecord(update);
		// Though closed with false, the merged items are read back, so saveRecord itself writes
		// them.
		again.close(false);
		again.open();
		r = (Account) first(again);
		assertEquals(3, r.getItemCount());
		assertEquals("One", r.getItem(0).getLabel());
		assertEquals("Two renamed", r.getItem(1).getLabel());
		assertEquals("Corp C", r.getItem(1).getDescription());
		assertEquals("Three", r.getItem(2).getLabel());
		again.close(false);
	}
}
