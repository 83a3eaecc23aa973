package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * One record store holding records of one type. The records read or saved are kept in compareTo
 * order, also after the store is closed.
 */
public abstract class DataStore {

	private RecordStore store;
	private Vector records = new Vector();
	private SyncListener listener;

	/**
	 * @return an empty record of the type this store holds
	 */
	public abstract TaggedRecord createRecord();

	public abstract String getStoreName();

	public boolean isOpen() {
		return store != null;
	}

	public void setSyncListener(SyncListener listener) {
		this.listener = listener;
	}

	/**
	 * Opens the store and reads every record in it, replacing the records held.
	 */
	public synchronized void open() throws RecordStoreException {
		store = RecordStore.openRecordStore(getStoreName(), true);
		records.removeAllElements();
		RecordEnumeration e = store.enumerateRecords(null, null, false);
		try {
			while (e.hasNextElement()) {
				int id = e.nextRecordId();
				TaggedRecord r = createRecord();
				r.readFrom(store.getRecord(id), 0);
				r.setIndex(id);
				r.reset();
				r.clearDirty();
				insert(r);
			}
		} finally {
			e.destroy();
		}
		if (listener != null) {
			listener.onStoreOpened(this);
		}
	}

	/**
	 * Closes the store, writing the dirty records first when save is true.
	 */
	public synchronized void close(boolean save) throws RecordStoreException {
		if (store == null) {
			return;
		}
		try {
			if (save) {
				for (int i = 0; i < records.size(); i++) {
					TaggedRecord r = (TaggedRecord) records.elementAt(i);
					if (r.isDirty()) {
						write(r);
					}
				}
			}
		} finally {
			store.closeRecordStore();
			store = null;
		}
		if (listener != null) {
			listener.onStoreClosed(this);
		}
	}

	public Enumeration enumerateRecords() {
		return records.elements();
	}

	/**
	 * An equal record already held takes the values of the given one and is written when that
	 * changed it; any other record is added. A closed store is opened for this and closed again.
	 */
	public synchronized void saveRecord(TaggedRecord record) throws RecordStoreException {
		boolean opened = false;
		if (store == null) {
			open();
			opened = true;
		}
		try {
			int i = records.indexOf(record);
			if (i >= 0) {
				TaggedRecord held = (TaggedRecord) records.elementAt(i);
				if (held != record) {
					held.copyFrom(record);
				}
				held.reset();
				if (held.isDirty()) {
					write(held);
					if (listener != null) {
						listener.onRecordUpdated(this, held);
					}
				}
			} else {
				write(record);
				insert(record);
				if (listener != null) {
					listener.onRecordAdded(this, record);
				}
			}
		} finally {
			if (opened) {
				close(false);
			}
		}
	}

	/**
	 * Writes the record to its place in the store, or adds it when it has none yet.
	 */
	private void write(TaggedRecord record) throws RecordStoreException {
		byte[] b = record.toBytes();
		if (record.getIndex() > 0) {
			store.setRecord(record.getIndex(), b, 0, b.length);
		} else {
			record.setIndex(store.addRecord(b, 0, b.length));
		}
		record.clearDirty();
	}

	/**
	 * Puts the record before the first one that sorts after it.
	 */
	private void insert(TaggedRecord record) {
		for (int i = 0; i < records.size(); i++) {
			if (((TaggedRecord) records.elementAt(i)).compareTo(record) > 0) {
				records.insertElementAt(record, i);
				return;
			}
		}
		records.addElement(record);
	}
}
