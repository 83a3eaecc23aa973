/*
 * Custom form item showing a character's portrait, name lines, skill points, ISK and tag. It also
 * shows a count of planned skills per level and a table of the five attributes with Base, Impl and
 * Real columns. Each Impl value has minus and plus buttons that change it between 0 and 5. paint
 * lays out the table and, through drawAttributeButtons, records each button's hit rectangle in
 * cellBounds; traverse, drawSelectionRect and pointerPressed read those rectangles, so they hold
 * zeros until the first paint. A fire press or a tap on a button writes the new value to the plan,
 * calls plan.reset and repaints.
 */
package unnamed;

import java.util.Enumeration;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

import net.sf.evemsp.EveMobileSkillPlanner;

public class AttributeLevelItem extends CustomItem {

	/**
	 * True after the first traverse into the item and cleared by traverseOut; it picks the
	 * highlighted colours in paint and decides whether traverse moves the selection.
	 */
	private boolean active = false;
	private final CharRecord plan;
	private EveMobileSkillPlanner midlet;
	private int implColumnX;
	private int intRowY;
	private int memRowY;
	private int perRowY;
	private int wilRowY;
	private int chaRowY;
	/**
	 * Indexed [row][column][x, y, width, height]; rows 0 to 4 are INT, MEM, PER, WIL and CHA,
	 * column 0 is the minus button and column 1 the plus, all filled by drawAttributeButtons
	 * during paint.
	 */
	private int cellBounds[][][] = new int[5][2][4];
	/**
	 * Number of planned skills at each level 0 to 5, counted once in the constructor and not
	 * updated afterwards.
	 */
	private int[] levelCounts = new int[6];
	/**
	 * Cell index 0 to 9, equal to row * 2 + column in cellBounds.
	 */
	public int selectedCell = 0;

	public AttributeLevelItem(EveMobileSkillPlanner midlet, CharRecord plan) {
		super(null);

		this.midlet = midlet;
		this.plan = plan;

		Enumeration groups = plan.getGroups();
		
		while (groups.hasMoreElements()) {
			SkillGroup group = (SkillGroup) groups.nextElement();

			for (int k = 0; k < group.getSkillCount(); k++) {
				PlannedSkill skill = group.getSkillAt(k);

				// getLevel must return 0 to 5, otherwise this index throws
				// ArrayIndexOutOfBoundsException.
				levelCounts[skill.getLevel()]++;
			}
		}

		setLayout(Item.LAYOUT_LEFT | Item.LAYOUT_EXPAND
				| Item.LAYOUT_NEWLINE_AFTER | Item.LAYOUT_2);
	}

