/*
 * Base for records stored behind one leading type byte; subclasses supply the body through writeTo
 * and serializedSize, and toBytes puts the type in front.
 */
package unnamed;

public abstract class TaggedRecord extends BinaryIo implements ByteSerializable {

	private byte type;
	private int index;
	
	public TaggedRecord(byte type) {
		this.type = type;
	}
	
	/** Size of the record including its leading type byte. */
	public int totalLength() {
		return 1 + serializedSize();
	}
	
	public abstract void reset();
	
	public abstract void copyFrom(TaggedRecord record);
	
	public abstract int compareTo(Object o);
	
	public byte[] toBytes() {
		// The buffer is sized from serializedSize, so writeTo must write exactly that many bytes
		// after the type byte.
		byte[] buffer = new byte[totalLength()];
		int off = 0;
		buffer[off++] = type;
		writeTo(buffer, off);
		return buffer;
	}
	
	/**
	 * Reads back only the type byte and returns the offset just past it.
	 */
	public int readFrom(byte[] buffer, int off) {
		type = buffer[off++];
		return off;
	}
	
	/**
	 * The index lives only in memory; neither toBytes nor readFrom carries it.
	 */
	public int getIndex() {
		return this.index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
}
