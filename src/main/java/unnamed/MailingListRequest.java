package unnamed;

/**
 * Request of the page listing the character's mailing lists.
 */
public class MailingListRequest extends ApiRequest {

	public String getUrl() {
		return baseUrl + "/char/mailinglists.xml.aspx";
	}
}
