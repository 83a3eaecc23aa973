/*
 * Holds one character's data: names and titles, a portrait id, base and remap attribute bytes,
 * skill points, the last update time, and the planned skills sorted into SkillGroup objects.
 * writeTo and readFrom move these fields to and from a byte array in one fixed order, and
 * serializedSize gives the byte count for that layout. While reading or adding skills, the record
 * keeps direct references to the skills and boosters of one group. reset() uses them to compute
 * the attribute totals, and the getTotal methods return zero or the last computed value until
 * reset() runs again. The setters, apart from setAttributesLocked, mark the record dirty when a
 * value differs, and isDirty also asks each group.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CharRecord extends TaggedRecord 
{
	/**
	 * These point into a group's skill list and are set by readFrom and addSkill from the type ids
	 * they match. A null field means that skill is not planned, and reset() then counts it as
	 * level 0.
	 */
	private PlannedSkill learningSkill=null;
	private PlannedSkill intelligenceSkill=null;
	private PlannedSkill intelligenceBooster=null;
	private PlannedSkill charismaSkill=null;
	private PlannedSkill charismaBooster=null;
	private PlannedSkill memorySkill=null;
	private PlannedSkill memoryBooster=null;
	private PlannedSkill willpowerSkill=null;
	private PlannedSkill willpowerBooster=null;
	private PlannedSkill perceptionSkill=null;
	private PlannedSkill perceptionBooster=null;

	/**
	 * Loaded once for the class. It stays null if the resource can't be read, in which case
	 * loadPortrait can return null.
	 */
	public static final Image noCharPicture;

	static {
		Image img = null;
		try{
			img = Image.createImage("/icons/no-char-pic.png");
		} catch (IOException ioe){}
		noCharPicture = img;
	}
	
	/**
	 * copyFrom checks this flag on the record it copies from: a locked source leaves the target's
	 * remap values unchanged. writeTo does not store it.
	 */
	private boolean attributesLocked = false;

	private boolean dirty; // if any of data fields differs from DB. 
	private int remapPoints=0;
	private String name;        
	private int portraitId = 0;
	private String nickname;    
	private String subtitle;
	private String title;
	private String tag;
	private int sortIndex;
	/**
	 * Stored at the end of the byte layout as raw float bits. If the data ends before those bytes,
	 * it stays 0.
	 */
	private float extraPoints=0;
	private byte baseIntelligence=0;
	private byte baseMemory=0;
	private byte basePerception=0;
	private byte baseWillpower=0;
	private byte baseCharisma=0;
	private byte remapIntelligence=0;
	private byte remapMemory=0;
	private byte remapPerception=0;
	private byte remapWillpower=0;
	private byte remapCharisma=0;
	private int skillPoints=0;
	private Date lastUpdate;
	/**
	 * SkillGroup objects, kept sorted in ascending compareTo order because every insertion goes
	 * through addGroup.
	 */
	private Vector groups = new Vector();
	/**
	 * readFrom takes this from the first group whose getPrimaryItem() is non-null. addSkill
	 * replaces it with any added skill flagged primary.
	 */
	private PlannedSkill primaryItem; 

	public CharRecord()
	{
		super((byte) 1);
	}

	/**
	 * Inserts before the first group that compares greater, so a group equal to an existing one
	 * goes after it. For example, existing A, C plus new B gives A, B, C. Duplicates are not
	 * rejected.
	 */
	public void addGroup(SkillGroup g){
		boolean isAdded=false;
		for (int i=0;i<groups.size();i++){
			SkillGroup cg = (SkillGroup)groups.elementAt(i);
			if (cg.compareTo(g)>0) {
				groups.insertElementAt(g,i);
				isAdded=true;
				break;
			}
		}
		if (!isAdded){
			groups.addElement(g);
		}
	}

	/**
	 * Writes the fields starting at offset and returns the end position, not a byte count; the
	 * BinaryIo helpers' return values are added to advance ptr. Each string is preceded by one
	 * length byte taken from String.length(), with 0 for null, and a null lastUpdate is written as
	 * 0.
	 */
	public int writeTo(byte[] data, int offset) {
		int ptr=offset; 
		data[ptr++] = (byte) name.length(); 
		ptr += BinaryIo.writeString(name,data,ptr);
		ptr += BinaryIo.writeInt(portraitId,data,ptr);
		ptr += BinaryIo.writeInt(remapPoints,data,ptr);
		data[ptr++] = baseIntelligence;
		data[ptr++] = baseMemory;
		data[ptr++] = basePerception;
		data[ptr++] = baseWillpower;
		data[ptr++] = baseCharisma;
		data[ptr++] = remapIntelligence;
		data[ptr++] = remapMemory;
		data[ptr++] = remapPerception;
		data[ptr++] = remapWillpower;
		data[ptr++] = remapCharisma;
		data[ptr++] = (nickname==null) ? 0 : (byte) nickname.length();
		ptr += BinaryIo.writeString(nickname,data,ptr);
		data[ptr++] = (subtitle == null) ? 0 : (byte) subtitle.length();
		ptr += BinaryIo.writeString(subtitle,data,ptr);
		data[ptr++] = (title == null) ? 0 : (byte) title.length();
		ptr += BinaryIo.writeString(title,data,ptr);
		data[ptr++] = (tag == null) ? 0 : (byte) tag.length();
		ptr += BinaryIo.writeString(tag,data,ptr);
		ptr += BinaryIo.writeInt(skillPoints,data,ptr);
		ptr += BinaryIo.writeLong((lastUpdate != null)?lastUpdate.getTime():0,data,ptr);
		ptr += BinaryIo.writeInt(groups.size(),data,ptr);
		Enumeration e = groups.elements();
		while (e.hasMoreElements()){
			ptr += ((SkillGroup) e.nextElement()).writeTo(data,ptr);
		}
		// Extra points go last, as the int bits of the float, which lets readFrom treat them as
		// optional.
		ptr += BinaryIo.writeInt(Float.floatToIntBits(extraPoints), data, ptr);
		return ptr;
	}

	/**
	 * Reads the TaggedRecord part through super.readFrom, then the fields in writeTo's order, and
	 * returns the position after the last byte it used. Length bytes are masked with 0xff, so a
	 * stored 200 reads as 200 rather than -56.
	 */
	public int readFrom(byte[] data, int offset) {
		int ptr=super.readFrom(data,offset);
		int l = 0xff & data[ptr++];
		name = BinaryIo.readString(l,data,ptr);
		ptr+=l;
		portraitId = BinaryIo.readInt(data, ptr);
		ptr+=4;
		remapPoints = BinaryIo.readInt(data, ptr);
		ptr+=4;
		baseIntelligence = data[ptr++];
		baseMemory = data[ptr++];
		basePerception = data[ptr++];
		baseWillpower = data[ptr++];
		baseCharisma = data[ptr++];
		remapIntelligence = data[ptr++];
		remapMemory = data[ptr++];
		remapPerception = data[ptr++];
		remapWillpower = data[ptr++];
		remapCharisma = data[ptr++];
		l = 0xff & data[ptr++];
		// A zero length reads as an empty string.
		nickname = BinaryIo.readString(l,data,ptr);
		ptr+=l;
		l = 0xff & data[ptr++];
		subtitle = BinaryIo.readString(l,data,ptr);
		ptr+=l;
		l = 0xff & data[ptr++];
		title = BinaryIo.readString(l,data,ptr);
		ptr+=l;
		l = 0xff & data[ptr++];
		tag = BinaryIo.readString(l,data,ptr);
		ptr+=l;
		skillPoints = BinaryIo.readInt(data, ptr);
		ptr+=4;
		long t = BinaryIo.readLong(data, ptr);
		ptr+=8;
		// A stored 0 means no date, and lastUpdate then keeps whatever it already held.
		if (t!=0){
			lastUpdate = new Date(t);
		}
		int gl=BinaryIo.readInt(data, ptr);
		ptr+=4;
		for (int i=0; i<gl; i++){
			SkillGroup g = new SkillGroup();
			ptr = g.readFrom(data,ptr);
			addGroup(g);
			// Stays on the first group that yields a primary item; later groups can't replace it
			// here.
			if (primaryItem==null){
				primaryItem = g.getPrimaryItem();
			}
			// attribute-related skills are kept for reset()
			if (g.getGroupId()==267){
				for (int j=0;j<g.getSkillCount();j++){
					PlannedSkill sk = g.getSkillAt(j);
					// Type ids are matched to the attribute fields, and other skills of the group
					// are ignored. addSkill repeats the same table, so the two switches have to
					// change together.
					switch(sk.getTypeId()){
						case 3374: learningSkill = sk; break;
						case 3375: willpowerSkill = sk; break;
						case 3376: charismaSkill = sk; break;
						case 3377: intelligenceSkill = sk; break;
						case 3378: memorySkill = sk; break;
						case 3379: perceptionSkill = sk; break;
						case 12376: intelligenceBooster = sk;  break;
						case 12383: charismaBooster = sk; break;
						case 12385: memoryBooster = sk; break;
						case 12386: willpowerBooster = sk; break;
						case 12387: perceptionBooster = sk; break;
					}
				}
			}
		}
		int remainingSize = data.length - ptr;
		// extra points are read only when enough bytes remain
		if (remainingSize>=4){
			int ep = BinaryIo.readInt(data, ptr);
			ptr += 4;
			// For example, bits 0x3F800000 give 1.0f.
			extraPoints = Float.intBitsToFloat(ep);
		}
		return ptr;
	}

	/* (non-Javadoc)
	 * @see unnamed.TaggedRecord#serializedSize()
	 */
	public int serializedSize() {
		// Adds a fixed 41 and the name length, then one length byte plus the characters for each
		// optional string (only the byte when null), then each group's getSize(). Example: name
		// "Ann", nickname "A", other strings null, no groups: 41+3+2+1+1+1 = 49.
		int s = 41 + getName().length() + ((nickname == null) ? 1 : 1 + nickname.length());
		s += (subtitle == null) ? 1 : 1 + subtitle.length();
		s += (title == null) ? 1 : 1 + title.length();
		s += (tag == null) ? 1 : 1 + tag.length();

		Enumeration e = groups.elements();
		while (e.hasMoreElements()){
			s+=((SkillGroup)e.nextElement()).getSize();
		}
		return s;
	}


	public Enumeration getGroups(){
		return groups.elements();
	}

	/**
	 * Finds the group with the skill's group id, creating and sort-inserting an empty one if none
	 * exists. SkillGroup.addSkill then returns the instance it stores. That returned skill, not
	 * the argument, is what primaryItem and the attribute fields point to.
	 */
	public void addSkill(PlannedSkill skill){
		int groupId = skill.getGroupId();
		SkillGroup sg=null;
		for (int i=0;i<groups.size();i++){
			sg = (SkillGroup) groups.elementAt(i);
			if (sg.getGroupId() == groupId) break;
			else sg = null;
		}
		if (sg==null){
			sg = new SkillGroup();
			sg.setGroupId(skill.getGroupId());
			addGroup(sg);
		}
		PlannedSkill ps = sg.addSkill(skill);
		if (ps.isPrimary()) {
			primaryItem = ps;
		}
		if (sg.getGroupId()==267){
			switch(ps.getTypeId()){
				case 3374: learningSkill = ps; break;
				case 3375: willpowerSkill = ps; break;
				case 3376: charismaSkill = ps; break;
				case 3377: intelligenceSkill = ps; break;
				case 3378: memorySkill = ps; break;
				case 3379: perceptionSkill = ps; break;
				case 12376: intelligenceBooster = ps;  break;
				case 12383: charismaBooster = ps; break;
				case 12385: memoryBooster = ps; break;
				case 12386: willpowerBooster = ps; break;
				case 12387: perceptionBooster = ps; break;
			}
		}
	}
	
	/**
	 * Finds the group through the catalog entry's group id and searches only the first group that
	 * matches. It returns null if SkillCatalog doesn't know the id or no group has that group id.
	 */
	public PlannedSkill getSkill(int skillId){
		PlannedSkill ps = null;
		Skill skill = SkillCatalog.getSkill(skillId);
		if (skill==null) return ps;
		int groupId = skill.getGroupId();
		for (int i=0;i<groups.size();i++){
			SkillGroup sg = (SkillGroup) groups.elementAt(i);
			if (sg.getGroupId() == groupId){
				ps = sg.findSkill(skillId);
				break;
			}
		}
		return ps;
	}

	/**
	 * Merges another CharRecord into this one through the setters, so only values that differ mark
	 * it dirty. Skills are added through addSkill, not by replacing groups, so skills held here
	 * but absent from the source stay. A non-null argument of another record type throws
	 * ClassCastException.
	 */
	public void copyFrom(TaggedRecord foreign) {
		CharRecord fc = (CharRecord) foreign;
		setRemapPoints(fc.getRemapPoints());
		setExtraPoints(fc.extraPoints);
		setSubtitle(fc.subtitle);
		setLastUpdate(fc.lastUpdate);
		setBaseCharisma(fc.baseCharisma);
		setTag(fc.tag);
		setTitle(fc.title);
		setPortraitId(fc.portraitId);
		setBaseIntelligence(fc.baseIntelligence);
		setBaseMemory(fc.baseMemory);
		setName(fc.name);
		setBasePerception(fc.basePerception);
		setNickname(fc.nickname);
		setBaseWillpower(fc.baseWillpower);
		if (!fc.isAttributesLocked()){
			setRemapCharisma(fc.remapCharisma);
			setRemapIntelligence(fc.remapIntelligence);
			setRemapMemory(fc.remapMemory);
			setRemapPerception(fc.remapPerception);
			setRemapWillpower(fc.remapWillpower);
		}

		Enumeration er = fc.groups.elements();
		while (er.hasMoreElements()){
			Enumeration ers = ((SkillGroup) er.nextElement()).getSkills();
			while (ers.hasMoreElements()){
				addSkill((PlannedSkill) ers.nextElement());
			}
		}
	}

	/**
	 * Attribute totals written only by reset(). They are zero before its first run, and no setter
	 * updates them.
	 */
	private double totalIntelligence;
	private double totalMemory;
	private double totalPerception;
	private double totalWillpower;
	private double totalCharisma;
	

	/**
	 * Each total is base + remap + skill level, plus the booster level when the skill is at least
	 * 4, then multiplied by 1 + 0.02 per learning level. Example: base 5, remap 3, skill 4,
	 * booster 2, learning 5 gives 14, then 14 + 14 × 0.1 = 15.4.
	 */
	public void reset(){
		int baseInt=baseIntelligence + remapIntelligence;
		int baseMem = baseMemory + remapMemory;
		int basePer = basePerception + remapPerception;
		int baseWill = baseWillpower+ remapWillpower;
		int baseCha = baseCharisma + remapCharisma;
		byte learningLevel = (learningSkill==null)? 0 : learningSkill.getLevel();
		totalIntelligence = baseInt + sumSkillLevels(intelligenceSkill,intelligenceBooster); 
		totalMemory = baseMem + sumSkillLevels(memorySkill,memoryBooster);
		totalPerception = basePer + sumSkillLevels(perceptionSkill,perceptionBooster);
		totalWillpower = baseWill + sumSkillLevels(willpowerSkill,willpowerBooster);
		totalCharisma = baseCha + sumSkillLevels(charismaSkill,charismaBooster);
		if (learningLevel>0){
			double r = learningLevel*.02;
			totalIntelligence += totalIntelligence * r;
			totalMemory += totalMemory * r;
			totalPerception += totalPerception * r;
			totalWillpower += totalWillpower * r;
			totalCharisma += totalCharisma * r;
		}
	}

	/**
	 * Without the skill, a planned booster is ignored. For example, skill 3 with booster 5 gives
	 * 3, and skill 4 with booster 5 gives 9.
	 */
	private int sumSkillLevels(PlannedSkill skill, PlannedSkill booster) {
		int c=0;
		if (skill!=null){
			c = skill.getLevel();
			// the booster counts only from skill level 4 on
			if ((booster!=null) && (c >= 4)){
				c +=booster.getLevel();
			}
		}
		return c;
	}

	/**
	 * When a group reports dirty, the answer is stored in the record's own flag. It then stays
	 * true until clearDirty(), even if that group is cleared some other way.
	 */
	public boolean isDirty() {
		if (!dirty){
			Enumeration e = groups.elements();
			while (!dirty && e.hasMoreElements()){         
				dirty = ((SkillGroup) e.nextElement()).isDirty();
			}
		}
		return dirty;
	}

	/**
	 * Clears the record's flag and every group's flag. isDirty can only turn false again through
	 * this method.
	 */
	public void clearDirty(){
		dirty = false;
		Enumeration e = groups.elements();
		while (e.hasMoreElements()){
			((SkillGroup) e.nextElement()).clearDirty();
		}       
	}

	/**
	 * Cached total, recomputed from all groups (each forced to recount) when the cache is 0 or
	 * force is true. A character whose real total is 0 is therefore recounted on every call.
	 */
	public int computeSkillPoints(boolean force) {
		if ((skillPoints == 0) || force){
			skillPoints = 0;
			Enumeration e = groups.elements();
			while (e.hasMoreElements()){
				SkillGroup g = (SkillGroup)e.nextElement();
				skillPoints += g.computeSkillPoints(true);
			}
		}
		return skillPoints;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// The setter marks dirty whenever the current name is null, even if the new one is null
		// too. The other string setters, setLastUpdate and setPrimaryItem follow the same pattern.
		if ((this.name == null) || !this.name.equals(name)) {
			this.name = name;
			dirty = true;
		}
	}

	/**
	 * @return Returns the charisma.
	 */
	public byte getBaseCharisma() {
		return baseCharisma;
	}

	/**
	 * @param charisma The charisma to set.
	 */
	public void setBaseCharisma(byte charisma) {
		if (baseCharisma != charisma){
			baseCharisma = charisma;
			dirty = true;
		}
	}

	/**
	 * @return Returns the charisma.
	 */
	public byte getRemapCharisma() {
		return remapCharisma;
	}

	/**
	 * @param charisma The charisma to set.
	 */
	public void setRemapCharisma(byte charisma) {
		if (remapCharisma != charisma){
			remapCharisma = charisma;
			dirty = true;
		}
	}

	/**
	 * @return Returns the intelligence.
	 */
	public byte getBaseIntelligence() {
		return baseIntelligence;
	}

	/**
	 * @param intelligence The intelligence to set.
	 */
	public void setBaseIntelligence(byte intelligence) {
		if (baseIntelligence != intelligence){
			baseIntelligence = intelligence;
			dirty = true;
		}
	}

	/**
	 * @return Returns the intelligence.
	 */
	public byte getRemapIntelligence() {
		return remapIntelligence;
	}

	/**
	 * @param intelligence The intelligence to set.
	 */
	public void setRemapIntelligence(byte intelligence) {
		if (remapIntelligence != intelligence){
			remapIntelligence = intelligence;
			dirty = true;
		}
	}

	/**
	 * @return Returns the memory.
	 */
	public byte getBaseMemory() {
		return baseMemory;
	}

	/**
	 * @param memory The memory to set.
	 */
	public void setBaseMemory(byte memory) {
		if (baseMemory != memory){
			baseMemory = memory;
			dirty = true;
		}
	}

	/**
	 * @return Returns the memory.
	 */
	public byte getRemapMemory() {
		return remapMemory;
	}

	/**
	 * @param memory The memory to set.
	 */
	public void setRemapMemory(byte memory) {
		if (remapMemory != memory){
			remapMemory = memory;
			dirty = true;
		}
	}

	public byte getBasePerception() {
		return basePerception;
	}

	public void setBasePerception(byte perception) {
		if (basePerception != perception){
			basePerception = perception;
			dirty = true;
		}
	}

	public byte getRemapPerception() {
		return remapPerception;
	}

	public void setRemapPerception(byte perception) {
		if (remapPerception != perception){
			remapPerception = perception;
			dirty = true;
		}
	}

	public byte getBaseWillpower() {
		return baseWillpower;
	}

	public void setBaseWillpower(byte willpower) {
		if (baseWillpower != willpower){
			baseWillpower = willpower;
			dirty = true;
		}
	}

	public byte getRemapWillpower() {
		return remapWillpower;
	}

	public void setRemapWillpower(byte willpower) {
		if (remapWillpower != willpower){
			remapWillpower = willpower;
			dirty = true;
		}
	}

	public int getPortraitId() {
		return portraitId;
	}

	public void setPortraitId(int portraitId) {
		if (this.portraitId != portraitId){
			this.portraitId = portraitId;
			dirty = true;
		}
	}

	public String toString() {
		// Calling it forces a skill point recount. It prints the totals from the last reset().
		return new StringBuffer("CharRecord Name: ").append(getName()).append(" points: ")
		.append(computeSkillPoints(true)).append("(I:").append(totalIntelligence).append(", M:").append(totalMemory)
		.append(", P:").append(totalPerception).append(", W:").append(totalWillpower).append(", C:").append(totalCharisma)
		.append(")").toString();
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		if ((this.subtitle == null) || !this.subtitle.equals(subtitle)){
			this.subtitle = subtitle;
			dirty = true;
		}       
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		if ((this.tag == null) || !this.tag.equals(tag)){
			this.tag = tag;
			dirty = true;
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		if ((this.title == null) || !this.title.equals(title)){
			this.title = title;
			dirty = true;
		}
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		if ((this.nickname == null) || !this.nickname.equals(nickname)){
			this.nickname = nickname;
			dirty = true;
		}
	}

	public float getExtraPoints() {
		return extraPoints;
	}

	public void setExtraPoints(float extraPoints) {
		// NaN never equals itself, so setting NaN marks the record dirty on every call.
		if (this.extraPoints != extraPoints) {
			this.extraPoints = extraPoints;
			dirty = true;
		}
	}

	public void setLastUpdate(Date lastUpdate) {
		if ((this.lastUpdate == null) || !this.lastUpdate.equals(lastUpdate)){
			this.lastUpdate = lastUpdate;
			dirty = true;
		}
	}

	private Image portraitImage = null;
	private Image fallbackImage = null;

	public double getTotalCharisma() {
		return totalCharisma;
	}

	public double getTotalIntelligence() {
		return totalIntelligence;
	}

	public double getTotalMemory() {
		return totalMemory;
	}

	public double getTotalPerception() {
		return totalPerception;
	}

	public double getTotalWillpower() {
		return totalWillpower;
	}

	/**
	 * Builds the image once from the cache's pixel array and keeps it, so later calls return it
	 * whatever extraLarge says. Pixels are read row by row (index x + w*y) and drawn one at a time
	 * as one-pixel lines. If the cache returns null, nothing is kept and the class fallback is
	 * returned, so the next call tries again.
	 */
	public Image loadPortrait(boolean extraLarge) {
		if (portraitImage==null){
			ImageData id = PortraitCache.instance.getPortrait(portraitId, extraLarge);
			if (id != null) {
				portraitImage = Image.createImage(id.getWidth(), id.getHeight());
				int[] data = id.getPixels();
				int w = id.getWidth(), h = id.getHeight();
				Graphics g = portraitImage.getGraphics();
				for (int x=0; x<w; x++){
					for (int y=0; y<h; y++){
						g.setColor(data[x+ w*y]);
						g.drawLine(x,y,x,y);
					}
				}
			}
		}
		return (portraitImage!=null) ? portraitImage : noCharPicture;
	}

	public PlannedSkill getPrimaryItem() {
		return primaryItem;
	}

	public void setPrimaryItem(PlannedSkill primaryItem) {
		if ((this.primaryItem==null) || !this.primaryItem.equals(primaryItem)){
			this.primaryItem = primaryItem;
			dirty = true;
		}
	}

	public boolean equals(Object o) {
		// Records are equal by name alone. If this record's name is null, comparing it with
		// another CharRecord throws NullPointerException.
		if ((o == this) || ((o != null) && (o instanceof CharRecord) && name.equals(((CharRecord)o).name))) {
			return true;
		}
		return false;
	}

	public int compareTo(Object o) {
		// Orders by name only, which matches equals. An argument of another type throws
		// ClassCastException.
		CharRecord c = (CharRecord) o;
		return name.compareTo(c.name);
	}

	public void setSortIndex(int sortIndex) {
		if (this.sortIndex!=sortIndex){
			this.sortIndex=sortIndex;
			dirty=true;
		}
	}

	/**
	 * @return Returns the remapPoints.
	 */
	public int getRemapPoints() {
		return remapPoints;
	}

	/**
	 * @param remapPoints The remapPoints to set.
	 */
	public void setRemapPoints(int remapPoints) {
		if (this.remapPoints!=remapPoints){
			this.remapPoints = remapPoints;
			dirty=true;
		}
	}

	/**
	 * @return Returns the attributesLocked.
	 */
	public boolean isAttributesLocked() {
		return attributesLocked;
	}
	/**
	 * @param attributesLocked The attributesLocked to set.
	 */
	public void setAttributesLocked(boolean attributesLocked) {
		// Changing the lock does not mark the record dirty.
		this.attributesLocked = attributesLocked;
	}
}
