package unnamed;

/**
 * Big-endian reading and writing of numbers and strings in byte arrays. The write methods return
 * the number of bytes written.
 */
public class BinaryIo {

	public static int writeInt(int value, byte[] b, int off) {
		b[off] = (byte) (value >> 24);
		b[off + 1] = (byte) (value >> 16);
		b[off + 2] = (byte) (value >> 8);
		b[off + 3] = (byte) value;
		return 4;
	}

	public static int writeLong(long value, byte[] b, int off) {
		writeInt((int) (value >> 32), b, off);
		writeInt((int) value, b, off + 4);
		return 8;
	}

	public static int writeByte(byte value, byte[] b, int off) {
		b[off] = value;
		return 1;
	}

	/**
	 * Writes the string one byte a character (ISO-8859-1); a null string writes nothing.
	 */
	public static int writeString(String s, byte[] b, int off) {
		if (s == null) {
			return 0;
		}
		for (int i = 0; i < s.length(); i++) {
			b[off + i] = (byte) s.charAt(i);
		}
		return s.length();
	}

	public static int readInt(byte[] b, int off) {
		return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16)
				| ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
	}

	public static long readLong(byte[] b, int off) {
		return ((long) readInt(b, off) << 32) | (readInt(b, off + 4) & 0xffffffffL);
	}

	public static byte readByte(byte[] b, int off) {
		return b[off];
	}

	/**
	 * Reads len bytes as one character each (ISO-8859-1).
	 */
	public static String readString(int len, byte[] b, int off) {
		char[] c = new char[len];
		for (int i = 0; i < len; i++) {
			c[i] = (char) (b[off + i] & 0xff);
		}
		return new String(c);
	}
}
