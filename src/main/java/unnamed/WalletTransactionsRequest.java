/*
 * Gives the corporation wallet transactions endpoint as baseUrl plus a fixed path.
 */
package unnamed;

public class WalletTransactionsRequest extends ApiRequest {
	public WalletTransactionsRequest() {
		super();
	}

	public String getUrl() {
		return baseUrl + "/corp/WalletTransactions.xml.aspx";
	}
}
