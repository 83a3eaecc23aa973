/*
 * Callback that receives an HttpRequest source, an id and an action code.
 */
package unnamed;

public interface ItemActionListener {
	void onItemAction(HttpRequest source, int id, int action);
}
