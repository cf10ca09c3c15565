import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

//-------------------------------------------------------------------------------
//Names MIDlet Class .. the entry point of the Midlet "The Beautiful 99 names of Allah"
//-------------------------------------------------------------------------------

public class NamesMidlet extends MIDlet
{
	//		Current display of the MIDlet
	private Display display=null;

	//		Holds last displayed screen to be able to return to
	private Displayable lastScreen=null;

	// 	Flag for the first time showing the MIDlet.
	private boolean FirstTime=true;

	//	Splah class object
	private Splash NamesSplashScreen=new Splash(this);
	
	//-------------------------------------------------------------------------------
	// Get a reference to the Display object controlling the screen
	//-------------------------------------------------------------------------------
	public Display getDisplay()
	{
		// Display.getDisplay is resolved lazily on first use, so callers never see a null display.
		if(display==null)
		{
			display=Display.getDisplay(this);
		}
		return display;
	}

	//-------------------------------------------------------------------------------
	// Set the active display of the MIDlet
	//-------------------------------------------------------------------------------
	public void setDisplay(Display display)
	{
		this.display=display;
	}
	
	//-------------------------------------------------------------------------------
	// Display Splash screen only the first time the application was launched, else
	// will show the last displayed screen.
	//-------------------------------------------------------------------------------
	public void startApp()
	{
		// On the first start the splash runs; after a pause the screen saved in pauseApp is
		// restored, and if none was saved the current screen is left unchanged.
		if (FirstTime)
		{getDisplay().setCurrent(NamesSplashScreen);}
		else if (lastScreen != null)
		{getDisplay().setCurrent(lastScreen);}
	}
	//-------------------------------------------------------------------------------
	public void pauseApp()
	{
		// This uses the field directly, so it relies on getDisplay having been called already,
		// which startApp always does.
		lastScreen=display.getCurrent();
		// Any later startApp is a resume, so the splash is not shown again.
		FirstTime=false;
	}
	//-------------------------------------------------------------------------------
	public void destroyApp(boolean unconditional)
	{
		// Settings are written only on destroy, so a pause alone does not persist changes.
		NamesSplashScreen.saveLastSetting();
	}
	//-------------------------------------------------------------------------------
}
