package MeltaNia;

/**
 * Prepares Arabic text for one plain left-to-right drawString, as on handsets that do no Arabic
 * shaping of their own: each letter takes its joined presentation form and the text is put in
 * visual order. A string with no Arabic letter comes back unchanged.
 */
public class ArabicUtils {

    private static final char FIRST_LETTER = '\u0621';
    private static final char LAM = '\u0644';

    /**
     * Number of presentation forms (Arabic Presentation Forms-B, from U+FE80 on, in the order
     * isolated, final, initial, medial) of each letter from U+0621 to U+064A: 1 for hamza, 2 for
     * the letters that join only the letter before, 4 for those that join on both sides.
     */
    private static final String FORMS = "122224242444442222444444440000004444444224";

    /**
     * The alef forms that follow lam in the ligatures U+FEF5 to U+FEFC, in that order.
     */
    private static final String ALEFS = "\u0622\u0623\u0625\u0627";

    /**
     * Null text throws at text.length(). When no char has a FORMS entry above 0, the very same
     * String instance is returned.
     */
    public static String ArabicString(String text) {
        int length = text.length();
        StringBuffer shaped = new StringBuffer(length);
        boolean arabic = false;
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            int forms = forms(c);
            if (forms == 0) {
                shaped.append(c);
                continue;
            }
            arabic = true;
            // A space stands in past the end. It has no forms, so a last letter never takes the
            // initial form and a last lam never forms a ligature.
            char next = i + 1 < length ? text.charAt(i + 1) : ' ';
            // +1 (final form) when the letter before joins this one, +2 (initial) when this one
            // joins the letter after; both give the medial form.
            int joined = (forms > 1 && i > 0 && forms(text.charAt(i - 1)) == 4) ? 1 : 0;
            // Lam and a following alef become one glyph that has only isolated and final forms.
            // For example, lam-alef (index 3) is 0xFEF5 + 6 = 0xFEFB, or 0xFEFC after a joining
            // letter. i++ skips the alef.
            if (c == LAM && ALEFS.indexOf(next) != -1) {
                shaped.append((char) (0xFEF5 + 2 * ALEFS.indexOf(next) + joined));
                i++;
                continue;
            }
            // Only four-form letters join the next letter, and only when that letter has more than
            // one form (hamza and non-letters do not count).
            if (forms == 4 && forms(next) > 1) {
                joined += 2;
            }
            // For example, alef: 0xFE80 plus 13 forms before it is 0xFE8D isolated, or 0xFE8E
            // final.
            shaped.append((char) (isolatedForm(c) + joined));
        }
        if (!arabic) {
            return text;
        }

        // Visual order is the reverse, except that a run of digits or Latin letters (with what
        // stands between them) keeps its own order.
        String logical = shaped.toString();
        StringBuffer visual = new StringBuffer(length);
        for (int end = logical.length() - 1; end >= 0; end--) {
            if (!isLeftToRight(logical.charAt(end))) {
                visual.append(logical.charAt(end));
                continue;
            }
            int start = end;
            // Spaces and punctuation between left-to-right chars join the run. Those before its
            // first left-to-right char do not, because start only moves on a left-to-right char.
            for (int k = end - 1; k >= 0 && !isArabic(logical.charAt(k)); k--) {
                if (isLeftToRight(logical.charAt(k))) {
                    start = k;
                }
            }
            visual.append(logical.substring(start, end + 1));
            // The loop's end-- then resumes just before the run.
            end = start;
        }
        return visual.toString();
    }

    private static int forms(char c) {
        // FORMS covers U+0621 to U+064A, one digit each. A 0 digit leaves that char unshaped, like
        // any non-Arabic char.
        if (c < FIRST_LETTER || c >= FIRST_LETTER + FORMS.length()) {
            return 0;
        }
        return FORMS.charAt(c - FIRST_LETTER) - '0';
    }

    private static int isolatedForm(char c) {
        int form = 0xFE80;
        // Sums the forms of every earlier letter, so FORMS must match the Presentation Forms-B
        // layout entry for entry.
        for (char letter = FIRST_LETTER; letter < c; letter++) {
            form += forms(letter);
        }
        return form;
    }

    private static boolean isLeftToRight(char c) {
        // Arabic-Indic digits count as left-to-right, so a number keeps its digit order.
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                || (c >= '\u0660' && c <= '\u0669');
    }

    private static boolean isArabic(char c) {
        // Shaped output (U+FE80 on) counts as Arabic, so a left-to-right run stops at a shaped
        // letter.
        return !isLeftToRight(c) && ((c >= '\u0600' && c <= '\u06FF') || c >= '\uFB50');
    }
}
