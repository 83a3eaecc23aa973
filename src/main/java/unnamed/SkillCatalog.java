/*
 * Builds a fixed, in-memory catalog of skill entries divided into named groups, and offers two
 * ways to read it. A static initializer creates each CatalogGroup, attaches a Skill array with
 * setSkills, and passes the group to addGroup. addGroup appends the group to a shared Vector and
 * puts every skill of that group into a shared Hashtable keyed by its getId. getGroups exposes the
 * grouped view in registration order, while getSkill resolves a single number to one entry across
 * all groups. Both collections are created before the first addGroup call, and all registration
 * finishes during class initialization.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Every member is static, so callers use the class name and never an instance. The JVM runs the
 * static block once, before the first outside call to getGroups or getSkill can return. A second
 * thread that touches the class meanwhile waits for initialization to finish, so it never observes
 * the catalog half built.
 */
public class SkillCatalog {
	/**
	 * Holds groups in the order addGroup received them, which is the order of the calls in the
	 * static block: Corporation Management first, Trade last. It is a raw Vector, so elements read
	 * back from it are typed Object and must be cast to CatalogGroup.
	 */
	private static Vector groups;
	/**
	 * Maps an Integer made from each skill's getId to the Skill itself, across every group, so one
	 * lookup finds an entry without knowing its group. Hashtable.put replaces the value for an
	 * equal key. If two registered skills ever returned the same id, only the one put last would
	 * be reachable here, while both would still sit in their groups' arrays.
	 */
	private static Hashtable skillsById;

