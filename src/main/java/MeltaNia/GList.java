/*
 * Shows a full-screen MIDP canvas with a scrolling list of strings between a header and a footer
 * image, and highlights one row with the selection image. A window of NumberOfLines rows ending
 * before EndIndex is drawn. SelectedIndex is the absolute item and CurrentSelection its row inside
 * the window, and the key, drag and tap handlers move these three together. Layout needs
 * calculate() after Header, DummyBackGround and Selection are set and before painting. Painting
 * and input call the GListener, which must be set. While GSubMenu or settingScreen is shown, the
 * list keeps its state and input only reaches the listener.
 */
package MeltaNia;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GList extends Canvas{
	
    protected int Width=0;
    
    /**
     * Static, so these layout origins set by calculate() are shared by every GList instance.
     */
    static int Selection_STARTX;
    static int Selection_STARTY;
    static int TXTBG_STARTX;
    static int TXTBG_STARTY;
   
    /**
     * True when there are more items than visible rows; paint uses it to choose which scroll
     * arrows to draw.
     */
    boolean SCROLL =false;
    boolean Select = true;
    /**
     * Set by a drag that scrolled, so the release ending that drag does not also select a row.
     */
    boolean disableReleaseEffect = false;
    int lineWidth = 0;
    /**
     * SelectedIndex before the last tap, used to spot a second tap on the same row and to restore
     * an out-of-range index.
     */
    int old=0;
    int newPos = -1;
    int Pos=0;
    /**
     * Anchor y of the current drag step; 0 means no anchor yet.
     */
    int oldY = 0;
    protected int Height=0;
    Image BackGround = null;
    Image Header = null;
    Image Footer = null;
    Image TXTBG = null;
    Image DummyBackGround = null;
    Image img_UpdateSymbol = null;
    Image img_NewSymbol = null;
	Image img_DownloadIcon = null;
    Image img_downArrow = null;
    Image img_upArrow = null;
    Vector Element;
    private int lang = 1;
    /**
     * Visible row count, computed in resetSelectedIndex.
     */
    private int NumberOfLines=-1;
    private int CurrentSelection=0;
 	/**
 	 * One past the last visible item: rows EndIndex-NumberOfLines up to EndIndex-1 are drawn.
 	 */
 	int EndIndex =0;
	/**
	 * Absolute index of the highlighted item; static, so all GList instances share it.
	 */
	static int SelectedIndex=0;

    GListener glistener;
    
    public Image getBackGround() {
        return BackGround;
    }
    public void setBackGround(Image BackGround) {
        this.BackGround = BackGround;
    }
    public Image getFooter() {
        return Footer;
    }
    public void setFooter(Image Footer) {
        this.Footer = Footer;
    }
    public Image getHeader() {
        return Header;
    }
    public void setHeader(Image Header) {
        this.Header = Header;
    }
    public void setDummyBG(Image BG){
    	DummyBackGround = BG;
    }
    
    public void setScrollArrows(Image up,Image down){
        img_downArrow = down;
        img_upArrow = up;
    }
    public Image getSelection() {
        return Selection;
    }
    public void setSelection(Image Selection) {
        this.Selection = Selection;
    }
    public void setStatusSymbol(Image img_NewIcon,Image img_updateIcon,Image img_DownloadIcon){
    	this.img_UpdateSymbol = img_updateIcon;
    	this.img_NewSymbol = img_NewIcon;
    	this.img_DownloadIcon = img_DownloadIcon;
    }
    
    
    public Image getTXTBG() {
        return TXTBG;
    }
    public String getTextAt(int index){
        return (String)Element.elementAt(index);
    }
    public void setTXTBG(Image TXTBG) {
        this.TXTBG = TXTBG;
    }
    public GListener getGlistener() {
        return glistener;
    }
    public void setLanguage(int lang){
    	this.lang = lang;
    }
    public void setGListener(GListener glistener) {
        this.glistener = glistener;
    }

    Image Selection = null;
    /**
     * Full-screen mode is set before init reads the canvas size for Width, Height and the row
     * count.
     */
    public GList() throws Exception{ 
		setFullScreenMode(true); 
		BackGround = null;
		Selection = null;
        init();
    }
    public GList(Image BackGround,Image Selection) throws Exception { 
		setFullScreenMode(true); 
		this.BackGround = BackGround;
		this.Selection = Selection;
        init();
    }
    /**
     * Draws back to front: white fill, background, header, footer, arrows, rows, highlight, and
     * the listener's GFPaint last, so the listener can draw over the list.
     */
    public void paint(Graphics g){
		setFullScreenMode(true);
        Height = this.getHeight();
		CleanBG(g);
		g.setFont(getNoItemsFont());
		DrawBG(g);
	    DrawHeader(g);
	    DrawFooter(g);
	    // At the top of the list (EndIndex equals NumberOfLines) only the down arrow shows, at the
	    // bottom only the up arrow, otherwise both.
	    if(SCROLL)
	    	if(EndIndex==NumberOfLines){
	    		DrawDownArrow(g);
	    	}
	    	else if(EndIndex==Element.size()){
	    		DrawUpArrow(g);
	    	}
	    	else{
	    		DrawDownArrow(g);
	    		DrawUpArrow(g);
	    	}
	    DrawTXT(g);
	    DrawSelection(g);
		glistener.GFPaint(g,getWidth(),getHeight());
	}
    /**
     * Derives the layout from the Header, DummyBackGround and Selection images, so all three must
     * be set first; the text background is right-aligned to Width.
     */
    public void calculate(){
    	TXTBG_STARTY = Header.getHeight() ;
    	int TXTBGWidth = DummyBackGround.getWidth();
		int TXTBGHight = DummyBackGround.getHeight();
		TXTBG_STARTX = Width - TXTBGWidth;
		// The highlight sits 2 pixels inside the text background; for the vertical offset below, a
		// 240-pixel background and 33-pixel rows give 240%33 = 9, halved to 4.
		Selection_STARTX = TXTBG_STARTX + 2;
		// The offset is the leftover height after fitting whole rows into the text background,
		// halved to centre the rows.
		Selection_STARTY = TXTBG_STARTY + (TXTBGHight%Selection.getHeight())/2;
		// Recomputed only here, so calculate must run again after append or remove for the arrows
		// to follow the item count; 9 items with 7 rows sets SCROLL.
		if(Element != null && Element.size() > NumberOfLines)
			SCROLL = true;
		else
			SCROLL = false;
    }
    /**
     * Restores the caller's colour after the fill, so later drawing is unaffected.
     */
    private void CleanBG(Graphics g){
        int color = g.getColor();
        g.setColor(255,255,255);
        g.fillRect(0,0,Width,Height);
        g.setColor(color);
    }
    private void DrawBG(Graphics g){
        if(BackGround!=null)
            g.drawImage(BackGround, 0,0,Graphics.TOP |Graphics.LEFT);
    }
    private void DrawFooter(Graphics g){
        if(Footer!=null)
            g.drawImage(Footer, 0,Height- Footer.getHeight() ,Graphics.TOP |Graphics.LEFT);
    }
    private void DrawUpArrow(Graphics g){
        // Centred and sized by the down arrow's dimensions and placed one arrow height above it;
        // it also needs a footer.
        if((img_upArrow!=null)&&(Footer!=null))
            g.drawImage(img_upArrow, Width/2-(img_downArrow.getWidth()/2), Height -(img_downArrow.getHeight()*2),Graphics.TOP |Graphics.LEFT);
    }
    private void DrawDownArrow(Graphics g){
        if(img_downArrow!=null)
            g.drawImage(img_downArrow, Width/2-(img_downArrow.getWidth()/2), Height -(img_downArrow.getHeight() ),Graphics.TOP |Graphics.LEFT);
    }
	
    private void init() throws Exception{
        Width = this.getWidth();
        Height = this.getHeight();
        lineWidth = Width - 20; 
		resetSelectedIndex();
        Element = new Vector();
    }
    /**
     * getGameAction returns 0 for a key that maps to no game action.
     */
    private boolean isValidGameAction(int key){
		final int gameAction = getGameAction(key);
		if(gameAction==0) return false;
		return true;
	}
	/**
	 * Does nothing without motion events; drags over the rows with no overlay shown scroll the
	 * list, and other drags go to the listener.
	 */
	protected void pointerDragged(int x, int y) {
       
        
        if(this.hasPointerMotionEvents()){
            if(isPSelected(x,y)&&(!GSubMenu.isShown())&&(!settingScreen.isShown())){
                // The first event of a step only records the anchor; each step then re-anchors
                // because oldY goes back to 0.
                if(oldY == 0){
                    oldY = y;
                    return;
                }
                // The finger moved up more than 15 pixels, so the window advances one row: with
                // anchor 200, y 180 scrolls and y 190 does not.
                if(y<oldY-15)
                {
                    oldY = 0;
                    disableReleaseEffect =true;
                    if(EndIndex+1 <=Element.size())
                    {
                        EndIndex++;
                        // The selection moves with the window, so it stays on the same screen row.
                        if(SelectedIndex+1 < Element.size())
							SelectedIndex++;
                        
                        repaint();
                    }
                    else
                        return;
                }
                else if(y>oldY+15)
                {
                    // The finger moved down more than 15 pixels, so the window moves back a row,
                    // but never past the top, where EndIndex equals NumberOfLines.
                    oldY = 0;
                    disableReleaseEffect = true;
                    if(EndIndex>NumberOfLines)
                    {
                        EndIndex--;
                        if(SelectedIndex >0)
							SelectedIndex--;
                        
                        repaint();
                    }
                    else
                        return;
                }
            
        }
            
        else
        {
            glistener.GFPointerDragged(x,y);
        }
    }
    }


    /**
     * Footer corners act as soft keys, a row tap selects, middle-footer taps scroll, and every
     * path ends in a repaint.
     */
    protected void pointerReleased(int x, int y) {
		
        oldY = 0;
        //the release that ends a drag is ignored
        if(disableReleaseEffect)
        {
            disableReleaseEffect = false;
            return;
        }
    	
        if(isPLeftkey(x, y)){
				// Footer taps act like the first soft-key codes in GListener.LEFTKEY and RIGHTKEY.
				keyPressed(GListener.LEFTKEY[0]);
		}else if(isPRightkey(x, y)){
				keyPressed(GListener.RIGHTKEY[0]);
    	}else if((isPSelected(x,y))&&(!GSubMenu.isShown())&&(!settingScreen.isShown())){

			// Rejects a stale index or window, such as a SelectedIndex left by removeAll beyond an
			// empty list.
			if(SelectedIndex < 0 || SelectedIndex >= Element.size() ||EndIndex > Element.size()){
                return;
			}
            if (!disableReleaseEffect) {
                old = SelectedIndex;
			  	// Finds the row from the header bottom: with a 27-pixel header and 33-pixel rows,
			  	// y 100 gives (100-27)/33 = 2, and with EndIndex 9 and 7 rows SelectedIndex
			  	// becomes 9-7+2 = 4.
			  	CurrentSelection = (y-Header.getHeight())/Selection.getHeight();
                SelectedIndex = EndIndex-NumberOfLines+CurrentSelection;
                repaint();
                // A second tap on the selected row is sent as FIRE, converted to a key code so
                // that keyPressed maps it back to the game action.
                if (old == SelectedIndex)
                {
                    keyPressed(getKeyCode(Canvas.FIRE));
                }
            }
		
		}else if((SCROLL) &&(!isPSelected(x,y))&&(!GSubMenu.isShown())&&(!settingScreen.isShown())){
			if(SelectedIndex < 0 || SelectedIndex >= Element.size()||EndIndex > Element.size())
                 return;
         	// Taps in the middle third of the footer scroll one row, as the UP and DOWN keys do.
         	if(isScrollDown(x,y)){
				 keyPressed(getKeyCode(Canvas.DOWN));
		 	}else if(isScrollUp(x,y)){
				 keyPressed(getKeyCode(Canvas.UP));
			}
		}
        else
        {
            // Reached only when no branch above matched, so with SCROLL set and no overlay shown,
            // taps outside the rows stop at the scroll branch instead.
            glistener.GFPointerRealesed(x,y);
        }
        
        repaint();
    }

    /**
     * The listener sees every key first, as a game action when one exists and as the raw code
     * otherwise, including the soft-key codes from footer taps.
     */
    public void keyPressed(int key){
		if(isValidGameAction(key)){
				key = getGameAction(key);
		}
        glistener.GFKeyPressed(key);

        // While an overlay is shown, the list only repaints.
        if(GSubMenu.isShown()||settingScreen.isShown()){
            repaint();
            return;
        }
        
		// An out-of-range index is put back to its value before the last tap, and no repaint
		// happens.
		if(SelectedIndex<0 || SelectedIndex>=Element.size()){
			SelectedIndex = old;
			return;
		}
   	 
        if(key == Canvas.UP){
		    // The window steps back only when the highlight is on the top row and the window is
		    // not at the list start; otherwise the highlight moves up one row.
		    if(((SelectedIndex-1) < EndIndex && EndIndex > NumberOfLines) && (CurrentSelection==0)) {
		      	EndIndex--;
		    }
		    if(CurrentSelection>0) CurrentSelection--;
			if(SelectedIndex>0) SelectedIndex--;
		} 
		else if(key == Canvas.DOWN){
			// The highlight moves down until the last visible row, then the window scrolls: with 7
			// rows, EndIndex 7 and SelectedIndex 6, DOWN gives SelectedIndex 7 and EndIndex 8,
			// showing items 1 to 7.
			if(CurrentSelection<NumberOfLines-1 && CurrentSelection<Element.size()-1) CurrentSelection++;
			if (SelectedIndex < Element.size()-1) SelectedIndex++;
			if((SelectedIndex > EndIndex-1) && EndIndex < Element.size()) EndIndex++;

		}
        
		repaint();        
    }
    private void DrawHeader(Graphics g){
        if(Header!=null)
            g.drawImage(Header, 0,0,Graphics.TOP |Graphics.LEFT);
    }
    /**
     * An empty list returns first; Vector throws for any other index out of range.
     */
    public void remove(int index){
        if(Element.size()<1) 
			return;
        	Element.removeElementAt(index);
		// The selection and the window both go back to the first row.
		SelectedIndex = 0;
		CurrentSelection = 0;
		EndIndex = NumberOfLines;
        repaint();
    }
    /**
     * Leaves SelectedIndex and the window unchanged; resetSelectedIndex moves them back to the
     * top.
     */
    public void removeAll(){
        Element.removeAllElements();
        repaint();
    }
    public void append(String txt){
        Element.addElement(txt);
        repaint();
    }
    private void DrawSelection(Graphics g){
        if(Selection!=null &&  Element.size()!=0){
            // Rows step by the selection image height, as the text and the taps do.
            g.drawImage(Selection, Selection_STARTX,(CurrentSelection*Selection.getHeight())+ (Selection_STARTY), Graphics.TOP |Graphics.LEFT);
        }
    }
   private void DrawTXT(Graphics g){
        // Baseline of the first row is the bottom of the first highlight raised by a third of the
        // font height, then one selection height per row.
        int TXTstarty = (Selection_STARTY +(Selection.getHeight() - (getNoItemsFont().getHeight()/3)));
        
        g.setColor(255, 255, 255);
        // With no items, only a centred message is drawn a quarter of the height above the bottom,
        // in English when lang is 1.
        if(Element.size()==0){
            if(lang == 1)
                g.drawString("No Applications",Width/2, Height-(Height/4),Graphics.TOP|Graphics.HCENTER);
            else
                g.drawString(ArabicUtils.ArabicString("\u0644\u0627 \u064a\u0648\u062c\u062f \u062a\u0637\u0628\u064a\u0642\u0627\u062a"),Width/2, Height-(Height/4),Graphics.TOP|Graphics.HCENTER);
        }
        else{
            int size = Element.size();
            String Name = "";            
            // The text background image is drawn only when there are items.
            g.drawImage(DummyBackGround, TXTBG_STARTX, TXTBG_STARTY, Graphics.TOP | Graphics.LEFT); 
            g.setColor(0, 0, 0);
            // Draws the window's rows, stopping early when the list ends before EndIndex; each
            // string goes through ArabicUtils.ArabicString and is centred on the canvas width.
            for(int i=EndIndex-NumberOfLines  ; i < EndIndex&& i<=size-1  ;i++){
                Name = (String) Element.elementAt(i);
              	g.setColor(0, 0, 0);
                
                g.drawString(ArabicUtils.ArabicString(Name), (this.getWidth()/2), TXTstarty, Graphics.BASELINE | Graphics.HCENTER);
                TXTstarty += Selection.getHeight();
            }
        }
    }
    private Font getsmallFont(){
    	return Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM );
    }
    private Font getNoItemsFont(){
        return Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM );
    }

    public int getSelectedIndex(){
        return SelectedIndex;
    }
    /**
     * The row count comes from the GListener layout constants: a height of 320 gives
     * (320-27-27-10)/33 = 7 rows, and EndIndex starts at 7, so items 0 to 6 show.
     */
    public void resetSelectedIndex(){
		SelectedIndex = 0;
		CurrentSelection = 0;
		NumberOfLines = (Height-GListener.HeaderHight-GListener.FooterHight-10)/GListener.SelectionHight;
		EndIndex = NumberOfLines;	
    }
	/**
	 * Left third of the footer width, below the footer's top edge.
	 */
	private boolean isPLeftkey(int x,int y){
		if(x<=Footer.getWidth()/3 && y >getHeight()- Footer.getHeight())
		    return true;
		else
		    return false;
	}
	
	/**
	 * Right third of the footer width, below the footer's top edge.
	 */
	private boolean isPRightkey(int x,int y){
		if(x>=getWidth()-Footer.getWidth()/3 && y >getHeight()- Footer.getHeight())
			return true;
		else
			return false;
	}	
	/**
	 * Middle third of the footer width, within one down-arrow height of the bottom.
	 */
	private boolean isScrollDown(int x,int y){
		if(img_downArrow!=null && x>=Footer.getWidth()/3 && x < getWidth()- Footer.getWidth()/3 && y>=getHeight()-img_downArrow.getHeight())
			return true;
		else
			return false;
	}		
	/**
	 * Middle third of the footer width, from the footer's top down to one up-arrow height above
	 * the bottom.
	 */
	private boolean isScrollUp(int x,int y){
		if(img_upArrow!=null && x>=Footer.getWidth()/3 && x < getWidth()- Footer.getWidth()/3 && y >=getHeight()-Footer.getHeight() && y<getHeight()-img_upArrow.getHeight())
			return true;
		else
			return false;
	}		
	/**
	 * Strictly between the header's bottom and NumberOfLines row heights below it.
	 */
	private boolean isPSelected(int x,int y){
		
		if(y > Header.getHeight()&& y<(Header.getHeight()+(NumberOfLines*Selection.getHeight()))
			)
		    return true;
		else
		    return false;
	}

}
