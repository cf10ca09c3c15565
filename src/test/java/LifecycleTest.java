/*
 * Checks the MIDlet's life cycle in the emulator: the splash and the defaults on a first start,
 * the language and view written to the record store on exit or destroyApp and read back on the
 * next start, and a resume that keeps the paused screen.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

import MeltaNia.GForm;
import MeltaNia.GList;
import MeltaNia.GridList;

/** Start, exit with the saved settings, pause and resume. */
public class LifecycleTest {

    @Test
    public void splashShowsUntilAKeyThenTheStoredHomeScreen() throws Exception {
        Phone.launch();
        // Polls for up to 5 s, since the splash may not be shown yet when launch returns.
        long end = System.currentTimeMillis() + 5000;
        while (!(Phone.current() instanceof Splash) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Splash splash = (Splash) Phone.current();
        assertNotNull(Phone.field(splash, "img_Splash"));
        long pressed = System.currentTimeMillis();
        Phone.skipSplash();
        assertTrue(System.currentTimeMillis() - pressed < 3000); // not the 5 s of the timeout
        // No store yet: the defaults, the grid in Arabic.
        assertTrue(Phone.current() instanceof GridList);
        assertEquals(RSHandler.ARABIC, ((RSHandler) Phone.field(Phone.manager(), "RS")).getLanguage());
    }

    @Test
    public void exitSavesLanguageAndViewForTheNextStart() throws Exception {
        Phone.start();
        // Settings, then the English row, one below Arabic.
        Phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.DOWN, Phone.FIRE, Phone.DOWN, Phone.FIRE); // English
        Phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.FIRE); // list view
        // The right soft key on the view, with no overlay open, ends the MIDlet, as the next
        // assertion checks.
        Phone.press(Phone.RIGHT_SOFT);
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof NamesMidlet);

        // Opening with false fails if the store was never made; record 1 holds the language and
        // record 2 the view.
        RecordStore store = RecordStore.openRecordStore("Names_Lang_db", false);
        assertEquals("EN", new String(store.getRecord(1)));
        assertEquals("LIST", new String(store.getRecord(2)));
        store.closeRecordStore();

        // restart keeps the emulator and its record store, so the saved English list view must
        // come back.
        Phone.restart();
        assertTrue(Phone.current() instanceof GList);
        Phone.press(Phone.LEFT_SOFT, Phone.UP, Phone.UP, Phone.FIRE); // Help
        assertEquals("The 99 Names", ((String[]) Phone.field(Phone.current(), "MyStringWrabbed"))[0]);
    }

    @Test
    public void destroyAppSavesToo() throws Exception {
        Phone.start();
        Phone.press(Phone.LEFT_SOFT, Phone.DOWN, Phone.FIRE); // list view
        Phone.restart(); // the emulator ends the running MIDlet through destroyApp
        assertTrue(Phone.current() instanceof GList);
    }

    @Test
    public void resumeShowsTheScreenOfThePauseWithoutTheSplash() throws Exception {
        Phone.start();
        Phone.press(Phone.FIRE);
        GForm details = (GForm) Phone.current();
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        assertSame(details, Phone.current());
    }
}
