/*
 * Measures the opponent's choices by seeding CGame.rand, posing Joe and setting both states, then
 * calling Joe's Update 600 times and comparing the count with fixed limits. A second test checks
 * how DecreaseLife treats his last life in a hit and while tired.
 */
package Boxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

public class JoeTest {

    CRing ring;

    /** How often out of 600 updates Joe, posed so, picks that animation against the player's state. */
    int choices(int life, short pose, short joeState, short bobState, short choice) {
        // A fixed seed makes the draws the same each run, so the counts and limits are repeatable.
        CGame.rand = new Random(1);
        int chosen = 0;
        for (int trial = 0; trial < 600; trial++) {
            // Life, pose and both states are set again before every trial, so each trial starts
            // from the same situation whatever the last Update changed.
            ring._joe._life = life;
            Phone.pose(ring._joe, pose, 0, 0);
            ring._joe._state = joeState;
            ring._bob._state = bobState;
            ring._joe.Update(ring._bob);
            chosen += ring._joe._cur_anim == choice ? 1 : 0;
        }
        return chosen;
    }

    @Test
    public void joeChoosesFromThePlayersStateAndHisLife() throws Exception {
        ring = Phone.heldRing();
        int low = choices(10, CCPU.LO_GARD, CBs.LO_GARD, CBs.IDLE, CCPU.L_ATCK);
        int high = choices(32, CCPU.LO_GARD, CBs.LO_GARD, CBs.IDLE, CCPU.L_ATCK);
        // Against an idle player, Joe at life 10 attacks in more than 180 of 600 trials (30%),
        // while at full life 32 he attacks in fewer than 60 (10%).
        assertTrue(low + " " + high, low > 180 && high < 60);
        low = choices(10, CCPU.LO_GARD, CBs.LO_GARD, CBs.HI_ATCK, CCPU.HI_GARD);
        high = choices(32, CCPU.LO_GARD, CBs.LO_GARD, CBs.HI_ATCK, CCPU.HI_GARD);
        // Against a high attack, Joe at low life guards high in more than 80% of trials, and at
        // full life in under 40%.
        assertTrue(low + " " + high, low > 480 && high < 240);
        // A low attack makes him guard low even while hit, but never while tired.
        assertTrue(choices(10, CCPU.HI_HIT, CBs.HIT, CBs.LO_ATCK, CCPU.LO_GARD) > 420);
        // A tired Joe must never pick the low guard, so the count has to be exactly zero.
        assertEquals(0, choices(10, CCPU.TIRED, CBs.TIRED, CBs.LO_ATCK, CCPU.LO_GARD));
    }

    @Test
    public void joeFallsWhenHisLastLifeGoesInAHit() throws Exception {
        ring = Phone.heldRing();
        CCPU joe = ring._joe;
        joe.StartAnim(CCPU.LO_HIT);
        // Losing all his life during a low hit starts the low fall. A tired Joe losing his last
        // life stays TIRED.
        joe.DecreaseLife(32);
        assertEquals(CCPU.LO_GO_DOWN, joe._cur_anim);
        joe._life = 1;
        joe.StartAnim(CCPU.TIRED);
        joe.DecreaseLife(1);
        assertEquals(CCPU.TIRED, joe._cur_anim);
    }
}
