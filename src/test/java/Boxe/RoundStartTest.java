/*
 * Watches a new ring's own loop show the round banner, fade it out and hand over to the fight. It
 * samples the drawn frame at 80,50.
 */
package Boxe;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class RoundStartTest {

    @Test
    public void theRoundBannerShowsThenFadesThenTheRefereeSaysGoAndHides() throws Exception {
        CRing ring = Phone.newGame();
        CRound banner = ring._round_screen;
        Image frame = ring.doublebufferImage;
        // Over the referee (a white box at 75,40) the banner is black.
        Phone.waitFor(() -> ring._jack._match_state == CArbiter.MATCH_START && Phone.rgb(frame, 80, 50) == 0);
        // While the banner shows, its map holds the first 130 bytes of map1.
        assertEquals(Arrays.toString(Arrays.copyOf(banner.map1, 130)), Arrays.toString(banner._map));
        Phone.waitFor(() -> ring._jack._match_state == CArbiter.FIGHTING);
        // By the time the fight starts, the map is all zero.
        assertEquals(Arrays.toString(new byte[130]), Arrays.toString(banner._map));
        assertEquals(CArbiter.GO, ring._jack._cur_anim);
        Phone.waitFor(() -> Phone.rgb(frame, 80, 50) == 0xFFFFFF);
        // Once the referee hides, the pause ends and the clock drops below 180.
        Phone.waitFor(() -> !ring._fight_pause && ring._round_time < 180);
    }
}
