/*
 * Checks that the reset command brings back a title screen both from a running ring and from the
 * ending screen, that the old screen's _alive flag drops, and that no thread keeps running its run
 * loop afterwards.
 */
package Boxe;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class BackToMenuTest {

    @Test
    public void backToMenuEndsTheRingOrTheEndingAndShowsANewTitle() throws Exception {
        CRing ring = Phone.newGame();
        Phone.waitFor(() -> Phone.looping(CRing.class));
        Phone.command(CGame.resetCommand);
        Phone.waitFor(() -> Phone.current() instanceof CTitle);
        assertFalse(ring._alive);
        Phone.waitFor(() -> !Phone.looping(CRing.class));

        // endMatch forces a won match end, so the ring's own loop hands over to the ending screen
        // before reset is sent.
        CEnd end = Phone.endMatch(Phone.newGame());
        Phone.waitFor(() -> Phone.looping(CEnd.class));
        Phone.command(CGame.resetCommand);
        Phone.waitFor(() -> Phone.current() instanceof CTitle);
        assertFalse(end._alive);
        Phone.waitFor(() -> !Phone.looping(CEnd.class));
    }
}
