import java.lang.reflect.Field;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Test helper: runs NamesMidlet in MicroEmulator without a window, on the 240x320 device, and
 * presses its keys and taps its screen as a user would.
 */
class Phone {
    /**
     * Key codes as passed to keyPressed and keyReleased.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /** Starts the MIDlet with an empty record store, as a first start on a new phone. */
    static void start() throws Exception {
        launch();
        skipSplash();
    }

    /** Starts the MIDlet and leaves its splash on. */
    static void launch() throws Exception {
        if (MIDletBridge.getMicroEmulator() != null) {
            // Ends the last test's MIDlet while its record store is still there to save into.
            MIDletBridge.notifyDestroyed();
        }
        // Reset before the MIDlet's classes run again, so no overlay seems open.
        newVM();
        // The system property midlet.manifest must name the JAD of the MIDlet.
        Headless.main(new String[] { "--device", "org/microemu/device/large/device.xml",
                "--usesystemclassloader", "--propertiesjad", System.getProperty("midlet.manifest"),
                "NamesMidlet" });
    }

    /** Starts the MIDlet again in the same emulator, with the record store it left. */
    static void restart() throws Exception {
        newVM();
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        skipSplash();
    }

    /** Waits for the splash, ends it with a key and waits for the screen and view manager after it. */
    static void skipSplash() throws Exception {
        // One 10 s deadline covers both waits.
        long end = System.currentTimeMillis() + 10000;
        while (!(current() instanceof Splash) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        press(FIRE);
        // manager() stays null until the splash hands over to the view manager.
        while ((current() instanceof Splash || manager() == null) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    /** The view manager that the running MIDlet's splash handed over to. */
    static ViewMNGR manager() throws Exception {
        // Reads private fields by reflection, so these names must match the fields.
        return (ViewMNGR) field(field(MIDletBridge.getCurrentMIDlet(), "NamesSplashScreen"), "controller");
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** The screen shown, once every event sent before has been handled. */
    static Displayable current() throws InterruptedException {
        final Object done = new Object();
        final boolean[] ran = new boolean[1];
        // callSerially runs after every event queued before it, so the screen returned reflects
        // them.
        display().getDisplay().callSerially(new Runnable() {
            public void run() {
                synchronized (done) {
                    ran[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            // Checking ran first avoids waiting when run() already finished. The wait gives up
            // after 5 s.
            if (!ran[0]) {
                done.wait(5000);
            }
        }
        return display().getCurrent();
    }

    static void press(int... keys) throws InterruptedException {
        for (int key : keys) {
            display().keyPressed(key);
            display().keyReleased(key);
            // Each key is handled before the next one is sent.
            current();
        }
    }

    static void tap(int x, int y) throws InterruptedException {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        current();
    }

    /** A finger put down at (x, y1) and moved to (x, y2), not lifted yet. */
    static void drag(int x, int y1, int y2) throws InterruptedException {
        display().pointerPressed(x, y1);
        // The drag at y1 is flushed before the one at y2 is sent, so the two are not merged.
        display().pointerDragged(x, y1);
        current(); // the emulator merges drags still queued into the first
        display().pointerDragged(x, y2);
        current();
    }

    /** The shown screen, painted as the device paints it: 240x320 colours, row by row. */
    static int[] screen() throws InterruptedException {
        current();
        Image screen = Image.createImage(240, 320);
        display().paint(screen.getGraphics());
        int[] rgb = new int[240 * 320];
        // Scanlength 240 puts pixel (x, y) at index y * 240 + x.
        screen.getRGB(rgb, 0, 240, 0, 0, 240, 320);
        return rgb;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Each start on a phone is in a new VM; here the classes stay, so the overlays' static flags
     * are put back as a new VM has them.
     */
    private static void newVM() throws Exception {
        // Class and static field names must match the overlays' flags.
        String[][] flags = { { "MeltaNia.GSubMenu", "SUBMENU_STATUS" }, { "MeltaNia.settingScreen", "SETTING_STATUS" } };
        for (int i = 0; i < flags.length; i++) {
            Field f = Class.forName(flags[i][0]).getDeclaredField(flags[i][1]);
            f.setAccessible(true);
            f.set(null, Boolean.FALSE);
        }
    }
}
