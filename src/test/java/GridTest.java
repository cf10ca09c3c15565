import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import MeltaNia.GridList;

/**
 * The grid on the 240x320 device: 40x40 icons, 4 columns from the right edge (x 190-230, 140-180,
 * 90-130, 40-80) and 5 rows (y 32-72, 82-122, ...), 20 icons a page.
 */
public class GridTest {
    private GridList grid;

    @Before
    public void start() throws Exception {
        Phone.start();
        // A first start with an empty store shows the grid.
        grid = (GridList) Phone.current();
    }

    private int firstShown() throws Exception {
        return ((Integer) Phone.field(grid, "startDrawingIndex")).intValue();
    }

    @Test
    public void arrowsMoveRightToLeftAndScrollByRows() throws Exception {
        int[] screen = Phone.screen();
        // Pixels at y 50 in the first two columns differ, so only the rightmost icon is
        // highlighted.
        assertTrue(screen[50 * 240 + 210] != screen[50 * 240 + 160]); // the selection is on the rightmost icon
        // Indices start at 1 and columns run right to left, so LEFT moves from 1 to 2.
        Phone.press(Phone.LEFT);
        assertEquals(2, grid.getSelectedIndex());
        Phone.press(Phone.RIGHT, Phone.RIGHT); // no icon before the first
        assertEquals(1, grid.getSelectedIndex());
        // Each DOWN adds 4: 1 becomes 17, on the last row of the page.
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN);
        assertEquals(17, grid.getSelectedIndex());
        assertEquals(0, firstShown());
        Phone.press(Phone.DOWN); // below the page: one row down
        assertEquals(21, grid.getSelectedIndex());
        // The page scrolled by one row of 4 icons.
        assertEquals(4, firstShown());
        // More presses than needed. Presses on the last row leave the selection as it is.
        for (int i = 0; i < 30; i++) {
            Phone.press(Phone.DOWN);
        }
        assertEquals(97, grid.getSelectedIndex()); // the last row holds 97 to 99
        Phone.press(Phone.LEFT, Phone.LEFT, Phone.LEFT);
        // The third LEFT stays on 99, the last icon.
        assertEquals(99, grid.getSelectedIndex());
        Phone.press(Phone.UP);
        assertEquals(95, grid.getSelectedIndex());
    }

    @Test
    public void aTapSelectsTheIconUnderItAndASecondTapOpensIt() throws Exception {
        // x 225 lies in 190-230 and y 100 in 82-122, so this hits icon 5.
        Phone.tap(225, 100); // right part of the rightmost icon, second row
        assertEquals(5, grid.getSelectedIndex());
        Phone.tap(20, 150); // the blank strip left of the grid
        assertEquals(5, grid.getSelectedIndex());
        // y 150 lies in the third row, 132-172, so this hits icon 9.
        Phone.tap(192, 150); // left part of the rightmost icon, third row
        assertEquals(9, grid.getSelectedIndex());
        // Tapping the icon already selected opens its details. The first wrapped line is the name.
        Phone.tap(192, 150);
        assertEquals("العزيز", ((String[]) Phone.field(Phone.current(), "MyStringWrabbed"))[0]);
    }

    @Test
    public void tapsStillWorkWithTheLastIconSelected() throws Exception {
        // 24 DOWNs take 1 to 97 on the last row.
        for (int i = 0; i < 24; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.LEFT, Phone.LEFT);
        assertEquals(99, grid.getSelectedIndex());
        // x 160 is the second column from the right, y 250 the fifth row (232-272).
        Phone.tap(160, 250); // icon 98, on the last row of the page
        assertEquals(98, grid.getSelectedIndex());
        Phone.press(Phone.LEFT);
        Phone.tap(120, 315); // the down arrow: no row below
        Phone.tap(120, 300); // the up arrow
        assertEquals(95, grid.getSelectedIndex());
    }

    @Test
    public void aDragScrollsOneRow() throws Exception {
        // Moving the finger up 50 pixels scrolls one row. The selection follows to the first icon
        // shown.
        Phone.drag(150, 200, 150); // finger up: the next row comes in
        assertEquals(4, firstShown());
        assertEquals(5, grid.getSelectedIndex());
        Phone.drag(150, 100, 150);
        assertEquals(0, firstShown());
        assertTrue(Phone.current() instanceof GridList);
    }
}
