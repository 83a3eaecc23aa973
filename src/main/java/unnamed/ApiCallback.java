package unnamed;

/**
 * Receives the progress, the response or the failure of an executed request.
 */
public interface ApiCallback {

	public void onProgress(ApiRequest2 request, int done, int total);

	public void onResult(ApiRequest2 request, Object result);

	public void onError(ApiRequest2 request, Exception e);
}
