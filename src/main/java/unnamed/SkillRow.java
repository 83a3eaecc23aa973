package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

import net.sf.evemsp.EveMobileSkillPlanner;

/**
 * One line of a skill: name, level and SP, and while training the level trained to and the time
 * left. Its command opens the skill's details.
 */
public class SkillRow extends CustomItem implements ItemCommandListener {
	private Command detailsCommand = new Command("Details", "Skill details", Command.ITEM, 1);
	private EveMobileSkillPlanner app;
	private CharRecord character;
	private PlannedSkill skill;
	private boolean focused = false;

	public SkillRow(EveMobileSkillPlanner app, CharRecord character, PlannedSkill skill) {
		super(null);
		this.app = app;
		this.character = character;
		this.skill = skill;
		setLayout(LAYOUT_2 | LAYOUT_LEFT | LAYOUT_EXPAND | LAYOUT_NEWLINE_AFTER);
		addCommand(detailsCommand);
		setDefaultCommand(detailsCommand);
		setItemCommandListener(this);
	}

	/**
	 * Shows the details of the skill, going back to the current screen.
	 */
	public void commandAction(Command command, Item item) {
		Display display = Display.getDisplay(app);
		display.setCurrent(new SkillDetailForm(app, character, skill, display.getCurrent()));
	}

	/**
	 * The text of the line, e.g. "Anchoring 2 1.414 SP > 3  1h  2m  5s".
	 */
	String getText() {
		StringBuffer sb = new StringBuffer(skill.getName()).append(' ').append(skill.getLevel())
				.append(' ').append(Formats.formatGrouped(skill.getSkillPoints())).append(" SP");
		if (skill.getTrainingLevel() > 0) {
			long left = (skill.getEndDate().getTime() - System.currentTimeMillis()) / 1000;
			sb.append(" > ").append(skill.getTrainingLevel()).append(' ')
					.append(Formats.formatPadded(Math.max(0, left)));
		}
		return sb.toString();
	}

	private static Font font() {
		return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	public int getMinContentHeight() {
		return font().getHeight() + 2;
	}

	public int getMinContentWidth() {
		return font().stringWidth(getText()) + 4;
	}

	public int getPrefContentHeight(int width) {
		return getMinContentHeight();
	}

	public int getPrefContentWidth(int height) {
		return getMinContentWidth();
	}

	public void paint(Graphics g, int w, int h) {
		Display d = Display.getDisplay(app);
		g.setColor(d.getColor(focused ? Display.COLOR_HIGHLIGHTED_BACKGROUND
				: Display.COLOR_BACKGROUND));
		g.fillRect(0, 0, w, h);
		g.setColor(d.getColor(focused ? Display.COLOR_HIGHLIGHTED_FOREGROUND
				: Display.COLOR_FOREGROUND));
		g.setFont(font());
		g.drawString(getText(), 2, 1, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Marks the row focused; it has no internal traversal.
	 */
	public boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout) {
		focused = true;
		repaint();
		return false;
	}

	public void traverseOut() {
		focused = false;
		repaint();
	}
}
