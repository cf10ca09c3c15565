package MeltaNia;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that shows word-wrapped scrolling text, or an about page, between header and
 * footer images.
 */
public class GForm extends Canvas{
	int Width=0;
	int lineWidth=0;
	int Height=0;
	int lang;
	boolean ABOUT=false;
	boolean SCROLL=false;
	String[] des=new String[5];
	Image BackGround = null;
	Image Header = null;
	Image Footer = null;
	Image TXTBG = null;
	boolean ArabicContent = false; 
	
	// up and down arrows to indicate there is more text to view.
	Image img_upArrow=null;
	Image img_downArrow=null;

	// used for wrapping text
	private int WrappingRight = 2;

	//Detailed TXT
	
	
	String stVer,stBuild;
	String FullString = null;
	String[] MyStringWrabbed = null;

	//current line in Text to be printed on screen
	private int CurrentLine = -1;
	
	// indication for the maximum number of lines shown in the form.
	private int NumberOfLines = -1;
	
	// Text direction to display
	private int Direction = 1;

	public Image getBackGround() {
		return BackGround;
	}

	public void setBackGround(Image background) {
		BackGround = background;
	}

	public int getCurrentLine() {
		return CurrentLine;
	}

	public void setCurrentLine(int currentLine) {
		CurrentLine = currentLine;
	}

	public Image getFooter() {
		return Footer;
	}

	public void setFooter(Image footer) {
		Footer = footer;
	}
	
	public void setScrollArrows(Image up,Image down)
	{
		img_downArrow = down;
		img_upArrow = up;
	}
	public String getFullString() {
		return FullString;
	}
	public void setFullString(String fullString) {
		// ABOUT is cleared only for non-null text, so passing null keeps the about mode.
		if (fullString!=null)
			ABOUT = false; // will press show butn
		// Resetting first puts the scroll position back at 0 before the new text is wrapped.
		removeString(); // to clean the currentline;		
		FullString = fullString;
		initString();
	}
	private String fixBrackets(String inStr)
	{
		//check for '>' in the string to set the correct value
		// For text that holds '>', the '<' and '>' characters are swapped, with '^' as a temporary
		// placeholder, so any '^' in the text also turns into '>'.
		int brIndex = inStr.indexOf('>');
		if (brIndex != -1)
		{
			inStr = inStr.replace('<', '^');
			inStr = inStr.replace('>', '<');
			inStr = inStr.replace('^', '>');
		}
		//check for ')' in the string to set the correct value
		inStr = fixcircleBrackets(inStr);
		inStr = fixcurleBrackets(inStr);
		
		return inStr;
	}
	private String fixcircleBrackets(String inStr)
	{
		//check for ')' in the string to set the correct value
		// Round brackets are mirrored only if a ')' is present; for example "(a)" becomes ")a(".
		int brIndex = inStr.indexOf(')');
		if (brIndex == -1)
			return inStr;
		
		inStr = inStr.replace('(', '^');
		inStr = inStr.replace(')', '(');
		inStr = inStr.replace('^', ')');
		
		return inStr;
	}
	private String fixcurleBrackets(String inStr)
	{
		//check for '}' in the string to set the correct value
		// Curly brackets follow the same rule, keyed on '}'.
		int brIndex = inStr.indexOf('}');
		if (brIndex == -1)
			return inStr;
		inStr = inStr.replace('{', '^');
		inStr = inStr.replace('}', '{');
		inStr = inStr.replace('^', '}');
		
		return inStr;
	}
	private boolean initString()
	{
		if (FullString == null)
		{
			return false;
		}
		// FullString is used up while it is wrapped and ends empty, so getFullString returns ""
		// afterwards.
		FullString=fixBrackets(FullString);
		String currentLine = ""; //the current line that is being built.
		Vector Lines = new Vector();
		Font f = getsmallFont(); //get small font ...
		int index=-1;
		String nextWord=""; // the next word to be added to currentLine.
		int stringWidth=Integer.MAX_VALUE; //counter to count the length of currentline.

		while (FullString.length() > 0)
		{
			stringWidth = 0;
			// Arabic text is measured 45 pixels narrower than the font reports, so it packs more
			// per line.
			if (checkArabic(currentLine+FullString))
			{
				stringWidth = f.stringWidth(currentLine+FullString) - 45;
			}
			else
			{
				stringWidth = f.stringWidth(currentLine+FullString);
			}

			// see if we can append the rest of the text to the current line
			if (stringWidth <= (lineWidth-20))	// 20 is a safety margin
			{
				currentLine = currentLine + " " + FullString;
				int lineIndex = currentLine.indexOf("\n");
				while (lineIndex!=-1)
				{
					String toAppend = currentLine.substring(0,lineIndex).trim();
					currentLine = currentLine.substring(lineIndex+1);
					lineIndex = currentLine.indexOf("\n");
					Lines.addElement(toAppend);
					
				}
				if (currentLine.length()>0)
					Lines.addElement(currentLine.trim());

				FullString = "";
			}
			else
			{
				// get a single word from the string
				index =  FullString.indexOf(" ");
				// If the last word will not fit, the current line and that word are stored as
				// separate lines; a new-line in the current line ends it there first.
				if (index == -1) // no more words to be added to the string.
				{
					int lineIndex = currentLine.indexOf("\n");
					if (lineIndex!=-1)
					{
						Lines.addElement(currentLine.substring(0,lineIndex).trim());
						FullString = currentLine.substring(lineIndex+1) + " " + FullString;
						currentLine = "";
						continue;
					}
					Lines.addElement(currentLine.trim());
					Lines.addElement(FullString.trim());
					break;
				}
				else
				{
					
					// The post-increment moves index past the space, so the next substring starts
					// at the following word.
					nextWord = FullString.substring(0,index++);
					FullString = FullString.substring(index);
				}
				
				// please note here that we assume that the currentLine can be
				// added to the MyStringWrabbed without checking its length
				// against the lineWidth since this has been done in the
				// previuos iterations of the while loop. Note thet currentLine
				// will be set to zero wheneve it is appeneded to MyStringWrabbed.
				if (checkArabic(currentLine+nextWord))
				{
					stringWidth = f.stringWidth(currentLine+nextWord)-45;
				}
				else
				{
					stringWidth = f.stringWidth(currentLine+nextWord);
				}

				// we cannot add more words to the list without exceeding the
				// total width allowed
				if (stringWidth > (lineWidth-20))
				{
					// check first if there is new-line character in currentLine
					int lineIndex = currentLine.indexOf("\n");
					if (lineIndex!=-1)
					{
						
						String whole = currentLine;
						currentLine = currentLine.substring(0,lineIndex).trim();
						// The text after the newline is pushed back onto FullString so it gets
						// wrapped again.
						FullString = whole.substring(lineIndex+1) + " " + nextWord + " " + FullString;
						Lines.addElement(currentLine.trim());
						currentLine = ""; //be ready to add next words to complete the currentLine
					}
					else
					{
						Lines.addElement(currentLine.trim()); //ok add it to the array and set current to zero
						currentLine = "" + nextWord ; //add the added word to the currentline
					}
				}
				else
				{
					currentLine = currentLine + " " + nextWord ; //add the added word to the currentline
				}
			}
		}

		// copy all read lines to String[].
		MyStringWrabbed = new String[Lines.size()];
		for (int i =0;i<Lines.size();i++)
		{
			MyStringWrabbed[i] = (String) Lines.elementAt(i);
		}

		//if the length of the array greater than the fit length we have to show arrows
		if (MyStringWrabbed.length > NumberOfLines )
			SCROLL = true;
		else 
			SCROLL = false;
	
		Lines = null;
		return true;
	}

