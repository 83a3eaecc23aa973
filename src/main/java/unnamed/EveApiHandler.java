/*
 * Checks replies from an eveapi XML service and passes their rows to a consumer, and builds the
 * typed requests that produce those replies. Each request method fills a request of its own class
 * with key, user and character ids, plus any extra fields, and submits it. When the reply arrives,
 * handleResponse checks the root, reports an error element through onError, and otherwise finds
 * each result's rowset. It then uses the class of the original request to choose the form of the
 * rows: a CharacterList for member tracking, or the raw row Vector for the other pages.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public class EveApiHandler extends ApiConsumer {
  /**
   * Checks an eveapi XML response and passes the rowset of its result,
   * or an error, on to the consumer.
   */
  public void handleResponse(final HttpRequest req, Object result) {
    // Results that are not an XmlElement go to the consumer unchanged, with no checks.
    if (!(result instanceof XmlElement)) {
      getConsumer().onResult(result);
      return;
    }
    
    final XmlElement xml = (XmlElement) result;
    // The root must be named eveapi and carry version "1"; either mismatch ends handling with one
    // onError call and no result.
    if (!"eveapi".equals(xml.getName())) {
      getConsumer().onError(new ApiException("Wrong XML type: " + xml.getName()));
      return;
    }
    
    if (!"1".equals(xml.getAttribute("version"))) {
      getConsumer().onError(new ApiException("Wrong version: " + xml.getAttribute("version")));
      return;
    }
    
    // A root with no children ends handling without calling the consumer at all, neither onResult
    // nor onError.
    if (xml.children == null)
      return;
    
    Enumeration elements = xml.children.elements();
    while (elements.hasMoreElements()) {
      XmlElement element = (XmlElement) elements.nextElement();
      // Children are scanned in document order, so an error element ahead of the result stops
      // handling before any rows are delivered, while one after a result comes after that result's
      // callback. The message joins the code attribute and the element text, e.g. code 203 gives
      // "203: " followed by the text.
      if ("error".equals(element.getName())) {
        try {
          throw new ApiException(element.getAttribute("code") + ": " + element.getText());
        } catch (ApiException e) {
          getConsumer().onError(e);
          return;
        }
      }
      
      if (!"result".equals(element.getName()))
        continue;
      
      if (element.children == null)
        continue;
      
      // Only the first rowset child of a result is used; later rowsets in the same result are
      // ignored.
      Enumeration rs = element.children.elements();
      boolean found = false;
      while (rs.hasMoreElements()) {
        // element is reused here: after the loop it holds the rowset when one was found, or else
        // the last child, which is why the found flag decides and not element's name.
        element = (XmlElement) rs.nextElement();
        if ("rowset".equals(element.getName())) {
          found = true;
          break;
        }
      }
            
      if (!found)
        continue;
      
      // A rowset whose children are null produces no callback, while an empty but non-null Vector
      // is still delivered.
      if (element.children == null)
        continue;
      
      // The request type chooses the delivery: member tracking rows as a CharacterList, the rows of
      // the other pages as they are. Each result element that has a rowset causes another callback.
      if (req instanceof MemberTrackingRequest) 
        parseCharacters(element.children);
      
      if (req instanceof SkillQueueRequest)
        deliverSkillQueue(element.children);
      
      if (req instanceof AccountBalanceRequest)
        deliverAccountBalance(element.children);
      
      if (req instanceof BookmarkRequest)
        deliverBookmarks(element.children);
      
      if (req instanceof MailingListRequest)
        deliverMailingList(element.children);
      
      // The wallet pages receive the row elements directly; a request of any class not tested
      // above gets no callback for its rowset.
      if (req instanceof WalletJournalRequest || req instanceof WalletTransactionsRequest)
        getConsumer().onResult(element.children);
    }
  }
  
  /**
   * The four deliver methods pass the rows on as the raw Vector of XmlElement rows, with no
   * parsing.
   */
  private void deliverBookmarks(Vector elements) {
    getConsumer().onResult(elements);
  }

  private void deliverMailingList(Vector elements) {
    getConsumer().onResult(elements);
  }

  private void deliverSkillQueue(Vector elements) {
    getConsumer().onResult(elements);
  }

  private void deliverAccountBalance(Vector elements) {
    getConsumer().onResult(elements);
  }
  
  /**
   * Builds a list of characters from the attributes of the rows.
   */
  private void parseCharacters(Vector elements) {
    // All rows go into one CharacterList passed in a single onResult call, so an empty rowset
    // still yields an empty list.
    CharacterList list = new CharacterList();
    Enumeration characters = elements.elements();
    while (characters.hasMoreElements()) {
      XmlElement ch = (XmlElement) characters.nextElement();
      MemberCharacter character = new MemberCharacter();
      // Only the attribute keys matched below are copied, each as its raw string; unknown keys are
      // skipped, and absent ones leave the MemberCharacter as constructed.
      Enumeration keys = ch.attributes.keys();
      while (keys.hasMoreElements()) {
        String key = (String) keys.nextElement();
        if ("characterID".equals(key))
          character.setCharacterId(ch.getAttribute("characterID"));
        
        if ("name".equals(key))
          character.setName(ch.getAttribute("name"));
        
        if ("startDateTime".equals(key))
          character.setStartDateTime(ch.getAttribute("startDateTime"));
        
        if ("baseID".equals(key))
          character.setBaseId(ch.getAttribute("baseID"));
        
        if ("base".equals(key))
          character.setBase(ch.getAttribute("base"));
        
        if ("title".equals(key))
          character.setTitle(ch.getAttribute("title"));
        
        if ("logonDateTime".equals(key))
          character.setLogonDateTime(ch.getAttribute("logonDateTime"));
        
        if ("logoffDateTime".equals(key))
          character.setLogoffDateTime(ch.getAttribute("logoffDateTime"));
        
        if ("locationID".equals(key))
          character.setLocationId(ch.getAttribute("locationID"));
        
        if ("location".equals(key))
          character.setLocation(ch.getAttribute("location"));
        
        if ("shipTypeID".equals(key))
          character.setShipTypeId(ch.getAttribute("shipTypeID"));
        
        if ("shipType".equals(key))
          character.setShipType(ch.getAttribute("shipType"));
        
        if ("roles".equals(key))
          character.setRoles(ch.getAttribute("roles"));
        
        if ("grantableRoles".equals(key))
          character.setGrantableRoles(ch.getAttribute("grantableRoles"));       
      }
      
      list.addElement(character);
    }
    
    getConsumer().onResult(list);
  }
  
  public void requestCharacterList(int userId, String key, int characterId) {
    // Each request method fills a new request of its own class and submits it; that class is what
    // handleResponse later tests to choose how the rowset is delivered.
    MemberTrackingRequest req = new MemberTrackingRequest();
    req.setApiKey(key);
    req.setUserId(userId);
    req.setCharacterId(characterId);
    submit(req);
  }
  
  public void requestSkillQueue(int userId, String key, int characterId) {
    SkillQueueRequest req = new SkillQueueRequest();
    req.setApiKey(key);
    req.setUserId(userId);
    req.setCharacterId(characterId);
    submit(req);
  }

  public void requestAccountBalance(int userId, String key, int characterId) {
    AccountBalanceRequest req = new AccountBalanceRequest();
    req.setApiKey(key);
    req.setUserId(userId);
    req.setCharacterId(characterId);
    submit(req);
  }
  
  public void requestBookmarks(int userId, String key, int characterId, String folderId) {
    BookmarkRequest req = new BookmarkRequest();
    req.setApiKey(key);
    req.setUserId(userId);
    req.setCharacterId(characterId);
    req.setFolderId(folderId);
    submit(req);
  }
  
  public void requestMailingList(int userId, String apiKey, int characterId, String fromId) {
    MailingListRequest req = new MailingListRequest();
    req.setApiKey(apiKey);
    req.setUserId(userId);
    req.setCharacterId(characterId);
    req.setFromId(fromId);
    submit(req);
  }
  
  /**
   * The account key is sent offset by 1000.
   */
  public void requestWalletJournal(int userId, String apiKey, int characterId, String fromId, int accountKey) {
    WalletJournalRequest req = new WalletJournalRequest();
    req.setApiKey(apiKey);
    req.setUserId(userId);
    req.setCharacterId(characterId);
    req.setFromId(fromId);
    // For example, accountKey 0 is sent as "1000" and 6 as "1006".
    req.setAccountKey(String.valueOf(1000 + accountKey));
    submit(req);
  }
  
  /**
   * The account key is sent offset by 1000.
   */
  public void requestWalletTransactions(int userId, String apiKey, int characterId, String fromId, int accountKey) {
    WalletTransactionsRequest req = new WalletTransactionsRequest();
    req.setApiKey(apiKey);
    req.setUserId(userId);
    req.setCharacterId(characterId);
    req.setFromId(fromId);
    req.setAccountKey(String.valueOf(1000 + accountKey));
    submit(req);
  }
}
