// Stand-in for the school's servers, for the tests and the app's start under Robolectric.
// Generates the small PNG images the stand-in serves (photos, menu icons).
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

/** Small PNGs made at request time: a coloured square with a lighter disc. No fonts needed. */
public final class Images {

    private Images() {
    }

    public static byte[] png(String seed, int width, int height) {
        System.setProperty("java.awt.headless", "true");
        int w = Math.max(1, Math.min(width, 1024));
        int h = Math.max(1, Math.min(height, 1024));
        int hash = seed == null ? 0 : seed.hashCode();
        Color base = Color.getHSBColor((hash & 0xffff) / 65535f, 0.55f, 0.80f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        try {
            g.setColor(base);
            g.fillRect(0, 0, w, h);
            g.setColor(base.brighter());
            int d = Math.min(w, h) / 2;
            g.fillOval((w - d) / 2, (h - d) / 2, d, d);
        } finally {
            g.dispose();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
