/*
 * Opens each place from OFFERS through QUEST_LOG, checks that the world screen is shown with
 * FOOTER at 239, 319, then presses the right soft key and checks the return to the places list.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;
import org.junit.Before;
import org.junit.Test;

public class StartTest {

    @Before
    public void setUp() throws Exception {
        Phone.start();
    }

    @Test
    public void everyPlaceOpensItsScreenAndComesBack() throws Exception {
        // Both ends are included, so every constant between them must be a place.
        for (int place = Phone.OFFERS; place <= Phone.QUEST_LOG; place++) {
            QuestScreen screen = Phone.open(place);
            assertSame(Phone.world, Display.getDisplay(Phone.midlet).getCurrent());
            int[] px = Phone.paint();
            assertEquals("place " + place, Phone.FOOTER, Phone.at(px, 239, 319));
            Phone.press(Phone.RIGHT_SOFT);
            // Waits for the switch before the assertion below reads the current displayable.
            Phone.waitForCurrent(Phone.world.places);
            assertSame(Phone.world.places, Display.getDisplay(Phone.midlet).getCurrent());
            // A null screen shows that leaving the place detached its quest screen.
            assertNull(Phone.world.screen);
        }
    }
}
