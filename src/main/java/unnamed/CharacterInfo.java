package unnamed;

/**
 * What a character's detail screen shows of it.
 */
public interface CharacterInfo {

	public int getId();

	public String getDisplayName();

	public String getTitle();

	public String getJoinedDate();

	public String getLogonDate();

	public String getLogoffDate();

	public String getBase();

	public String getLocation();

	public String getShip();
}
