package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Decodes an image stream with the platform's decoder and hands its pixels to a PixelSink.
 */
public class ImageDecoder {

	public void decode(InputStream in, PixelSink sink) throws Exception {
		Image image = Image.createImage(in);
		int w = image.getWidth();
		int h = image.getHeight();
		sink.setSize(w, h);
		int[] row = new int[w];
		for (int y = 0; y < h; y++) {
			image.getRGB(row, 0, w, 0, y, w, 1);
			for (int x = 0; x < w; x++) {
				sink.setPixel(x, y, row[x]);
			}
		}
	}
}
