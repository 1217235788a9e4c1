/*
 * Checks that the exit command from a running ring sets CGame.quit and leaves no thread running
 * the ring or title loop.
 */
package Boxe;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitEndsEveryScreenLoop() throws Exception {
        Phone.newGame();
        Phone.waitFor(() -> Phone.looping(CRing.class));
        Phone.command(CGame.exitCommand);
        assertTrue(CGame.quit);
        Phone.waitFor(() -> !Phone.looping(CRing.class) && !Phone.looping(CTitle.class));
    }
}
