package unnamed;

/**
 * An object that writes itself to and reads itself from a byte array, and knows whether it has
 * changed since it was last stored.
 */
public interface ByteSerializable {

	/**
	 * Reads the object from the buffer and returns the offset after it.
	 */
	public int readFrom(byte[] buffer, int off);

	/**
	 * Writes the object to the buffer and returns the offset after it.
	 */
	public int writeTo(byte[] buffer, int off);

	/**
	 * Number of bytes written by {@link #writeTo(byte[], int)}.
	 */
	public int serializedSize();

	public boolean isDirty();

	public void clearDirty();
}
