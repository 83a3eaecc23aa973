package unnamed;

/**
 * An error reported by the API or found in its answer.
 */
public class ApiException extends Exception {

	public ApiException(String message) {
		super(message);
	}
}
