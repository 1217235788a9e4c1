/*
 * Stand-in for the Siemens game API's TiledBackground (com.siemens.mp.game), which no registry
 * serves: written from how Boxe calls it. 8x8 tiles; map cell 0 is transparent, 1 white, 2 black,
 * n >= 3 pattern n - 3. The map array is kept, not copied, so changes to it show at the next paint.
 */
package com.siemens.mp.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TiledBackground extends GraphicObject {

    private final Image[] patterns;
    private final byte[] map;
    private final int widthInTiles, heightInTiles;
    private int mapX, mapY;

    /** Patterns of 8 bytes a tile, one byte a row. */
    public TiledBackground(byte[] pixels, byte[] mask, byte[] map, int widthInTiles, int heightInTiles) {
        patterns = frames(pixels, 0, mask, 0, 8, 8, pixels.length / 8);
        this.map = map;
        this.widthInTiles = widthInTiles;
        this.heightInTiles = heightInTiles;
    }

    /** Patterns as a column of 8x8 tiles from the top; a dark pixel counts as bit 1. */
    public TiledBackground(Image pixels, Image mask, byte[] map, int widthInTiles, int heightInTiles) {
        this(bits(pixels), bits(mask), map, widthInTiles, heightInTiles);
    }

    private static byte[] bits(Image column) {
        byte[] rows = new byte[column.getHeight()];
        int[] argb = new int[8];
        for (int row = 0; row < rows.length; row++) {
            column.getRGB(argb, 0, 8, 0, row, 8, 1);
            for (int i = 0; i < 8; i++) {
                int c = argb[i];
                if (((c >> 16 & 0xFF) + (c >> 8 & 0xFF) + (c & 0xFF)) / 3 < 128) {
                    rows[row] |= 0x80 >> i;
                }
            }
        }
        return rows;
    }

    /** The map pixel drawn at the top-left. */
    public void setPositionInMap(int x, int y) {
        mapX = x;
        mapY = y;
    }

    void paint(Graphics g, int x, int y, int width, int height) {
        for (int row = Math.max(0, mapY / 8); row < heightInTiles && row * 8 < mapY + height; row++) {
            for (int col = Math.max(0, mapX / 8); col < widthInTiles && col * 8 < mapX + width; col++) {
                int cell = map[col + row * widthInTiles] & 0xFF;
                int left = x + col * 8 - mapX, top = y + row * 8 - mapY;
                if (cell == 1 || cell == 2) {
                    g.setColor(cell == 1 ? 0xFFFFFF : 0x000000);
                    g.fillRect(left, top, 8, 8);
                } else if (cell >= 3) {
                    g.drawImage(patterns[cell - 3], left, top, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }
}
