/*
 * Shows a form for editing one character record's attribute remap values, built around an
 * AttributeLevelItem that is given the same record. The constructor keeps a copy of the five remap
 * bytes. Cancel writes that copy back and recomputes the totals through reset(). Any other
 * command, Save included, keeps the current values. In every case control then passes to the
 * application's back command.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import net.sf.evemsp.EveMobileSkillPlanner;

public class CharEditForm extends Form implements CommandListener{
	private Command saveCommand = new Command("Save", "Save changes", Command.SCREEN, 1);
	private Command cancelCommand = new Command("Cancel", "Cancel", Command.BACK, 1);
	private EveMobileSkillPlanner app;
	private CharRecord character;
	/**
	 * Holds the remap values as they were when the form opened, in the order intelligence, memory,
	 * perception, willpower, charisma. The cancel branch restores each field from the same index.
	 */
	public byte[] savedValues = new byte[5];

	public CharEditForm(EveMobileSkillPlanner app, CharRecord rec){
		super(rec.getName());
		this.app=app;
		this.character=rec;
		addCommand(saveCommand);
		addCommand(cancelCommand);
		setCommandListener(this);
		savedValues[0]=rec.getRemapIntelligence();
		savedValues[1]=rec.getRemapMemory();
		savedValues[2]=rec.getRemapPerception();
		savedValues[3]=rec.getRemapWillpower();
		savedValues[4]=rec.getRemapCharisma();
		AttributeLevelItem ali = new AttributeLevelItem(app, character);
		append(ali);
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == cancelCommand){
			character.setRemapIntelligence(savedValues[0]);
			character.setRemapMemory(savedValues[1]);
			character.setRemapPerception(savedValues[2]);
			character.setRemapWillpower(savedValues[3]);
			character.setRemapCharisma(savedValues[4]);
			character.reset();
		}
		app.commandAction(app.backCommand, displayable);
	}
}
