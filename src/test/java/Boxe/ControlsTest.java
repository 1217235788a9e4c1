/*
 * Sends key presses and releases to a held ring through the Canvas game actions and checks which
 * animation the player starts for each. Joe is held in a low guard so that his attacks do not
 * interrupt. Before each new key, Phone.until runs updates until the player is back to IDLE.
 */
package Boxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ControlsTest {

    @Test
    public void arrowKeysAttackGuardAndDodge() throws Exception {
        CRing ring = Phone.heldRing();
        Phone.fight(ring);
        CHuman bob = ring._bob;
        ring._joe.RecordAnim(CCPU.LO_GARD, 100000, 0);

        Phone.key(ring, Canvas.UP, true);
        // Which hand prepares follows _preparing_left, so the expected animation is taken from
        // that flag.
        assertEquals(bob._preparing_left ? CHuman.PREP_L_HI_ATCK : CHuman.PREP_R_HI_ATCK, bob._cur_anim);
        Phone.key(ring, Canvas.UP, false);
        assertEquals(bob._preparing_left ? CHuman.L_HI_ATCK : CHuman.R_HI_ATCK, bob._cur_anim);

        Phone.until(ring, () -> bob._cur_anim == CHuman.IDLE);
        Phone.key(ring, Canvas.UP, true);
        // Holding UP for eight updates charges a special. The release fires it, uses one of the
        // three stars (3 to 2), and the star sprite shows frame 2.
        Phone.step(ring, 8);
        Phone.key(ring, Canvas.UP, false);
        assertEquals(bob._preparing_left ? CHuman.LO_SP_ATCK : CHuman.HI_SP_ATCK, bob._cur_anim);
        assertEquals(2, bob._sp_atck);
        assertEquals(2, Phone.frame(bob._spr_sp_atck));

        Phone.until(ring, () -> bob._cur_anim == CHuman.IDLE);
        Phone.key(ring, Canvas.LEFT, true);
        assertEquals(CHuman.L_LO_ATCK, bob._cur_anim);
        Phone.until(ring, () -> bob._cur_anim == CHuman.IDLE);
        Phone.key(ring, Canvas.RIGHT, true);
        assertEquals(CHuman.R_LO_ATCK, bob._cur_anim);

        Phone.until(ring, () -> bob._cur_anim == CHuman.IDLE);
        Phone.key(ring, Canvas.DOWN, true);
        assertEquals(CHuman.GARD, bob._cur_anim);
        Phone.key(ring, Canvas.DOWN, false);
        // This second DOWN comes three updates after the first, inside the ten-update window, so
        // it dodges instead of guarding.
        Phone.step(ring, 3);
        Phone.key(ring, Canvas.DOWN, true);
        assertTrue(bob._cur_anim == CHuman.L_DODGE || bob._cur_anim == CHuman.R_DODGE);
    }
}
