/*
 * Holds one account's id, login name, real name, nickname and a list of SerialRecord items, and
 * stores them in a flat byte layout. writeTo, readFrom and serializedSize share one field order,
 * so a change to one must be made in all three. Setters raise the dirty flag only when a value
 * actually changes, and isDirty() also polls the items, so a caller saves after isDirty() and then
 * calls clearDirty(). Incoming items are merged: an item the list already contains has its fields
 * overwritten in place, and a new one is appended.
 */
package unnamed;

import java.util.Enumeration;

public class Account extends TaggedRecord implements ByteSerializable {

	/**
	 * Starts true so a freshly built account counts as unsaved until clearDirty() is called.
	 */
	private boolean dirty = true;

	private int id = 0;
	private String name = "";
	private String nickname = "";
	private String realName = "";
	private CharacterList items = new CharacterList();

	public Account() {
		super((byte) 3);
	}

	/**
	 * Orders accounts by name while equals() matches by id, so the two can disagree; a non-Account
	 * argument throws ClassCastException.
	 */
	public int compareTo(Object o) {
		return name.compareTo(((Account) o).name);
	}

	public boolean equals(Object o) {
		// compare the objects by object id only
		if (o == this || (o instanceof Account && ((Account) o).id == id)) {
			return true;
		}
		return false;
	}

	public void reset() {
		// intentionally left empty
	}

	/**
	 * Merges rather than replaces: a source item already in this list has its id, label, quantity
	 * and description copied onto the held element, and any other item is appended as the same
	 * object. The account's own id and names are not copied.
	 */
	public void copyFrom(TaggedRecord source) {
		for (Enumeration e = ((Account) source).getItems(); e
				.hasMoreElements();) {
			SerialRecord item = (SerialRecord) e.nextElement();
			if (items.contains(item)) {
				SerialRecord held = (SerialRecord) items.elementAt(items
						.indexOf(item));
				held.setId(item.getId());
				held.setLabel(item.getLabel());
				held.setQuantity(item.getQuantity());
				held.setDescription(item.getDescription());
			} else {
				items.addElement(item);
			}
		}
	}

	/**
	 * Returns the offset just past the last written byte, so calls can be chained. Each string is
	 * a 4-byte length followed by its bytes, and the item count takes one byte.
	 */
	public int writeTo(byte[] b, int o) {
		o += BinaryIo.writeInt(this.id, b, o);
		o += BinaryIo.writeInt(this.name.length(), b, o);
		o += BinaryIo.writeString(this.name, b, o);
		o += BinaryIo.writeInt(this.realName.length(), b, o);
		o += BinaryIo.writeString(this.realName, b, o);
		o += BinaryIo.writeInt(this.nickname.length(), b, o);
		o += BinaryIo.writeString(this.nickname, b, o);
		o += BinaryIo.writeByte((byte) this.items.size(), b, o);
		for (int i = 0; i < this.items.size(); i++) {
			// Items return their own end offset rather than a byte count, hence assignment instead
			// of +=.
			o = ((SerialRecord) this.items.elementAt(i)).writeTo(b, o);
		}
		return o;
	}

	/**
	 * Field order must match writeTo(): id, then three length-prefixed strings, then a one-byte item
	 * count and the items.
	 */
	public int readFrom(byte[] b, int o) {
		// The TaggedRecord header is read first and returns the offset where the account fields
		// begin.
		o = super.readFrom(b, o);
		int count = 0;
		this.id = BinaryIo.readInt(b, o);
		o += 4;
		int l = BinaryIo.readInt(b, o);
		o += 4;
		// Decodes l bytes with the platform default charset, then the offset skips past them.
		this.name = new String(b, o, l);
		o += l;
		l = BinaryIo.readInt(b, o);
		o += 4;
		this.realName = new String(b, o, l);
		o += l;
		l = BinaryIo.readInt(b, o);
		o += 4;
		this.nickname = new String(b, o, l);
		o += l;
		count = BinaryIo.readByte(b, o);
		o += 1;
		for (int i = 0; i < count; i++) {
			SerialRecord item = new SerialRecord();
			o = item.readFrom(b, o);
			// A duplicate item is dropped, but its bytes were already consumed above, so the
			// offset stays in step with the data.
			if (!this.items.contains(item)) {
				this.items.addElement(item);
			}
		}
		return o;
	}

	/**
	 * Must agree with writeTo(). For example, name "abc" with empty realName and nickname and no
	 * items is 4 + 7 + 4 + 4 + 1 = 20 bytes.
	 */
	public int serializedSize() {
		// 4 bytes for the id, plus a 4-byte length prefix ahead of each string.
		int s = 4 + (4 + this.name.length()) + (4 + this.realName.length())
				+ (4 + this.nickname.length());
		s += 1;
		for (int i = 0; i < this.items.size(); i++) {
			s += ((SerialRecord) this.items.elementAt(i)).serializedSize();
		}
		return s;
	}

	/**
	 * The loop stops at the first dirty item and latches the flag, so the result stays true until
	 * clearDirty().
	 */
	public boolean isDirty() {
		for (int i = 0; !this.dirty && i < this.items.size(); i++) {
			this.dirty = ((SerialRecord) this.items.elementAt(i)).isDirty();
		}
		return this.dirty;
	}

	/**
	 * Items are cleared too; otherwise isDirty() would report dirty again straight away.
	 */
	public void clearDirty() {
		for (int i = 0; i < this.items.size(); i++) {
			((SerialRecord) this.items.elementAt(i)).clearDirty();
		}
		this.dirty = false;
	}

	public String getDisplayName() {
		// A null or empty nickname falls back to the real name, which may itself be empty.
		if (this.nickname == null || this.nickname.length() == 0) {
			return this.realName;
		}
		return this.nickname;
	}

	public void setNickname(String s) {
		// Writing the current value again leaves the dirty flag untouched.
		if (this.nickname == null || !this.nickname.equals(s)) {
			this.nickname = s;
			this.dirty = true;
		}
	}

	// --- accessors --- //
	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		if (this.id != id) {
			this.id = id;
			this.dirty = true;
		}
	}

	public String getRealName() {
		return this.realName;
	}

	public void setRealName(String s) {
		if (this.realName == null || !this.realName.equals(s)) {
			this.realName = s;
			this.dirty = true;
		}
	}

	/**
	 * Same merge rule as copyFrom(); this path never sets the account's own dirty flag.
	 */
	public void addItem(SerialRecord record) {
		if (items.contains(record)) {
			SerialRecord held = (SerialRecord) items
					.elementAt(items.indexOf(record));
			held.setId(record.getId());
			held.setLabel(record.getLabel());
			held.setQuantity(record.getQuantity());
			held.setDescription(record.getDescription());
		} else {
			this.items.addElement(record);
		}
	}

	public int getItemCount() {
		return this.items.size();
	}

	public SerialRecord getItem(int i) {
		return (SerialRecord) this.items.elementAt(i);
	}

	public Enumeration getItems() {
		return this.items.elements();
	}

	public String getName() {
		return this.name;
	}

	public void setName(String s) {
		if (this.name == null || !this.name.equals(s)) {
			this.name = s;
			this.dirty = true;
		}
	}

}
