package unnamed;

public class MemberTrackingRequest extends CorpApiRequest
{
    public String getUrl() {
        return baseUrl + "/corp/MemberTracking.xml.aspx";
    }

}
