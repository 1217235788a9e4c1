/*
 * Checks the player's charge timing, star use and dodge window by driving a held ring's Update and
 * key handlers directly.
 */
package Boxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class HumanTest {

    /**
     * Waiting for IDLE first makes the press start a fresh action. UP is then held for the given
     * number of updates before it is released.
     */
    static void holdUp(CRing ring, int updates) {
        Phone.until(ring, () -> ring._bob._cur_anim == CHuman.IDLE);
        Phone.key(ring, Canvas.UP, true);
        Phone.step(ring, updates);
        Phone.key(ring, Canvas.UP, false);
    }

    @Test
    public void aSpecialNeedsEightUpdatesAndAStarAndAHitCancelsTheCharge() throws Exception {
        CRing ring = Phone.heldRing();
        CHuman bob = ring._bob;
        Phone.fight(ring);
        ring._joe.RecordAnim(CCPU.LO_GARD, 100000, 0);
        // Seven updates are one short of a charge, so the result is a plain high punch and all
        // three stars stay.
        holdUp(ring, 7);
        assertEquals(bob._preparing_left ? CHuman.L_HI_ATCK : CHuman.R_HI_ATCK, bob._cur_anim);
        assertEquals(3, bob._sp_atck);
        // With no stars left, even twenty updates of holding give only a plain punch.
        bob._sp_atck = 0;
        holdUp(ring, 20);
        assertEquals(bob._preparing_left ? CHuman.L_HI_ATCK : CHuman.R_HI_ATCK, bob._cur_anim);
        assertEquals(0, bob._sp_atck);

        Phone.until(ring, () -> bob._cur_anim == CHuman.IDLE);
        Phone.key(ring, Canvas.UP, true);
        // A hit taken while UP is held must end the preparation.
        bob.DecreaseLife(3);
        assertFalse(bob._preparing);
    }

    @Test
    public void aSecondDownIsADodgeOnlyWithinTenUpdates() throws Exception {
        CRing ring = Phone.heldRing();
        Phone.fight(ring);
        ring._joe.RecordAnim(CCPU.LO_GARD, 100000, 0);
        Phone.key(ring, Canvas.DOWN, true);
        Phone.key(ring, Canvas.DOWN, false);
        // Ten updates after the first DOWN is already too late, so the second press guards again
        // instead of dodging.
        Phone.step(ring, 10);
        Phone.key(ring, Canvas.DOWN, true);
        assertEquals(CHuman.GARD, ring._bob._cur_anim);
    }
}