	public int getMinContentHeight() {
		// Room for a fixed 72 pixels plus eight small-font text lines; with a 12 pixel font that
		// is 72 + 96 = 168.
		return 72 + 8 * Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL).getHeight();
	}

	public int getMinContentWidth() {
		// Takes the full width of whatever Displayable is current on this midlet's Display.
		return Display.getDisplay(midlet).getCurrent().getWidth();
	}

	public int getPreferredWidth() {
		return Display.getDisplay(midlet).getCurrent().getWidth();
	}

	public int getPrefContentHeight(int width) {
		return getMinContentHeight();
	}

	public int getPrefContentWidth(int height) {
		return getPreferredWidth();
	}

	/**
	 * The first call only activates the item and keeps focus, without moving the selection or
	 * setting visRect_inout. Later calls move within the 2 by 5 grid, and returning false at the
	 * top or bottom row lets the form move focus out. For example DOWN from 7 gives 9, DOWN from 8
	 * or 9 returns false, and RIGHT from 9 gives 10, which wraps to 0.
	 */
	public boolean traverse(int dir, int viewportWidth, int viewportHeight,
			int[] visRect_inout) {
		if (active) {
			if (dir == Canvas.RIGHT) {
				selectedCell++;
			} else if (dir == Canvas.LEFT) {
				selectedCell--;
			} else if (dir == Canvas.DOWN) {
				if (selectedCell > 7) {
					return false;
				}
				selectedCell += 2;
			} else if (dir == Canvas.UP) {
				if (selectedCell < 2) {
					return false;
				}
				selectedCell -= 2;
			}

			if (selectedCell < 0) {
				// Horizontal moves wrap across the whole range, so LEFT from 0 gives -1, which
				// becomes 9.
				selectedCell += 10;
			} else if (selectedCell > 9) {
				selectedCell -= 10;
			}

			int row = selectedCell / 2;
			int col = selectedCell % 2;
			// Asks the form to scroll the selected button's rectangle from the last paint into
			// view.
			visRect_inout[0] = cellBounds[row][col][0];
			visRect_inout[1] = cellBounds[row][col][1];
			visRect_inout[2] = cellBounds[row][col][2];
			visRect_inout[3] = cellBounds[row][col][3];

			repaint();
			return true;
		} else {
			active = true;
			return true;
		}
	}

	/**
	 * Fire is recognised either as a raw key code equal to Canvas.FIRE or as a key whose game
	 * action is FIRE; every other key goes to the default handler.
	 */
	public void keyPressed(int keyCode) {
		int action = 0;
		if (keyCode != Canvas.FIRE) {
			action = getGameAction(keyCode);
		}
		if (action == Canvas.FIRE || keyCode == Canvas.FIRE) {
			// even cells lower an implant value, odd cells raise it
			switch (selectedCell) {
			case 0:
				int intelligence = plan.getRemapIntelligence();
				// Values stay within 0 to 5 because decrements stop at 0 and increments at 5, so a
				// press at a limit changes nothing and does not repaint.
				if (intelligence > 0) {
					intelligence--;
					plan.setRemapIntelligence((byte) intelligence);
					// reset runs after every change and before the repaint that redraws the row.
					plan.reset();
					repaint();
				}
				break;
			case 1:
				intelligence = plan.getRemapIntelligence();
				if (intelligence < 5) {
					intelligence++;
					plan.setRemapIntelligence((byte) intelligence);
					plan.reset();
					repaint();
				}
				break;
			case 2:
				int memory = plan.getRemapMemory();
				if (memory > 0) {
					memory--;
					plan.setRemapMemory((byte) memory);
					plan.reset();
					repaint();
				}
				break;
			case 3:
				memory = plan.getRemapMemory();
				if (memory < 5) {
					memory++;
					plan.setRemapMemory((byte) memory);
					plan.reset();
					repaint();
				}
				break;
			case 4:
				int perception = plan.getRemapPerception();
				if (perception > 0) {
					perception--;
					plan.setRemapPerception((byte) perception);
					plan.reset();
					repaint();
				}
				break;
			case 5:
				perception = plan.getRemapPerception();
				if (perception < 5) {
					perception++;
					plan.setRemapPerception((byte) perception);
					plan.reset();
					repaint();
				}
				break;
			case 6:
				int willpower = plan.getRemapWillpower();
				if (willpower > 0) {
					willpower--;
					plan.setRemapWillpower((byte) willpower);
					plan.reset();
					repaint();
				}
				break;
			case 7:
				willpower = plan.getRemapWillpower();
				if (willpower < 5) {
					willpower++;
					plan.setRemapWillpower((byte) willpower);
					plan.reset();
					repaint();
				}
				break;
			case 8:
				int charisma = plan.getRemapCharisma();
				if (charisma > 0) {
					charisma--;
					plan.setRemapCharisma((byte) charisma);
					plan.reset();
					repaint();
				}
				break;
			case 9:
				charisma = plan.getRemapCharisma();
				if (charisma < 5) {
					charisma++;
					plan.setRemapCharisma((byte) charisma);
					plan.reset();
					repaint();
				}
				break;
			}
		} else {
			super.keyPressed(keyCode);
		}
	}

	/**
	 * Leaving the item drops the highlighted colours, while selectedCell is kept for the next
	 * visit.
	 */
	public void traverseOut() {
		active = false;
		repaint();
	}

	public void paint(Graphics g, int w, int h) {
		Display display = Display.getDisplay(midlet);
		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		g.setFont(font);
		// Colours follow the device theme and are highlighted while the item is active.
		int bg = display.getColor(active ? Display.COLOR_HIGHLIGHTED_BACKGROUND
				: Display.COLOR_BACKGROUND);
		int fg = display.getColor(active ? Display.COLOR_HIGHLIGHTED_FOREGROUND
				: Display.COLOR_FOREGROUND);

		g.setColor(bg);
		g
				.fillRect(0, 0,
						w, h);
		g.setColor(fg);

		int x = 2;
		int y = 2;
		Image portrait = plan.loadPortrait(false);

		g.drawImage(portrait, x, y, Graphics.TOP | Graphics.LEFT);

		// Text lines start at x 70, to the right of the portrait drawn at 2, 2.
		x = 70;
		g.drawString(plan.getName(), x, y, Graphics.TOP | Graphics.LEFT);
		y += font.getHeight();
		g.drawString(plan.getTitle() + " " + plan.getNickname() + " (" + plan.getSubtitle() + ")", x, y, Graphics.TOP | Graphics.LEFT);
		y += font.getHeight();
		g.drawString(Formats.formatGrouped(plan.computeSkillPoints(true))
				+ " SP", x, y, Graphics.TOP | Graphics.LEFT);
		y += font.getHeight();
		g.drawString(Formats.formatIsk(plan.getExtraPoints()) + " ISK", x, y, Graphics.TOP | Graphics.LEFT);
		// The tag line starts no higher than 68, even when the four text lines beside the portrait
		// end earlier.
		y = Math.max(68, y + font.getHeight());
		g.drawString(plan.getTag(), 2, y, Graphics.TOP | Graphics.LEFT);

		// draw a horizontal histogram for number of skills at each level
		StringBuffer levelText = new StringBuffer("Lvl ");
		// Builds the text from level 5 down to 0 with ", " before every entry but the first, for
		// example "Lvl 5:1, 4:3, 3:0, 2:2, 1:0, 0:4".
		for (int i = levelCounts.length; --i >= 0; ) {
			if (i < 5) {
				levelText.append(", ");
			}
			
			levelText.append(i);
			levelText.append(':');
			levelText.append(levelCounts[i]);
		}
		

		y += font.getHeight();
		
		g.drawString(levelText.toString(), 1, y, Graphics.TOP | Graphics.LEFT);
		
		// Splits the width into four columns; for w = 240, c1 is 59 and Base, Impl and Real start
		// at 61, 121 and 181.
		int c1 = (w - 4) / 4;
		int c2 = 1 + 1 + c1;
		int c3 = c2 + 1 + c1;
		// Kept so that each row's minus and plus buttons are placed either side of the Impl value.
		this.implColumnX = c3;
		int c4 = c3 + 1 + c1;
		y += font.getHeight();
		g.drawString("Type", 1, y, Graphics.TOP | Graphics.LEFT);
		g.drawString("Base", c2, y, Graphics.TOP | Graphics.LEFT);
		g.drawString("Impl", c3, y, Graphics.TOP | Graphics.LEFT);
		g.drawString("Real", c4, y, Graphics.TOP | Graphics.LEFT);
		y += font.getHeight();
		// Each row's y is kept so drawAttributeButtons can place that row's buttons after all the
		// text is drawn.
		this.intRowY = y;
		g.drawString("INT", 1, y, Graphics.TOP | Graphics.LEFT);
		g.drawString("" + plan.getBaseIntelligence(), c2, y, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + plan.getRemapIntelligence(), c3, y, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + plan.getTotalIntelligence(), c4, y, Graphics.TOP
				| Graphics.LEFT);

		y += font.getHeight();
		this.memRowY = y;
		g.drawString("MEM", 1, y, Graphics.TOP | Graphics.LEFT);
		g.drawString("" + plan.getBaseMemory(), c2, y, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + plan.getRemapMemory(), c3, y, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + plan.getTotalMemory(), c4, y, Graphics.TOP
				| Graphics.LEFT);

		y += font.getHeight();
		this.perRowY = y;
		g.drawString("PER", 1, y, Graphics.TOP | Graphics.LEFT);
		g.drawString("" + plan.getBasePerception(), c2, y, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + plan.getRemapPerception(), c3, y, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + plan.getTotalPerception(), c4, y, Graphics.TOP
				| Graphics.LEFT);

		y += font.getHeight();
		this.wilRowY = y;
		g.drawString("WIL", 1, y, Graphics.TOP | Graphics.LEFT);
		g.drawString("" + plan.getBaseWillpower(), c2, y, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + plan.getRemapWillpower(), c3, y, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + plan.getTotalWillpower(), c4, y, Graphics.TOP
				| Graphics.LEFT);

		y += font.getHeight();
		this.chaRowY = y;
		g.drawString("CHA", 1, y, Graphics.TOP | Graphics.LEFT);
		g.drawString("" + plan.getBaseCharisma(), c2, y, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + plan.getRemapCharisma(), c3, y, Graphics.TOP
				| Graphics.LEFT);
		g.drawString("" + plan.getTotalCharisma(), c4, y, Graphics.TOP
				| Graphics.LEFT);

		int rowHeight = font.getHeight();
		// Buttons are as wide as the digit 0 and vertically centred on their row.
		int iconWidth = font.charWidth('0');
		drawAttributeButtons(g, this.implColumnX, this.intRowY, rowHeight,
				iconWidth, 0);
		drawAttributeButtons(g, this.implColumnX, this.memRowY, rowHeight,
				iconWidth, 1);
		drawAttributeButtons(g, this.implColumnX, this.perRowY, rowHeight,
				iconWidth, 2);
		drawAttributeButtons(g, this.implColumnX, this.wilRowY, rowHeight,
				iconWidth, 3);
		drawAttributeButtons(g, this.implColumnX, this.chaRowY, rowHeight,
				iconWidth, 4);
		// Drawn last, after every cellBounds entry has been refreshed, so the outline matches this
		// paint's layout.
		drawSelectionRect(g);
	}

	/**
	 * Draws the minus and plus buttons around the implant column of a row and
	 * records their hit rectangles (x, y, width, height) with a 2 pixel margin.
	 */
	public void drawAttributeButtons(Graphics g, int implColumnX, int y,
			int rowHeight, int iconWidth, int row) {
		// The plus button spans iconWidth starting at implColumnX + iconWidth + 3, to the right of
		// the value, and its two lines form a cross.
		cellBounds[row][1][0] = implColumnX + iconWidth + 3;
		cellBounds[row][1][1] = y + (rowHeight / 2) - (iconWidth / 2);
		cellBounds[row][1][2] = implColumnX + iconWidth + iconWidth + 3;
		cellBounds[row][1][3] = y + (rowHeight / 2) + (iconWidth / 2);
		g.drawLine(implColumnX + iconWidth + 3, y + (rowHeight / 2),
				implColumnX + iconWidth + iconWidth + 3, y + (rowHeight / 2));
		g
				.drawLine(implColumnX + iconWidth + 3 + iconWidth / 2, y
						+ (rowHeight / 2) - (iconWidth / 2), implColumnX
						+ iconWidth + 3 + iconWidth / 2, y + (rowHeight / 2)
						+ (iconWidth / 2));
		
		// The minus button spans iconWidth ending at implColumnX - iconWidth + 3, to the left of
		// the value, and is a single line.
		cellBounds[row][0][0] = implColumnX - iconWidth - iconWidth + 3;
		cellBounds[row][0][1] = y + (rowHeight / 2) - (iconWidth / 2);
		cellBounds[row][0][2] = implColumnX - iconWidth + 3;
		cellBounds[row][0][3] = y + (rowHeight / 2) + (iconWidth / 2);
		g
				.drawLine(implColumnX - iconWidth - iconWidth + 3, y
						+ (rowHeight / 2), implColumnX - iconWidth + 3, y
						+ (rowHeight / 2));
		
		// Turns the stored right and bottom edges into width and height before the margin is
		// added. For implColumnX 50, y 100, rowHeight 12 and iconWidth 6, the plus button runs
		// from 59, 103 to 65, 109, giving width 6 and height 6, and after the margin it becomes
		// 57, 101, 10, 10.
		cellBounds[row][0][2] -= cellBounds[row][0][0];
		cellBounds[row][0][3] -= cellBounds[row][0][1];
		cellBounds[row][1][2] -= cellBounds[row][1][0];
		cellBounds[row][1][3] -= cellBounds[row][1][1];
		
		cellBounds[row][0][0] -= 2;
		cellBounds[row][0][1] -= 2;
		cellBounds[row][0][2] += 4;
		cellBounds[row][0][3] += 4;
		cellBounds[row][1][0] -= 2;
		cellBounds[row][1][1] -= 2;
		cellBounds[row][1][2] += 4;
		cellBounds[row][1][3] += 4;
	}

	/**
	 * Outlines the selected cell using its margin rectangle from the last paint.
	 */
	public void drawSelectionRect(Graphics g) {
		int row = selectedCell / 2;
		int col = selectedCell % 2;
		g.drawRect(cellBounds[row][col][0],
				cellBounds[row][col][1],
				cellBounds[row][col][2],
				cellBounds[row][col][3]);
	}

	/**
	 * Hit-tests the tap against every button rectangle, including the left and top edges but
	 * excluding the right and bottom ones, and treats a hit as a fire press on that cell.
	 */
	public void pointerPressed(int x, int y) {
		for (int i = 0; i < this.cellBounds.length; i++) {
			for (int j = 0; j < this.cellBounds[i].length; j++) {
				if (x >= this.cellBounds[i][j][0]
						&& x < this.cellBounds[i][j][0]
								+ this.cellBounds[i][j][2]
						&& y >= this.cellBounds[i][j][1]
						&& y < this.cellBounds[i][j][1]
								+ this.cellBounds[i][j][3]) {
					selectedCell = i * 2 + j;
					// The loops keep going after a hit, so every rectangle that contains the point
					// gets its own press, in row order.
					keyPressed(Canvas.FIRE);
				}
			}
		}
	}

}
