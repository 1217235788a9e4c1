/*
 * Checks the title screen after start: the backlight is on, it has its three commands, and its
 * loop keeps redrawing the frame.
 */
package Boxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.siemens.mp.game.Light;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsTheTitleWithItsCommandsAndKeepsDrawingIt() throws Exception {
        Phone.start();
        CTitle title = (CTitle) Phone.current();
        assertTrue(Light.on);
        assertEquals(Arrays.asList(CGame.newGameCommand, CGame.helpCommand, CGame.exitCommand), Phone.commands(title));
        // Wipe the frame white: the title loop draws title.dat (all black) over it again.
        Image frame = title.doublebufferImage;
        Graphics g = frame.getGraphics();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, 104, 80);
        // Opposite corners, 0,0 and 103,79, must both turn black again over the whole 104 x 80
        // frame.
        Phone.waitFor(() -> Phone.rgb(frame, 0, 0) == 0 && Phone.rgb(frame, 103, 79) == 0);
    }
}
