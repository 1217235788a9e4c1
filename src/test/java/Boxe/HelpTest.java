/*
 * Opens Help twice from the title and checks the form each time: eight items, the last labelled as
 * the winning condition, and back as its only command. It also checks that back returns to the
 * same title object.
 */
package Boxe;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class HelpTest {

    @Test
    public void helpShowsTheHelpFormEveryTimeAndBackReturnsToTheTitle() throws Exception {
        Phone.start();
        CTitle title = (CTitle) Phone.current();
        // Two passes catch a form that is right only the first time it is shown.
        for (int time = 0; time < 2; time++) {
            Phone.command(CGame.helpCommand);
            Phone.waitFor(() -> Phone.current() instanceof Form);
            Form help = (Form) Phone.current();
            assertEquals("Help", help.getTitle());
            assertEquals(8, help.size());
            assertEquals("Winning condition :", ((StringItem) help.get(7)).getLabel());
            assertEquals(Arrays.asList(CGame.backCommand), Phone.commands(help));
            Phone.command(CGame.backCommand);
            Phone.waitFor(() -> Phone.current() == title);
        }
    }
}
