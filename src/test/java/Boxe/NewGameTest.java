/*
 * Starts a new game and checks the final loading bar, the ring's four commands, and that the ring
 * holds a CPU Joe, a player, a referee and a round background.
 */
package Boxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class NewGameTest {

    @Test
    public void newGameFillsTheLoadingBarThenShowsTheRing() throws Exception {
        CRing ring = Phone.newGame();
        Image loading = ((CCombatLoading) CGame._loading_screen).doublebufferImage;
        // On row 74 the filled bar's right edge falls exactly at x 86 (50 + 36): that pixel is
        // white and x 87 is black.
        assertEquals(0xFFFFFF, Phone.rgb(loading, 50 + 36, 74));
        assertEquals(0x000000, Phone.rgb(loading, 50 + 37, 74));
        assertEquals(Arrays.asList(CGame.resumeCommand, CGame.rematchCommand, CGame.resetCommand, CGame.exitCommand),
                Phone.commands(ring));
        assertTrue(ring._joe instanceof CCPUJoe);
        assertNotNull(ring._bob);
        assertNotNull(ring._jack);
        assertNotNull(ring._round_screen._background);
    }
}
