import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStoreException;

//-----------------------------------------------------------------------------
// Splash screen for showing a few seconds to let the user know what Midlet 
// this package for :) .. it also used for initializing the Midlet's different
// Components needed. 
//-----------------------------------------------------------------------------

public class Splash extends Canvas implements Runnable
{
     /**
      * MID is the owning MIDlet and is passed on to ViewMNGR once the splash ends.
      */
     NamesMidlet MID;
     
     //  View Mngr class object for the Show Manu 
     ViewMNGR controller;
     
     RSHandler RS;
     private static final int TIMEOUTPERIOD = 5000;
     private boolean TimeOutFinished = false;
     private Image img_Splash=null;
//	Constructor
     public Splash(NamesMidlet mid)
     {
    	 
          MID = mid;

          // Loading the settings here happens while NamesMidlet is being built, before startApp
          // runs.
          RS = new RSHandler();
          //  set Full screen mode for the Canvas .. hide signal battery and stuff ..
          setFullScreenMode(true);
          loadImage();
          
          //  Activate this splash thread
          Thread splashThread = new Thread(this);
          // The wait runs on its own thread so the constructor and paint are not blocked.
          splashThread.start();
     }
     
     private void loadImage()
     {
    	 try{
    		 //	load the Splash image to be painted
    		 if(img_Splash==null)
    			 img_Splash = Image.createImage("/Res/Splash.jpg");
    	 }
    	 catch (IOException IOEx)
    	 {
    		 System.out.println("the Image can't be loaded");
    		 IOEx.printStackTrace();
    	 }
    		 
     }
     protected void paint(Graphics g)
    {
 
        g.setColor(255,255, 255);
        g.fillRect(0,0,getWidth(),getHeight());
        
         // If the image failed to load, img_Splash is null here.
         g.drawImage(img_Splash,0,0, Graphics.TOP|Graphics.LEFT);
                	  
    }
     
     protected void keyPressed(int keyCode)
     {
     	// Any key press ends the wait early; the loop notices within one second.
     	TimeOutFinished = true;
     }
     
// ------------------------------------------------------------------
//    the thread that waits few seconds and call the nextDisplayable for
//    some other work.
//-------------------------------------------------------------------
   public void run()
	{
		try
		{
			int TimeOut_Counter = TIMEOUTPERIOD;
			// The loop polls once per second for at most TIMEOUTPERIOD, so 5000 ms gives five
			// sleeps.
			while (!TimeOutFinished && TimeOut_Counter > 0)
			{
				Thread.sleep(1000);
				TimeOut_Counter -= 1000;
			}
               
			// This still runs after an early key press, but not when the sleep is interrupted.
			displayNextDisplayable();
               
		}
		catch (InterruptedException ex)
		{
			ex.printStackTrace();
		}
	}
     
//-------------------------------------------------------------------
//        call the view manager for Displaying the Home Screen
//-------------------------------------------------------------------
    private void displayNextDisplayable()
    {
        // divert control to a viewmanger
    	
		try
		{
			// Creating the ViewMNGR is what leaves the splash; RS is shared with it so settings
			// changed there are what saveLastSetting writes.
			controller = new ViewMNGR(RS,MID);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
        
    } 
    
//-------------------------------------------------------------------
//        save any setting needed
//-------------------------------------------------------------------
    public void saveLastSetting()
    {
		try
		{
			RS.saveLastStatus();
		}
		catch (RecordStoreException ex)
		{
			ex.printStackTrace();
		}
    }
}
