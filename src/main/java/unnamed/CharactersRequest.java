package unnamed;

/**
 * Request of the page listing the characters of the account: rows of name, characterID,
 * corporationName and corporationID.
 */
public class CharactersRequest extends ApiRequest {

	public String getUrl() {
		return baseUrl + "/account/Characters.xml.aspx";
	}
}
