/*
 * Checks the text screens on a first start in Arabic: the details of the selected name, reached by
 * FIRE or the menu, the wrapped lines of all 99 details, scrolling, line breaks in text set by
 * setFullString, and the help and about texts. Each test reads the wrapped lines from the shown
 * screen's MyStringWrabbed field.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import MeltaNia.ArabicUtils;
import MeltaNia.GForm;
import MeltaNia.GridList;

/** Details, help and about, in Arabic, the language of a first start. */
public class TextScreensTest {

    @Before
    public void start() throws Exception {
        Phone.start();
    }

    private static String[] lines() throws Exception {
        return (String[]) Phone.field(Phone.current(), "MyStringWrabbed");
    }

    @Test
    public void detailsOfTheSelectedNameFromFireOrTheMenuAndBack() throws Exception {
        // LEFT moves the selection one icon; the details then show the name, followed by its
        // English meaning.
        Phone.press(Phone.LEFT, Phone.FIRE);
        assertArrayEquals(new String[] { "الرحمن", "The Most Gracious" }, lines());
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(Phone.current() instanceof GridList);
        Phone.press(Phone.LEFT, Phone.LEFT_SOFT, Phone.FIRE); // Options > Details
        assertEquals("الرحيم", lines()[0]);
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(Phone.current() instanceof GridList);
    }

    @Test
    public void eachOfThe99DetailsShowsItsNameAloneOnTheFirstLine() throws Exception {
        String[] names = (String[]) Phone.field(Phone.manager(), "_99Names");
        // The selection starts on the first name, so FIRE shows name n, and the LEFT after
        // RIGHT_SOFT moves on to the next name.
        for (int n = 1; n <= 99; n++) {
            Phone.press(Phone.FIRE);
            String[] shown = lines();
            assertEquals(names[n - 1], shown[0]);
            for (int i = 0; i < shown.length; i++) {
                // The wrapped lines must hold no CR or LF left over from the details text.
                assertTrue("Des" + n + " line " + i, shown[i].indexOf('\r') < 0 && shown[i].indexOf('\n') < 0);
            }
            Phone.press(Phone.RIGHT_SOFT, Phone.LEFT);
        }
    }

    @Test
    public void upAndDownScrollOnlyWhileTextLiesBeyond() throws Exception {
        Phone.press(Phone.FIRE);
        GForm form = (GForm) Phone.current();
        Phone.press(Phone.DOWN);
        assertEquals(0, form.getCurrentLine()); // two lines fit
        StringBuffer text = new StringBuffer();
        for (int i = 1; i <= 40; i++) {
            text.append("Line ").append(i).append("\r\n");
        }
        // trim drops the last CRLF, so exactly 40 lines remain.
        form.setFullString(text.toString().trim());
        int shown = ((Integer) Phone.field(form, "NumberOfLines")).intValue();
        for (int i = 0; i < 60; i++) {
            Phone.press(Phone.DOWN);
        }
        assertEquals(40 - shown, form.getCurrentLine());
        Phone.press(Phone.UP);
        assertEquals(39 - shown, form.getCurrentLine());
    }

    @Test
    public void aLineFeedEndsALineWithoutEatingTheCharacterBeforeIt() throws Exception {
        Phone.press(Phone.FIRE);
        GForm form = (GForm) Phone.current();
        form.setFullString("Line 1\n\nLine 3");
        assertArrayEquals(new String[] { "Line 1", "", "Line 3" }, lines());
        String[] many = new String[30];
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < many.length; i++) {
            many[i] = i == 10 ? "" : "Line " + i;
            text.append(many[i]).append('\n');
        }
        form.setFullString(text.toString().trim());
        assertArrayEquals(many, lines());
    }

    @Test
    public void helpShowsTheArabicHelpFile() throws Exception {
        Phone.press(Phone.LEFT_SOFT, Phone.UP, Phone.UP, Phone.FIRE);
        assertEquals("الأسماء الحسنى", lines()[0]);
        assertEquals("مفاتيح الأسهم: تحريك التحديد.", lines()[1]);
    }

    @Test
    public void aboutSplitsTheMidletVersionIntoVersionAndBuild() throws Exception {
        Phone.press(Phone.LEFT_SOFT, Phone.UP, Phone.FIRE);
        String[] about = (String[]) Phone.field(Phone.current(), "des");
        // The version number comes first, joined with no space to the shaped label.
        assertEquals("1.0" + ArabicUtils.ArabicString("الإصدار"), about[1]);
        assertEquals("0" + ArabicUtils.ArabicString("الإنشاء"), about[2]);
    }
}
