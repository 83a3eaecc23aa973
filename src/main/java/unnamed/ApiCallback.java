package unnamed;

/**
 * Receives the progress, the response or the failure of an executed request.
 */
public interface ApiCallback {

	public void onProgress(HttpRequest request, int done, int total);

	public void onResult(HttpRequest request, Object result);

	public void onError(HttpRequest request, Exception e);
}
