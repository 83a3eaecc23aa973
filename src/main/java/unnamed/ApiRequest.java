package unnamed;

/**
 * A request of an eveapi page, posting the user id and API key and the optional fields that are set.
 */
public abstract class ApiRequest extends HttpRequest {

	private int userId;
	private String apiKey;
	private String characterId;
	private String fromId;
	private String accountKey;
	private String folderId;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public void setCharacterId(int characterId) {
		this.characterId = String.valueOf(characterId);
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public void setAccountKey(String accountKey) {
		this.accountKey = accountKey;
	}

	public void setFolderId(String folderId) {
		this.folderId = folderId;
	}

	/**
	 * @return userID and apiKey, then characterID, fromID, accountKey and folderID where set
	 */
	public String getPostData() {
		StringBuffer data = new StringBuffer("userID=").append(userId).append("&apiKey=").append(apiKey);
		append(data, "characterID", characterId);
		append(data, "fromID", fromId);
		append(data, "accountKey", accountKey);
		append(data, "folderID", folderId);
		return data.toString();
	}

	private static void append(StringBuffer data, String name, String value) {
		if (value != null) {
			data.append('&').append(name).append('=').append(value);
		}
	}
}
