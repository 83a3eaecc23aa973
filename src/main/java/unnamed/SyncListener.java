/*
 * Callback interface for a DataStore opening or closing and for records being added, updated or
 * deleted in it.
 */
package unnamed;

public interface SyncListener {

	public void onStoreOpened(DataStore store);

	public void onStoreClosed(DataStore store);

	public void onRecordAdded(DataStore store, TaggedRecord record);

	public void onRecordUpdated(DataStore store, TaggedRecord record);

	public void onRecordDeleted(DataStore store, TaggedRecord record);

}