	public Image getHeader() {
		return Header;
	}

	public void setHeader(Image header) {
		Header = header;
	}

	public Image getTXTBG() {
		return TXTBG;
	}

	public void setTXTBG(Image 	txtbg) {
		TXTBG = txtbg;
	}
	/**
	 * Language is 0 for Arabic and 1 for English; it sets both the about text and the starting
	 * direction.
	 */
	public GForm(int Language) throws Exception{
		setFullScreenMode(true);
		BackGround = null;
		Header = null;
		Footer = null;
		TXTBG = null;
		FullString = null;		
		Direction = Language;
		lang = Language;

		// get the size of the screen
		Width  = getWidth();
		Height = getHeight();
		
		init();
	}	
	public GForm(int Language, Image BackGround, Image Header, Image Footer,Image TxTBG,String FullString)throws Exception {
		//		Language: 0 for Arabic, 1 for English
		setFullScreenMode(true);
		//  initialize local vars		
		Direction = Language;
		lang = Language;
		this.BackGround = BackGround; 
		this.Header=Header;			
		this.Footer = Footer;
		this.TXTBG = TxTBG;
		this.FullString = FullString;

		// get the size of the screen
		Width  = getWidth();
		Height = getHeight();
		init();
		initString();
	}
	public boolean removeString()
	{
		FullString = null;
		MyStringWrabbed = null;
		CurrentLine = 0;
		repaint();
		return true;
	}
	private GListener gListener;
          
    public void setGListener(GListener gListener) {
		this.gListener = gListener;
	}
    
