package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import net.sf.evemsp.EveMobileSkillPlanner;

/**
 * A {@link Form} that contains a {@link SkillDetailItem} for one planned skill.
 */
public class SkillDetailForm extends Form implements CommandListener, Expandable
{
    private Command backCommand = new Command( "Back", "Back", Command.BACK, 1 );
    private CharRecord skillPlan;
    private PlannedSkill skill;
    private SkillDetailItem detailItem;

    private EveMobileSkillPlanner midlet;
    private Displayable previousScreen;

    /**
     * Creates the info screen for a specific skill
     * 
     * @param midlet
     * @param skillPlan
     *            the plan the skill belongs to
     * @param skill
     *            the selected skill
     * @param previousScreen
     *            shown again when going back
     */
    public SkillDetailForm( EveMobileSkillPlanner midlet, CharRecord skillPlan, PlannedSkill skill,
            Displayable previousScreen )
    {

        super( "Details: " + skill.getName() );

        this.midlet = midlet;
        this.skillPlan = skillPlan;
        this.skill = skill;
        this.previousScreen = previousScreen;

        addCommand( backCommand );
        setCommandListener( this );
        
        this.detailItem = new SkillDetailItem(midlet, this.skillPlan, this.skill);
        ScreenNavigator.push(this);
        append( detailItem );
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.microedition.lcdui.CommandListener#commandAction(javax.microedition
     * .lcdui.Command, javax.microedition.lcdui.Displayable)
     */
    public void commandAction( Command c, Displayable d )
    {
        if( c == backCommand )
        {
            ScreenNavigator.pop(this);
            Display.getDisplay( midlet ).setCurrent( previousScreen );
        }
    }

    public boolean isDirty()
    {
        return true;
    }

    public void save()
    {
        detailItem.save();
        
    }

}
