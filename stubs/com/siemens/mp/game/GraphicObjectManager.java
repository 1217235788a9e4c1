/*
 * Stand-in for the Siemens game API's GraphicObjectManager (com.siemens.mp.game), which no
 * registry serves: written from how Boxe calls it. Draws the visible objects in the order they
 * were added, the first underneath.
 */
package com.siemens.mp.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GraphicObjectManager {

    private final Vector objects = new Vector();

    public void addObject(GraphicObject object) {
        objects.addElement(object);
    }

    public void deleteObject(GraphicObject object) {
        objects.removeElement(object);
    }

    public void paint(ExtendedImage image, int x, int y) {
        Image target = image.getImage();
        Graphics g = target.getGraphics();
        for (int i = 0; i < objects.size(); i++) {
            GraphicObject object = (GraphicObject) objects.elementAt(i);
            if (object.visible) {
                object.paint(g, x, y, target.getWidth(), target.getHeight());
            }
        }
    }
}
