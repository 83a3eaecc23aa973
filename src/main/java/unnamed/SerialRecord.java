package unnamed;

/**
 * A serializable record with an id, label, quantity and description
 * that keeps track of unsaved changes.
 */
public class SerialRecord extends BinaryIo implements ByteSerializable {
	
	/** Flag indicating that this record needs to be saved. */
	private boolean dirty = true;
	
	/** Unique identifier of the record. */
	private int id = 0;
	
	/** Label of the record. */
	private String label = "";
	
	/** Quantity of the record. */
	private int quantity = 0;
	
	/** Description of the record. */
	private String description = "";
	
	/**
	 * Reads the record from the buffer and returns the offset after it.
	 */
	public int readFrom(final byte[] buffer, int off) {
		int len;
		
		// unique identifier
		id = readInt(buffer, off);
		off += 4;

		// read the label
		len = readInt(buffer, off);
		off += 4;
		// The stored length is used as a byte count, and the bytes are decoded with the platform
		// default charset.
		label = new String(buffer, off, len);
		off += len;
		
		// read the quantity
		quantity = readInt(buffer, off);
		off += 4;
		
		// read the description
		len = readInt(buffer, off);
		off += 4;
		description = new String(buffer, off, len);
		off += len;
		
		// A record just read matches its stored form, so it does not need saving.
		dirty = false;
		return off;
	}
	
	/**
	 * Writes the record to the buffer and returns the offset after it.
	 */
	public int writeTo(byte[] buffer, int off) {
		// unique identifier
		off += writeInt(id, buffer, off);
		
		// label
		off += writeInt(label.length(), buffer, off);
		// The length written before this is the character count, while readFrom and serializedSize
		// count it as bytes. The layout holds only while each character takes one byte.
		off += writeString(label, buffer, off);
		
		// quantity
		off += writeInt(quantity, buffer, off);
		
		// description
		off += writeInt(description.length(), buffer, off);
		off += writeString(description, buffer, off);
		
		return off;
	}
	
	/**
	 * Number of bytes written by {@link #writeTo(byte[], int)}.
	 */
	public int serializedSize() {
		// This must stay in step with writeTo. For example, label "abc" with an empty description
		// gives 4 + 7 + 4 + 4 = 19 bytes.
		int size = 0;
		// unique identifier
		size += 4;
		
		// label
		size += 4 +label.length();
		
		// quantity
		size += 4;
		
		// description
		size += 4 + description.length();
		
		return size;
	}
	
	/**
	 * Answer if this entry is dirty and needs to be saved.
	 * 
	 * @return True if this entry needs to be saved.
	 */
	public boolean isDirty() {
		return this.dirty;
	}
	
	/**
	 * Set the dirty flag to indicate this entry has been saved.
	 * 
	 */
	public void clearDirty() {
		dirty = false;
	}
	
	/**
	 * @return Returns the quantity.
	 */
	public int getQuantity() {
		return quantity;
	}

	/**
	 * @param quantity The quantity to set.
	 */
	public void setQuantity(int quantity) {
		if (this.quantity != quantity) {
			this.quantity = quantity;
			dirty = true;
		}
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		// A null argument always marks the record dirty, since equals(null) is false.
		if (this.description == null ||  !this.description.equals(description)) {
			this.description = description;
			dirty = true;
		}
	}
	
	/**
	 * @return Returns the id.
	 */
	public int getId() {
		return id;
	}
	
	/**
	 * @param id The id to set.
	 */
	public void setId(final int id) {
		if (this.id != id) {
			this.id = id;
			dirty = true;
		}
	}
	
	/**
	 * @return Returns the label.
	 */
	public String getLabel() {
		return label;
	}
	
	/**
	 * @param label The label to set.
	 */
	public void setLabel(String label) {
		if (this.label == null || !this.label.equals(label)) {
			this.label = label;
			dirty = true;
		}
	}
	
	/**
	 * Compare two serial records for equality.
	 * 
	 * @param other Object to compare to this record.
	 * @return True if the other record has the same id.
	 */
	public boolean equals(Object other) {
		if (other == this)
			return true;
		
		if (other instanceof SerialRecord == false)
			return false;
		
		SerialRecord o = (SerialRecord) other;
		
		// Equality looks only at the id. Label, quantity and description are ignored.
		if (o.id != id)
			return false;
		
		return true;
	}
	
	/**
	 * Orders records by label.
	 */
	public int compareTo(Object o) {
		SerialRecord e = (SerialRecord)o;
		// Ordering uses the label, not the id, so records that are not equal can still compare as
		// 0.
		return label.compareTo(e.label);
	}
}
