/*
 * Stand-in for the Siemens game API's Sprite (com.siemens.mp.game), which no registry serves:
 * written from how Boxe calls it. Frame i of the 1-bit picture and mask starts at
 * offset + i * width * height / 8.
 */
package com.siemens.mp.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends GraphicObject {

    private final Image[] frames;
    private int x, y, frame;

    public Sprite(byte[] pixels, int pixelOffset, int width, int height, byte[] mask, int maskOffset, int numberOfFrames) {
        frames = frames(pixels, pixelOffset, mask, maskOffset, width, height, numberOfFrames);
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setFrame(int frameNumber) {
        frame = frameNumber;
    }

    void paint(Graphics g, int x, int y, int width, int height) {
        g.drawImage(frames[frame], x + this.x, y + this.y, Graphics.TOP | Graphics.LEFT);
    }
}