	static {
		// Both fields have no initializer on their declarations, so these two assignments must
		// stay ahead of the first addGroup call. If they were moved below any addGroup call, that
		// call would throw a NullPointerException on groups.addElement.
		groups = new Vector();
		skillsById = new Hashtable();
		// Every group block repeats the same three steps: construct the group, attach its array
		// with setSkills, then call addGroup. The order matters because addGroup reads getSkills
		// once, when it runs. A skill array attached after that call would never be put into
		// skillsById, although the group would still be in the Vector.
		CatalogGroup corporationManagement = new CatalogGroup(266,
				"Corporation Management");
		// Each Skill gets a number, a display name, three more ints, and an int[][] whose rows are
		// pairs of two ints. The first number of a pair matches the first argument of another
		// listed entry. For example, CFO Training's {3444, 3} matches Retail in the Trade group,
		// which is registered last. Pairs stay plain ints while the catalog is built, so an entry
		// may name one that is registered later. An empty array, as in Anchoring, holds no pairs.
		// Chief Science Officer's {3402, 0} shows that a zero second number occurs in the data.
		corporationManagement
				.setSkills(new Skill[] {
						new Skill(11584, "Anchoring", 3, 2, 5, new int[][] {}),
						new Skill(3369, "CFO Training", 3, 2, 5, new int[][] {
								{ 3363, 2 }, { 3444, 3 } }),
						new Skill(
								3370,
								"Chief Science Officer",
								6,
								2,
								5,
								new int[][] { { 3363, 5 }, { 3403, 5 },
										{ 3402, 0 } }),
						new Skill(3363, "Corporation Management", 1, 2, 5,
								new int[][] {}),
						new Skill(3732, "Empire Control", 5, 2, 5,
								new int[][] { { 3731, 5 } }),
						new Skill(3368, "Ethnic Relations", 2, 2, 5,
								new int[][] { { 3363, 2 }, { 3355, 3 } }),
						new Skill(3366, "Factory Management", 5, 2, 5,
								new int[][] { { 3363, 5 }, { 3380, 3 } }),
						new Skill(3372, "Intelligence Analyst", 4, 2, 5,
								new int[][] { { 3363, 3 }, { 3412, 4 } }),
						new Skill(3731, "Megacorp Management", 3, 2, 5,
								new int[][] { { 3363, 5 } }),
						new Skill(3371, "Public Relations", 3, 2, 5,
								new int[][] { { 3363, 3 }, { 3359, 2 } }),
						new Skill(3367, "Refinery Management", 3, 2, 5,
								new int[][] { { 3363, 3 }, { 3385, 3 } }),
						new Skill(12241, "Sovereignty", 8, 2, 5,
								new int[][] { { 3732, 5 } }),
						new Skill(3365, "Starbase Management", 4, 2, 5,
								new int[][] { { 3363, 4 }, { 3392, 3 } }),
						new Skill(3373, "Starbase Defense Management", 7, 2, 5,
								new int[][] { { 11584, 5 } }),
						new Skill(3364, "Station Management", 4, 2, 5,
								new int[][] { { 3363, 4 }, { 3348, 2 } }) });
		// Following pair numbers shows how the data links together. Sovereignty names 3732, Empire
		// Control. Empire Control names 3731, Megacorp Management. Megacorp Management names 3363,
		// Corporation Management, whose array is empty. The chain therefore ends after three
		// steps. Here the group becomes the Vector's first element.
		addGroup(corporationManagement);
		// Every entry in this group passes 2 and 3 as its fourth and fifth arguments; only the
		// third argument and the pairs vary. Several pairs reach into other groups. Fighters names
		// 3348 from Leadership, Mining Drone Operation names 3386 from Industry, and Electronic
		// Warfare Drone Interfacing names 3427 from Electronics.
		CatalogGroup drones = new CatalogGroup(273, "Drones");
		// Drones (3436) is the only entry here with an empty array. Most other entries name it
		// directly at level 3, 4 or 5. Others go through a middle entry, such as Sentry Drone
		// Interfacing through 3442 and 23606.
		drones
				.setSkills(new Skill[] {
						new Skill(24613, "Advanced Drone Interfacing", 8, 2, 3,
								new int[][] { { 3442, 5 } }),
						new Skill(12484, "Amarr Drone Specialization", 5, 2, 3,
								new int[][] { { 3436, 5 } }),
						new Skill(12487, "Caldari Drone Specialization", 5, 2,
								3, new int[][] { { 3436, 5 } }),
						new Skill(24241, "Combat Drone Operation", 2, 2, 3,
								new int[][] { { 3436, 3 } }),
						new Skill(23618, "Drone Durability", 5, 2, 3,
								new int[][] { { 3436, 4 } }),
						new Skill(3442, "Drone Interfacing", 5, 2, 3,
								new int[][] { { 3436, 5 } }),
						new Skill(12305, "Drone Navigation", 1, 2, 3,
								new int[][] { { 3436, 4 } }),
						new Skill(23606, "Drone Sharpshooting", 1, 2, 3,
								new int[][] { { 3436, 5 } }),
						new Skill(3436, "Drones", 1, 2, 3, new int[][] {}),
						new Skill(23566, "Electronic Warfare Drone Interfacing",
								5, 2, 3, new int[][] { { 3436, 5 },
										{ 3427, 4 } }),
						new Skill(23069, "Fighters", 12, 2, 3, new int[][] {
								{ 3442, 5 }, { 3348, 5 } }),
						new Skill(12486, "Gallente Drone Specialization", 5, 2,
								3, new int[][] { { 3436, 5 } }),
						new Skill(3441, "Heavy Drone Operation", 5, 2, 3,
								new int[][] { { 3436, 5 } }),
						new Skill(3438, "Mining Drone Operation", 2, 2, 3,
								new int[][] { { 3436, 1 }, { 3386, 2 } }),
						new Skill(22541, "Mining Drone Specialization", 2, 2, 3,
								new int[][] { { 3438, 5 }, { 3386, 4 } }),
						new Skill(12485, "Minmatar Drone Specialization", 5, 2,
								3, new int[][] { { 3436, 5 } }),
						new Skill(23599, "Propulsion Jamming Drone Interfacing",
								5, 2, 3, new int[][] { { 3442, 4 },
										{ 12305, 4 } }),
						new Skill(3439, "Repair Drone Operation", 3, 2, 3,
								new int[][] { { 3436, 5 }, { 23618, 1 } }),
						new Skill(3440, "Salvage Drone Operation", 4, 2, 3,
								new int[][] { { 3436, 4 } }),
						new Skill(3437, "Scout Drone Operation", 1, 2, 3,
								new int[][] { { 3436, 1 } }),
						new Skill(23594, "Sentry Drone Interfacing", 5, 2, 3,
								new int[][] { { 3442, 4 }, { 23606, 4 } }) });
		// Registered second, so this group is the Vector's element at index 1, unless a caller has
		// changed the Vector returned by getGroups.
		addGroup(drones);
		// All entries here pass 1 and 2 as their fourth and fifth arguments. Electronics (3426)
		// has an empty array, and most entries name it directly. Multitasking is an exception: its
		// only pair names 3429 (Targeting) instead.
		CatalogGroup electronics = new CatalogGroup(272, "Electronics");
		// Some pairs point outside this group. Electronics Upgrades names 3413 from Engineering,
		// and Hypereuclidean Navigation names 3449 from Navigation together with 11579 (Cloaking)
		// from this same array. Propulsion Stasis Strength and Propulsion WS Strength carry
		// identical pairs, {3426, 5} and {3435, 4}.
		electronics
				.setSkills(new Skill[] {
						new Skill(11208, "Advanced Sensor Upgrades", 2, 1, 2,
								new int[][] { { 3426, 4 }, { 3432, 5 } }),
						new Skill(11579, "Cloaking", 6, 1, 2,
								new int[][] { { 3426, 5 } }),
						new Skill(21603, "Cynosural Field Theory", 5, 1, 2,
								new int[][] { { 3426, 5 } }),
						new Skill(3427, "Electronic Warfare", 2, 1, 2,
								new int[][] { { 3426, 1 } }),
						new Skill(3426, "Electronics", 1, 1, 2, new int[][] {}),
						new Skill(3432, "Electronics Upgrades", 2, 1, 2,
								new int[][] { { 3426, 2 }, { 3413, 2 } }),
						new Skill(19760, "Frequency Modulation", 3, 1, 2,
								new int[][] { { 3426, 3 }, { 3427, 2 } }),
						new Skill(12368, "Hypereuclidean Navigation", 6, 1, 2,
								new int[][] { { 3449, 5 }, { 11579, 3 } }),
						new Skill(19759, "Long Distance Jamming", 4, 1, 2,
								new int[][] { { 3426, 4 }, { 3427, 3 } }),
						new Skill(3428, "Long Range Targeting", 2, 1, 2,
								new int[][] { { 3426, 2 } }),
						new Skill(3430, "Multitasking", 3, 1, 2,
								new int[][] { { 3429, 5 } }),
						new Skill(27911, "Projected Electronic Counter Measures",
								8, 1, 2, new int[][] { { 3427, 5 } }),
						new Skill(19763, "Propulsion Fall Off", 3, 1, 2,
								new int[][] { { 3426, 3 }, { 3435, 2 } }),
						new Skill(3435, "Propulsion Jamming", 3, 1, 2,
								new int[][] { { 3426, 3 }, { 3449, 2 } }),
						new Skill(19762, "Propulsion Optimal Range", 4, 1, 2,
								new int[][] { { 3426, 4 }, { 3435, 3 } }),
						new Skill(19816, "Propulsion Stasis Strength", 5, 1, 2,
								new int[][] { { 3426, 5 }, { 3435, 4 } }),
						new Skill(19764, "Propulsion WS Strength", 5, 1, 2,
								new int[][] { { 3426, 5 }, { 3435, 4 } }),
						new Skill(3433, "Sensor Linking", 3, 1, 2,
								new int[][] { { 3426, 3 } }),
						new Skill(19761, "Signal Dispersion", 5, 1, 2,
								new int[][] { { 3426, 5 }, { 3427, 4 } }),
						new Skill(19766, "Signal Suppression", 5, 1, 2,
								new int[][] { { 3426, 5 }, { 3433, 4 } }),
						new Skill(3431, "Signature Analysis", 1, 1, 2,
								new int[][] { { 3426, 1 } }),
						new Skill(19922, "Signature Focusing", 5, 1, 2,
								new int[][] { { 3426, 5 }, { 19921, 4 } }),
						new Skill(3551, "Survey", 1, 1, 2,
								new int[][] { { 3426, 1 } }),
						new Skill(19921, "Target Painting", 3, 1, 2,
								new int[][] { { 3426, 3 } }),
						new Skill(3429, "Targeting", 1, 1, 2,
								new int[][] { { 3426, 1 } }),
						new Skill(19767, "Turret Destabilization", 5, 1, 2,
								new int[][] { { 3426, 5 }, { 3434, 4 } }),
						new Skill(3434, "Weapon Disruption", 3, 1, 2,
								new int[][] { { 3426, 3 } }) });
		// Registered third, after Drones.
		addGroup(electronics);
		// All entries pass 1 and 2 as their fourth and fifth arguments. Engineering (3413) has an
		// empty array. Several pairs name 3402, the Science entry in a group registered much
		// later, which works because the pairs are not resolved during construction.
		CatalogGroup engineering = new CatalogGroup(271, "Engineering");
		// The four resistance compensation entries each carry the single pair {3416, 4}, which
		// points at Shield Operation. Shield Compensation uses {3416, 3} instead. Capital Shield
		// Operation needs both 3420 and 3416 at 5.
		engineering
				.setSkills(new Skill[] {
						new Skill(11204, "Advanced Energy Grid Upgrades", 6, 1,
								2, new int[][] { { 3424, 5 }, { 3402, 4 } }),
						new Skill(11206, "Advanced Shield Upgrades", 2, 1, 2,
								new int[][] { { 3425, 5 }, { 3402, 4 } }),
						new Skill(24572, "Capital Energy Emission Systems", 10,
								1, 2, new int[][] { { 3413, 5 }, { 3423, 5 } }),
						new Skill(24571, "Capital Shield Emission Systems", 10,
								1, 2, new int[][] { { 3413, 5 }, { 3422, 5 } }),
						new Skill(21802, "Capital Shield Operation", 8, 1, 2,
								new int[][] { { 3420, 5 }, { 3416, 5 } }),
						new Skill(12365, "EM Shield Compensation", 2, 1, 2,
								new int[][] { { 3416, 4 } }),
						new Skill(3423, "Energy Emission Systems", 2, 1, 2,
								new int[][] { { 3413, 3 }, { 3402, 2 } }),
						new Skill(3424, "Energy Grid Upgrades", 2, 1, 2,
								new int[][] { { 3413, 2 }, { 3402, 1 } }),
						new Skill(3418, "Energy Management", 3, 1, 2,
								new int[][] { { 3413, 3 } }),
						new Skill(3421, "Energy Pulse Weapons", 2, 1, 2,
								new int[][] { { 3413, 2 }, { 3402, 2 } }),
						new Skill(3417, "Energy Systems Operation", 1, 1, 2,
								new int[][] { { 3413, 1 } }),
						new Skill(3413, "Engineering", 1, 1, 2, new int[][] {}),
						new Skill(12367, "Explosive Shield Compensation", 2, 1,
								2, new int[][] { { 3416, 4 } }),
						new Skill(12366, "Kinetic Shield Compensation", 2, 1, 2,
								new int[][] { { 3416, 4 } }),
						new Skill(21059, "Shield Compensation", 2, 1, 2,
								new int[][] { { 3416, 3 } }),
						new Skill(3422, "Shield Emission Systems", 2, 1, 2,
								new int[][] { { 3413, 3 }, { 3402, 2 } }),
						new Skill(3419, "Shield Management", 3, 1, 2,
								new int[][] { { 3413, 3 } }),
						new Skill(3416, "Shield Operation", 1, 1, 2,
								new int[][] { { 3413, 1 } }),
						new Skill(3425, "Shield Upgrades", 2, 1, 2,
								new int[][] { { 3413, 2 }, { 3402, 1 } }),
						new Skill(3420, "Tactical Shield Manipulation", 4, 1, 2,
								new int[][] { { 3413, 4 } }),
						new Skill(11566, "Thermic Shield Compensation", 2, 1,
								2, new int[][] { { 3416, 4 } }) });
		// Registered fourth; from here on skillsById also resolves every Engineering entry.
		addGroup(engineering);
		// All entries pass 3 and 4 as their fourth and fifth arguments except Weapon Upgrades,
		// which passes 3 and 2. A new entry therefore cannot assume the group's usual values.
		// Gunnery (3300) is the entry with an empty array.
		CatalogGroup gunnery = new CatalogGroup(255, "Gunnery");
		// The large specializations carry three pairs. For example, Large Artillery Specialization
		// names 3311 at 5, 12202 (Medium Artillery Specialization) at 4 and 3308 at 5. The medium
		// specialization in turn names 12201, the small one. Tactical Weapon Reconfiguration names
		// only 11207, which names 3318, which names 3300.
		gunnery
				.setSkills(new Skill[] {
						new Skill(11207, "Advanced Weapon Upgrades", 6, 3, 4,
								new int[][] { { 3318, 5 } }),
						new Skill(3314, "Armor Breaching", 3, 3, 4,
								new int[][] { { 3300, 3 } }),
						new Skill(20327, "Capital Energy Turret", 7, 3, 4,
								new int[][] { { 3300, 5 }, { 3309, 5 } }),
						new Skill(21666, "Capital Hybrid Turret", 7, 3, 4,
								new int[][] { { 3300, 5 }, { 3307, 5 } }),
						new Skill(21667, "Capital Projectile Turret", 7, 3, 4,
								new int[][] { { 3300, 5 }, { 3308, 5 } }),
						new Skill(3316, "Controlled Bursts", 2, 3, 4,
								new int[][] { { 3300, 2 } }),
						new Skill(3300, "Gunnery", 1, 3, 4, new int[][] {}),
						new Skill(12203, "Large Artillery Specialization", 8, 3,
								4, new int[][] { { 3311, 5 }, { 12202, 4 },
										{ 3308, 5 } }),
						new Skill(12209, "Large Autocannon Specialization", 8,
								3, 4, new int[][] { { 3312, 5 },
										{ 12208, 4 }, { 3308, 5 } }),
						new Skill(12205, "Large Beam Laser Specialization", 8,
								3, 4, new int[][] { { 3311, 5 },
										{ 12204, 4 }, { 3309, 5 } }),
						new Skill(12212, "Large Blaster Specialization", 8, 3,
								4, new int[][] { { 3312, 5 }, { 12211, 4 },
										{ 3307, 5 } }),
						new Skill(3309, "Large Energy Turret", 5, 3, 4,
								new int[][] { { 3300, 5 }, { 3306, 3 } }),
						new Skill(3307, "Large Hybrid Turret", 5, 3, 4,
								new int[][] { { 3300, 5 }, { 3304, 3 } }),
						new Skill(3308, "Large Projectile Turret", 5, 3, 4,
								new int[][] { { 3300, 5 }, { 3305, 3 } }),
						new Skill(12215, "Large Pulse Laser Specialization", 8,
								3, 4, new int[][] { { 3312, 5 },
										{ 12214, 4 }, { 3309, 5 } }),
						new Skill(12207, "Large Railgun Specialization", 8, 3,
								4, new int[][] { { 3311, 5 }, { 12206, 4 },
										{ 3307, 5 } }),
						new Skill(12202, "Medium Artillery Specialization", 5,
								3, 4, new int[][] { { 3311, 4 },
										{ 12201, 4 }, { 3305, 5 } }),
						new Skill(12208, "Medium Autocannon Specialization", 5,
								3, 4, new int[][] { { 3312, 4 },
										{ 11084, 4 }, { 3305, 5 } }),
						new Skill(12204, "Medium Beam Laser Specialization", 5,
								3, 4, new int[][] { { 3311, 4 },
										{ 11083, 4 }, { 3306, 5 } }),
						new Skill(12211, "Medium Blaster Specialization", 5, 3,
								4, new int[][] { { 3312, 4 }, { 12210, 4 },
										{ 3304, 5 } }),
						new Skill(3306, "Medium Energy Turret", 3, 3, 4,
								new int[][] { { 3300, 3 }, { 3303, 3 } }),
						new Skill(3304, "Medium Hybrid Turret", 3, 3, 4,
								new int[][] { { 3300, 3 }, { 3301, 3 } }),
						new Skill(3305, "Medium Projectile Turret", 3, 3, 4,
								new int[][] { { 3300, 3 }, { 3302, 3 } }),
						new Skill(12214, "Medium Pulse Laser Specialization", 5,
								3, 4, new int[][] { { 3312, 4 },
										{ 12213, 4 }, { 3306, 5 } }),
						new Skill(12206, "Medium Railgun Specialization", 5, 3,
								4, new int[][] { { 3311, 4 }, { 11082, 4 },
										{ 3304, 5 } }),
						new Skill(3312, "Motion Prediction", 2, 3, 4,
								new int[][] { { 3300, 2 } }),
						new Skill(3310, "Rapid Firing", 2, 3, 4,
								new int[][] { { 3300, 2 } }),
						new Skill(3311, "Sharpshooter", 2, 3, 4,
								new int[][] { { 3300, 2 } }),
						new Skill(3313, "Shield Piercing", 3, 3, 4,
								new int[][] { { 3300, 3 } }),
						new Skill(12201, "Small Artillery Specialization", 3, 3,
								4, new int[][] { { 3311, 3 }, { 3302, 5 } }),
						new Skill(11084, "Small Autocannon Specialization", 3,
								3, 4, new int[][] { { 3312, 3 }, { 3302, 5 } }),
						new Skill(11083, "Small Beam Laser Specialization", 3,
								3, 4, new int[][] { { 3311, 3 }, { 3303, 5 } }),
						new Skill(12210, "Small Blaster Specialization", 3, 3,
								4, new int[][] { { 3312, 3 }, { 3301, 5 } }),
						new Skill(3303, "Small Energy Turret", 1, 3, 4,
								new int[][] { { 3300, 1 } }),
						new Skill(3301, "Small Hybrid Turret", 1, 3, 4,
								new int[][] { { 3300, 1 } }),
						new Skill(3302, "Small Projectile Turret", 1, 3, 4,
								new int[][] { { 3300, 1 } }),
						new Skill(12213, "Small Pulse Laser Specialization", 3,
								3, 4, new int[][] { { 3312, 3 }, { 3303, 5 } }),
						new Skill(11082, "Small Railgun Specialization", 3, 3,
								4, new int[][] { { 3311, 3 }, { 3301, 5 } }),
						new Skill(3315, "Surgical Strike", 4, 3, 4,
								new int[][] { { 3300, 4 } }),
						new Skill(22043, "Tactical Weapon Reconfiguration", 8,
								3, 4, new int[][] { { 11207, 5 } }),
						new Skill(3317, "Trajectory Analysis", 5, 3, 4,
								new int[][] { { 3300, 5 } }),
						new Skill(3318, "Weapon Upgrades", 2, 3, 2,
								new int[][] { { 3300, 2 } }) });
		// Registered fifth.
		addGroup(gunnery);
		// All entries pass 2 and 1 as their fourth and fifth arguments. Four entries have empty
		// arrays: Drug Manufacturing, Gas Harvesting, Industry and Mining. Anything walking pairs
		// from here can stop at any of them.
		CatalogGroup industry = new CatalogGroup(268, "Industry");
		// The ore processing entries split into two pair shapes. One names 3385 (Refining) with
		// 3402 at 3; the other names 3389 (Refinery Efficiency) with 3409 (Metallurgy). Ice
		// Processing names 11443 from Science, and Deep Core Mining names 3410 from Science.
		industry
				.setSkills(new Skill[] {
						new Skill(24625, "Advanced Mass Production", 8, 2, 1,
								new int[][] { { 3387, 5 } }),
						new Skill(3381, "Amarr Tech", 2, 2, 1,
								new int[][] { { 3380, 3 } }),
						new Skill(12180, "Arkonor Processing", 4, 2, 1,
								new int[][] { { 3389, 5 }, { 3409, 4 } }),
						new Skill(12181, "Bistot Processing", 4, 2, 1,
								new int[][] { { 3389, 5 }, { 3409, 4 } }),
						new Skill(3382, "Caldari Tech", 2, 2, 1,
								new int[][] { { 3380, 3 } }),
						new Skill(12182, "Crokite Processing", 4, 2, 1,
								new int[][] { { 3389, 5 }, { 3409, 4 } }),
						new Skill(12183, "Dark Ochre Processing", 3, 2, 1,
								new int[][] { { 3389, 4 }, { 3409, 3 } }),
						new Skill(11395, "Deep Core Mining", 6, 2, 1,
								new int[][] { { 3386, 5 }, { 3410, 5 } }),
						new Skill(26224, "Drug Manufacturing", 2, 2, 1,
								new int[][] {}),
						new Skill(3383, "Gallente Tech", 2, 2, 1,
								new int[][] { { 3380, 3 } }),
						new Skill(25544, "Gas Cloud Harvesting", 1, 2, 1,
								new int[][] { { 3386, 4 } }),
						new Skill(16280, "Gas Harvesting", 1, 2, 1,
								new int[][] {}),
						new Skill(12184, "Gneiss Processing", 3, 2, 1,
								new int[][] { { 3389, 4 }, { 3409, 3 } }),
						new Skill(12185, "Hedbergite Processing", 3, 2, 1,
								new int[][] { { 3389, 4 }, { 3409, 3 } }),
						new Skill(12186, "Hemorphite Processing", 2, 2, 1,
								new int[][] { { 3385, 5 }, { 3402, 3 } }),
						new Skill(16281, "Ice Harvesting", 1, 2, 1,
								new int[][] { { 3386, 4 } }),
						new Skill(18025, "Ice Processing", 5, 2, 1,
								new int[][] { { 3389, 5 }, { 11443, 4 } }),
						new Skill(3380, "Industry", 1, 2, 1, new int[][] {}),
						new Skill(12187, "Jaspet Processing", 2, 2, 1,
								new int[][] { { 3385, 5 }, { 3402, 3 } }),
						new Skill(12188, "Kernite Processing", 2, 2, 1,
								new int[][] { { 3385, 5 }, { 3402, 3 } }),
						new Skill(3387, "Mass Production", 2, 2, 1,
								new int[][] { { 3380, 3 } }),
						new Skill(12189, "Mercoxit Processing", 5, 2, 1,
								new int[][] { { 3389, 5 }, { 3409, 4 } }),
						new Skill(3386, "Mining", 1, 2, 1, new int[][] {}),
						new Skill(22578, "Mining Upgrades", 4, 2, 1,
								new int[][] { { 3386, 4 } }),
						new Skill(3384, "Minmatar Tech", 2, 2, 1,
								new int[][] { { 3380, 3 } }),
						new Skill(3391, "Mobile Factory Operation", 5, 2, 1,
								new int[][] { { 3380, 5 } }),
						new Skill(3390, "Mobile Refinery Operation", 4, 2, 1,
								new int[][] { { 3380, 4 }, { 3385, 4 } }),
						new Skill(12190, "Omber Processing", 2, 2, 1,
								new int[][] { { 3385, 5 }, { 3402, 3 } }),
						new Skill(12191, "Plagioclase Processing", 1, 2, 1,
								new int[][] { { 3385, 4 }, { 3402, 3 } }),
						new Skill(3388, "Production Efficiency", 3, 2, 1,
								new int[][] { { 3380, 3 } }),
						new Skill(12192, "Pyroxeres Processing", 1, 2, 1,
								new int[][] { { 3385, 4 }, { 3402, 3 } }),
						new Skill(3389, "Refinery Efficiency", 3, 2, 1,
								new int[][] { { 3385, 5 } }),
						new Skill(3385, "Refining", 1, 2, 1,
								new int[][] { { 3380, 1 } }),
						new Skill(12193, "Scordite Processing", 1, 2, 1,
								new int[][] { { 3385, 4 }, { 3402, 3 } }),
						new Skill(12196, "Scrapmetal Processing", 5, 2, 1,
								new int[][] { { 3389, 5 }, { 3409, 5 } }),
						new Skill(12194, "Spodumain Processing", 3, 2, 1,
								new int[][] { { 3389, 4 }, { 3409, 3 } }),
						new Skill(24268, "Supply Chain Management", 3, 2, 1,
								new int[][] { { 3387, 4 } }),
						new Skill(12195, "Veldspar Processing", 1, 2, 1,
								new int[][] { { 3385, 4 }, { 3402, 3 } }) });
		// Registered sixth.
		addGroup(industry);
		// All entries pass 5 and 4 as their fourth and fifth arguments. Leadership (3348) has an
		// empty array and appears in every other entry's pairs here, directly or through a
		// specialist entry.
		CatalogGroup leadership = new CatalogGroup(258, "Leadership");
		// Each specialist entry pairs {3348, 1} with its plain counterpart at 5. For example,
		// Siege Warfare Specialist names 3350 (Siege Warfare) at 5. The navy doctrines carry three
		// pairs that mix specialist entries, such as Caldari Navy Doctrine with 3351 at 4 and 3352
		// at 2.
		leadership
				.setSkills(new Skill[] {
						new Skill(11570, "Amarr Navy Doctrine", 5, 5, 4,
								new int[][] { { 3348, 3 }, { 11569, 4 },
										{ 11572, 2 } }),
						new Skill(20494, "Armored Warfare", 2, 5, 4,
								new int[][] { { 3348, 1 } }),
						new Skill(11569, "Armored Warfare Specialist", 5, 5, 4,
								new int[][] { { 3348, 1 }, { 20494, 5 } }),
						new Skill(3353, "Caldari Navy Doctrine", 6, 5, 4,
								new int[][] { { 3348, 3 }, { 3351, 4 },
										{ 3352, 2 } }),
						new Skill(24764, "Fleet Command", 12, 5, 4, new int[][] {
								{ 11574, 5 } }),
						new Skill(11571, "Gallente Navy Doctrine", 6, 5, 4,
								new int[][] { { 3348, 3 }, { 3352, 4 },
										{ 11569, 2 } }),
						new Skill(20495, "Information Warfare", 2, 5, 4,
								new int[][] { { 3348, 1 } }),
						new Skill(3352, "Information Warfare Specialist", 5, 5,
								4, new int[][] { { 3348, 1 }, { 20495, 5 } }),
						new Skill(3348, "Leadership", 1, 5, 4, new int[][] {}),
						new Skill(22552, "Mining Director", 5, 5, 4,
								new int[][] { { 3348, 1 }, { 22536, 5 } }),
						new Skill(22536, "Mining Foreman", 2, 5, 4,
								new int[][] { { 3348, 1 } }),
						new Skill(12364, "Minmatar Navy Doctrine", 6, 5, 4,
								new int[][] { { 3348, 2 }, { 11572, 4 },
										{ 3351, 2 } }),
						new Skill(3350, "Siege Warfare", 2, 5, 4,
								new int[][] { { 3348, 1 } }),
						new Skill(3351, "Siege Warfare Specialist", 5, 5, 4,
								new int[][] { { 3348, 1 }, { 3350, 5 } }),
						new Skill(3349, "Skirmish Warfare", 2, 5, 4,
								new int[][] { { 3348, 1 } }),
						new Skill(11572, "Skirmish Warfare Specialist", 5, 5, 4,
								new int[][] { { 3348, 1 }, { 3349, 5 } }),
						new Skill(3354, "Warfare Link Specialist", 6, 5, 4,
								new int[][] { { 3348, 5 } }),
						new Skill(11574, "Wing Command", 8, 5, 4,
								new int[][] { { 3348, 5 } }) });
		// Registered seventh.
		addGroup(leadership);
		// The numbers vary more here than in most groups. Logic passes 1 and 2, Clarity 3 and 4,
		// Focus 4 and 5, Presence 5 and 3, and the rest 2 and 1. Six entries have empty arrays:
		// Analytical Mind, Empathy, Instant Recall, Iron Will, Learning and Spatial Awareness.
		CatalogGroup learning = new CatalogGroup(267, "Learning");
		// Each entry with a pair names one empty-array entry of this same group at level 4.
		// Clarity names 3379, Eidetic Memory 3378, Focus 3375, Logic 3377 and Presence 3376. No
		// pair here names 3374, the Learning entry.
		learning.setSkills(new Skill[] {
				new Skill(3377, "Analytical Mind", 1, 2, 1, new int[][] {}),
				new Skill(12387, "Clarity", 3, 3, 4, new int[][] { { 3379, 4 } }),
				new Skill(12385, "Eidetic Memory", 3, 2, 1,
						new int[][] { { 3378, 4 } }),
				new Skill(3376, "Empathy", 1, 2, 1, new int[][] {}),
				new Skill(12386, "Focus", 3, 4, 5, new int[][] { { 3375, 4 } }),
				new Skill(3378, "Instant Recall", 1, 2, 1, new int[][] {}),
				new Skill(3375, "Iron Will", 1, 2, 1, new int[][] {}),
				new Skill(3374, "Learning", 1, 2, 1, new int[][] {}),
				new Skill(12376, "Logic", 3, 1, 2, new int[][] { { 3377, 4 } }),
				new Skill(12383, "Presence", 3, 5, 3,
						new int[][] { { 3376, 4 } }),
				new Skill(3379, "Spatial Awareness", 1, 2, 1, new int[][] {}) });
		// Registered eighth.
		addGroup(learning);
		// All entries pass 1 and 2 as their fourth and fifth arguments. Mechanic (3392) has an
		// empty array. The rigging entries all carry {26252, 3}, which points at Jury Rigging, and
		// Jury Rigging in turn names 3392 at 3.
		CatalogGroup mechanic = new CatalogGroup(269, "Mechanic");
		// Some chains here cross groups. Titan Construction names 3400 (Outpost Construction) and
		// 3363 from Corporation Management. Outpost Construction names 11584, Anchoring, whose
		// array is empty. Tactical Logistics Reconfiguration names 12096 (Logistics) from
		// Spaceship Command, and Salvaging names 3551 (Survey) from Electronics.
		mechanic
				.setSkills(new Skill[] {
						new Skill(11205, "Advanced Hull Upgrades", 6, 1, 2,
								new int[][] { { 3394, 5 } }),
						new Skill(26253, "Armor Rigging", 3, 1, 2, new int[][] {
								{ 26252, 3 } }),
						new Skill(26254, "Astronautics Rigging", 3, 1, 2,
								new int[][] { { 26252, 3 } }),
						new Skill(3398, "Battleship Construction", 5, 1, 2,
								new int[][] { { 3392, 4 }, { 3380, 5 } }),
						new Skill(24568, "Capital Remote Armor Repair Systems",
								10, 1, 2, new int[][] { { 16069, 5 } }),
						new Skill(27936, "Capital Remote Hull Repair Systems",
								10, 1, 2, new int[][] { { 27902, 5 } }),
						new Skill(21803, "Capital Repair Systems", 8, 1, 2,
								new int[][] { { 3392, 5 }, { 3394, 5 },
										{ 3393, 5 } }),
						new Skill(22242, "Capital Ship Construction", 14, 1, 2,
								new int[][] { { 3392, 5 }, { 3380, 5 },
										{ 3388, 5 } }),
						new Skill(3397, "Cruiser Construction", 5, 1, 2,
								new int[][] { { 3392, 3 }, { 3395, 4 } }),
						new Skill(26255, "Drones Rigging", 3, 1, 2, new int[][] {
								{ 26252, 3 } }),
						new Skill(26256, "Electronic Superiority Rigging", 3, 1,
								2, new int[][] { { 26252, 3 } }),
						new Skill(22806, "EM Armor Compensation", 2, 1, 2,
								new int[][] { { 3394, 4 } }),
						new Skill(26258, "Energy Weapon Rigging", 3, 1, 2,
								new int[][] { { 26252, 3 } }),
						new Skill(22807, "Explosive Armor Compensation", 2, 1,
								2, new int[][] { { 3394, 4 } }),
						new Skill(3395, "Frigate Construction", 2, 1, 2,
								new int[][] { { 3392, 1 }, { 3380, 2 } }),
						new Skill(3394, "Hull Upgrades", 2, 1, 2,
								new int[][] { { 3392, 1 } }),
						new Skill(26259, "Hybrid Weapon Rigging", 3, 1, 2,
								new int[][] { { 26252, 3 } }),
						new Skill(3396, "Industrial Construction", 3, 1, 2,
								new int[][] { { 3392, 2 }, { 3380, 3 } }),
						new Skill(26252, "Jury Rigging", 2, 1, 2,
								new int[][] { { 3392, 3 } }),
						new Skill(22808, "Kinetic Armor Compensation", 2, 1, 2,
								new int[][] { { 3394, 4 } }),
						new Skill(26260, "Launcher Rigging", 3, 1, 2,
								new int[][] { { 26252, 3 } }),
						new Skill(3392, "Mechanic", 1, 1, 2, new int[][] {}),
						new Skill(3401, "Mobile Repair Bay Operation", 4, 1, 2,
								new int[][] { { 3380, 4 }, { 3392, 5 } }),
						new Skill(3400, "Outpost Construction", 16, 1, 2,
								new int[][] { { 3392, 5 }, { 3380, 5 },
										{ 11584, 5 } }),
						new Skill(26257, "Projectile Weapon Rigging", 3, 1, 2,
								new int[][] { { 26252, 3 } }),
						new Skill(16069, "Remote Armor Repair Systems", 2, 1, 2,
								new int[][] { { 3392, 3 }, { 3393, 2 } }),
						new Skill(27902, "Remote Hull Repair Systems", 2, 1, 2,
								new int[][] { { 3392, 3 } }),
						new Skill(3393, "Repair Systems", 1, 1, 2,
								new int[][] { { 3392, 1 } }),
						new Skill(25863, "Salvaging", 3, 1, 2, new int[][] {
								{ 3392, 3 }, { 3551, 3 } }),
						new Skill(26261, "Shield Rigging", 3, 1, 2, new int[][] {
								{ 26252, 3 } }),
						new Skill(13349, "Structural Analyzis", 5, 1, 2,
								new int[][] { { 3392, 5 } }),
						new Skill(27906, "Tactical Logistics Reconfiguration", 8,
								1, 2, new int[][] { { 12096, 5 } }),
						new Skill(22809, "Thermic Armor Compensation", 2, 1, 2,
								new int[][] { { 3394, 4 } }),
						new Skill(3399, "Titan Construction", 5, 1, 2,
								new int[][] { { 3392, 5 }, { 3400, 5 },
										{ 3363, 5 } }) });
		// Registered ninth.
		addGroup(mechanic);
		// All entries pass 3 and 4 as their fourth and fifth arguments. Missile Launcher Operation
		// (3319) is the only entry with an empty array, and every other entry here names it.
		CatalogGroup missileLauncherOperation = new CatalogGroup(256,
				"Missile Launcher Operation");
		// Each specialization pairs {3319, 1} with its plain missile entry at 5. For example,
		// Torpedo Specialization names 3325, and Torpedoes names 3319 at 4 and 3324 at 3. Missile
		// Guidance carries {3319, 0}, the second place in this catalog where a pair's second
		// number is zero.
		missileLauncherOperation
				.setSkills(new Skill[] {
						new Skill(28073, "Bomb Deployment", 4, 3, 4,
								new int[][] { { 12441, 5 } }),
						new Skill(21668, "Citadel Torpedoes", 7, 3, 4,
								new int[][] { { 3319, 5 }, { 3325, 5 } }),
						new Skill(20212, "Cruise Missile Specialization", 8, 3,
								4, new int[][] { { 3319, 1 }, { 3326, 5 } }),
						new Skill(3326, "Cruise Missiles", 5, 3, 4,
								new int[][] { { 3319, 5 }, { 3324, 3 } }),
						new Skill(3323, "Defender Missiles", 2, 3, 4,
								new int[][] { { 3319, 2 } }),
						new Skill(3322, "FoF Missiles", 3, 3, 4,
								new int[][] { { 3319, 2 } }),
						new Skill(20312, "Guided Missile Precision", 5, 3, 4,
								new int[][] { { 3319, 5 } }),
						new Skill(25718, "Heavy Assault Missile Specialization",
								5, 3, 4, new int[][] { { 3319, 1 },
										{ 25719, 5 } }),
						new Skill(25719, "Heavy Assault Missiles", 3, 3, 4,
								new int[][] { { 3319, 3 }, { 3321, 3 } }),
						new Skill(20211, "Heavy Missile Specialization", 5, 3,
								4, new int[][] { { 3319, 1 }, { 3324, 5 } }),
						new Skill(3324, "Heavy Missiles", 3, 3, 4,
								new int[][] { { 3319, 3 }, { 3321, 3 } }),
						new Skill(12441, "Missile Bombardment", 2, 3, 4,
								new int[][] { { 3319, 1 } }),
						new Skill(12443, "Missile Guidance", 3, 3, 4,
								new int[][] { { 3319, 0 } }),
						new Skill(3319, "Missile Launcher Operation", 1, 3, 4,
								new int[][] {}),
						new Skill(12442, "Missile Projection", 4, 3, 4,
								new int[][] { { 3319, 3 } }),
						new Skill(21071, "Rapid Launch", 2, 3, 4, new int[][] {
								{ 3319, 2 } }),
						new Skill(20209, "Rocket Specialization", 3, 3, 4,
								new int[][] { { 3319, 1 }, { 3320, 5 } }),
						new Skill(3320, "Rockets", 1, 3, 4,
								new int[][] { { 3319, 1 } }),
						new Skill(12411, "Skunk Cruise Missiles", 5, 3, 4,
								new int[][] { { 3319, 5 } }),
						new Skill(12410, "Skunk Heavy Missiles", 3, 3, 4,
								new int[][] { { 3319, 3 } }),
						new Skill(12409, "Skunk Standard Missiles", 2, 3, 4,
								new int[][] { { 3319, 2 } }),
						new Skill(20210, "Standard Missile Specialization", 3, 3,
								4, new int[][] { { 3319, 1 }, { 3321, 5 } }),
						new Skill(3321, "Standard Missiles", 2, 3, 4,
								new int[][] { { 3319, 2 } }),
						new Skill(20314, "Target Navigation Prediction", 2, 3, 4,
								new int[][] { { 3319, 2 } }),
						new Skill(20213, "Torpedo Specialization", 8, 3, 4,
								new int[][] { { 3319, 1 }, { 3325, 5 } }),
						new Skill(3325, "Torpedoes", 4, 3, 4, new int[][] {
								{ 3319, 4 }, { 3324, 3 } }),
						new Skill(20315, "Warhead Upgrades", 5, 3, 4,
								new int[][] { { 3319, 4 } }) });
		// Registered tenth.
		addGroup(missileLauncherOperation);
		// All entries pass 1 and 3 as their fourth and fifth arguments. Navigation (3449) has the
		// empty array. Warp Navigation names 3455 (Warp Drive Operation) rather than 3449.
		CatalogGroup navigation = new CatalogGroup(275, "Navigation");
		// Jump Drive Calibration names 3456, which carries three pairs: 3449 and 3455 from this
		// group and 3402 from Science. Following those numbers reaches empty arrays after two
		// steps through 3449, or three through 3455.
		navigation.setSkills(new Skill[] {
				new Skill(3452, "Acceleration Control", 4, 1, 3,
						new int[][] { { 3449, 3 } }),
				new Skill(3450, "Afterburner", 1, 1, 3, new int[][] { { 3449, 1 } }),
				new Skill(3453, "Evasive Maneuvering", 2, 1, 3,
						new int[][] { { 3449, 2 } }),
				new Skill(3451, "Fuel Conservation", 2, 1, 3, new int[][] {
						{ 3449, 2 }, { 3450, 2 } }),
				new Skill(3454, "High Speed Maneuvering", 5, 1, 3,
						new int[][] { { 3449, 4 }, { 3450, 4 } }),
				new Skill(21611, "Jump Drive Calibration", 9, 1, 3,
						new int[][] { { 3456, 5 } }),
				new Skill(3456, "Jump Drive Operation", 5, 1, 3, new int[][] {
						{ 3449, 5 }, { 3455, 5 }, { 3402, 5 } }),
				new Skill(21610, "Jump Fuel Conservation", 8, 1, 3,
						new int[][] { { 3456, 3 } }),
				new Skill(3449, "Navigation", 1, 1, 3, new int[][] {}),
				new Skill(3455, "Warp Drive Operation", 1, 1, 3,
						new int[][] { { 3449, 1 } }),
				new Skill(12603, "Warp Navigation", 4, 1, 3,
						new int[][] { { 3455, 1 } }) });
		// Registered eleventh.
		addGroup(navigation);
		// Most entries pass 1 and 2 as their fourth and fifth arguments. The exceptions are
		// Doomsday Operation with 4 and 1, Infomorph Psychology with 5 and 4, and Research Project
		// Management with 2 and 5. Science (3402) and Infomorph Psychology have empty arrays.
		CatalogGroup science = new CatalogGroup(270, "Science");
		// Many pairs here point into other groups. Cloning Facility Operation names 20533 from
		// Spaceship Command, Jump Portal Generation names 3456 from Navigation, and Doomsday
		// Operation names 3421 and 11207 from Engineering and Gunnery. The four encryption method
		// entries name 21718 (Hacking) at 2, and the four technology entries name 13278
		// (Archaeology) at 2.
		science
				.setSkills(new Skill[] {
						new Skill(24624, "Advanced Laboratory Operation", 8, 1,
								2, new int[][] { { 3406, 5 } }),
						new Skill(23087, "Amarr Encryption Methods", 5, 1, 2,
								new int[][] { { 21718, 2 } }),
						new Skill(11444, "Amarrian Starship Engineering", 5, 1,
								2, new int[][] { { 3402, 5 }, { 3392, 5 } }),
						new Skill(13278, "Archaeology", 3, 1, 2, new int[][] {
								{ 3402, 5 }, { 3551, 5 } }),
						new Skill(3410, "Astrogeology", 3, 1, 2, new int[][] {
								{ 3402, 4 }, { 3386, 4 } }),
						new Skill(25810, "Astrometric Pinpointing", 5, 1, 2,
								new int[][] { { 3412, 4 } }),
						new Skill(25811, "Astrometric Triangulation", 5, 1, 2,
								new int[][] { { 3412, 3 } }),
						new Skill(3412, "Astrometrics", 3, 1, 2,
								new int[][] { { 3402, 3 } }),
						new Skill(11487, "Astronautic Engineering", 5, 1, 2,
								new int[][] { { 3402, 5 }, { 3392, 5 } }),
						new Skill(3405, "Biology", 1, 1, 2,
								new int[][] { { 3402, 1 } }),
						new Skill(21790, "Caldari Encryption Methods", 5, 1, 2,
								new int[][] { { 21718, 2 } }),
						new Skill(11454, "Caldari Starship Engineering", 5, 1, 2,
								new int[][] { { 3402, 5 }, { 3392, 5 } }),
						new Skill(24606, "Cloning Facility Operation", 10, 1, 2,
								new int[][] { { 3402, 5 }, { 20533, 3 } }),
						new Skill(3411, "Cybernetics", 3, 1, 2,
								new int[][] { { 3402, 3 } }),
						new Skill(13281, "Diagnostics Interfaces", 4, 1, 2,
								new int[][] { { 3411, 5 } }),
						new Skill(24563, "Doomsday Operation", 14, 4, 1,
								new int[][] { { 3402, 5 }, { 3421, 5 },
										{ 11207, 5 } }),
						new Skill(10298, "Duplicating", 4, 1, 2,
								new int[][] { { 3402, 4 } }),
						new Skill(11448, "Electromagnetic Physics", 5, 1, 2,
								new int[][] { { 3402, 5 }, { 3426, 5 } }),
						new Skill(11453, "Electronic Engineering", 5, 1, 2,
								new int[][] { { 3402, 5 }, { 3426, 5 } }),
						new Skill(23121, "Gallente Encryption Methods", 5, 1, 2,
								new int[][] { { 21718, 2 } }),
						new Skill(11450, "Gallentean Starship Engineering", 5, 1,
								2, new int[][] { { 3402, 5 }, { 3392, 5 } }),
						new Skill(3404, "Genetic Engineering", 4, 1, 2,
								new int[][] { { 3402, 2 } }),
						new Skill(11446, "Graviton Physics", 5, 1, 2,
								new int[][] { { 3402, 5 }, { 3413, 5 } }),
						new Skill(13280, "Gunnery Interfaces", 4, 1, 2,
								new int[][] { { 3411, 5 } }),
						new Skill(21718, "Hacking", 3, 1, 2, new int[][] {
								{ 3402, 5 }, { 3432, 5 } }),
						new Skill(11433, "High Energy Physics", 5, 1, 2,
								new int[][] { { 3402, 5 }, { 3413, 5 } }),
						new Skill(11443, "Hydromagnetic Physics", 5, 1, 2,
								new int[][] { { 3402, 5 }, { 3413, 5 } }),
						new Skill(11858, "Hypernet Science", 5, 1, 2,
								new int[][] { { 3402, 5 }, { 3426, 5 } }),
						new Skill(24242, "Infomorph Psychology", 1, 5, 4,
								new int[][] {}),
						new Skill(24562, "Jump Portal Generation", 14, 1, 2,
								new int[][] { { 3402, 5 }, { 3412, 5 },
										{ 3456, 5 } }),
						new Skill(3406, "Laboratory Operation", 1, 1, 2,
								new int[][] { { 3402, 3 } }),
						new Skill(11447, "Laser Physics", 5, 1, 2, new int[][] {
								{ 3402, 5 }, { 3413, 5 } }),
						new Skill(11452, "Mechanical Engineering", 5, 1, 2,
								new int[][] { { 3402, 5 }, { 3392, 5 } }),
						new Skill(3409, "Metallurgy", 3, 1, 2,
								new int[][] { { 3402, 4 } }),
						new Skill(21791, "Minmatar Encryption Methods", 5, 1, 2,
								new int[][] { { 21718, 2 } }),
						new Skill(11445, "Minmatar Starship Engineering", 5, 1,
								2, new int[][] { { 3402, 5 }, { 3392, 5 } }),
						new Skill(3407, "Mnemonics", 2, 1, 2,
								new int[][] { { 3402, 2 } }),
						new Skill(11529, "Molecular Engineering", 5, 1, 2,
								new int[][] { { 3402, 5 }, { 3392, 5 } }),
						new Skill(25538, "Nanite Control", 2, 1, 2,
								new int[][] { { 3402, 4 } }),
						new Skill(11442, "Nanite Engineering", 5, 1, 2,
								new int[][] { { 3402, 5 }, { 3426, 5 } }),
						new Skill(25530, "Neurotoxin Recovery", 5, 1, 2,
								new int[][] { { 25538, 1 } }),
						new Skill(11451, "Nuclear Physics", 5, 1, 2,
								new int[][] { { 3402, 5 }, { 3413, 5 } }),
						new Skill(11441, "Plasma Physics", 5, 1, 2,
								new int[][] { { 3402, 5 }, { 3413, 5 } }),
						new Skill(11455, "Quantum Physics", 5, 1, 2,
								new int[][] { { 3402, 5 }, { 3413, 5 } }),
						new Skill(13279, "Remote Interfaces", 4, 1, 2,
								new int[][] { { 3411, 5 } }),
						new Skill(3403, "Research", 1, 1, 2,
								new int[][] { { 3402, 3 } }),
						new Skill(12179, "Research Project Management", 8, 2, 5,
								new int[][] { { 3406, 5 }, { 3403, 5 } }),
						new Skill(3408, "Reverse Engineering", 4, 1, 2,
								new int[][] { { 3402, 5 } }),
						new Skill(11449, "Rocket Science", 5, 1, 2, new int[][] {
								{ 3402, 5 }, { 3392, 5 } }),
						new Skill(3402, "Science", 1, 1, 2, new int[][] {}),
						new Skill(24270, "Scientific Networking", 3, 1, 2,
								new int[][] { { 3406, 4 } }),
						new Skill(25739, "Signal Acquisition", 8, 1, 2,
								new int[][] { { 3402, 3 } }),
						new Skill(21789, "Sleeper Technology", 5, 1, 2,
								new int[][] { { 13278, 2 } }),
						new Skill(23123, "Takmahl Technology", 5, 1, 2,
								new int[][] { { 13278, 2 } }),
						new Skill(20433, "Talocan Technology", 5, 1, 2,
								new int[][] { { 13278, 2 } }),
						new Skill(28164, "Thermodynamics", 3, 1, 2, new int[][] {
								{ 3413, 5 }, { 3418, 5 }, { 3402, 4 } }),
						new Skill(23124, "Yan Jung Technology", 5, 1, 2,
								new int[][] { { 13278, 2 } }) });
		// Registered twelfth.
		addGroup(science);
		// All entries pass 5 and 1 as their fourth and fifth arguments. Social (3355) has the
		// empty array and is named by every other entry here.
		CatalogGroup social = new CatalogGroup(278, "Social");
		// The connection entries each add a second pair from elsewhere: Bureaucratic names 3363,
		// High Tech 3402, Labor 3380, Military 3348 and Trade 3443. Bounty Hunting names 3362 (DED
		// Connections), which names 3355, so that chain ends after two steps.
		social
				.setSkills(new Skill[] {
						new Skill(13076, "Bounty Hunting", 3, 5, 1,
								new int[][] { { 3362, 5 } }),
						new Skill(16546, "Bureaucratic Connections", 1, 5, 1,
								new int[][] { { 3363, 3 }, { 3355, 3 } }),
						new Skill(3359, "Connections", 3, 5, 1,
								new int[][] { { 3355, 3 } }),
						new Skill(3361, "Criminal Connections", 3, 5, 1,
								new int[][] { { 3355, 3 } }),
						new Skill(3362, "DED Connections", 1, 5, 1,
								new int[][] { { 3355, 5 } }),
						new Skill(3357, "Diplomacy", 1, 5, 1,
								new int[][] { { 3355, 2 } }),
						new Skill(3358, "Fast talk", 4, 5, 1,
								new int[][] { { 3355, 4 } }),
						new Skill(16547, "Financial Connections", 1, 5, 1,
								new int[][] { { 3356, 3 }, { 3355, 3 } }),
						new Skill(16552, "High Tech Connections", 1, 5, 1,
								new int[][] { { 3402, 3 }, { 3355, 3 } }),
						new Skill(16550, "Labor Connections", 1, 5, 1,
								new int[][] { { 3380, 3 }, { 3355, 3 } }),
						new Skill(3360, "Media", 2, 5, 1,
								new int[][] { { 3355, 2 } }),
						new Skill(16549, "Military Connections", 1, 5, 1,
								new int[][] { { 3355, 3 }, { 3348, 3 } }),
						new Skill(3356, "Negotiation", 2, 5, 1,
								new int[][] { { 3355, 1 } }),
						new Skill(16548, "Political Connections", 1, 5, 1,
								new int[][] { { 3355, 3 }, { 3357, 3 } }),
						new Skill(3355, "Social", 1, 5, 1, new int[][] {}),
						new Skill(16551, "Trade Connections", 1, 5, 1,
								new int[][] { { 3443, 3 }, { 3355, 3 } }) });
		// Registered thirteenth.
		addGroup(social);
		// Most entries pass 3 and 4 as their fourth and fifth arguments. Entries such as Assault
		// Ships, Covert Ops, Logistics and Transport Ships pass 4 and 3. Spaceship Command (3327)
		// has the empty array.
		CatalogGroup spaceshipCommand = new CatalogGroup(257, "Spaceship Command");
		// The capital entries build on each other. Amarr Titan names 20533 (Capital Ships), 3339
		// and 3348. Capital Ships names 20342 (Advanced Spaceship Command), which names 3327,
		// ending the chain. Each freighter pairs {20342, 1} with its industrial entry at 5, for
		// example Amarr Freighter with 3343.
		spaceshipCommand
				.setSkills(new Skill[] {
						new Skill(20342, "Advanced Spaceship Command", 5, 3, 4,
								new int[][] { { 3327, 5 } }),
						new Skill(3339, "Amarr Battleship", 8, 3, 4, new int[][] {
								{ 3327, 4 }, { 3335, 4 } }),
						new Skill(24311, "Amarr Carrier", 14, 3, 4, new int[][] {
								{ 20533, 3 }, { 3339, 5 }, { 3442, 5 } }),
						new Skill(3335, "Amarr Cruiser", 5, 3, 4, new int[][] {
								{ 3327, 3 }, { 3331, 4 } }),
						new Skill(20525, "Amarr Dreadnought", 12, 3, 4,
								new int[][] { { 20533, 1 }, { 3339, 5 } }),
						new Skill(20524, "Amarr Freighter", 10, 3, 4,
								new int[][] { { 20342, 1 }, { 3343, 5 } }),
						new Skill(3331, "Amarr Frigate", 2, 3, 4,
								new int[][] { { 3327, 1 } }),
						new Skill(3343, "Amarr Industrial", 4, 3, 4, new int[][] {
								{ 3327, 3 }, { 3331, 3 } }),
						new Skill(3347, "Amarr Titan", 16, 3, 4, new int[][] {
								{ 20533, 5 }, { 3339, 5 }, { 3348, 5 } }),
						new Skill(12095, "Assault Ships", 4, 4, 3, new int[][] {
								{ 3327, 3 }, { 3413, 5 }, { 3392, 5 } }),
						new Skill(12099, "Battlecruisers", 6, 3, 4,
								new int[][] { { 3327, 4 } }),
						new Skill(12094, "Bombers", 4, 4, 3, new int[][] {
								{ 3327, 3 }, { 3319, 5 } }),
						new Skill(3338, "Caldari Battleship", 8, 3, 4,
								new int[][] { { 3327, 4 }, { 3334, 4 } }),
						new Skill(24312, "Caldari Carrier", 14, 3, 4, new int[][] {
								{ 20533, 3 }, { 3338, 5 }, { 3442, 5 } }),
						new Skill(3334, "Caldari Cruiser", 5, 3, 4, new int[][] {
								{ 3327, 3 }, { 3330, 4 } }),
						new Skill(20530, "Caldari Dreadnought", 12, 3, 4,
								new int[][] { { 20533, 1 }, { 3338, 5 } }),
						new Skill(20526, "Caldari Freighter", 10, 3, 4,
								new int[][] { { 20342, 1 }, { 3342, 5 } }),
						new Skill(3330, "Caldari Frigate", 2, 3, 4,
								new int[][] { { 3327, 1 } }),
						new Skill(3342, "Caldari Industrial", 4, 3, 4, new int[][] {
								{ 3327, 3 }, { 3330, 3 } }),
						new Skill(3346, "Caldari Titan", 16, 3, 4, new int[][] {
								{ 20533, 5 }, { 3338, 5 }, { 3348, 5 } }),
						new Skill(20533, "Capital Ships", 14, 3, 4,
								new int[][] { { 20342, 5 } }),
						new Skill(12100, "Carriers", 2, 3, 4, new int[][] {
								{ 3327, 5 }, { 3442, 5 } }),
						new Skill(23950, "Command Ships", 8, 4, 3, new int[][] {
								{ 12099, 5 }, { 3354, 4 }, { 3327, 5 } }),
						new Skill(12093, "Covert Ops", 4, 4, 3, new int[][] {
								{ 3327, 3 }, { 3432, 5 } }),
						new Skill(12097, "Destroyers", 2, 3, 4,
								new int[][] { { 3327, 3 } }),
						new Skill(22551, "Exhumers", 5, 4, 3, new int[][] {
								{ 3327, 4 }, { 3380, 5 }, { 3410, 5 } }),
						new Skill(12101, "Flagships", 2, 3, 4, new int[][] {
								{ 3327, 5 }, { 11574, 5 } }),
						new Skill(3336, "Gallente Battleship", 8, 3, 4,
								new int[][] { { 3327, 4 }, { 3332, 4 } }),
						new Skill(24313, "Gallente Carrier", 14, 3, 4,
								new int[][] { { 20533, 3 }, { 3336, 5 },
										{ 3442, 5 } }),
						new Skill(3332, "Gallente Cruiser", 5, 3, 4,
								new int[][] { { 3327, 3 }, { 3328, 4 } }),
						new Skill(20531, "Gallente Dreadnought", 12, 3, 4,
								new int[][] { { 20533, 1 }, { 3336, 5 } }),
						new Skill(20527, "Gallente Freighter", 10, 3, 4,
								new int[][] { { 20342, 1 }, { 3340, 5 } }),
						new Skill(3328, "Gallente Frigate", 2, 3, 4,
								new int[][] { { 3327, 1 } }),
						new Skill(3340, "Gallente Industrial", 4, 3, 4,
								new int[][] { { 3327, 3 }, { 3328, 3 } }),
						new Skill(3344, "Gallente Titan", 16, 3, 4, new int[][] {
								{ 20533, 5 }, { 3336, 5 }, { 3348, 5 } }),
						new Skill(16591, "Heavy Assault Ships", 6, 4, 3,
								new int[][] { { 12095, 4 }, { 3318, 5 },
										{ 3327, 5 } }),
						new Skill(12092, "Interceptors", 4, 4, 3, new int[][] {
								{ 3327, 3 }, { 3453, 5 } }),
						new Skill(12098, "Interdictors", 5, 4, 3,
								new int[][] { { 3327, 4 }, { 12092, 4 } }),
						new Skill(11078, "Jove Battleship", 8, 3, 4,
								new int[][] { { 3327, 5 }, { 3758, 4 } }),
						new Skill(3758, "Jove Cruiser", 12, 3, 4, new int[][] {
								{ 3327, 3 }, { 3330, 4 } }),
						new Skill(3755, "Jove Frigate", 12, 3, 4,
								new int[][] { { 3327, 5 } }),
						new Skill(11075, "Jove Industrial", 6, 3, 4, new int[][] {
								{ 3327, 5 }, { 3755, 4 } }),
						new Skill(12096, "Logistics", 6, 4, 3, new int[][] {
								{ 3327, 3 }, { 3431, 5 }, { 3428, 5 } }),
						new Skill(17940, "Mining Barge", 4, 3, 4,
								new int[][] { { 3410, 3 }, { 3380, 5 } }),
						new Skill(3337, "Minmatar Battleship", 8, 3, 4,
								new int[][] { { 3327, 4 }, { 3333, 4 } }),
						new Skill(24314, "Minmatar Carrier", 14, 3, 4,
								new int[][] { { 20533, 3 }, { 3337, 5 },
										{ 3442, 5 } }),
						new Skill(3333, "Minmatar Cruiser", 5, 3, 4,
								new int[][] { { 3327, 3 }, { 3329, 4 } }),
						new Skill(20532, "Minmatar Dreadnought", 12, 3, 4,
								new int[][] { { 20533, 1 }, { 3337, 5 } }),
						new Skill(20528, "Minmatar Freighter", 10, 3, 4,
								new int[][] { { 20342, 1 }, { 3341, 5 } }),
						new Skill(3329, "Minmatar Frigate", 2, 3, 4,
								new int[][] { { 3327, 1 } }),
						new Skill(3341, "Minmatar Industrial", 4, 3, 4,
								new int[][] { { 3327, 3 }, { 3329, 3 } }),
						new Skill(3345, "Minmatar Titan", 16, 3, 4, new int[][] {
								{ 20533, 5 }, { 3337, 5 }, { 3348, 5 } }),
						new Skill(22761, "Recon Ships", 6, 4, 3, new int[][] {
								{ 12093, 4 }, { 3431, 5 }, { 3327, 5 } }),
						new Skill(3327, "Spaceship Command", 1, 3, 4,
								new int[][] {}),
						new Skill(19719, "Transport Ships", 6, 4, 3, new int[][] {
								{ 3327, 3 }, { 3380, 5 } }) });
		// Registered fourteenth.
		addGroup(spaceshipCommand);
		// Four different pairs of fourth and fifth arguments occur here: 5 and 2, 4 and 5, 5 and
		// 4, and 2 and 1 (General Freight). Trade (3443) and General Freight have empty arrays,
		// and Contracting names 3355 from Social.
		CatalogGroup trade = new CatalogGroup(274, "Trade");
		// The array initializer ends with a trailing comma after its last entry, which Java
		// accepts without adding an element. Tycoon names 16596 (Wholesale), which names 3444
		// (Retail), which names 3443. Wholesale is listed after Tycoon in this array, which works
		// because the pairs are not resolved here.
		trade.setSkills(new Skill[] {
				new Skill(16622, "Accounting", 3, 5, 2, new int[][] { { 3443, 4 } }),
				new Skill(3445, "Black Market Trading", 2, 4, 5, new int[][] {
						{ 3443, 2 }, { 3444, 2 } }),
				new Skill(3446, "Broker Relations", 2, 4, 5,
						new int[][] { { 3443, 2 } }),
				new Skill(13074, "Consumable Freight", 4, 4, 5,
						new int[][] { { 3443, 2 } }),
				new Skill(25235, "Contracting", 1, 5, 4, new int[][] { { 3355, 1 } }),
				new Skill(25233, "Corporation Contracting", 3, 5, 4,
						new int[][] { { 25235, 4 } }),
				new Skill(16595, "Daytrading", 1, 5, 2, new int[][] { { 3443, 4 } }),
				new Skill(13072, "Drone Freight", 4, 4, 5,
						new int[][] { { 3443, 2 } }),
				new Skill(12834, "General Freight", 3, 2, 1, new int[][] {}),
				new Skill(13075, "Hazardous Material Freight", 4, 4, 5,
						new int[][] { { 3443, 2 } }),
				new Skill(16597, "Margin Trading", 3, 5, 2, new int[][] { { 16622,
						4 } }),
				new Skill(16598, "Marketing", 3, 5, 2,
						new int[][] { { 3443, 2 } }),
				new Skill(13070, "Mineral Freight", 4, 4, 5,
						new int[][] { { 3443, 2 } }),
				new Skill(13071, "Munitions Freight", 4, 4, 5, new int[][] {
						{ 3443, 2 } }),
				new Skill(16594, "Procurement", 3, 5, 2, new int[][] { { 16598, 2 } }),
				new Skill(13073, "Raw Material Freight", 4, 4, 5, new int[][] {
						{ 3443, 2 } }),
				new Skill(3444, "Retail", 2, 4, 5, new int[][] { { 3443, 2 } }),
				new Skill(3448, "Smuggling", 4, 4, 5, new int[][] { { 3445, 3 } }),
				new Skill(13069, "Starship Freight", 4, 4, 5, new int[][] {
						{ 3443, 2 } }),
				new Skill(3443, "Trade", 1, 4, 5, new int[][] {}),
				new Skill(18580, "Tycoon", 6, 5, 2, new int[][] { { 16596, 5 }, {
						16598, 4 } }),
				new Skill(3447, "Visibility", 3, 5, 2, new int[][] { { 16594, 4 } }),
				new Skill(16596, "Wholesale", 4, 5, 2, new int[][] { { 3444, 5 }, {
						16598, 2 } }), });
		// Trade is registered last. Only after this call do numbers named in earlier groups, such
		// as 3444 in CFO Training, have entries in skillsById. The static block completes before
		// an outside call to getSkill can return, so callers never see the map partly filled.
		addGroup(trade);
	}

