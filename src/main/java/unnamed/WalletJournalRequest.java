/*
 * Gives the corporation wallet journal endpoint as baseUrl plus a fixed path.
 */
package unnamed;

public class WalletJournalRequest extends ApiRequest {
	public WalletJournalRequest() {
		super();
	}

	public String getUrl() {
		return baseUrl + "/corp/WalletJournal.xml.aspx";
	}
}
