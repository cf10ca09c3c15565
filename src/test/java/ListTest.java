/*
 * Checks the list view: its 99 rows match the names, keys move the selection and scroll a 7-row
 * window, and taps and drags select, open and scroll.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import MeltaNia.GList;

/** The list on the 240x320 device: 7 rows of 33 pixels from y 27. */
public class ListTest {
    private GList list;

    @Before
    public void start() throws Exception {
        Phone.start();
        Phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.FIRE); // Options > Change view
        list = (GList) Phone.current();
    }

    private int end() throws Exception {
        // EndIndex is one past the last row shown: 7 while rows 0 to 6 show.
        return ((Integer) Phone.field(list, "EndIndex")).intValue();
    }

    @Test
    public void showsThe99NamesInDarkTextOnTheRows() throws Exception {
        String[] names = (String[]) Phone.field(Phone.manager(), "_99Names");
        for (int i = 0; i < 99; i++) {
            assertEquals(names[i], list.getTextAt(i));
        }
        int[] screen = Phone.screen();
        int dark = 0;
        // Pixel rows 60 to 92 are list row 1, which starts at 27 + 33.
        for (int i = 60 * 240; i < 93 * 240; i++) { // the second row
            if ((screen[i] & 0xFFFFFF) < 0x404040) {
                dark++;
            }
        }
        assertTrue(dark > 20);
    }

    @Test
    public void keysMoveAndScrollTheRows() throws Exception {
        for (int i = 0; i < 7; i++) {
            Phone.press(Phone.DOWN);
        }
        assertEquals(7, list.getSelectedIndex());
        // Selecting row 7 scrolls the window by one row, to rows 1 to 7.
        assertEquals(8, end());
        Phone.press(Phone.UP);
        assertEquals(6, list.getSelectedIndex());
        assertEquals(8, end());
        // Ten UP presses from 6 stop at 0 with no wrap, and the window returns to the top.
        for (int i = 0; i < 10; i++) {
            Phone.press(Phone.UP);
        }
        assertEquals(0, list.getSelectedIndex());
        assertEquals(7, end());
    }

    @Test
    public void aTapSelectsARowAndASecondTapOpensIt() throws Exception {
        // y 109 is the middle of row 2, which spans 93 to 125.
        Phone.tap(120, 27 + 33 * 2 + 16);
        assertEquals(2, list.getSelectedIndex());
        Phone.tap(120, 27 + 33 * 2 + 16);
        assertEquals("الرحيم", ((String[]) Phone.field(Phone.current(), "MyStringWrabbed"))[0]);
    }

    @Test
    public void aDragScrollsOneRow() throws Exception {
        Phone.drag(120, 200, 150);
        assertEquals(8, end());
        // The selection, 0 before, follows to 1, the new top row.
        assertEquals(1, list.getSelectedIndex());
        Phone.drag(120, 100, 150);
        assertEquals(7, end());
    }
}
