/*
 * Stand-in for the Siemens game API's ExtendedImage (com.siemens.mp.game), which no registry
 * serves: written from how Boxe calls it. blitToScreen puts the image on MicroEmulator's display
 * at the current Canvas's origin (nothing while a form is shown) and holds the phone's rate of 15
 * frames a second.
 */
package com.siemens.mp.game;

import java.awt.Component;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.MutableImage;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

public class ExtendedImage {

    static final long FRAME_MILLIS = 1000 / 15;
    private static long lastFrame;

    private final Image image;

    public ExtendedImage(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return image;
    }

    public void blitToScreen(int x, int y) {
        EmulatorContext context = DeviceImpl.getEmulatorContext();
        DisplayComponent component = context == null ? null : context.getDisplayComponent();
        MutableImage screen = component == null ? null : component.getDisplayImage();
        MIDletAccess midlet = MIDletBridge.getMIDletAccess();
        DisplayAccess display = midlet == null ? null : midlet.getDisplayAccess();
        boolean canvas = display != null && display.getCurrent() instanceof Canvas;
        if (screen != null && canvas && context.getDeviceDisplay() instanceof J2SEDeviceDisplay) {
            Rectangle origin = ((J2SEDeviceDisplay) context.getDeviceDisplay()).getDisplayPaintable();
            screen.getGraphics().drawImage(image, origin.x + x, origin.y + y, Graphics.TOP | Graphics.LEFT);
            if (component instanceof Component) {
                ((Component) component).repaint();
            }
        }
        synchronized (ExtendedImage.class) {
            long wait = lastFrame + FRAME_MILLIS - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            lastFrame = System.currentTimeMillis();
        }
    }
}
