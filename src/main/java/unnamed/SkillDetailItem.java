package unnamed;

import java.util.Date;

import javax.microedition.lcdui.StringItem;

import net.sf.evemsp.EveMobileSkillPlanner;

/**
 * The details of a planned skill as lines of text: rank, attributes, skill points, the training
 * time to the next level and the prerequisites with the character's levels.
 */
public class SkillDetailItem extends StringItem {
	private static final String[] ATTRIBUTES = { "", "Intelligence", "Memory", "Perception",
			"Willpower", "Charisma" };
	private PlannedSkill skill;

	public SkillDetailItem(EveMobileSkillPlanner app, CharRecord character, PlannedSkill skill) {
		super(null, null);
		this.skill = skill;
		Skill s = SkillCatalog.getSkill(skill.getTypeId());
		StringBuffer sb = new StringBuffer();
		sb.append("Rank: ").append(s.getRank()).append('\n');
		sb.append("Primary: ").append(ATTRIBUTES[s.getPrimaryAttribute()]).append('\n');
		sb.append("Secondary: ").append(ATTRIBUTES[s.getSecondaryAttribute()]).append('\n');
		sb.append("SP: ").append(Formats.formatGrouped(skill.getSkillPoints())).append('\n');
		if (skill.getLevel() < 5) {
			int next = s.getSpForLevel(skill.getLevel() + 1);
			long minutes = s.getTrainingMinutes(character.getTotalIntelligence(),
					character.getTotalMemory(), character.getTotalPerception(),
					character.getTotalWillpower(), character.getTotalCharisma(),
					Math.max(0, next - skill.getSkillPoints()));
			sb.append("Level ").append(skill.getLevel() + 1).append(": ")
					.append(Formats.formatGrouped(next)).append(" SP, ")
					.append(Formats.formatDuration(minutes * 60)).append('\n');
		}
		int[][] prerequisites = s.getPrerequisites();
		if (prerequisites.length > 0) {
			sb.append("Prerequisites:");
		}
		for (int i = 0; i < prerequisites.length; i++) {
			PlannedSkill known = character.getSkill(prerequisites[i][0]);
			sb.append('\n').append(SkillCatalog.getSkill(prerequisites[i][0]).getName())
					.append(' ').append(prerequisites[i][1]).append(" (has ")
					.append(known == null ? 0 : known.getLevel()).append(')');
		}
		setText(sb.toString());
	}

	/**
	 * Applies the skill's training when it has finished.
	 */
	public void save() {
		finishTraining(skill);
	}

	/**
	 * A skill whose end date has passed gets its training level as level, at least that level's
	 * SP, and stops training.
	 */
	static void finishTraining(PlannedSkill skill) {
		Date end = skill.getEndDate();
		if (skill.getTrainingLevel() > 0 && end != null
				&& end.getTime() <= System.currentTimeMillis()) {
			skill.setSkillPoints(Math.max(skill.getSkillPoints(), SkillCatalog.getSkill(
					skill.getTypeId()).getSpForLevel(skill.getTrainingLevel())));
			skill.setLevel(skill.getTrainingLevel());
			skill.setTrainingLevel((byte) 0);
			skill.setEndDate(null);
			skill.setPrimary(false);
		}
	}
}
