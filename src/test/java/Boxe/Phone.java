package Boxe;

import static org.junit.Assert.assertTrue;

import com.siemens.mp.game.Sprite;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/** Starts Boxe.CGame in MicroEmulator's headless launcher, once a test JVM, and acts as the player. */
class Phone {

    private static boolean started;

    static void start() {
        if (!started) {
            started = true;
            Headless.main(new String[] {"--appclassloader", "system", "Boxe.CGame"});
            waitFor(() -> current() instanceof CTitle);
        }
    }

    static Displayable current() {
        return CGame._theGame == null ? null : Display.getDisplay(CGame._theGame).getCurrent();
    }

    static void command(Command command) {
        CGame._theGame.commandAction(command, current());
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.yield();
        }
    }

    /** New Game from a fresh title screen; returns the ring screen once the loading has ended. */
    static CRing newGame() {
        start();
        Displayable before = current();
        command(CGame.resetCommand);
        command(CGame.newGameCommand);
        waitFor(() -> current() instanceof CRing && current() != before && !looping(CCombatLoading.class));
        return (CRing) current();
    }

    /** A ring whose own loop is held (as when covered), so that the test drives Update. */
    static CRing heldRing() throws InterruptedException {
        CRing ring = newGame();
        waitFor(() -> ring._jack._match_state == CArbiter.FIGHTING);
        ring.hideNotify();
        Thread.sleep(200);
        return ring;
    }

    /** Runs the held ring's Update until the condition holds. */
    static void until(CRing ring, BooleanSupplier condition) {
        for (int update = 0; !condition.getAsBoolean(); update++) {
            assertTrue("never happened", update < 3000);
            ring.Update();
        }
    }

    static void step(CRing ring, int updates) {
        for (int update = 0; update < updates; update++) {
            ring.Update();
        }
    }

    /** Runs the held ring until the referee hides and the fight runs. */
    static void fight(CRing ring) {
        until(ring, () -> !ring._fight_pause);
    }

    static void key(CRing ring, int gameAction, boolean pressed) {
        if (pressed) {
            ring.keyPressed(ring.getKeyCode(gameAction));
        } else {
            ring.keyReleased(ring.getKeyCode(gameAction));
        }
    }

    /** Puts the player at that frame of an animation, so that his next Update shows it. */
    static void pose(CHuman bob, short anim, int frame, int tick) {
        bob.StartAnim(anim);
        bob._cur_frame = (short) frame;
        bob._cur_tick = (short) tick;
    }

    static void pose(CCPU joe, short anim, int frame, int tick) {
        joe.StartAnim(anim);
        joe._cur_frame = (short) frame;
        joe._cur_tick = (short) tick;
    }

    /** The frame a HUD sprite shows. */
    static int frame(PSprite sprite) throws Exception {
        Field frame = Sprite.class.getDeclaredField("frame");
        frame.setAccessible(true);
        return frame.getInt(sprite._sprite);
    }

    /** The round digit and the clock digits, as "1 3 0 0". */
    static String clock(CRing ring) throws Exception {
        return frame(ring._spr_round) + " " + frame(ring._spr_time_minute) + " " + frame(ring._spr_time_second_decad)
                + " " + frame(ring._spr_time_second_unit);
    }

    /** Lets the ring's own loop end the match, won by the player. */
    static CEnd endMatch(CRing ring) {
        waitFor(() -> ring._jack._match_state == CArbiter.FIGHTING);
        ring._bob.StartAnim(CHuman.WIN);
        ring._jack._ending = 40;
        ring._jack._match_state = CArbiter.MATCH_END;
        waitFor(() -> current() instanceof CEnd);
        return (CEnd) current();
    }

    /** Whether a thread still runs the loop of that kind of screen. */
    static boolean looping(Class screen) {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(screen.getName()) && frame.getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }

    static Vector commands(Displayable screen) throws Exception {
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        return (Vector) getCommands.invoke(screen);
    }

    static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xFFFFFF;
    }
}
