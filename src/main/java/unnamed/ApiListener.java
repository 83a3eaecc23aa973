package unnamed;

/**
 * The consumer of a handler: receives the progress, the delivered result or the error.
 */
public interface ApiListener {

	public void onProgress(int done, int total);

	public void onResult(Object result);

	public void onError(Object error);
}
