/*
 * Draws a settings form centred over a backdrop, with a selection bar over one of two entries, for
 * a host canvas that passes in its Graphics, size and keys. Open and Close set one static flag
 * that the static isShown reads, and GridList checks it to hold back its own navigation. Setting
 * paint must run before the selection is drawn, since it computes the form origin used for the
 * bar.
 */
package MeltaNia;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class settingScreen
{
    private int ScreenHight,ScreenWidth,selectedItemIndex=0,LangsNo=2;
    /**
     * Static, so every instance and any caller share one shown state.
     */
    private static boolean SETTING_STATUS = false;
    private Image img_Footer = null,img_settingForm=null;
    private Image DummyBG = null;
    private Image img_selected=null;
    int StartX,StartY;

    public void Open()
    {
        SETTING_STATUS = true;
    }

    public void Close()
    {
        SETTING_STATUS = false;
    }

    public static boolean isShown()
    {
        return SETTING_STATUS ;
    }

    public settingScreen(Image img_DummyBG,Image img_settingForm,Image Selection,Image Footer)
    {
        img_selected=Selection;
        img_Footer=Footer;
        DummyBG=img_DummyBG;
        this.img_settingForm = img_settingForm ;
    }

    public void paint ( Graphics g, int width, int height )
    {
        ScreenHight = height;
        ScreenWidth = width;
        // Centres the form. A 200x100 form on 240x320 gives StartX 20 and StartY 110.
        StartX	=	ScreenWidth/2-img_settingForm.getWidth()/2;
        StartY	=	ScreenHight/2-img_settingForm.getHeight()/2;

        drawSettingForm(g);
        drawSelection(g);
        drawFooter(g);
    }

    private void drawSettingForm(Graphics g)
    {
        if(DummyBG!=null)    g.drawImage(DummyBG, 0, 0, Graphics.TOP | Graphics.LEFT);
        if(img_settingForm != null)    g.drawImage(img_settingForm, StartX, StartY, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Stored as given. drawSelection uses it directly as the row offset.
     */
    public void setSelectedIndex(int pos)
    {
        selectedItemIndex=pos;
    }

    private void drawSelection(Graphics g)
    {
        // Entry n's bar sits (n+1) bar heights below the form top. With a 20 px bar, entry 1 is at
        // StartY+40.
        if(img_selected!=null) g.drawImage(img_selected, StartX+3, StartY+img_selected.getHeight()+img_selected.getHeight()*selectedItemIndex , Graphics.TOP | Graphics.LEFT);
    }


    private void drawFooter(Graphics g)
    {
        // Anchored at the bottom, so the footer's lower edge meets the screen bottom.
        if(img_Footer!=null) g.drawImage(img_Footer, 0, ( ScreenHight ), Graphics.BOTTOM | Graphics.LEFT);
    }

    public int getSelectedIndex()
    {
        return selectedItemIndex;
    }

    /**
     * Expects game actions, not raw key codes, and ignores anything other than UP and DOWN. Both
     * wrap across the LangsNo entries, so UP from 0 goes to 1.
     */
    public void keyPressed(int keyCode)
    {
        switch(keyCode)
        {
        case Canvas.UP	:
                if(selectedItemIndex>0)	selectedItemIndex--;
                else selectedItemIndex=LangsNo-1;
                break;

        case Canvas.DOWN	:
                if(selectedItemIndex<LangsNo-1)	selectedItemIndex++;
                else selectedItemIndex=0;
                break;
        }
    }
}
