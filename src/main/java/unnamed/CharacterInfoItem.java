/*
 * Draws a character's details as a custom form item, one line per non-empty field in a fixed
 * order: title, joined, logon, logoff, base, location, ship. The constructor counts those
 * non-empty fields once, and the size methods turn that count into the item's height, so fields
 * that change after construction do not change the height. Colors come from the display's theme
 * and switch to the highlighted scheme while the item has focus.
 */
package unnamed;

import javax.microedition.lcdui.CustomItem;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import net.sf.evemsp.EveMobileManager;

public class CharacterInfoItem extends CustomItem {
	private static final Font normalFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private static final Font boldFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_BOLD, Font.SIZE_SMALL);
	private boolean highlighted = false;

	public EveMobileManager manager;
	public CharacterInfo info;
	public int lineCount = 0;

	/**
	 * Creates a new instance of CharacterInfoItem
	 */
	public CharacterInfoItem(EveMobileManager manager, CharacterInfo info) {
		// No label, so the item's area holds only the drawn lines.
		super(null);
		this.manager = manager;
		this.info = info;
		if (hasText(this.info.getTitle())) {
			lineCount++;
		}
		if (hasText(this.info.getJoinedDate())) {
			lineCount++;
		}
		if (hasText(this.info.getLogonDate())) {
			lineCount++;
		}
		if (hasText(this.info.getLogoffDate())) {
			lineCount++;
		}
		if (hasText(this.info.getBase())) {
			lineCount++;
		}
		if (hasText(this.info.getLocation())) {
			lineCount++;
		}
		if (hasText(this.info.getShip())) {
			lineCount++;
		}
	}

	/**
	 * Null and empty both count as absent; whitespace-only text is still counted and drawn.
	 */
	private boolean hasText(String text) {
		if ((text == null) || "".equals(text)) {
			return false;
		}
		return true;
	}

	public int getMinContentHeight() {
		// Allows the taller of the two fonts for every line; e.g. with 3 fields and font heights
		// 12 and 14, the height is 42.
		return lineCount
				* Math.max(boldFont.getHeight(), normalFont.getHeight());
	}

	public int getMinContentWidth() {
		// Fills the width of the screen currently shown on the display.
		return Display.getDisplay(this.manager).getCurrent().getWidth();
	}

	public int getPrefContentHeight(int width) {
		return getMinContentHeight();
	}

	public int getPrefContentWidth(int height) {
		return getMinContentWidth();
	}

	public void paint(Graphics g, int width, int height) {
		Display d = Display.getDisplay(this.manager);
		g.setColor(d.getColor(highlighted ? Display.COLOR_HIGHLIGHTED_BACKGROUND
				: Display.COLOR_BACKGROUND));
		g.fillRect(0, 0, width, height);
		g.setColor(d.getColor(highlighted ? Display.COLOR_HIGHLIGHTED_FOREGROUND
				: Display.COLOR_FOREGROUND));
		if (info.getId() % 2 == 1) {
			g.setFont(boldFont);
		} else {
			g.setFont(normalFont);
		}
		// y advances by one font height after each drawn line, so absent fields leave no gap.
		int y = 0;
		g.setFont(normalFont);
		if (hasText(this.info.getTitle())) {
			g.drawString("Title: " + this.info.getTitle(), 0, y, Graphics.LEFT
					| Graphics.TOP);
			y += g.getFont().getHeight();
		}
		if (hasText(this.info.getJoinedDate())) {
			g.drawString("Joined: " + this.info.getJoinedDate(), 0, y, Graphics.LEFT
					| Graphics.TOP);
			y += g.getFont().getHeight();
		}
		if (hasText(this.info.getLogonDate())) {
			g.drawString("Logon: " + this.info.getLogonDate(), 0, y, Graphics.LEFT
					| Graphics.TOP);
			y += g.getFont().getHeight();
		}
		if (hasText(this.info.getLogoffDate())) {
			g.drawString("Logoff: " + this.info.getLogoffDate(), 0, y, Graphics.LEFT
					| Graphics.TOP);
			y += g.getFont().getHeight();
		}
		if (hasText(this.info.getBase())) {
			g.drawString("Base: " + this.info.getBase(), 0, y, Graphics.LEFT
					| Graphics.TOP);
			y += g.getFont().getHeight();
		}
		if (hasText(this.info.getLocation())) {
			g.drawString("Location: " + this.info.getLocation(), 0, y, Graphics.LEFT
					| Graphics.TOP);
			y += g.getFont().getHeight();
		}
		if (hasText(this.info.getShip())) {
			g.drawString("Ship: " + this.info.getShip(), 0, y, Graphics.LEFT
					| Graphics.TOP);
			y += g.getFont().getHeight();
		}
	}

	public boolean traverse(int dir, int viewportWidth, int viewportHeight,
			int[] visibleRect) {
		// Taking focus only sets the highlight and repaints; returning false tells the form the
		// item has no internal traversal, so focus moves on at the next key press.
		highlighted = true;
		repaint();
		return false;
	}

	public void traverseOut() {
		// Drops the highlight when focus leaves, so the next paint uses the normal colors.
		highlighted = false;
		repaint();
	}
}
