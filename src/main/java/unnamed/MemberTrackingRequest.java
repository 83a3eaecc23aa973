/*
 * Gives the corporation member tracking endpoint as baseUrl plus a fixed path.
 */
package unnamed;

public class MemberTrackingRequest extends ApiRequest
{
    public String getUrl() {
        return baseUrl + "/corp/MemberTracking.xml.aspx";
    }

}
