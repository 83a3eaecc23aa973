/*
 * Draws one SkillGroup on a form as a two-line row: the group name, the skill count and SP total,
 * an open/close toggle icon, and a dot showing whether the training skill's end time has passed.
 * Opening, through the command or a tap on the icon, inserts one SkillRow per skill directly after
 * this item, and closing removes those rows. The Open and Close commands swap places, so only the
 * one that applies is offered. save() applies finished training through SkillDetailItem and scans
 * the skills again for one with a training level.
 */
package unnamed;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

import net.sf.evemsp.EveMobileSkillPlanner;

public class SkillGroupItem extends CustomItem implements ItemCommandListener, Expandable{
	private Command closeCommand = new Command("Close","Close group",Command.ITEM,1);
	private Command openCommand  = new Command("Open","Open group",Command.ITEM,1);
	private boolean focused=false;
	private boolean expanded=false;
	private boolean activeSkillFound=false;
	private EveMobileSkillPlanner app;
	private SkillGroup group;
	private int skillCount;
	private PlannedSkill[] skills;
	public int iconX;
	public int iconY;
	private CharRecord character;
	private Form form;
	private Vector expandedRows = new Vector();
	/**
	 * The last skill, in enumeration order, with a training level above zero. It is null when
	 * activeSkillFound is false.
	 */
	private PlannedSkill activeSkill=null;

	public SkillGroupItem(Form form, EveMobileSkillPlanner app, CharRecord character, SkillGroup group){
		super(null);
		this.form=form;
		this.app=app;
		this.character=character;
		this.group=group;
		setLayout(LAYOUT_2 | LAYOUT_LEFT | LAYOUT_EXPAND | LAYOUT_NEWLINE_AFTER);
		addCommand(openCommand);
		setDefaultCommand(openCommand);
		setItemCommandListener(this);
		loadSkills();
	}

	public void commandAction(Command command, Item item) {
		if (command == openCommand){
			removeCommand(openCommand);
			addCommand(closeCommand);
			setDefaultCommand(closeCommand);
			expand();
		}
		if (command == closeCommand){
			removeCommand(closeCommand);
			addCommand(openCommand);
			setDefaultCommand(openCommand);
			collapse();
		}
	}

	/**
	 * Rebuilds the array from the group; if several skills have a training level, the last one
	 * wins. It never clears activeSkill or activeSkillFound, which is why save() resets both
	 * first.
	 */
	private void loadSkills() {
		skillCount = group.getSkillCount();
		skills = new PlannedSkill[skillCount];
		int i=0;
		for (Enumeration e = group.getSkills(); e.hasMoreElements();){
			skills[i] = (PlannedSkill) e.nextElement();
			if (skills[i].getTrainingLevel()>0) {
				activeSkill = skills[i];
				activeSkillFound=true;
			}
			i++;
		}
	}

	public boolean isActiveSkillFound(){
		return activeSkillFound;
	}

	public int getMinContentHeight() {
		// Two lines of the small system font that paint uses, plus 2 pixels.
		return (Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight() * 2) + 2;
	}

	public int getMinContentWidth() {
		// Takes the full width of the screen currently shown, so the row spans the form.
		return Display.getDisplay(app).getCurrent().getWidth();
	}

	public int getPreferredWidth() {
		return Display.getDisplay(app).getCurrent().getWidth();
	}

	public int getPreferredHeight() {
		return getMinContentHeight();
	}

	public int getPrefContentHeight(int width) {
		return getMinContentHeight();
	}

	public int getPrefContentWidth(int height) {
		return getPreferredWidth();
	}

