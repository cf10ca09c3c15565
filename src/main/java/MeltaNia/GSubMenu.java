/*
 * Draws an image-based pop-up menu at the bottom of the screen above a footer, with one
 * highlighted row that UP and DOWN move with wrap-around. The open flag is static, so isShown
 * reports whether any GSubMenu is open, and GList checks it to pause its own list handling. Open
 * and Close only set that flag, while paint takes the screen size on each call.
 */
package MeltaNia;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GSubMenu {
    
    private int selectedItemIndex = 0;
    private static boolean SUBMENU_STATUS = false;
    
    private Vector MenuItems;
    private int MenuItemsNo = 0;
    private int old;
	private Image img_Footer = null;
	private Image img_selected = null;
    private Image img_BG = null;
    private Image img_menuBG = null;
    private int SubMenuY;

	private Font myFont = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM );
	private int ScreenHight, ScreenWidth;
    
	private int lang = 1;
	
    public void Open(){
        SUBMENU_STATUS = true;
    }
    /**
     * Also resets the highlight to the first row; Open leaves it as it is.
     */
    public void Close(){
        SUBMENU_STATUS = false;
        selectedItemIndex = 0;
    }
    public static boolean isShown(){
        return SUBMENU_STATUS;
    }
    
    public GSubMenu(int language,Image BG,Image Selection,Image Footer,Image menuBG){
        MenuItems = new Vector();
        img_selected = Selection;
		img_Footer = Footer;
        img_menuBG = menuBG;
        img_BG = BG;		
		lang = language;
    }
    public void paint(Graphics g,int width,int height) {
		ScreenHight = height;
		ScreenWidth = width;
        drawBG(g);
        drawSubMenu(g);
        
    }
    private void drawBG(Graphics g){
        if(img_BG!= null)
            g.drawImage(img_BG,0,0,Graphics.LEFT | Graphics.TOP);
		
	if(img_menuBG!= null){
            // Needs img_selected and img_Footer; the menu background starts 5 pixels above the
            // first item row.
            int SubMenuBGY = ScreenHight-(MenuItemsNo*img_selected.getHeight()+img_Footer.getHeight());
            g.drawImage(img_menuBG,0,SubMenuBGY - 5,Graphics.LEFT | Graphics.TOP);
        }
    }
    private void drawSubMenu(Graphics g){
       
		
		if(MenuItems.isEmpty()){
			return;	
		}
		// The menu sits above the footer: a 320-pixel screen with 3 items of 33 pixels and a
		// 27-pixel footer gives SubMenuY = 320-(99+27) = 194.
		int MenuItemHight = img_selected.getHeight();
		SubMenuY = ScreenHight-(MenuItemsNo*MenuItemHight+img_Footer.getHeight());
        g.translate(0,SubMenuY);

        int starty = 0; 
        // Items are drawn in reverse, so the last added image is the top row, which
        // selectedItemIndex 0 highlights.
        for (int i = 0;  i<MenuItemsNo; i++) {
            g.drawImage((Image)MenuItems.elementAt(MenuItems.size()-1-i), 0, starty, Graphics.TOP | Graphics.LEFT);
            starty += MenuItemHight;
        }
        int itemsY = 0 ;
        if (lang == 1)
            itemsY =   (selectedItemIndex) * MenuItemHight ;
        else
            itemsY =  (selectedItemIndex) * MenuItemHight ;
        if(img_selected!=null && selectedItemIndex != -1)
			g.drawImage(img_selected, 2, itemsY, Graphics.TOP |Graphics.LEFT);
        
        // Undoes this method's translation only, so the caller's offset stays.
        g.translate(0,-SubMenuY);
            
        
        // A BOTTOM anchor at ScreenHight puts the footer flush with the screen's bottom edge.
        if(img_Footer != null)
            g.drawImage(img_Footer, 0,ScreenHight , Graphics.BOTTOM |Graphics.LEFT);

    }
       
    public boolean removeAllCommands(){
        MenuItems.removeAllElements();    
        MenuItemsNo = MenuItems.size();
        return true;
    }
    public boolean removeCommand(int index){
        MenuItems.removeElementAt(index);
        MenuItemsNo = MenuItems.size();
        return true;
    }
    public void addCommand(Image img_Item){
        MenuItems.addElement(img_Item);
        // Drawing and wrap-around use this count.
        MenuItemsNo = MenuItems.size();
    }
    public void updateCommand(Image img_Item, int index){
        MenuItems.setElementAt(img_Item, index);
    }
    
    public int getSelectedIndex(){
        return selectedItemIndex;
    }
    /**
     * An out-of-range index keeps the current one; otherwise the index stops one step short and
     * keyPressed makes the last move, so going from 0 to 2 gives 1, then DOWN gives 2.
     */
    public void setSelectedIndex(int index){
        old = selectedItemIndex;
        selectedItemIndex = index;
		if((selectedItemIndex<0) || (selectedItemIndex >= MenuItemsNo))
			selectedItemIndex = old;
		else if(old > selectedItemIndex){
			selectedItemIndex++;
			keyPressed(Canvas.UP);
		}
		else if(old < selectedItemIndex){
			selectedItemIndex--;
			keyPressed(Canvas.DOWN);
		}
		else if(old != selectedItemIndex)
			return;
    }
    /**
     * Wraps around: UP on row 0 goes to the last row and DOWN on the last row goes to 0; with no
     * items UP gives -1, and other codes are ignored.
     */
    public void keyPressed(int keyCode){
        switch(keyCode){
        case Canvas.UP:
            if(selectedItemIndex > 0)
                selectedItemIndex--;
            else
                selectedItemIndex = MenuItemsNo-1;
        break;
        case Canvas.DOWN:
            if(selectedItemIndex < MenuItemsNo-1)
                selectedItemIndex++;
            else
                selectedItemIndex = 0;      
        break;
        }
    }
}
