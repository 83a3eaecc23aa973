/*
 * Turns an eveapi version 1 XML reply into SerialRecord entries added to the Account given to
 * fetch, then passes that account to the consumer's onResult. fetch must run first, because it
 * stores the account that onResult fills. A reply that is not an XmlElement, has another root name
 * or version, or holds an error node goes to onError instead.
 */
package unnamed;

import java.util.Enumeration;

/**
 * Receives the answer for an ApiRequest and parses the tree to provide
 * the callback with a usable object
 */
public class MemberTrackingHandler extends ApiConsumer {
    
    /**
     * Set by fetch and filled by onResult; items are only appended to it, never cleared here.
     */
    private Account credentials;
    
    public void onResult(HttpRequest source, Object msg) {
        if (!(msg instanceof XmlElement)) {
            getConsumer().onError(msg);
            return;
        }
        XmlElement root = (XmlElement) msg;
        if (!"eveapi".equals(root.getName())) {
            getConsumer().onError(new ApiException("Wrong XML type: " + root.getName()));
            return;
        }

        if (!"1".equals(root.getAttribute("version"))) {
            getConsumer().onError(new ApiException("Wrong version: " + root.getAttribute("version")));
            return;
        }

        // Children are read in order, so rows already added from a result node stay in the account
        // if a later error node is found.
        if (root.children != null) {
            Enumeration nodes = root.children.elements();
            while (nodes.hasMoreElements()) {
                XmlElement node = (XmlElement) nodes.nextElement();
                if ("error".equals(node.getName())) {
                    try {
                        // The message is "code: text" taken from the error node, and the exception
                        // goes to onError rather than to the caller.
                        throw new ApiException(node.getAttribute("code") + ": " + node.getText());
                    } catch (ApiException e) {
                        getConsumer().onError(e);
                        return;
                    }
                }
                if ("result".equals(node.getName()) && (node.children != null)) {
                    Enumeration resultnodes = node.children.elements();
                    while (resultnodes.hasMoreElements()) {
                        XmlElement resultnode = (XmlElement) resultnodes.nextElement();
                        // only the first rowset of a result is read
                        if ("rowset".equals(resultnode.getName())) {
                            if (resultnode.children != null) {
                                Enumeration rows = resultnode.children.elements();
                                while (rows.hasMoreElements()) {
                                    XmlElement row = (XmlElement) rows.nextElement();
                                    SerialRecord p = new SerialRecord();
                                    // Each row maps name to label, characterID to id,
                                    // corporationName to description and corporationID to
                                    // quantity; a non-numeric ID makes Integer.parseInt throw
                                    // NumberFormatException out of onResult.
                                    p.setLabel(row.getAttribute("name"));
                                    p.setId(Integer.parseInt(row.getAttribute("characterID")));
                                    p.setDescription(row.getAttribute("corporationName"));
                                    p.setQuantity(Integer.parseInt(row.getAttribute("corporationID")));
                                    credentials.addItem(p);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Also reached when there is no result or rowset, handing over the account with no new
        // items.
        getConsumer().onResult(credentials);
    }
    
    public void fetch(Account credentials) {
        ApiParameters params = new ApiParameters();
        params.addParameter(credentials.getDisplayName());
        params.addParameter(credentials.getId());
        // Stored before the request is made, so onResult has the account to fill.
        this.credentials = credentials;
        request(params);
    }

}
