package unnamed;

/**
 * Request of the page listing the character's skill training queue.
 */
public class SkillQueueRequest extends ApiRequest {

	public String getUrl() {
		return baseUrl + "/char/SkillQueue.xml.aspx";
	}
}
