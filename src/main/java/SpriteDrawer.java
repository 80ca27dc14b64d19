import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Drawing helpers shared by the screens and the effects.
 */
public final class SpriteDrawer {

    // Draws one frame of a left-to-right strip at (x, y); the clip is left as it was.
    public static void drawFrame(Image sheet, int x, int y, int frameWidth, int frameHeight, int frame, Graphics g) {
        g.drawRegion(sheet, frame * frameWidth, 0, frameWidth, frameHeight, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }

    // Covers the rectangle with rgb at alpha (0 to 255) over what is already drawn.
    public static void fillBackdrop(Graphics g, int x, int y, int w, int h, int rgb, int alpha) {
        int[] pixels = new int[w * h];
        int argb = (alpha << 24) | (rgb & 0xFFFFFF);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = argb;
        }
        g.drawRGB(pixels, 0, w, x, y, w, h, true);
    }
}
