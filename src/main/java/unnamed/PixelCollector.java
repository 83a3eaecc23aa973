/*
 * Collects decoded pixels into a row-major array; setSize() must come before setPixel(), and pixel
 * (2, 1) of a 4-wide image goes to index 6.
 */
package unnamed;

public class PixelCollector implements PixelSink {
	public PortraitCache cache;
	public int width;
	public int height;
	public int[] pixels;

	/**
	 * Creates a new instance of PixelCollector
	 */
	public PixelCollector(PortraitCache cache) {
		this.cache = cache;
	}

	public void setPixel(int x, int y, int rgb) {
		this.pixels[x + (width * y)] = rgb;
	}

	public void setSize(int w, int h) throws Exception {
		this.width = w;
		this.height = h;
		this.pixels = new int[w * h];
	}
}
