package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A character's skills of one catalog group, kept in name order.
 */
public class SkillGroup extends BinaryIo {

	private int groupId;

	private Vector skills = new Vector();

	private boolean dirty;

	/** The sum of the skills' SP, -1 until computed. */
	private int skillPoints = -1;

	public SkillGroup() {
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		if (this.groupId != groupId) {
			this.groupId = groupId;
			dirty = true;
		}
	}

	/** The name of the catalog group, null if the catalog lacks it. */
	public String getName() {
		Enumeration e = SkillCatalog.getGroups().elements();
		while (e.hasMoreElements()) {
			CatalogGroup g = (CatalogGroup) e.nextElement();
			if (g.getId() == groupId) {
				return g.getName();
			}
		}
		return null;
	}

	public int getSkillCount() {
		return skills.size();
	}

	public PlannedSkill getSkillAt(int index) {
		return (PlannedSkill) skills.elementAt(index);
	}

	public Enumeration getSkills() {
		return skills.elements();
	}

	/**
	 * Returns the tracked skill: an equal one already held takes the values of the argument, else
	 * the argument is inserted before the first skill greater by name.
	 */
	public PlannedSkill addSkill(PlannedSkill skill) {
		PlannedSkill held = findSkill(skill.getTypeId());
		if (held != null) {
			held.setLevel(skill.getLevel());
			held.setSkillPoints(skill.getSkillPoints());
			held.setTrainingLevel(skill.getTrainingLevel());
			held.setEndDate(skill.getEndDate());
			held.setPrimary(skill.isPrimary());
			skillPoints = -1;
			return held;
		}
		int i = 0;
		while (i < skills.size() && getSkillAt(i).compareTo(skill) <= 0) {
			i++;
		}
		skills.insertElementAt(skill, i);
		skillPoints = -1;
		dirty = true;
		return skill;
	}

	public PlannedSkill findSkill(int typeId) {
		for (int i = 0; i < skills.size(); i++) {
			if (getSkillAt(i).getTypeId() == typeId) {
				return getSkillAt(i);
			}
		}
		return null;
	}

	/** The first skill training now, null if none. */
	public PlannedSkill getPrimaryItem() {
		for (int i = 0; i < skills.size(); i++) {
			if (getSkillAt(i).isPrimary()) {
				return getSkillAt(i);
			}
		}
		return null;
	}

	public int compareTo(Object o) {
		return getName().compareTo(((SkillGroup) o).getName());
	}

	public boolean isDirty() {
		for (int i = 0; i < skills.size(); i++) {
			if (getSkillAt(i).isDirty()) {
				return true;
			}
		}
		return dirty;
	}

	public void clearDirty() {
		dirty = false;
		for (int i = 0; i < skills.size(); i++) {
			getSkillAt(i).clearDirty();
		}
	}

	/**
	 * The sum of the skills' SP, computed once; force recomputes it.
	 */
	public int computeSkillPoints(boolean force) {
		if (force || skillPoints < 0) {
			skillPoints = 0;
			for (int i = 0; i < skills.size(); i++) {
				skillPoints += getSkillAt(i).getSkillPoints();
			}
		}
		return skillPoints;
	}

	/**
	 * Reads the group id, the skill count and the skills; returns the offset after them. The
	 * group is then clean.
	 */
	public int readFrom(byte[] buffer, int off) {
		groupId = readInt(buffer, off);
		int n = readInt(buffer, off + 4);
		off += 8;
		skills.removeAllElements();
		for (int i = 0; i < n; i++) {
			PlannedSkill s = new PlannedSkill();
			off = s.readFrom(buffer, off);
			skills.addElement(s);
		}
		skillPoints = -1;
		dirty = false;
		return off;
	}

	/**
	 * Writes the group id, the skill count and the skills; returns the number of bytes written.
	 */
	public int writeTo(byte[] buffer, int off) {
		int start = off;
		off += writeInt(groupId, buffer, off);
		off += writeInt(skills.size(), buffer, off);
		for (int i = 0; i < skills.size(); i++) {
			off = getSkillAt(i).writeTo(buffer, off);
		}
		return off - start;
	}

	public int getSize() {
		int size = 8;
		for (int i = 0; i < skills.size(); i++) {
			size += getSkillAt(i).serializedSize();
		}
		return size;
	}
}
