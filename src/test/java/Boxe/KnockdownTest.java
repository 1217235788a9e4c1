/*
 * Follows the player's knockdowns on a held ring. It covers the referee's count, getting up by
 * FIRE presses, and a third knockdown in the round ending the match as a loss shown on the ending
 * screen.
 */
package Boxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class KnockdownTest {

    @Test
    public void theRefereeCountsThePlayerGetsUpByKeysAndTheThirdKnockdownIsAKo() throws Exception {
        CRing ring = Phone.heldRing();
        CHuman bob = ring._bob;
        CArbiter jack = ring._jack;
        Phone.fight(ring);
        bob.DecreaseLife(32);
        Phone.until(ring, () -> jack._state == 2);
        assertEquals(1, jack._bob_down);
        // Five FIRE presses during the count give enough points for the next Update to stand him
        // up.
        for (int press = 0; press < 5; press++) {
            Phone.key(ring, Canvas.FIRE, true);
        }
        ring.Update();
        assertEquals(CHuman.GET_UP, bob._cur_anim);
        assertEquals(CArbiter.HIDE, jack._cur_anim);
        // He gets back part of his life, between 22 and 29 of 32.
        assertTrue(bob._life >= 22 && bob._life <= 29);

        Phone.fight(ring);
        // Two knockdowns already this round make the next one the third.
        jack._round_bob_down = 2;
        bob.DecreaseLife(32);
        Phone.until(ring, () -> jack._cur_anim == CArbiter.KO);
        Phone.until(ring, () -> jack._match_state == CArbiter.MATCH_END && ring._joe._cur_anim == CCPU.WIN);
        // The ring's loop flag drops once the match ends, and the ending screen then reports a
        // loss.
        Phone.until(ring, () -> !ring._alive);
        Phone.waitFor(() -> Phone.current() instanceof CEnd);
        assertFalse(((CEnd) Phone.current())._you_win);
    }
}