	private boolean isValidGameAction(int key )
	{
		int gameAction = getGameAction(key);
		if( gameAction == 0)
			return false;
		return true;
	}   
	
	private boolean isPRightkey(int x,int y){
		// The soft-right zone is the right third of the footer-height strip; Footer must not be
		// null.
		if (x >= getWidth()- (Footer.getWidth() / 3) && (y > getHeight() - Footer.getHeight()))
			return true;
		return false;
		
	}
	
	protected void pointerPressed(int x,int y){
		
		if (isPRightkey(x,y))
			keyPressed(GListener.RIGHTKEY[0]);
		
		else if (SCROLL && isScrollDown(x, y))// Down Arrow is pressed
			keyPressed(getKeyCode(Canvas.DOWN));
		
		else if(SCROLL && isScrollUp(x, y))// Up arrow is pressed
			keyPressed(getKeyCode(Canvas.UP));
		
	}
	
	private boolean isScrollDown(int x, int y)
	{
		
		if(img_downArrow!=null && x >= (Footer.getWidth() / 3)&& (x < getWidth()- (Footer.getWidth() / 3))&& y >= getHeight() - img_downArrow.getHeight())
			return true;
		return false;
	}
		
	private boolean isScrollUp(int x, int y)
	{
		
		// The up zone is the middle third above the down-arrow strip; it uses Footer without a
		// null check.
		if(img_upArrow!=null && x >= (Footer.getWidth() / 3)&& (x < getWidth()- (Footer.getWidth() / 3))&& y >= getHeight() - Footer.getHeight() &&
			     y < getHeight() - img_upArrow.getHeight())
		
			return true;
		return false;
	}

	protected void keyPressed(int key)
	{
		// Game actions are mapped to their action constants; other codes go to the listener
		// unchanged, and gListener must be set first.
		if (isValidGameAction(key))
			key = getGameAction(key);
		gListener.GFKeyPressed(key);

		if(key == Canvas.DOWN)
		{
			DownPressed();
			repaint();
		}
		else if(key == Canvas.UP)
		{
			UpPressed();
			repaint();
		}
	}

	boolean firstTime = true;
	protected void paint(Graphics g)
	{
		Width  = getWidth();
		Height = getHeight();
		// init runs again on the first paint because the real canvas size is known only after
		// full-screen mode is applied; it also resets CurrentLine to 0.
		if(firstTime){
			init();
			firstTime = false;
		}
		Font newFont = getsmallFont();
		g.setFont(newFont);
		
		CleanBG(g);
		DrawBG(g);
		DrawHeader(g);
		DrawFooter(g);

		if (!ABOUT){
			
			if (SCROLL)
			{
				if (CurrentLine == 0)
				//top of File
				{
					DrawDownArrow(g);
				}
				else
					if (MyStringWrabbed.length - CurrentLine <= NumberOfLines)
					//bottom of File
					{
						DrawUpArrow(g);
					}
				else
				//any other place
					{
						DrawDownArrow(g);
						DrawUpArrow(g);
					}
			}
			
			DrawTXT(g);
		}
		else
		{
			if (TXTBG !=null)
				g.drawImage(TXTBG, (getWidth()-TXTBG.getWidth())/2,Header.getHeight(), Graphics.TOP | Graphics.LEFT);
			
			drawAbout(g);
			
		}
		
	}

	private void DrawUpArrow(Graphics g)
	{
		if(img_upArrow!=null && Footer!=null)
			g.drawImage(img_upArrow, Width/2-img_downArrow.getWidth()/2, Height- img_downArrow.getHeight()*2, Graphics.TOP | Graphics.LEFT);
	}

	private void DrawDownArrow(Graphics g)
	{
		if(img_downArrow!=null)
			g.drawImage(img_downArrow, Width/2-img_downArrow.getWidth()/2, Height- img_downArrow.getHeight(), Graphics.TOP | Graphics.LEFT);
	}
	private void CleanBG(Graphics g)
	{
		// The previous colour is restored so later drawing is not affected.
		int color = g.getColor();
		g.setColor(255,255,255);
		g.fillRect(0,0,Width,Height);
		g.setColor(color);
	}
	private void DownPressed()
	{
		//if the text is not initialized then we can't apply any action.
		if (MyStringWrabbed == null)
		{	return;}

		// if we are at the bottom of the file ..can't proceed
		if ((MyStringWrabbed.length-CurrentLine) <= NumberOfLines)
		 	return;

		if (CurrentLine < (MyStringWrabbed.length - 1))
		{
			CurrentLine++;
		}
	}

	private void UpPressed()
	{
		if (CurrentLine > 0)
			CurrentLine--;
	}