	public void paint(Graphics g, int w, int h) {
		Display d = Display.getDisplay(app);
		Font f = g.getFont();
		Font f1 = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(f1);
		int backColor=d.getColor(focused?Display.COLOR_HIGHLIGHTED_BACKGROUND:Display.COLOR_BACKGROUND);
		int frontColor=d.getColor(focused?Display.COLOR_HIGHLIGHTED_FOREGROUND:Display.COLOR_FOREGROUND);
		g.setColor(backColor);
		g.fillRect(0,0,w,h);
		g.setColor(frontColor);
		int lpad=2;
		int tpad=1;
		int lineSpacing=2;
		StringBuffer sb = new StringBuffer();
		sb.append("Skill");
		if (group.getSkillCount()>1) sb.append('s');
		// A group with 3 skills reads "Skills 3, <grouped SP> SP", and a single skill drops the s.
		// The cached group total is used here, not a recount.
		sb.append(' ').append(group.getSkillCount()).append(", ").append(Formats.formatGrouped(group.computeSkillPoints(false))).append(" SP");   
		g.drawString(group.getName(),lpad,tpad, Graphics.TOP | Graphics.LEFT);
		tpad = tpad + lineSpacing + f1.getHeight();
		g.drawString(sb.toString(), lpad, tpad, Graphics.TOP | Graphics.LEFT);

		// The toggle sits 14 px from the right edge on the second text line. pointerPressed
		// hit-tests the 12×12 box at these stored coordinates, so the two must stay in step.
		iconX=w-14; iconY=tpad;
		drawToggle(g, frontColor, backColor, iconX, iconY, expanded);

		// Dot at the top right: red once the current time is past the training skill's end date,
		// green before that.
		if (activeSkillFound && (ScreenNavigator.isTrainingIndicatorShown())){
			Date current = new Date();
			if (current.getTime()> activeSkill.getEndDate().getTime())
				g.setColor(0xFF0000); // active skill end is met = red
			else
				g.setColor(0x00FF00); // active skill end is not met = green
			g.fillArc(w-13,2,10,10,0,360);
		}
		g.setFont(f);
	}

	public void pointerPressed(int x, int y) {
		if ((x >= iconX) && (x < (iconX+12)) && (y >= iconY) && (y < (iconY + 12))){
			if (expanded) commandAction(closeCommand, this);
			else commandAction(openCommand, this);
		}
	}

	/**
	 * Finds this item's index on the form by identity, then inserts the rows at index+1 onward in
	 * skill order. If the item isn't on the form, nothing changes and expanded stays false. Rows
	 * are created anew on every expand.
	 */
	private void expand() {
		if (expanded) return;
		int idx=-1;
		for
		(int i=0; i < form.size(); i++)	{
			Item eachItem = form.get(i);
			if (eachItem == this) {
				idx=i;
				break;
			}
		}
		if (idx >= 0){
			idx++;
			for (int i=0;i<skills.length;i++){
				SkillRow row = new SkillRow(app, character, skills[i]);
				expandedRows.addElement(row);
			}
			for (int i=0;i<skills.length;i++){
				SkillRow row = (SkillRow) expandedRows.elementAt(i);
				form.insert(idx + i, row);
			}
			expanded = true;
			repaint();
		}
	}

	/**
	 * Each recorded row is found on the form by identity and deleted. A row no longer on the form
	 * is simply dropped from the list.
	 */
	private void collapse() {
		if (!expanded) return;
		while (expandedRows.size()>0){
			SkillRow row = (SkillRow) expandedRows.elementAt(0);
			expandedRows.removeElementAt(0);
			for (int i=0;i<form.size(); i++)
				if (form.get(i) == row){
					form.delete(i);
					break;
				}
		}
		expanded=false;
		repaint();
	}

	public void drawToggle(Graphics g, int frontColor, int backColor, int x, int y, boolean expanded) {
		g.drawRect(x,y,11,11);
		g.drawLine(x+5,y+3, x+5,y+8);
		g.drawLine(x+6,y+2, x+6,y+9);
		g.drawLine(x+7,y+3, x+7,y+8);
		if (expanded){
			g.drawLine(x+5,y+2, x+1+1,y+3+2);
			g.drawLine(x+7,y+2, x+9+1,y+3+2);
		}else{
			g.drawLine(x+5,y+9, x+1+1,y+6);
			g.drawLine(x+7,y+9, x+9+1,y+6);
		}
	}

	/**
	 * Only marks the item focused for highlighting. Returning false tells the form the item has no
	 * internal traversal, so focus moves on at once.
	 */
	public boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout) {
		if (!focused) {
			focused = true;
		}
		repaint();
		return false;
	}

	public void traverseOut() {
		focused = false;
		repaint();
	}

	public void refresh(){
		repaint();
	}

	/**
	 * True while a skill of the group is training.
	 */
	public boolean isDirty() {
		return activeSkillFound;
	}

	/**
	 * Applies finished training to the skills of the group, counts the group's SP again and looks
	 * for the training skill again.
	 */
	public void save() {
		for (int i=0;i<skills.length;i++){
			// Runs before the SP recount, so the count sees any levels that finishTraining
			// changed.
			SkillDetailItem.finishTraining(skills[i]);
		}
		group.computeSkillPoints(true);
		// Both fields are cleared here because loadSkills only ever sets them.
		activeSkillFound=false;
		activeSkill=null;
		loadSkills();
		repaint();
	}
}
