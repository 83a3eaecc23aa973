package unnamed;

import java.util.Vector;

/**
 * List of characters, as delivered for an account or a corporation.
 */
public class CharacterList extends Vector {
}
