/*
 * Lays out a Vector of equally sized icon images as a grid on a full-screen canvas between a
 * header and a footer image, placing columns from the right edge leftward. Selection is kept
 * twice: as a 1-based selectedIndex into the Vector, and as a cursor cell (Xpointer, Ypointer) on
 * the visible page, with startDrawingIndex as the Vector index of the top-right cell. Scrolling
 * always moves one row. Key presses go to the GListener first and then move the selection, but
 * only while GSubMenu and settingScreen report they are not shown. Pointer drags scroll by rows,
 * taps select a cell, and a second tap on the same icon is sent on as FIRE.
 */
package MeltaNia;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GridList extends Canvas
{

	boolean SCROLL=false; //user will not see up and down scroll if all icons fit on one page

	boolean disableReleaseEffect=false;
	/**
	 * Must be set before the first paint or key press, since paint and keyPressed call it without
	 * a null check.
	 */
	GListener glistener;

	private int IconsPerPg=0,IconsPerRow=0,IconsPerColumn=0;
	private int selectedIndex=1;	// 1-based index of the selected icon
	private int totalIconsNo=0 ;
	private int Space=10;
	private int baseY=0,baseX=0,stepY,stepX;
	private int Xpointer=0 , Ypointer=0 ;
	private int startDrawingIndex=0;
	private int Width = 0,Height=0;
	private int lang;


	private int	old=0, newPos = -1, Pos=0;
	private int	oldY=0;

	private Image img_GridFooter = null,img_MainHeader = null,img_BackGround = null;
	private Image img_IconSel = null;
	private Image img_UP = null,img_DOWN = null;

	private Vector GridIcons = null;


	public GridList(Image Header,Image Footer,Vector Icons)
	{
		setFullScreenMode(true);
		img_MainHeader = Header ;
		img_GridFooter = Footer ;
		GridIcons = Icons ;
		init();
	}

	/**
	 * The first icon's size sets the cell size for the whole grid, so the Vector needs at least
	 * one element. Example: a 240x320 screen, a 40 px header, a 30 px footer and 50x50 icons give
	 * step 60, baseY 45, four rows from (320-75)/60 and three columns from (240-10)/60, which is
	 * 12 per page.
	 */
	private void init()
	{
		Height = getHeight();
		Width = getWidth();
		totalIconsNo = GridIcons.size();
		baseY = img_MainHeader.getHeight()+5;
		baseX = 10;

		stepY = ((Image)GridIcons.elementAt(0)).getHeight()+Space;
		stepX = ((Image)GridIcons.elementAt(0)).getWidth()+Space;
		IconsPerColumn	= (Height	-	(	baseY	+	img_GridFooter.getHeight()	))/stepY ;
		IconsPerRow = (Width	-	baseX)/stepX;
		IconsPerPg = IconsPerColumn	*	IconsPerRow ;

		Xpointer	=0;
		Ypointer	=0;
		selectedIndex = 1;
		if (totalIconsNo > IconsPerPg) {
			SCROLL = true;
		}
		else {
			SCROLL = false;
		}
	}

	public void setBackGround(Image BackGround)
	{
		img_BackGround = BackGround;
	}

	public Image getBackGround()
	{
		return img_BackGround;
	}

	public void setFooter(Image Footer)
	{
		img_GridFooter = Footer;
	}

	public Image getFooter()
	{
		return img_GridFooter;
	}

	public void setHeader(Image Header)
	{
		img_MainHeader = Header;
	}

	public Image getHeader()
	{
		return img_MainHeader;
	}

	public void setScrollArrows( Image up,Image down)
	{
		img_DOWN = down ;
		img_UP = up ;
	}

	public void setSelection(Image Selection)
	{
		img_IconSel = Selection ;
	}

	public Image getSelection()
	{
		return img_IconSel ;
	}

	public void setGListener(GListener glistener)
	{
		this.glistener = glistener ;
	}

	public GListener getGlistener()
	{
		return glistener ;
	}

	public void setLanguage(int lang)
	{
		this.lang =lang;
	}


	public int getSelectedIndex()
	{
		return selectedIndex ;
	}

	public void resetSelectedIndex()
	{
		selectedIndex = 1 ;
		Xpointer = 0;
		Ypointer = 0;
		startDrawingIndex = 0;
	}

	boolean first = true;
	protected void paint(Graphics g)
	{
		if(first){
			// Layout is recomputed on the first paint so that it uses the canvas size reported
			// once the canvas is shown.
			init();
			first = false;
		}
		Height = getHeight();
		Width = getWidth();
		setFullScreenMode(true);

		DrawBG(g) ;
		DrawIcons(g);
		DrawSelection(g);

		// The arrows follow the selected row, not the view. With 20 icons and 3 per row, indexes 1
		// to 3 show only the down arrow, 17 to 20 only the up arrow, and the rest show both.
		if (SCROLL) {
			if(selectedIndex<=IconsPerRow)
			{
				DrawDownArrow(g);
			}
			else if(selectedIndex>=totalIconsNo-IconsPerRow)
			{
				DrawUpArrow(g);
			}
			else
			{
				DrawDownArrow(g);
				DrawUpArrow(g);
			}
		}

		// Called after the grid is drawn, so the listener's drawing lands on top of it.
		glistener.GFPaint(g,Width,Height);

	}

	private void DrawBG(Graphics g)
	{
		if ( img_BackGround != null )
			g.drawImage(img_BackGround, 0, 0, Graphics.TOP | Graphics.LEFT);

		if ( img_GridFooter != null )
			g.drawImage(img_GridFooter, 0, getHeight()-img_GridFooter.getHeight(), Graphics.TOP | Graphics.LEFT);

		if ( img_MainHeader != null )
			g.drawImage(img_MainHeader, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Cell (i, j) shows icon startDrawingIndex + i*IconsPerRow + j, anchored by its top-right
	 * corner, so indexes rise right to left. Cells past the end of the Vector stay empty.
	 */
	private void DrawIcons(Graphics g)
	{
		for( int i=0;i<IconsPerColumn;i++)
		{
			for( int j=0;j<IconsPerRow;j++)
			{
				if(startDrawingIndex+(j+i*IconsPerRow)<=GridIcons.size()-1)
				{
					g.drawImage((Image)GridIcons.elementAt(startDrawingIndex+(j+i*IconsPerRow)), getWidth() - ( baseX+j*stepX ), baseY+i*stepY, Graphics.TOP | Graphics.RIGHT);
				}
			}
		}
	}


	/**
	 * The selection image must be set through setSelection before painting, because it is drawn
	 * without a null check.
	 */
	private void DrawSelection(Graphics g)
	{
		g.drawImage(img_IconSel, getWidth() - ( baseX + stepX*Xpointer ), baseY + stepY*Ypointer , Graphics.TOP | Graphics.RIGHT);
	}

	private void DrawUpArrow(Graphics g)
	{
		if( img_UP!=null && img_GridFooter!=null ) {
			// Centered and placed one arrow height above the spot used for the down arrow.
			g.drawImage(img_UP, Width/2-img_UP.getWidth()/2, Height - img_UP.getHeight()*2 , Graphics.TOP | Graphics.LEFT);
		}
	}

	private void DrawDownArrow(Graphics g)
	{
		if( img_DOWN!=null ) {
			g.drawImage(img_DOWN, Width/2-img_DOWN.getWidth()/2, Height - img_DOWN.getHeight() , Graphics.TOP | Graphics.LEFT);
		}
	}


	private boolean isValidGameAction(int key) {
		int gameAction = getGameAction(key);
		if (gameAction == 0) {
			return false;
		}
		return true;
	}

	/**
	 * The raw code is replaced by its game action when one is mapped, so the listener and the
	 * checks below both see Canvas.LEFT, RIGHT, UP and DOWN.
	 */
	protected void keyPressed(int key)
	{
		if(isValidGameAction(key)){
			key=getGameAction(key);
		}
		glistener.GFKeyPressed(key);

		if ( !GSubMenu.isShown() && ! settingScreen.isShown() )  // to prevent overriding when submenu or setting is opend
		{
			if ( key == Canvas.LEFT)		//	action == Canvas.LEFT
				leftPressed();
			else if ( key == Canvas.RIGHT)	//	action == Canvas.RIGHT
				rightPressed();
			else if ( key == Canvas.UP )	//	action == Canvas.UP
				upPressed();
			else if ( key == Canvas.DOWN )	//	action == Canvas.DOWN
				downPressed();
		}
		repaint();
	}

	/**
	 * Columns run from the right, so RIGHT steps to the previous index. From column 0 it wraps to
	 * the last column of the row above, and the view scrolls up a row when the cursor is already
	 * on the top visible row.
	 */
	private void rightPressed()
	{
		if( selectedIndex==1) return;

		if(selectedIndex>IconsPerRow && Xpointer==0) // as it should go back to the most right column upward
		{
			Xpointer	=	IconsPerRow-1;
			if(startDrawingIndex>0 && Ypointer==0) startDrawingIndex-=IconsPerRow;
			if(Ypointer>0) Ypointer--;
		}
		else
		{
			Xpointer--;
		}
		selectedIndex--;
	}

	/**
	 * Steps to the next index. An index that is a multiple of IconsPerRow ends a row, so with 3
	 * per row index 3 moves to 4 at column 0 one row down.
	 */
	private void leftPressed()
	{
		if(selectedIndex==totalIconsNo )return;

		if(selectedIndex>1 && selectedIndex%IconsPerRow==0) // as it should go back to the most left column downward
		{
			Xpointer	=	0;
			// The view scrolls only when the cursor is on the bottom visible row; otherwise the
			// cursor itself moves down.
			if(selectedIndex>=IconsPerPg && Ypointer==IconsPerColumn-1) startDrawingIndex+=IconsPerRow;
			if(Ypointer<IconsPerColumn-1) Ypointer++;
		}
		else
		{
			Xpointer++;
		}
		selectedIndex++;
	}

	/**
	 * Does nothing in the first row. On the top visible row the view scrolls up instead of the
	 * cursor moving.
	 */
	private void upPressed()
	{
		if( selectedIndex<=IconsPerRow) return;

		if(Ypointer==0 && selectedIndex>IconsPerRow)
		{
			startDrawingIndex-=IconsPerRow;
		}
		if(Ypointer>0) Ypointer--;
		selectedIndex-=IconsPerRow;
	}

	private void downPressed()
	{
		// Does nothing when no icon lies directly below. With 20 icons and 3 per row, index 18
		// stays because 21 > 20.
		if( selectedIndex+IconsPerRow>totalIconsNo) return;

		if(Ypointer==IconsPerColumn-1 && selectedIndex<=totalIconsNo-IconsPerRow) startDrawingIndex+=IconsPerRow;
		if(Ypointer<IconsPerColumn-1) Ypointer++;
		selectedIndex+=IconsPerRow;
	}



	/**
	 * An oldY of 0 means no drag start is recorded yet. A move of more than 15 px up shows the
	 * next row and moves the selection with it, and a move down does the reverse.
	 * disableReleaseEffect stops the following release from also acting as a tap.
	 */
	protected void pointerDragged(int x, int y)
	{
		if(hasPointerMotionEvents())
		{

			if(isPSelected(x,y) && !GSubMenu.isShown() && !settingScreen.isShown())
			{
				if(oldY==0)
				{
					oldY=y;
					return;
				}
				if(y<oldY-15)
				{
					oldY=0;
					disableReleaseEffect=true;
					// Stops at the last row, or once the view already shows the final page.
					if(selectedIndex>=totalIconsNo-IconsPerRow || startDrawingIndex>=totalIconsNo-IconsPerPg) return;
					startDrawingIndex+=IconsPerRow;
					if(selectedIndex<=totalIconsNo-IconsPerRow) selectedIndex+=IconsPerRow;
					repaint();
					return;
				}
				else if(y>oldY+15)
				{
					oldY=0;
					disableReleaseEffect=true;
					if(startDrawingIndex<=0) return;
					startDrawingIndex-=IconsPerRow;
					if(selectedIndex>=IconsPerRow) selectedIndex-=IconsPerRow;
					repaint();
				}
			}

			else
				glistener.GFPointerDragged(x, y);
		}
	}


	/**
	 * Hits are checked in a fixed order: left footer third, right footer third, grid, middle
	 * scroll strip, and last the listener.
	 */
	protected void pointerReleased(int x, int y)
	{
		oldY=0;
		if(disableReleaseEffect)
		{
			disableReleaseEffect=false;
			return;
		}

		if(isPLeftkey(x,y))
		{
			// Taps on the left and right thirds of the footer are passed on as the first soft key
			// codes.
			keyPressed(GListener.LEFTKEY[0]);
		}

		else if(isPRightkey(x,y))
		{
			keyPressed(GListener.RIGHTKEY[0]);
		}

		else if(isPSelected(x,y) && !GSubMenu.isShown() && !settingScreen.isShown())
		{
			if(selectedIndex<0 ||selectedIndex>totalIconsNo ||startDrawingIndex>totalIconsNo)	return;

			if(!disableReleaseEffect)
			{
				// A tap on an empty cell of a partly filled last page selects nothing.
				if(startDrawingIndex+((y-baseY)/stepY)*IconsPerRow+(getWidth()-baseX-x)/stepX>=totalIconsNo) return;
				old=selectedIndex;
				// The tap becomes a cell. With width 240, baseX 10, stepX 60 and x 150, the column
				// is (240-10-150)/60 = 1. With y 120, baseY 45 and stepY 60, the row is 1, so
				// index 5 is selected at startDrawingIndex 0.
				Ypointer=(y-baseY)/stepY;
				Xpointer=(getWidth()-baseX-x)/stepX;
				selectedIndex=1+startDrawingIndex+Ypointer*IconsPerRow+Xpointer;
				repaint();

				if(old==selectedIndex) keyPressed(getKeyCode(Canvas.FIRE));
			}
		}

		else if(  SCROLL && !isPSelected(x,y) && !GSubMenu.isShown() && !settingScreen.isShown())
		{
			if(selectedIndex<0 ||selectedIndex>GridIcons.size() ||startDrawingIndex>GridIcons.size())	return;

			// Goes back through keyPressed as key codes, so the listener sees it and the movement
			// matches the arrow keys.
			if(isScrollDown(x,y)) keyPressed(getKeyCode(DOWN));
			else if(isScrollUp(x,y)) keyPressed(getKeyCode(UP));
		}

		else
			glistener.GFPointerRealesed(x, y);

		repaint();
	}

	/**
	 * Uses the footer image's width for the thirds and its top edge for the lower bound.
	 */
	private boolean isPLeftkey(int x,int y)
	{
		if(x<= img_GridFooter.getWidth()/3   && y>getHeight()-img_GridFooter.getHeight()) return true;
		else return false;
	}

	private boolean isPRightkey(int x,int y)
	{
		if(x>= getWidth()-img_GridFooter.getWidth()/3   && y>getHeight()-img_GridFooter.getHeight()) return true;
		else return false;
	}



	private boolean isScrollDown(int x,int y)
	{
		// The middle third of the footer width, within one down-arrow height of the bottom.
		if(img_DOWN!=null && x>= img_GridFooter.getWidth()/3   && x< getWidth()-img_GridFooter.getWidth()/3   && y>= getHeight() - img_DOWN.getHeight()) return true;
		else return false;
	}

	private boolean isScrollUp(int x,int y)
	{
		// Between the footer top and one up-arrow height above the bottom, so this strip sits
		// above the down strip.
		if(img_UP!=null && x>= img_GridFooter.getWidth()/3   && x< getWidth()-img_GridFooter.getWidth()/3
				&& y>=getHeight()-img_GridFooter.getHeight() && y < getHeight() - img_UP.getHeight() ) return true;
		else return false;
	}

	private boolean isPSelected(int x,int y)
	{

		// Hit area for the icon grid, measured from the header rather than from baseY, and from
		// the right edge as the columns are.
		if(y>img_MainHeader.getHeight() && y<img_MainHeader.getHeight()+IconsPerColumn*stepY &&
				x>getWidth()-baseX-IconsPerRow*stepX && x < getWidth()-baseX  ) return true;
		else return false;
	}

}//class
