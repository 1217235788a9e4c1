/*
 * Checks that the rematch command takes a held ring from mid-match back to round one, 180 seconds
 * and match start. One Update then starts the fight.
 */
package Boxe;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RestartTest {

    @Test
    public void restartMatchStartsAgainFromRoundOneAtThreeMinutes() throws Exception {
        CRing ring = Phone.heldRing();
        ring._round = 2;
        ring._round_time = 100;
        ring._jack._match_state = CArbiter.FIGHTING;
        Phone.command(CGame.rematchCommand);
        assertEquals(1, ring._round);
        assertEquals(180, ring._round_time);
        assertEquals(CArbiter.MATCH_START, ring._jack._match_state);
        // The HUD reads round 1 and a clock of 3 minutes, 0 and 0 seconds.
        assertEquals("1 3 0 0", Phone.clock(ring));
        ring.Update();
        assertEquals(CArbiter.FIGHTING, ring._jack._match_state);
    }
}
