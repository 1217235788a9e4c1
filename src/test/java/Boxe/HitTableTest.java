package Boxe;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HitTableTest {

    CRing ring;

    /** One ring update with both fighters posed, before the fight runs (Joe takes no decision). */
    void exchange(short bobAnim, int bobFrame, int bobTick, short joeAnim, int joeFrame, int joeTick) {
        ring._bob._life = 32;
        ring._joe._life = 32;
        Phone.pose(ring._bob, bobAnim, bobFrame, bobTick);
        Phone.pose(ring._joe, joeAnim, joeFrame, joeTick);
        ring.Update();
    }

    @Test
    public void whichAttackAgainstWhichStateTakesHowMuch() throws Exception {
        ring = Phone.heldRing();
        // Joe's punch (frame 2 of his attack) on a tired player: four life.
        exchange(CHuman.TIRED, 0, 0, CCPU.L_ATCK, 2, 0);
        assertEquals(28, ring._bob._life);
        assertEquals(CHuman.HIT, ring._bob._cur_anim);
        // On the player's guard: one life, only on the tick the punch frame ends.
        exchange(CHuman.GARD, 0, 0, CCPU.L_ATCK, 2, 0);
        assertEquals(32, ring._bob._life);
        exchange(CHuman.GARD, 0, 0, CCPU.L_ATCK, 2, 1);
        assertEquals(31, ring._bob._life);
        assertEquals(CHuman.GARDING, ring._bob._cur_anim);

        // The player's low punch on Joe's high guard: one life.
        exchange(CHuman.L_LO_ATCK, 1, 0, CCPU.HI_GARD, 0, 0);
        assertEquals(31, ring._joe._life);
        assertEquals(CCPU.LO_HIT, ring._joe._cur_anim);
        // On his low guard: one stamina from the player, once.
        int stamina = ring._bob._stamina;
        exchange(CHuman.L_LO_ATCK, 1, 1, CCPU.LO_GARD, 0, 0);
        assertEquals(32, ring._joe._life);
        assertEquals(stamina - 1, ring._bob._stamina);
        assertEquals(CCPU.LO_GARDING, ring._joe._cur_anim);
        // The high special on an unguarded Joe (end of his attack) adds the follow-up: 4 + 8.
        exchange(CHuman.HI_SP_ATCK, 2, 0, CCPU.L_ATCK, 3, 0);
        assertEquals(20, ring._joe._life);
        // The low special on his high guard: six.
        exchange(CHuman.LO_SP_ATCK, 3, 0, CCPU.HI_GARD, 0, 0);
        assertEquals(26, ring._joe._life);
    }
}
