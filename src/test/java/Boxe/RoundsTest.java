/*
 * Checks the change to the next round and the decision after round three, using endRound to run
 * the clock out.
 */
package Boxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RoundsTest {

    /**
     * Leaves one second on the clock with the tick at 4, so one Update ends the round. A second
     * Update then handles the round end.
     */
    static void endRound(CRing ring) {
        Phone.fight(ring);
        ring._round_time = 1;
        ring._round_time_tick = 4;
        ring.Update();
        assertEquals(CArbiter.ROUND_END, ring._jack._match_state);
        ring.Update();
    }

    @Test
    public void theClockAtZeroStartsTheNextRoundAndAfterRoundThreeTheDecision() throws Exception {
        CRing ring = Phone.heldRing();
        CHuman bob = ring._bob;
        bob._life = 10;
        bob._stamina = 5;
        endRound(ring);
        assertEquals(2, ring._round);
        assertEquals(2, Phone.frame(ring._spr_round));
        assertEquals(180, ring._round_time);
        assertEquals(CArbiter.FIGHTING, ring._jack._match_state);
        // Between rounds the player gets back up to 14 life (10 to 24) and up to 9 stamina (5 to
        // 14), and has 6 stars.
        assertTrue(bob._life >= 10 && bob._life <= 24);
        assertTrue(bob._stamina >= 5 && bob._stamina <= 14);
        assertEquals(6, bob._sp_atck);

        ring._round = 3;
        // In the last round, more downs for Joe than for the player give the decision to the
        // player.
        ring._jack._joe_down = 2;
        ring._jack._bob_down = 1;
        endRound(ring);
        assertEquals(CHuman.WIN, bob._cur_anim);
        assertEquals(CArbiter.END_MATCH, ring._jack._cur_anim);
        assertEquals(CArbiter.MATCH_END, ring._jack._match_state);
    }
}
