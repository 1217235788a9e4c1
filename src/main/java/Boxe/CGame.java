/*
 * Runs the game as a midlet that moves the player between a title screen, a loading screen, the
 * ring and an ending screen. startApp stores the instance in _theGame and calls main, which builds
 * the title screen. SetActiveScreen shows a screen, routes its commands back here and runs it on a
 * new thread. commandAction dispatches the menu commands: it opens Help, restarts a match, returns
 * to the title, starts a new game or exits. Every screen lives in a static field, and null means
 * that screen does not exist.
 */
package Boxe;

import com.siemens.mp.game.Light;

import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Screen;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class CGame extends MIDlet implements CommandListener {

    /**
     * Shared random source; CHuman draws round recovery and tiredness length from it.
     */
    static Random rand = new Random();
    /**
     * Must be set before any static method runs, since they use it for the Display and as the
     * command listener.
     */
    public static CGame _theGame;
    public static CScreen _ring_screen, _title_screen, _loading_screen, _ending_screen;
    /**
     * Holds the screen Help was opened from, so Back can return to it.
     */
    public static Displayable _current_screen;
    static Screen _help;
    public static boolean _pause;
    /**
     * Set by destroyApp; volatile so other threads see the change.
     */
    public static volatile boolean quit = false;

    static Command resumeCommand = new Command("Resume", Command.SCREEN, 99);
    static Command rematchCommand = new Command("Restart Match", Command.SCREEN, 99);
    static Command resetCommand = new Command("Back to Menu", Command.SCREEN, 99);
    static Command exitCommand = new Command("Exit", Command.EXIT, 99);
    static Command helpCommand = new Command("Help", Command.SCREEN, 99);
    static Command backCommand = new Command("Back", Command.BACK, 1);
    static Command newGameCommand = new Command("New Game", Command.SCREEN, 99);

    public CGame() {
        _pause = false;
    }

    public boolean InPause() {
        return _pause;
    }

    StringItem[] _helpItems = {
        new StringItem("Left :", "Low Punch Left"),
        new StringItem("Right :", "Low Punch Right"),
        new StringItem("Down :", "Gard"),
        new StringItem("Up :", "Press UP to Prepare a HI Attack, release to attack. You can make a Special attack if you keep UP pressed long enough"),
        new StringItem("Star Icon :", "Number of special attack left"),
        new StringItem("Heart Icon :", "Stamina left, while reloading you can still esquive enemy attack"),
        new StringItem("To Get Up :", "Press quickly any key"),
        new StringItem("Winning condition :", "Go down 3 times, or stay 10 second down")};

    public void commandAction(Command command, Displayable displayable) {
        if (command == resumeCommand) {
        }
        // Stores the current screen before showing the Form; after setCurrent it would store the
        // Form itself. The Form is built once and then reused.
        if (command == helpCommand) {
            System.gc();
            if (_help == null) _help = new Form("Help", _helpItems);
            _current_screen = Display.getDisplay(_theGame).getCurrent();
            _help.addCommand(backCommand);
            Display.getDisplay(_theGame).setCurrent(_help);
            _help.setCommandListener(_theGame);
            System.gc();
        }
        if (command == backCommand) {
            Display.getDisplay(_theGame).setCurrent(_current_screen);
        }
        // Every old screen is disposed and nulled before main() builds a new title screen.
        if (command == resetCommand) {
            if (_title_screen != null) {
                _title_screen.Dispose();
            }
            _title_screen = null;
            System.gc();
            if (_ring_screen != null) {
                _ring_screen.Dispose();
            }
            if (_loading_screen != null) {
                _loading_screen.Dispose();
            }
            if (_ending_screen != null) {
                _ending_screen.Dispose();
            }
            _ring_screen = null;
            _loading_screen = null;
            _ending_screen = null;
            // main nulls the screen fields again and builds a fresh title screen with its three
            // commands.
            main();
        }
        // Requires _ring_screen to hold a CRing; the cast throws otherwise.
        if (command == rematchCommand) {
            System.gc();
            ((CRing) _ring_screen).InitMatch();
        }
        if (command == exitCommand) {
            try {
                // destroyApp sets quit and clears the screens; notifyDestroyed then tells the
                // platform the midlet has ended. A state-change exception is ignored.
                destroyApp(false);
                notifyDestroyed();
            } catch (MIDletStateChangeException ex) {
            }
        }
        // The loading screen is shown and its thread started before the title screen is disposed
        // and dropped.
        if (command == newGameCommand) {
            System.gc();
            _loading_screen = new CCombatLoading();
            System.gc();
            SetActiveScreen(_loading_screen);
            System.gc();
            _title_screen.Dispose();
            System.gc();
            _title_screen = null;
            System.gc();
        }
    }

    /**
     * Disposes the ring, but only drops the title and loading references without disposing them.
     * It then shows a CEnd screen for the result, with Resume, Back to Menu and Exit.
     */
    static void Ending(boolean won) {
        if (_ring_screen != null) {
            _ring_screen.Dispose();
        }
        _ring_screen = null;
        _title_screen = null;
        _loading_screen = null;
        _ending_screen = new CEnd(won);
        _ending_screen.addCommand(resumeCommand);
        _ending_screen.addCommand(resetCommand);
        _ending_screen.addCommand(exitCommand);
        SetActiveScreen(_ending_screen);
    }

    /**
     * Shows the screen, makes the game its command listener and starts a new thread on it, which
     * requires CScreen to be Runnable. The thread is not kept. If creating or starting it throws
     * an Error, for example when memory runs out, the error is printed and the midlet shuts down.
     */
    static void SetActiveScreen(CScreen next_screen) {
        Display.getDisplay(_theGame).setCurrent(next_screen);
        next_screen.setCommandListener(_theGame);
        Thread screen_thread = null;
        System.gc();
        try {
            screen_thread = new Thread(next_screen);
            screen_thread.start();
        } catch (Error sc) {
            System.out.println("Error : " + sc);
            screen_thread = null;
            next_screen = null;
            try {
                _theGame.destroyApp(false);
                _theGame.notifyDestroyed();
            } catch (MIDletStateChangeException e) {
            }
        }
    }

    public void main() {
        _title_screen = null;
        _ring_screen = null;
        _loading_screen = null;
        _ending_screen = null;
        System.gc();
        _title_screen = new CTitle();
        System.gc();
        // Turns the handset backlight on before the title screen is shown.
        Light.setLightOn();
        _title_screen.addCommand(newGameCommand);
        _title_screen.addCommand(helpCommand);
        _title_screen.addCommand(exitCommand);
        SetActiveScreen(_title_screen);
        System.gc();
    }

    /**
     * Stores this first because main and SetActiveScreen read _theGame. Each call to startApp
     * builds a fresh title screen.
     */
    public void startApp() throws MIDletStateChangeException {
        _theGame = this;
        main();
    }

    public void pauseApp() {
    }

    /**
     * The unconditional flag is ignored; the midlet always agrees to end. Clearing the Display
     * removes the current screen.
     */
    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        quit = true;
        _title_screen = null;
        _ring_screen = null;
        _loading_screen = null;
        _ending_screen = null;
        Display.getDisplay(this).setCurrent(null);
    }
}
