/*
 * Checks that resolve maps each byte, whether Java holds it as negative or not, to ASCII below
 * 0x80 and to the code page above.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class Windows1256Test {

    @Test
    public void bytesDecodeThroughTheCodePageSignedOrNot() {
        assertEquals('A', Windows1256.resolve((byte) 'A'));
        assertEquals('\r', Windows1256.resolve((byte) 13));
        assertEquals('\u0627', Windows1256.resolve((byte) 0xC7)); // -57
        assertEquals('\u0644', Windows1256.resolve((byte) 0xE1));
        assertEquals('\u0621', Windows1256.resolve((byte) 0xC1));
        assertEquals('\u067E', Windows1256.resolve((byte) 0x81));
        // 0x80 and 0xFF check both ends of the high-half table.
        assertEquals('\u20AC', Windows1256.resolve((byte) 0x80));
        assertEquals('\u06D2', Windows1256.resolve((byte) 0xFF));
    }
}
