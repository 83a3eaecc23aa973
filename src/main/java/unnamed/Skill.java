package unnamed;

/**
 * Essentially a stats record for a skill. Contains how to calculate level and
 * SP required for that level.
 * 
 * @see PlannedSkill
 * 
 */
public final class Skill
{

    private int id;

    private String name;

    private int rank;

    /**
     * The primary attribute.
     */
    private int primaryAttribute;

    private int secondaryAttribute;

    /**
     * The id of the catalog group the skill belongs to.
     */
    private int groupId;

    /**
     * A skill's prerequisites.
     */
    private int[][] prerequisites;

    private int spCache[] = new int[5];

    /**
     * Just a plain old constructor.
     * 
     * @param id
     *            the skill id
     */
    public Skill( int id, String name, int rank, int primaryAttribute,
            int secondaryAttribute, int[][] prerequisites )
    {
        this.setId( id );
        this.setName( name );
        this.setRank( rank );
        this.setPrimaryAttribute( primaryAttribute );
        this.setSecondaryAttribute( secondaryAttribute );
        this.setPrerequisites( prerequisites );
    }

    /**
     * Returns the amount of SP needed to reach the given level for the rank of
     * this skill. Computed values are cached per level.
     * 
     * @param level
     *            the level (1-5 inclusive, anything else gives 0)
     * @return the amount of SP needed to reach that level for this skill
     */
    public int getSpForLevel( int level )
    {
        if( level < 1 || level > 5 )
        {
            return 0;
        }

        if( spCache[level - 1] == 0 )
        {
            spCache[level - 1] = computeSpForLevel( level );
        }

        return spCache[level - 1];
    }

    /**
     * Computes the amount of SP needed to reach the given level for the rank
     * of this skill.
     * 
     * @param level
     *            the level (1-5 inclusive)
     * @return the amount of SP needed to reach that level for this skill
     */
    private int computeSpForLevel( int level )
    {

        // 2 raised to 2.5 * (level - 1), times 250 and the rank, rounded
        FixedDecimal factor = new FixedDecimal( "2.5" );
        FixedDecimal spScratch = new FixedDecimal( factor );
        spScratch.multiply( level );
        spScratch.subtract( factor );

        FixedDecimal result = new FixedDecimal( 2 );
        result.power( spScratch );

        result.multiply( 250 );
        result.multiply( rank );

        result.round();

        return result.toInt();
    }

    /**
     * 
     * @return the id
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId( int id )
    {
        this.id = id;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName( String name )
    {
        this.name = name;
    }

    /**
     * @return the primaryAttribute
     */
    public int getPrimaryAttribute()
    {
        return primaryAttribute;
    }

    /**
     * @param primaryAttribute
     *            the primaryAttribute to set
     */
    public void setPrimaryAttribute( int primaryAttribute )
    {
        this.primaryAttribute = primaryAttribute;
    }

    /**
     * @return the rank
     */
    public int getRank()
    {
        return rank;
    }

    /**
     * @param rank
     *            the rank to set
     */
    public void setRank( int rank )
    {
        this.rank = rank;
    }

    /**
     * @return the prerequisites
     */
    public int[][] getPrerequisites()
    {
        return prerequisites;
    }

    /**
     * @param prerequisites
     *            the prerequisites to set
     */
    public void setPrerequisites( int[][] prerequisites )
    {
        this.prerequisites = prerequisites;
    }

    /**
     * @return the secondaryAttribute
     */
    public int getSecondaryAttribute()
    {
        return secondaryAttribute;
    }

    /**
     * @param secondaryAttribute
     *            the secondaryAttribute to set
     */
    public void setSecondaryAttribute( int secondaryAttribute )
    {
        this.secondaryAttribute = secondaryAttribute;
    }

    /**
     * @return the groupId
     */
    public int getGroupId()
    {
        return groupId;
    }

    /**
     * @param groupId
     *            the groupId to set
     */
    public void setGroupId( int groupId )
    {
        this.groupId = groupId;
    }

    /**
     * Returns the highest level whose SP requirement the given SP meets.
     * 
     * @return the level, 0 if not even level 1 is reached
     */
    public int getLevelForSp( int sp )
    {

        int level = 0;

        if( sp >= getSpForLevel( 5 ) )
        {
            level = 5;
        }
        else if( sp >= getSpForLevel( 4 ) )
        {
            level = 4;
        }
        else if( sp >= getSpForLevel( 3 ) )
        {
            level = 3;
        }
        else if( sp >= getSpForLevel( 2 ) )
        {
            level = 2;
        }
        else if( sp >= getSpForLevel( 1 ) )
        {
            level = 1;
        }

        return level;
    }

    public double getEffectiveAttribute( double i, double m, double p, double w,
            double c )
    {
        float effectiveAttr = 0f;

        // effective attribute = 1 * primary + 0.5 * secondary
        // attribute ids 1-5 select the parameters in their order
        switch( getPrimaryAttribute() )
        {
            case 1:
                effectiveAttr += i;
                break;
            case 2:
                effectiveAttr += m;
                break;
            case 3:
                effectiveAttr += p;
                break;
            case 4:
                effectiveAttr += w;
                break;
            case 5:
                effectiveAttr += c;
                break;
        }
        switch( getSecondaryAttribute() )
        {
            case 1:
                effectiveAttr += i / 2;
                break;
            case 2:
                effectiveAttr += m / 2;
                break;
            case 3:
                effectiveAttr += p / 2;
                break;
            case 4:
                effectiveAttr += w / 2;
                break;
            case 5:
                effectiveAttr += c / 2;
                break;
        }
        return effectiveAttr;
    }

    /**
     * Training minutes = SP / effectiveAttribute (SP per minute)
     * 
     * @param sp
     * @return the training time in minutes
     */
    public long getTrainingMinutes( double i, double m, double p, double w,
            double c, int sp )
    {

        return (long) (float) ( sp / getEffectiveAttribute( i, m, p, w, c ) );
    }
}
