/*
 * Declares the callbacks through which GList passes paint, key, release and drag events to its
 * owner, plus shared constants: GList derives its row count from the header, footer and row
 * heights, and footer taps send the first LEFTKEY or RIGHTKEY code.
 */
package MeltaNia;

import javax.microedition.lcdui.Graphics;

public interface GListener {
        
        public static int[] RIGHTKEY = new int[]{-7,-22,-11};
        public static int[] LEFTKEY = new int[]{-6,-21,-10};
        public static int SelectionHight = 33;
        public static int LEFT_Dir = 1;
        public static int RIGHT_Dir = 0;
        public static int TXT_startx = 2;
        public static int TXT_starty = 30;
        public static int HeaderHight = 27;
        public static int FooterHight = 27;
        
        
        public void GFPaint(Graphics g,int Width,int Height);
        public void GFKeyPressed(int keyCode);
		public void GFPointerRealesed(int keyCd, int y);
		public void GFPointerDragged(int keyCd, int y);
        
        
}
