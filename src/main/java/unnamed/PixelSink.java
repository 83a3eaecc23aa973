package unnamed;

/**
 * Receives the size and then the pixels of a decoded image.
 */
public interface PixelSink {

	public void setSize(int width, int height) throws Exception;

	public void setPixel(int x, int y, int rgb);
}
