/*
 * Drives the settings screen through the Phone helper: each test starts a fresh MIDlet in Arabic
 * with Settings open, then picks a language by key or tap and checks the alert, the stored
 * language and the English texts that the reload brings in.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import MeltaNia.GridList;
import MeltaNia.settingScreen;

/** Options > Settings; on the 240x320 device the language rows are 30 high from y 140. */
public class LanguageTest {

    @Before
    public void start() throws Exception {
        Phone.start();
        // The options menu opens on row 0, Details, so two DOWN presses reach Settings before FIRE
        // opens it.
        Phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.FIRE);
    }

    @Test
    public void pickingTheCurrentLanguageShowsTheAlert() throws Exception {
        assertTrue(settingScreen.isShown());
        assertEquals(0, ((settingScreen) Phone.field(Phone.manager(), "langScreen")).getSelectedIndex());
        Phone.press(Phone.FIRE);
        assertEquals("اللغة الحالية هي العربية.", ((String[]) Phone.field(Phone.current(), "MyStringWrabbed"))[0]);
        Phone.press(Phone.DOWN, Phone.FIRE); // keys on the alert reach no settings box under it
        assertEquals(RSHandler.ARABIC, ((RSHandler) Phone.field(Phone.manager(), "RS")).getLanguage());
        // The right soft key closes the alert and the settings together, leaving the grid.
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(settingScreen.isShown());
        assertTrue(Phone.current() instanceof GridList);
    }

    @Test
    public void pickingTheOtherLanguageReloadsEveryScreen() throws Exception {
        GridList arabicGrid = (GridList) Phone.current();
        // Rows start at y 140 and are 30 high, so y 185 lies in row 1, which spans 170 to 199.
        Phone.tap(120, 185); // the English row
        assertFalse(settingScreen.isShown());
        // A different grid object shows that the screens were built again in the new language.
        assertNotSame(arabicGrid, Phone.current());
        // UP from row 0 wraps to the last menu row, About.
        Phone.press(Phone.LEFT_SOFT, Phone.UP, Phone.FIRE);
        String[] about = (String[]) Phone.field(Phone.current(), "des");
        assertEquals("Version 1.0", about[1]);
        assertEquals("Build 0", about[2]);
        // Two UP presses from row 0 give row 3, Help.
        Phone.press(Phone.RIGHT_SOFT, Phone.LEFT_SOFT, Phone.UP, Phone.UP, Phone.FIRE);
        assertEquals("The 99 Names", ((String[]) Phone.field(Phone.current(), "MyStringWrabbed"))[0]);
        Phone.press(Phone.RIGHT_SOFT, Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(1, ((settingScreen) Phone.field(Phone.manager(), "langScreen")).getSelectedIndex());
        Phone.press(Phone.FIRE);
        assertEquals("The language is already English", ((String[]) Phone.field(Phone.current(), "MyStringWrabbed"))[0]);
    }

    @Test
    public void englishTextAfterAnArabicNameIsDrawnFromTheLeft() throws Exception {
        Phone.tap(120, 185); // the English row
        Phone.press(Phone.FIRE, Phone.RIGHT_SOFT); // the details, with the name in Arabic
        Phone.press(Phone.LEFT_SOFT, Phone.UP, Phone.UP, Phone.FIRE); // Help
        int[] screen = Phone.screen();
        int dark = 0;
        for (int y = 30; y < 45; y++) { // "The 99 Names", the first line, from x 10
            for (int x = 10; x < 60; x++) {
                // Masking drops the alpha byte, and the rest is compared as one number, so this
                // mostly tests the red byte.
                if ((screen[y * 240 + x] & 0xFFFFFF) < 0x404040) {
                    dark++;
                }
            }
        }
        assertTrue(dark > 20);
    }
}
