/*
 * Checks the options overlay over the grid: the left soft key opens it, UP and DOWN wrap, the
 * right soft key closes it, and FIRE, the left soft key, taps and drags pick or highlight rows.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import MeltaNia.GList;
import MeltaNia.GSubMenu;
import MeltaNia.GridList;

/**
 * The options menu, top to bottom: Details, Change view, Settings, Help, About; on the 240x320
 * device its rows are 30 high from y 143.
 */
public class MenuTest {
    private GSubMenu menu;

    @Before
    public void start() throws Exception {
        Phone.start();
        menu = (GSubMenu) Phone.field(Phone.manager(), "optionsMenu");
    }

    @Test
    public void leftSoftKeyOpensUpDownWrapRightSoftKeyCloses() throws Exception {
        Phone.press(Phone.LEFT_SOFT);
        assertTrue(GSubMenu.isShown());
        assertEquals(0, menu.getSelectedIndex());
        Phone.press(Phone.UP);
        assertEquals(4, menu.getSelectedIndex());
        Phone.press(Phone.DOWN);
        assertEquals(0, menu.getSelectedIndex());
        int[] screen = Phone.screen();
        // Pixel (60, 50) lies on the grid; a red byte under 0x80 there shows that the overlay
        // darkens what lies below.
        assertTrue((screen[50 * 240 + 60] & 0xFF0000) < 0x800000); // the grid is dimmed under it
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(GSubMenu.isShown());
        assertTrue(Phone.current() instanceof GridList);
    }

    @Test
    public void changeViewSwitchesGridAndList() throws Exception {
        Phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.FIRE);
        assertTrue(Phone.current() instanceof GList);
        assertFalse(GSubMenu.isShown());
        // From the list, the menu's Change view row takes the view back to the grid.
        Phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.LEFT_SOFT); // the left soft key selects too
        assertTrue(Phone.current() instanceof GridList);
    }

    @Test
    public void aTapOnARowSelectsIt() throws Exception {
        Phone.press(Phone.LEFT_SOFT);
        // y 278 is the middle of row 4, About, which sets the ABOUT flag of the screen it shows.
        Phone.tap(100, 143 + 30 * 4 + 15);
        assertTrue((Boolean) Phone.field(Phone.current(), "ABOUT"));
    }

    @Test
    public void aDragHighlightsTheRowUnderTheFinger() throws Exception {
        Phone.press(Phone.LEFT_SOFT);
        // The finger goes from the middle of row 0 (y 158) to the middle of row 2 (y 218).
        Phone.drag(100, 143 + 15, 143 + 30 * 2 + 15);
        assertEquals(2, menu.getSelectedIndex());
        Phone.drag(100, 143 + 15, 143 + 30 * 3); // the top line of row 3
        assertEquals(3, menu.getSelectedIndex());
        assertTrue(GSubMenu.isShown());
    }
}
