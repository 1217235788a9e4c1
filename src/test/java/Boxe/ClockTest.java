/*
 * Drives a held ring's Update by hand to check the round clock while the player is down and the
 * decision after round three.
 */
package Boxe;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ClockTest {

    @Test
    public void theClockHoldsAtZeroWhileAFighterIsDown() throws Exception {
        CRing ring = Phone.heldRing();
        Phone.fight(ring);
        // With one second left and the tick at 4, this Update takes the clock to 0, yet with the
        // player posed DOWN the round must not end.
        ring._round_time = 1;
        ring._round_time_tick = 4;
        Phone.pose(ring._bob, CHuman.DOWN, 0, 0);
        ring.Update();
        assertEquals(0, ring._round_time);
        assertEquals(CArbiter.FIGHTING, ring._jack._match_state);
    }

    @Test
    public void aDrawnDecisionGoesToJoe() throws Exception {
        CRing ring = Phone.heldRing();
        // Round three with one down each is a tie, and the test expects it to go to Joe.
        ring._round = 3;
        ring._jack._joe_down = 1;
        ring._jack._bob_down = 1;
        RoundsTest.endRound(ring);
        assertEquals(CCPU.WIN, ring._joe._cur_anim);
        assertEquals(CArbiter.MATCH_END, ring._jack._match_state);
    }
}
