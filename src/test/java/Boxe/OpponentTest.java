/*
 * Follows Joe through a knockdown on a held ring and back into the fight, where he attacks and
 * hurts the player.
 */
package Boxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OpponentTest {

    @Test
    public void joeIsHitFallsGetsUpAndAttacks() throws Exception {
        CRing ring = Phone.heldRing();
        CCPU joe = ring._joe;
        CHuman bob = ring._bob;
        // A high attack on Joe's low guard, before the fight runs (Joe takes no decision yet).
        joe._life = 2;
        joe.StartAnim(CCPU.LO_GARD);
        Phone.pose(bob, CHuman.L_HI_ATCK, 1, 0);
        // A high punch on his low guard takes his last two life and starts the high fall.
        ring.Update();
        assertEquals(0, joe._life);
        assertEquals(CCPU.HI_GO_DOWN, joe._cur_anim);
        Phone.until(ring, () -> joe._state == CBs.DOWN);
        Phone.until(ring, () -> joe._cur_anim == CCPU.GET_UP);
        assertEquals(1, ring._jack._joe_down);
        // Like the player, he gets up with 22 to 29 life.
        assertTrue(joe._life >= 22 && joe._life <= 29);

        // Once the fight runs again, Joe chooses for himself and his attack lands.
        Phone.fight(ring);
        Phone.until(ring, () -> joe._cur_anim == CCPU.L_ATCK);
        Phone.until(ring, () -> bob._cur_anim == CHuman.HIT);
        assertTrue(bob._life < 32);
    }
}
