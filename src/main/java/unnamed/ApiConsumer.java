package unnamed;

/**
 * Sends requests on their own thread, parses each response text into an XmlElement and passes
 * results, progress and errors on to its consumer.
 */
public abstract class ApiConsumer implements ApiCallback {

	private ApiListener consumer;
	private ApiRequest request;

	public void setConsumer(ApiListener consumer) {
		this.consumer = consumer;
	}

	public ApiListener getConsumer() {
		return consumer;
	}

	/**
	 * Sets the request that {@link #request(ApiParameters)} sends.
	 */
	public void setRequest(ApiRequest request) {
		this.request = request;
	}

	/**
	 * Fills the API key (parameter 0) and user id (parameter 1, an int) into the request set by
	 * {@link #setRequest(ApiRequest)} and submits it.
	 */
	public void request(ApiParameters params) {
		request.setApiKey((String) params.getParameter(0));
		request.setUserId(((Integer) params.getParameter(1)).intValue());
		submit(request);
	}

	/**
	 * Executes the request on a new thread. The response text is parsed into an XmlElement and
	 * given to {@link #onResult(HttpRequest, Object)}; a parse failure goes to onError.
	 */
	public void submit(final HttpRequest req) {
		new Thread(new Runnable() {
			public void run() {
				req.execute(new ApiCallback() {
					public void onProgress(HttpRequest r, int done, int total) {
						ApiConsumer.this.onProgress(r, done, total);
					}

					public void onResult(HttpRequest r, Object result) {
						XmlElement xml;
						try {
							xml = XmlElement.parse((String) result);
						} catch (Exception e) {
							ApiConsumer.this.onError(r, e);
							return;
						}
						ApiConsumer.this.onResult(r, xml);
					}

					public void onError(HttpRequest r, Exception e) {
						ApiConsumer.this.onError(r, e);
					}
				});
			}
		}).start();
	}

	public void onProgress(HttpRequest req, int done, int total) {
		consumer.onProgress(done, total);
	}

	public void onResult(HttpRequest req, Object result) {
		handleResponse(req, result);
	}

	/**
	 * Hands the result to the consumer.
	 */
	public void handleResponse(HttpRequest req, Object result) {
		consumer.onResult(result);
	}

	public void onError(HttpRequest req, Exception e) {
		consumer.onError(e);
	}
}
