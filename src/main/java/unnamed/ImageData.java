/*
 * Holds a portrait as id, width, height and row-major int pixels, and converts it to and from a
 * byte array as four-byte ints: id, width, height, then one int per pixel. A record starts dirty,
 * copyFrom makes it dirty again, and only clearDirty makes it clean.
 */
package unnamed;

/**
 * Record with tag 2 holding a character's portrait as its pixels, row by row. Equality and order
 * are by the character id.
 */
public class ImageData extends TaggedRecord {

	private boolean dirty = true;

	private int id;
	private int width;
	private int height;
	private int[] pixels = new int[0];

	public ImageData() {
		super((byte) 2);
	}

	public ImageData(int id, int width, int height, int[] pixels) {
		this();
		this.id = id;
		this.width = width;
		this.height = height;
		this.pixels = pixels;
	}

	public void reset() {
		// intentionally left empty
	}

	public void copyFrom(TaggedRecord source) {
		ImageData n = (ImageData) source;
		width = n.width;
		height = n.height;
		// The pixel array is shared with the source, not copied, and the id is kept.
		pixels = n.pixels;
		dirty = true;
	}

	public int readFrom(byte[] b, int o) {
		o = super.readFrom(b, o);
		id = BinaryIo.readInt(b, o);
		width = BinaryIo.readInt(b, o + 4);
		height = BinaryIo.readInt(b, o + 8);
		o += 12;
		// The pixel count comes from the stored size, so a 64 by 64 image reads 4096 ints and ends
		// 16396 bytes past the offset left by the superclass.
		pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = BinaryIo.readInt(b, o);
			o += 4;
		}
		return o;
	}

	public int writeTo(byte[] b, int o) {
		o += BinaryIo.writeInt(id, b, o);
		o += BinaryIo.writeInt(width, b, o);
		o += BinaryIo.writeInt(height, b, o);
		for (int i = 0; i < pixels.length; i++) {
			o += BinaryIo.writeInt(pixels[i], b, o);
		}
		return o;
	}

	public int serializedSize() {
		return 12 + 4 * pixels.length;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void clearDirty() {
		dirty = false;
	}

	public boolean equals(Object o) {
		return (o instanceof ImageData) && ((ImageData) o).id == id;
	}

	public int compareTo(Object o) {
		int other = ((ImageData) o).id;
		// Compares rather than subtracts, so ids of opposite sign cannot overflow the result.
		return (id < other) ? -1 : ((id == other) ? 0 : 1);
	}

	public int getId() {
		return id;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int[] getPixels() {
		return pixels;
	}
}
