package unnamed;

import java.util.Vector;

/**
 * The ordered values a consumer fills into its request.
 */
public class ApiParameters {

	private Vector values = new Vector();

	public void addParameter(String value) {
		values.addElement(value);
	}

	public void addParameter(int value) {
		values.addElement(new Integer(value));
	}

	/**
	 * @return the value added at this index: a String, or an Integer for an int
	 */
	public Object getParameter(int index) {
		return values.elementAt(index);
	}
}
