package unnamed;

import java.util.Date;

/**
 * A character's skill: its level, skill points and the training in progress. Setters mark it
 * dirty on a change; equal by type id, ordered by name.
 */
public class PlannedSkill extends BinaryIo implements ByteSerializable {

	/** Bytes of typeId, level, skillPoints, trainingLevel, endDate and primary. */
	private static final int SIZE = 19;

	private int typeId;
	private byte level;
	private int skillPoints;
	/** The level being trained, 0 when none. */
	private byte trainingLevel;
	/** Non-null while training. */
	private Date endDate;
	/** Whether this is the skill training now. */
	private boolean primary;
	private boolean dirty;

	public PlannedSkill() {
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		if (this.typeId != typeId) {
			this.typeId = typeId;
			dirty = true;
		}
	}

	/** The catalog name of the skill. */
	public String getName() {
		return SkillCatalog.getSkill(typeId).getName();
	}

	/** The catalog group of the skill. */
	public int getGroupId() {
		return SkillCatalog.getSkill(typeId).getGroupId();
	}

	public byte getLevel() {
		return level;
	}

	public void setLevel(byte level) {
		if (this.level != level) {
			this.level = level;
			dirty = true;
		}
	}

	public int getSkillPoints() {
		return skillPoints;
	}

	public void setSkillPoints(int skillPoints) {
		if (this.skillPoints != skillPoints) {
			this.skillPoints = skillPoints;
			dirty = true;
		}
	}

	public byte getTrainingLevel() {
		return trainingLevel;
	}

	public void setTrainingLevel(byte trainingLevel) {
		if (this.trainingLevel != trainingLevel) {
			this.trainingLevel = trainingLevel;
			dirty = true;
		}
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		if ((this.endDate == null) ? endDate != null : !this.endDate.equals(endDate)) {
			this.endDate = endDate;
			dirty = true;
		}
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean primary) {
		if (this.primary != primary) {
			this.primary = primary;
			dirty = true;
		}
	}

	public boolean isDirty() {
		return dirty;
	}

	public void clearDirty() {
		dirty = false;
	}

	public boolean equals(Object o) {
		return (o instanceof PlannedSkill) && ((PlannedSkill) o).typeId == typeId;
	}

	public int compareTo(Object o) {
		return getName().compareTo(((PlannedSkill) o).getName());
	}

	/**
	 * Reads the layout of writeTo, a stored end date of 0 as none; the skill is then clean.
	 */
	public int readFrom(byte[] buffer, int off) {
		typeId = readInt(buffer, off);
		level = readByte(buffer, off + 4);
		skillPoints = readInt(buffer, off + 5);
		trainingLevel = readByte(buffer, off + 9);
		long t = readLong(buffer, off + 10);
		endDate = (t == 0) ? null : new Date(t);
		primary = readByte(buffer, off + 18) != 0;
		dirty = false;
		return off + SIZE;
	}

	public int writeTo(byte[] buffer, int off) {
		off += writeInt(typeId, buffer, off);
		off += writeByte(level, buffer, off);
		off += writeInt(skillPoints, buffer, off);
		off += writeByte(trainingLevel, buffer, off);
		off += writeLong((endDate == null) ? 0 : endDate.getTime(), buffer, off);
		off += writeByte(primary ? (byte) 1 : (byte) 0, buffer, off);
		return off;
	}

	public int serializedSize() {
		return SIZE;
	}
}
