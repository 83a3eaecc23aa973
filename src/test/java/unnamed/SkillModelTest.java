/*
 * Checks the skill model without screens: the skill points each level needs for ranks 1 and 5,
 * training time from attributes, and a character record written to bytes, read back and reset. The
 * emulator is started first as in the other tests. dump() flattens a character into group name,
 * group SP total and each skill's name, level, SP, training level, end time and a star for the
 * primary skill, so one string compares the whole grouping.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.Enumeration;

import org.junit.BeforeClass;
import org.junit.Test;

public class SkillModelTest {

	/** The MIDlet the emulator runs; null is the emulator's own launcher. */
	private static final String PLANNER = "net.sf.evemsp.EveMobileSkillPlanner";

	@BeforeClass
	public static void startEmulator() throws Exception {
		Emulator.start(PLANNER);
	}

	@Test
	public void spTableAndLevels() {
		int[] rank1 = { 250, 1414, 8000, 45255, 256000 };
		// five times the unrounded rank 1 values
		int[] rank5 = { 1250, 7071, 40000, 226274, 1280000 };
		// Learning is checked against the rank 1 table and the rank 5 skill against the other.
		Skill learning = SkillCatalog.getSkill(3374), factory = SkillCatalog.getSkill(3366);
		assertEquals(5, factory.getRank());
		for (int l = 1; l <= 5; l++) {
			assertEquals(rank1[l - 1], learning.getSpForLevel(l));
			assertEquals(rank5[l - 1], factory.getSpForLevel(l));
			// One SP below a level's total still yields the level below, and the exact total
			// reaches it.
			assertEquals(l - 1, learning.getLevelForSp(rank1[l - 1] - 1));
			assertEquals(l, learning.getLevelForSp(rank1[l - 1]));
		}
	}

	@Test
	public void trainingMinutes() {
		// Learning: primary memory 20, secondary intelligence 10 / 2 -> 25 SP a minute
		Skill learning = SkillCatalog.getSkill(3374);
		// 8000 - 250 = 7750 SP at 25 SP a minute gives 310 minutes.
		assertEquals(310, learning.getTrainingMinutes(10, 20, 1, 1, 1, 8000 - 250));
	}

	private static PlannedSkill skill(int typeId, int level, int sp) {
		PlannedSkill s = new PlannedSkill();
		s.setTypeId(typeId);
		s.setLevel((byte) level);
		s.setSkillPoints(sp);
		return s;
	}

	private static String dump(CharRecord c) {
		StringBuffer sb = new StringBuffer();
		for (Enumeration g = c.getGroups(); g.hasMoreElements();) {
			SkillGroup sg = (SkillGroup) g.nextElement();
			sb.append(sg.getName()).append(' ').append(sg.computeSkillPoints(false)).append(':');
			for (Enumeration e = sg.getSkills(); e.hasMoreElements();) {
				PlannedSkill s = (PlannedSkill) e.nextElement();
				sb.append(' ').append(s.getName()).append('/').append(s.getLevel()).append('/')
						.append(s.getSkillPoints()).append('/').append(s.getTrainingLevel())
						.append('/').append(s.getEndDate() == null ? 0 : s.getEndDate().getTime())
						.append(s.isPrimary() ? "*" : "");
			}
			sb.append(';');
		}
		return sb.toString();
	}

	@Test
	public void recordRoundTripAndAttributes() {
		CharRecord c = new CharRecord();
		c.setName("Ann");
		c.setNickname("Nick");
		c.setSubtitle("Corp");
		c.setTitle("");
		c.setTag("T");
		c.setPortraitId(42);
		c.setBaseIntelligence((byte) 8);
		c.setRemapIntelligence((byte) 3);
		c.setBaseMemory((byte) 7);
		c.setRemapMemory((byte) 1);
		c.setBaseCharisma((byte) 6);
		c.setBasePerception((byte) 5);
		c.setBaseWillpower((byte) 4);
		c.setRemapWillpower((byte) 2);
		c.setRemapPoints(2);
		c.setExtraPoints(1.5f);
		c.addSkill(skill(3363, 1, 250)); // Corporation Management
		c.addSkill(skill(11584, 2, 4243)); // Anchoring
		c.addSkill(skill(12383, 1, 750)); // Presence, charisma booster
		c.addSkill(skill(3374, 3, 8000)); // Learning
		c.addSkill(skill(3376, 3, 8000)); // Empathy, charisma
		c.addSkill(skill(3377, 5, 256000)); // Analytical Mind, intelligence
		PlannedSkill logic = skill(12376, 2, 4243); // intelligence booster, training
		logic.setTrainingLevel((byte) 3);
		logic.setEndDate(new Date(1234567890000L));
		logic.setPrimary(true);
		c.addSkill(logic);
		c.computeSkillPoints(true);

		CharRecord r = new CharRecord();
		r.readFrom(c.toBytes(), 0);
		r.reset();
		assertEquals("Ann", r.getName());
		assertEquals("Nick", r.getNickname());
		assertEquals("Corp", r.getSubtitle());
		assertEquals("", r.getTitle());
		assertEquals("T", r.getTag());
		assertEquals(42, r.getPortraitId());
		assertEquals(2, r.getRemapPoints());
		assertEquals(1.5f, r.getExtraPoints(), 0);
		// a record that ends right after the float brings it back too
		byte[] b = c.toBytes();
		// The copy is sized by the value writeTo returns, so the record ends with its last field
		// and readFrom must stop there.
		byte[] exact = new byte[c.writeTo(b, 1)];
		System.arraycopy(b, 0, exact, 0, exact.length);
		CharRecord e = new CharRecord();
		e.readFrom(exact, 0);
		assertEquals(1.5f, e.getExtraPoints(), 0);
		// the editor shows a debit with its sign
		assertEquals("-1.234,50", Formats.formatIsk(-1234.5f));
		assertEquals("-0,50", Formats.formatIsk(-0.5f));
		// Order is intelligence, memory, perception, willpower, charisma, base values then remaps;
		// perception and charisma remaps were never set and read 0.
		assertArrayEquals(new byte[] { 8, 7, 5, 4, 6, 3, 1, 0, 2, 0 }, new byte[] {
				r.getBaseIntelligence(), r.getBaseMemory(), r.getBasePerception(),
				r.getBaseWillpower(), r.getBaseCharisma(), r.getRemapIntelligence(),
				r.getRemapMemory(), r.getRemapPerception(), r.getRemapWillpower(),
				r.getRemapCharisma() });
		// 281486 is the SP of all seven skills: 250 + 4243 + 750 + 8000 + 8000 + 256000 + 4243.
		assertEquals(281486, r.computeSkillPoints(false));
		// Each group totals its own skills (250 + 4243 = 4493; 256000 + 8000 + 8000 + 4243 + 750 =
		// 276993) and lists them by name, not in the order they were added.
		assertEquals("Corporation Management 4493: Anchoring/2/4243/0/0 Corporation Management/1/250/0/0;"
				+ "Learning 276993: Analytical Mind/5/256000/0/0 Empathy/3/8000/0/0 Learning/3/8000/0/0"
				+ " Logic/2/4243/3/1234567890000* Presence/1/750/0/0;", dump(r));
		// The skill marked primary is the one returned as the primary item.
		assertEquals(12376, r.getPrimaryItem().getTypeId());

		// (base + remap + skill + booster from skill level 4) * (1 + 2 % a learning level)
		assertEquals((8 + 3 + 5 + 2) * 1.06, r.getTotalIntelligence(), 1e-9);
		// Presence at level 1 adds nothing to charisma, leaving base 6 plus Empathy 3.
		assertEquals((6 + 3) * 1.06, r.getTotalCharisma(), 1e-9);
		assertEquals((7 + 1) * 1.06, r.getTotalMemory(), 1e-9);
		assertEquals((4 + 2) * 1.06, r.getTotalWillpower(), 1e-9);

		// a known type id merges into the tracked skill, which reset() then reads
		PlannedSkill tracked = r.getSkill(3374);
		r.clearDirty();
		// Adding a type id already held updates the tracked skill and marks the record dirty
		// instead of adding a row.
		r.addSkill(skill(3374, 4, 45255));
		assertSame(tracked, r.getSkill(3374));
		assertEquals(4, tracked.getLevel());
		assertEquals(45255, tracked.getSkillPoints());
		assertTrue(r.isDirty());
		Enumeration g = r.getGroups();
		g.nextElement();
		// The second group still holds five skills, so no duplicate was added.
		assertEquals(5, ((SkillGroup) g.nextElement()).getSkillCount());
		r.reset();
		// Learning at level 4 raises the factor from 1.06 to 1.08.
		assertEquals((8 + 3 + 5 + 2) * 1.08, r.getTotalIntelligence(), 1e-9);
		assertEquals(11584, r.getSkill(11584).getTypeId());
		// A type id that was never added gives null.
		assertNull(r.getSkill(3380));
	}
}
