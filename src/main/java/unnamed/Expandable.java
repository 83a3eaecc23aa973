package unnamed;

/**
 * A screen or item that can hold unsaved changes. save() applies finished training: a skill whose
 * end date has passed gets its training level as level and stops training.
 */
public interface Expandable {

	public boolean isDirty();

	public void save();
}
