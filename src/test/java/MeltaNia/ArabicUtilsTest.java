package MeltaNia;

import static org.junit.Assert.*;

import org.junit.Test;

public class ArabicUtilsTest {

    @Test
    public void lettersTakeTheirJoinedFormsInVisualOrder() {
        // alef isolated, lam initial, ra final, hah medial, meem medial, noon final
        assertEquals("\uFEE6\uFEE4\uFEA3\uFEAE\uFEDF\uFE8D", ArabicUtils.ArabicString("الرحمن"));
        // waw with hamza joins only the meem before it, so the next meem starts a new run
        assertEquals("\uFEE6\uFEE3\uFE86\uFEE3", ArabicUtils.ArabicString("مؤمن"));
        // hamza joins neither side
        assertEquals("\uFE80\uFE8E\uFEE4\uFEB3", ArabicUtils.ArabicString("سماء"));
    }

    @Test
    public void lamBeforeAlefBecomesOneLigature() {
        // Plain alef is index 3 in ALEFS: 0xFEF5 + 6 = 0xFEFB.
        assertEquals("\uFEFB", ArabicUtils.ArabicString("لا"));
        // Seen joins the lam, so the ligature takes its final form, 0xFEFC.
        assertEquals("\uFEE1\uFEFC\uFEB3", ArabicUtils.ArabicString("سلام"));
        // Alef with hamza above is index 1: 0xFEF5 + 2 = 0xFEF7.
        assertEquals("\uFEF7", ArabicUtils.ArabicString("لأ"));
    }

    @Test
    public void digitsAndLatinKeepTheirOrderInsideArabic() {
        // The number run "1.0" keeps its order and moves to the left end.
        assertEquals("1.0 " + ArabicUtils.ArabicString("الإصدار"), ArabicUtils.ArabicString("الإصدار 1.0"));
        assertEquals(ArabicUtils.ArabicString("نص") + " MIDP 2.0 " + ArabicUtils.ArabicString("في"),
                ArabicUtils.ArabicString("في MIDP 2.0 نص"));
    }

    @Test
    public void textWithoutArabicComesBackUnchanged() {
        String english = "Build 0 (of 2008)";
        // assertSame: the input itself comes back, not a copy.
        assertSame(english, ArabicUtils.ArabicString(english));
    }
}
