package Boxe;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HudTest {

    @Test
    public void hitsLifeStaminaClockAndRoundShowInTheHud() throws Exception {
        CRing ring = Phone.heldRing();
        CCPU joe = ring._joe;
        CHuman bob = ring._bob;
        assertEquals("1 3 0 0", Phone.clock(ring));
        assertEquals(3, Phone.frame(bob._spr_sp_atck));

        // Joe's punch on the idle player: three life less, the bar follows one step an update.
        Phone.pose(joe, CCPU.L_ATCK, 2, 0);
        ring.Update();
        assertEquals(29, bob._life);
        Phone.step(ring, 3);
        assertEquals(3, Phone.frame(bob._spr_life));

        // A high attack on Joe's high guard costs the player stamina.
        Phone.pose(bob, CHuman.L_HI_ATCK, 1, 1);
        Phone.pose(joe, CCPU.HI_GARD, 0, 0);
        ring.Update();
        assertEquals("1 9", Phone.frame(bob._spr_stamina_decad) + " " + Phone.frame(bob._spr_stamina_unit));
        assertEquals(CCPU.HI_GARDING, joe._cur_anim);
        // At no stamina left he is tired.
        bob._stamina = 1;
        bob._cur_stamina = 1;
        Phone.pose(bob, CHuman.L_HI_ATCK, 1, 1);
        Phone.pose(joe, CCPU.HI_GARD, 0, 0);
        ring.Update();
        assertEquals("0 0", Phone.frame(bob._spr_stamina_decad) + " " + Phone.frame(bob._spr_stamina_unit));
        assertEquals(CHuman.TIRED, bob._cur_anim);

        Phone.fight(ring);
        int time = ring._round_time;
        Phone.step(ring, 5 - ring._round_time_tick);
        assertEquals(time - 1, ring._round_time);
        assertEquals("1 " + (time - 1) / 60 + " " + (time - 1) % 60 / 10 + " " + (time - 1) % 10, Phone.clock(ring));
    }
}
