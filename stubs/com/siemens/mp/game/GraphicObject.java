/*
 * Stand-in for the Siemens game API's GraphicObject (com.siemens.mp.game), which no registry
 * serves: written from how Boxe calls it. The base of Sprite and TiledBackground; visible objects
 * are drawn by GraphicObjectManager.
 */
package com.siemens.mp.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class GraphicObject {

    boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Draws the object into an image of the given size, shifted by x, y. */
    abstract void paint(Graphics g, int x, int y, int width, int height);

    /**
     * Turns 1-bit pictures into images: width / 8 bytes a row, the leftmost pixel in the highest
     * bit; pixel bit 1 black, 0 white; mask bit 1 drawn, 0 transparent.
     */
    static Image[] frames(byte[] pixels, int pixelOffset, byte[] mask, int maskOffset, int width, int height, int count) {
        Image[] frames = new Image[count];
        int[] argb = new int[width * height];
        for (int f = 0; f < count; f++) {
            for (int p = 0; p < width * height; p++) {
                int bit = f * width * height + p;
                int pixel = (pixels[pixelOffset + bit / 8] >> (7 - bit % 8)) & 1;
                int drawn = (mask[maskOffset + bit / 8] >> (7 - bit % 8)) & 1;
                argb[p] = drawn == 0 ? 0 : (pixel == 1 ? 0xFF000000 : 0xFFFFFFFF);
            }
            frames[f] = Image.createRGBImage(argb, width, height, true);
        }
        return frames;
    }
}
