package unnamed;

/**
 * Request of the page listing the character's bookmarks.
 */
public class BookmarkRequest extends ApiRequest {

	public String getUrl() {
		return baseUrl + "/char/Bookmarks.xml.aspx";
	}
}
