/*
 * Knocks Joe down a third time on a held ring and checks what follows. The player celebrates, and
 * all 130 cells of the round map are set to 2 as the ring fades. The ending screen then shows its
 * three commands and scrolls.
 */
package Boxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class MatchEndTest {

    @Test
    public void theWinnerCelebratesTheRingFadesToBlackAndTheEndingScrolls() throws Exception {
        CRing ring = Phone.heldRing();
        CRound round = ring._round_screen;
        ring._jack._round_joe_down = 2;
        // Joe must be in a hit animation for the lost life to knock him down.
        ring._joe.StartAnim(CCPU.HI_HIT);
        ring._joe.DecreaseLife(32);
        Phone.until(ring, () -> ring._bob._cur_anim == CHuman.WIN);
        Phone.until(ring, () -> !ring._alive);
        byte[] black = new byte[130];
        Arrays.fill(black, (byte) 2);
        assertEquals(Arrays.toString(black), Arrays.toString(round._map));

        Phone.waitFor(() -> Phone.current() instanceof CEnd);
        CEnd end = (CEnd) Phone.current();
        assertTrue(end._you_win);
        assertEquals(Arrays.asList(CGame.resumeCommand, CGame.resetCommand, CGame.exitCommand), Phone.commands(end));
        // After the first tick _y is still 0; the scroll only moves it later.
        Phone.waitFor(() -> end._tick > 0);
        assertEquals(0, end._y);
        Phone.waitFor(() -> end._y > 0);
    }
}
