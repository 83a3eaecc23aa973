package unnamed;

/**
 * A skill group of the catalog: its id, name and skills.
 */
public class CatalogGroup {

	private int id;

	private String name;

	private Skill[] skills;

	public CatalogGroup(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Sets the skills and files each under this group by its group id.
	 */
	public void setSkills(Skill[] skills) {
		this.skills = skills;
		for (int i = 0; i < skills.length; i++) {
			skills[i].setGroupId(id);
		}
	}

	public Skill[] getSkills() {
		return skills;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
