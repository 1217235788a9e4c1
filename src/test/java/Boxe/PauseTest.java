/*
 * Checks that hiding a running ring freezes its clock, and that showing it again and resuming
 * makes the clock count down again.
 */
package Boxe;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PauseTest {

    @Test
    public void aCoveredRingStopsAndGoesOnWhenShownAgainOrResumed() throws Exception {
        CRing ring = Phone.newGame();
        Phone.waitFor(() -> !ring._fight_pause);
        ring.hideNotify();
        // Long enough for the held loop to be compiled.
        Thread.sleep(3000);
        int time = ring._round_time;
        // A second later the clock has not moved, because the held loop does no Update.
        Thread.sleep(1000);
        assertEquals(time, ring._round_time);
        ring.showNotify();
        Phone.command(CGame.resumeCommand);
        assertEquals(ring, Phone.current());
        Phone.waitFor(() -> ring._round_time < time);
    }
}
