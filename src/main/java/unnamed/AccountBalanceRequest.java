package unnamed;

/**
 * Request whose endpoint is the corporation AccountBalance API page.
 */
public class AccountBalanceRequest extends ApiRequest {

	public AccountBalanceRequest() {
		super();
	}

	public String getUrl() {
		return "http://api.eve-online.com/corp/AccountBalance.xml.aspx";
	}

}