	// Registers the group and indexes each of its skills by id.
	private static void addGroup(CatalogGroup group) {
		// Appending before indexing keeps the Vector in call order. Each call adds exactly one
		// element, even for a group whose array is empty.
		groups.addElement(group);
		// The array is read once here, so the map reflects the group's skills as they are at this
		// moment.
		Skill[] skills = group.getSkills();
		// The pre-decrement visits indexes from length-1 down to 0. For three skills the body runs
		// with i = 2, 1, 0 and stops when i reaches -1. For an empty array the first test already
		// sees -1, so nothing is indexed. Because the walk goes backwards, an entry with a lower
		// index would overwrite a later entry in the same group that returned the same id.
		int i = skills.length;
		while (--i >= 0)
			skillsById.put(new Integer(skills[i].getId()), skills[i]);
	}

	/**
	 * Returns the live Vector, not a copy. Adding, removing or reordering through the returned
	 * reference changes what every later caller sees. skillsById keeps indexing the original
	 * skills either way, so the two views could then disagree.
	 */
	public static Vector getGroups() {
		return groups;
	}

	/**
	 * Boxes the argument into a new Integer. Hashtable matches keys with equals and hashCode, so a
	 * new Integer of the same value finds the key stored by addGroup. Returns null when no
	 * registered skill's getId equals id, so code that follows pair numbers must handle null.
	 */
	public static Skill getSkill(int id) {
		// The cast cannot fail, because addGroup is the only code that puts into the map and it
		// stores only Skill values. Hashtable methods are synchronized, so concurrent lookups take
		// turns on the same map lock.
		return (Skill) skillsById.get(new Integer(id));
	}
}
