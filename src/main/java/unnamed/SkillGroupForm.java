/*
 * Lists a plan's skill groups as one SkillGroupItem each, in the order getGroups returns them, and
 * registers with ScreenNavigator once built.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

import net.sf.evemsp.EveMobileSkillPlanner;

public class SkillGroupForm extends Form implements CommandListener, Expandable {

	private EveMobileSkillPlanner midlet;
	private CharRecord plan;
	private boolean dirty = false;

	public SkillGroupForm(EveMobileSkillPlanner midlet,
			CharRecord plan) {
		super(plan.getName());
		this.midlet = midlet;
		this.plan = plan;
		setCommandListener(this);
		addCommand(midlet.backCommand);

		// populate with groups
		Vector items = new Vector();
		for (Enumeration groups = plan.getGroups(); groups.hasMoreElements();) {
			SkillGroup group = (SkillGroup) groups.nextElement();
			items.addElement(new SkillGroupItem(this, this.midlet, plan, group));
		}

		for (int k = 0; k < items.size(); k++) {
			// add the item to the visible form
			SkillGroupItem sgi = (SkillGroupItem) items.elementAt(k);
			append(sgi);

			// The form counts as dirty once any item reports an active skill, and it never resets.
			if (!dirty && sgi.isActiveSkillFound()) {
				dirty = true;
			}
		}
		ScreenNavigator.push(this);
	}

	public void commandAction(Command c, Displayable d) {
		// Every command, not only back, unregisters the form before the midlet handles it.
		ScreenNavigator.pop(this);
		midlet.commandAction(c, d);
	}

	public boolean isDirty() {
		return dirty;
	}

	public void save() {
		// Saves only those appended items that are Expandable and report themselves dirty.
		for (int i = 0; i < size(); i++) {
			Item item = get(i);
			if (item instanceof Expandable) {
				Expandable e = (Expandable) item;
				if (e.isDirty()) {
					e.save();
				}
			}
		}
	}
}
