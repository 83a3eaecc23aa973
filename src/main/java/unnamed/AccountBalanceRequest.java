/*
 * Supplies the URL for an API request by appending a fixed account-balance path to the inherited
 * baseUrl.
 */
package unnamed;

public class AccountBalanceRequest extends ApiRequest {

	public AccountBalanceRequest() {
		super();
	}

	public String getUrl() {
		return baseUrl + "/corp/AccountBalance.xml.aspx";
	}

}