	private void DrawBG(Graphics g)
	{
		if (BackGround!=null)
			g.drawImage(BackGround, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	private void DrawFooter(Graphics g)
	{
		if (Footer!=null)
			g.drawImage(Footer, 0, Height - Footer.getHeight(), Graphics.TOP | Graphics.LEFT);
	}
	
 	private void DrawImageTXT(Graphics g)
	{
 				
 	    if (MyStringWrabbed == null)
		{	return;}

		// The text origin is moved to (10,30) and moved back at the end, so other drawing is not
		// shifted.
		g.translate(10,30);
		g.setColor(0,0,0);

		int startx = 0;
		int starty = 0;
		int Allignment = Graphics.LEFT | Graphics.TOP;

		if (MyStringWrabbed.length > 0)
		{
			//we only care about the first line in MyStringWrabbed
			if (checkArabic(MyStringWrabbed[0]))
				Direction = GListener.RIGHT_Dir; // Arabic
			else
				Direction = GListener.LEFT_Dir; // English
		}
		if( Direction == GListener.LEFT_Dir)
		{
			startx = 0;
			Allignment = Graphics.LEFT | Graphics.TOP;
		}
		else if (Direction == GListener.RIGHT_Dir)
		{
			// 25 in case of red highlite to be alligned right
			startx = Width - 25;
			Allignment = Graphics.RIGHT | Graphics.TOP;
		}
		
		
		for (int i=CurrentLine; i<(CurrentLine+NumberOfLines) && i<MyStringWrabbed.length;i++)
		{
			g.drawString(ArabicUtils.ArabicString(MyStringWrabbed[i]), startx, starty, Allignment);
			starty += getsmallFont().getHeight();
		}
		g.translate(-10,-30);
	}

	private void drawAbout(Graphics g)
	{
		int starty = getHeight()/5;
		g.setColor(0,0,0);
		g.setFont(getAboutFont() );
		for (int i = 0; i < des.length; i++)
		{
			g.drawString(des[i], getWidth()/2-getAboutFont().stringWidth(des[i])/2, starty, Graphics.TOP | Graphics.LEFT);
			starty += (getAboutFont().getHeight() + 10);
		}
	}
	

	public void aboutContent(String ver){
		ABOUT = true;
		// separating the version to build and version number
		int dotIndex = ver.lastIndexOf('.');
		stVer = ver.substring(0, dotIndex);
		stBuild = ver.substring(dotIndex+1);
		if (lang == 0) // Arabic
		{
			des[0]= ArabicUtils.ArabicString("برنامج الأسماء الحسنى");
			des[1]= stVer+ ArabicUtils.ArabicString("الإصدار");
			des[2]= stBuild + ArabicUtils.ArabicString("الإنشاء");
			des[3]= ArabicUtils.ArabicString("جميع الحقوق محفوظة");
			des[4]= "©Sample Studio 2008";
		}
		else
		{
			des[0]= "The 99 Names";
			des[1]= "Version " + stVer;
			des[2]= "Build " + stBuild;
			des[3]= "All Rights Reserved";
			des[4]= "©Sample Studio 2008";
		}
	}
	private Font getsmallFont()
	{
		return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
	}
	private Font getAboutFont()
	{
		return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_MEDIUM);
	}
	
	private void DrawHeader(Graphics g)
	{
		if ( Header!=null)
			g.drawImage(Header, 0, 0, Graphics.TOP | Graphics.LEFT);
	}
	private void DrawTXT(Graphics g )
	{		
		//Draw the TXT BG below the header .. centered
		if (TXTBG!=null)
			g.drawImage(TXTBG, (getWidth()-TXTBG.getWidth())/2,Header.getHeight(), Graphics.TOP | Graphics.LEFT);
		
		DrawImageTXT(g);
		
	}
	private void init()
	{
		//figure out the length of the current visible line
		lineWidth = Width -20;
		// fix the current line to zero
		CurrentLine = 0;
		// calculate number of lines can be viewed at a time.
		NumberOfLines = ((Height - getsmallFont().getHeight() - 54 )/getsmallFont().getHeight() );
	}

	private boolean checkArabic(String text)
	{
		text=text.trim();
		// Only the first word is tested.
		ArabicContent = false;
		int index = text.indexOf(" ");
		if (index != -1)
			text = text.substring(0,index);
		
		char[] temp = text.toCharArray();

		for (int i = 0; i < temp.length; i++) {

			if ((temp[i] >= 0x0621 && temp[i] <= 0x064A) ||
				 (temp[i] >= 0xFDF2 && temp[i] <= 0xFEFC)) {
				ArabicContent = true;
			}
		}

		return ArabicContent;
	}
}
