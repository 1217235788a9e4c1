/*
 * Checks the referee's count on a held ring. It covers FIRE presses raising the player's get-up
 * points, the points draining faster after more downs, a full count ending in a KO, and the down
 * count restarting each round.
 */
package Boxe;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class RefereeTest {

    @Test
    public void getUpPointsRiseByKeysAndFallWithTheDownsSoFar() throws Exception {
        CRing ring = Phone.heldRing();
        CHuman bob = ring._bob;
        Phone.fight(ring);
        // Two earlier downs make this the third of the match.
        ring._jack._bob_down = 2;
        bob.DecreaseLife(32);
        Phone.until(ring, () -> ring._jack._state == 2);
        Phone.key(ring, Canvas.FIRE, true);
        assertEquals(3, bob._get_up);
        // The second press raises the points by two, from 3 to 5.
        Phone.key(ring, Canvas.FIRE, true);
        assertEquals(5, bob._get_up);
        // With three downs the points fall by two, down to nothing.
        Phone.until(ring, () -> bob._get_up < 5);
        assertEquals(3, bob._get_up);
        Phone.until(ring, () -> bob._get_up < 3);
        assertEquals(1, bob._get_up);
        Phone.until(ring, () -> bob._get_up < 1);
        assertEquals(0, bob._get_up);
    }

    @Test
    public void stayingDownForTheWholeCountIsAKo() throws Exception {
        CRing ring = Phone.heldRing();
        Phone.fight(ring);
        ring._bob.DecreaseLife(32);
        // Without any presses, the count runs on to the KO animation and the match ends with Joe
        // celebrating.
        Phone.until(ring, () -> ring._jack._cur_anim == CArbiter.COUNT);
        Phone.until(ring, () -> ring._jack._cur_anim == CArbiter.KO);
        Phone.until(ring, () -> ring._jack._match_state == CArbiter.MATCH_END && ring._joe._cur_anim == CCPU.WIN);
    }

    @Test
    public void knockdownsCountAgainPerRoundForTheKo() throws Exception {
        CRing ring = Phone.heldRing();
        // Two downs in round one, both in the match total and in the round, before endRound moves
        // on to round two.
        ring._jack._bob_down = 2;
        ring._jack._round_bob_down = 2;
        RoundsTest.endRound(ring);
        Phone.fight(ring);
        ring._bob.DecreaseLife(32);
        Phone.until(ring, () -> ring._jack._state == 2);
        assertEquals(CArbiter.COUNT, ring._jack._cur_anim);
        // The match total goes on to 3, but the round count restarts at 1, so the referee counts
        // instead of calling a KO.
        assertEquals(3, ring._jack._bob_down);
        assertEquals(1, ring._jack._round_bob_down);
    }
}
