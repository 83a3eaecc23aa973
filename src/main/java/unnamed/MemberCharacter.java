/*
 * Holds one member-tracking row as text fields filled through its setters, and exposes part of
 * them through the CharacterInfo getters. Only the character id is converted, to an int; every
 * other value is kept exactly as given.
 */
package unnamed;

/**
 * A corporation member as listed by member tracking. Fields not in the row stay null.
 */
public class MemberCharacter implements CharacterInfo {

	/**
	 * Stays 0 until setCharacterId is called.
	 */
	private int id;
	private String name;
	/**
	 * getJoinedDate returns this value, and the logon and logoff dates are likewise returned as
	 * the unparsed strings they were set to.
	 */
	private String startDateTime;
	private String baseId;
	private String base;
	private String title;
	private String logonDateTime;
	private String logoffDateTime;
	private String locationId;
	private String location;
	private String shipTypeId;
	private String shipType;
	private String roles;
	private String grantableRoles;

	public int getId() {
		return id;
	}

	/**
	 * The value given to setName is what the interface calls the display name.
	 */
	public String getDisplayName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getJoinedDate() {
		return startDateTime;
	}

	public String getLogonDate() {
		return logonDateTime;
	}

	public String getLogoffDate() {
		return logoffDateTime;
	}

	public String getBase() {
		return base;
	}

	public String getLocation() {
		return location;
	}

	public String getShip() {
		return shipType;
	}

	public void setCharacterId(String characterId) {
		// Integer.parseInt throws NumberFormatException for null or non-numeric text, and the
		// previous id then stays in place.
		this.id = Integer.parseInt(characterId);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}

	public void setBaseId(String baseId) {
		this.baseId = baseId;
	}

	public void setBase(String base) {
		this.base = base;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLogonDateTime(String logonDateTime) {
		this.logonDateTime = logonDateTime;
	}

	public void setLogoffDateTime(String logoffDateTime) {
		this.logoffDateTime = logoffDateTime;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setShipTypeId(String shipTypeId) {
		this.shipTypeId = shipTypeId;
	}

	public void setShipType(String shipType) {
		this.shipType = shipType;
	}

	public void setRoles(String roles) {
		this.roles = roles;
	}

	public void setGrantableRoles(String grantableRoles) {
		this.grantableRoles = grantableRoles;
	}
}
