import MeltaNia.GForm;
import MeltaNia.GList;
import MeltaNia.GListener;
import MeltaNia.GSubMenu;
import MeltaNia.GridList;
import MeltaNia.settingScreen;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStoreException;

public class ViewMNGR extends Canvas implements GListener {
    private String _99Names[] = {
            /* 1 */"الله",
            /* 2 */"الرحمن",
            /* 3 */"الرحيم",
            /* 4 */"الملك",
            /* 5 */"القدوس",
            /* 6 */"السلام",
            /* 7 */"المؤمن",
            /* 8 */"المهيمن",
            /* 9 */"العزيز",
            /* 10 */"الجبار",
            /* 11 */"المتكبر",
            /* 12 */"الخالق",
            /* 13 */"البارىء",
            /* 14 */"المصور",
            /* 15 */"الغفار",
            /* 16 */"القهار",
            /* 17 */"الوهاب",
            /* 18 */"الرزاق",
            /* 19 */"الفتاح",
            /* 20 */"العليم",
            /* 21 */"القابض",
            /* 22 */"الباسط",
            /* 23 */"الخافض",
            /* 24 */"الرافع",
            /* 25 */"المعز",
            /* 26 */"المذل",
            /* 27 */"السميع",
            /* 28 */"البصير",
            /* 29 */"الحكم",
            /* 30 */"العدل",
            /* 31 */"اللطيف",
            /* 32 */"الخبير",
            /* 33 */"الحليم",
            /* 34 */"العظيم",
            /* 35 */"الغفور",
            /* 36 */"الشكور",
            /* 37 */"العلي",
            /* 38 */"الكبير",
            /* 39 */"الحفيظ",
            /* 40 */"المقيت",
            /* 41 */"الحسيب",
            /* 42 */"الجليل",
            /* 43 */"الكريم",
            /* 44 */"الرقيب",
            /* 45 */"المجيب",
            /* 46 */"الواسع",
            /* 47 */"الحكيم",
            /* 48 */"الودود",
            /* 49 */"المجيد",
            /* 50 */"الباعث",
            /* 51 */"الشهيد",
            /* 52 */"الحق",
            /* 53 */"الوكيل",
            /* 54 */"القوى",
            /* 55 */"المتين",
            /* 56 */"الولى",
            /* 57 */"الحميد",
            /* 58 */"المحصى",
            /* 59 */"المبدىء",
            /* 60 */"المعيد",
            /* 61 */"المحيى",
            /* 62 */"المميت",
            /* 63 */"الحى",
            /* 64 */"القيوم",
            /* 65 */"الواجد",
            /* 66 */"الماجد",
            /* 67 */"الواحد",
            /* 68 */"الصمد",
            /* 69 */"القادر",
            /* 70 */"المقتدر",
            /* 71 */"المقدم",
            /* 72 */"المؤخر",
            /* 73 */"الأول",
            /* 74 */"الآخر",
            /* 75 */"الظاهر",
            /* 76 */"الباطن",
            /* 77 */"الوالى",
            /* 78 */"المتعال",
            /* 79 */"البر",
            /* 80 */"التواب",
            /* 81 */"المنتقم",
            /* 82 */"العفو",
            /* 83 */"الرؤوف",
            /* 84 */"المقسط",
            /* 85 */"الجامع",
            /* 86 */"الغنى",
            /* 87 */"المغنى",
            /* 88 */"المانع",
            /* 89 */"الضار",
            /* 90 */"النافع",
            /* 91 */"النور",
            /* 92 */"الهادى",
            /* 93 */"البديع",
            /* 94 */"الباقى",
            /* 95 */"الوارث",
            /* 96 */"الرشيد",
            /* 97 */"الصبور",
            /* 98 */"مالك الملك",
            /* 99 */"ذو الجلال و الإكرام" };

    /**
     * Represents <code>DETAILS</code> flag=0;used to determine the type of the
     * Form as if it was Details Form.
     * 
     */
    private static final int DETAILS = 0;

    /**
     * Represents a <code>HELP</code> flag=1;used to determine the type of the
     * Form as if it was Help Form.
     * 
     */
    private static final int HELP = 1;

    /**
     * Represents a <code>ABOUT</code> flag=2; used to determine the type of the
     * Form as if it was About Form.
     * 
     */
    private static final int ABOUT = 2;

    /**
     * Represents a <code>INFO_ALERT</code> flag=3;used to determine the type of
     * the Form as if it was Alert Form.
     * 
     */
    private static final int INFO_ALERT = 3;

    /**
     * Represents the insatance of the <code>RSHandler</code> midlet which
     * controlling all the Recordstors functions for saving and retriving data
     * from the phone.
     * 
     */
    private RSHandler RS;

    /**
     * Represents a <code>GridList</code> object that displays the body of the
     * selectable screen as a grid with scrolling abilities.
     * 
     */
    private GridList grid = null;

    /**
     * Represents a <code>GSubMenu</code> Object that all other items such as
     * "Back, Select"Soft keys, Options item as Change view, Settings,help and
     * About, etcetera.
     * 
     */
    private GSubMenu optionsMenu = null;

    /**
     * Represents a <code>GList</code> object that displays the body of the List
     * as same as Grid.
     * 
     */
    private GList list = null;

    /**
     * Represents a <code>settingScreen</code> Object that all other items such as
     * "Back" Soft key, and the selections of the two languages(Arabic &
     * English) ,LangScreen is the screen which be dumped if the user wants to
     * change the current language.
     * 
     */
    private settingScreen langScreen = null;

    /**
     * Represents a <code>GForm</code> Object that shows detailed information
     * about the elements in the Grid or List.
     * 
     */
    private GForm textform = null;

    /**
     * Represents the type of <em>GForm</em> such as Help, About,About and
     * Alerts Form.
     * 
     */
    private int txtType;

    /**
     * Represents the current view, referring to either the Grid or the List,0
     * for grid and 1 for list.
     * 
     */
    private int currentView = RSHandler.GRID;

    private int old_subMenuIndex = 0;

    /*
     * Image Objects from ( GridView - ListView - SubMenu)
     */
    private Image img_GridFooter = null;

    private Image img_TextFooter = null;

    private Image img_OptionFooter = null;

    private Image img_MainHeader = null;

    private Image img_AboutHeader = null;

    private Image img_DetailsHeader = null;

    private Image img_HelpHeader = null;

    private Image img_AlertHeader = null;

    private Image img_SubMenuSel = null;

    private Image img_DimmingLayer = null;

    private Image img_subMenuBG = null;

    private Image img_TxtBG = null;

    private Image img_LangSel = null;

    private Image img_LangScreen = null;

    private Image img_BackGround = null;

    private Image img_ListSelection = null;

    private Image img_IconSel = null;

    private Image img_UP = null;

    private Image img_DOWN = null;

    private Vector GridIcons = null;

    private Vector OptionsMenuItems = null;

    private boolean StopLoading = false;

    private String ImagesFolderPath = "";

    NamesMidlet MID;

    int W;

    int H;

    /**
     * A costractor of the class <code> ViewMNGR </code> take a RSHandler and
     * NamesMidlet instances.
     * 
     * @param rs
     *            instance of <code>RSHandler</code> midlet
     * @param mid
     *            instance of <code>NamesMidlet</code> midlet
     * 
     */
    public ViewMNGR(RSHandler rs, NamesMidlet mid) {
        // Full-screen mode is set first so that any size read from this canvas covers the whole
        // display, with no title or command area taken out.
        this.setFullScreenMode(true);

        RS = rs;
        MID = mid;

        // Images must be loaded before any view is built, because every create method passes these
        // fields straight into the view it builds.
        loadRes();

        createGrid();
        createGList();
        createSubMenu();
        createLangScreen();
        createTextForm();

        // The sizes are read only after all views exist. GFPaint and paint update them again
        // later.
        H = getHeight();
        W = getWidth();

        // A stored view of 0 opens the grid. Any other value opens the list.
        if (RS.getCurrView() == RSHandler.GRID) {
            renderingGrid();
        } else {
            renderingList();
        }
    }

    /**
     * A methods responsible to laoding images and initlise the enveroment in
     * differnt language.
     * 
     */
    private void loadRes() {
        try {

            StopLoading = false;
            // Language 1 reads language-dependent images from the English folder. Every other
            // value reads them from the Arabic folder.
            if (RS.getLanguage() == RSHandler.ENGLISH) {
                ImagesFolderPath = "/Res/EN";
            } else {
                ImagesFolderPath = "/Res/AR";
            }

            if (GridIcons == null) {
                GridIcons = new Vector();
                int counter = 0;
                // Files are numbered from 1. For example, with Name1.png to Name99.png present,
                // the 100th attempt throws and ends the loop with 99 icons.
                while (!StopLoading) {
                    GridIcons.addElement(Image.createImage("/Res/Icons/Name"
                            + (counter + 1) + ".png"));
                    counter++;
                }
            }

            if (img_IconSel == null) {
                img_IconSel = Image.createImage("/Res/icon-selection.png");
            }

            if (img_GridFooter == null) {
                img_GridFooter = Image.createImage(ImagesFolderPath
                        + "/footer-1.png");
            }
            if (img_OptionFooter == null) {
                img_OptionFooter = Image.createImage(ImagesFolderPath
                        + "/footer+back+select.png");
            }

            if (img_TextFooter == null) {
                img_TextFooter = Image.createImage(ImagesFolderPath
                        + "/footer+back.png");
            }

            if (img_MainHeader == null) {
                img_MainHeader = Image.createImage(ImagesFolderPath
                        + "/header-1.png");
            }

            if (img_AboutHeader == null) {
                img_AboutHeader = Image.createImage(ImagesFolderPath
                        + "/header-about.png");
            }

            if (img_DetailsHeader == null) {
                img_DetailsHeader = Image.createImage(ImagesFolderPath
                        + "/header-details.png");
            }

            if (img_HelpHeader == null) {
                img_HelpHeader = Image.createImage(ImagesFolderPath
                        + "/header-help.png");
            }

            if (img_AlertHeader == null) {
                img_AlertHeader = Image.createImage(ImagesFolderPath
                        + "/header-alert.png");
            }

            if (img_SubMenuSel == null) {
                img_SubMenuSel = Image.createImage("/Res/menu-selection.png");
            }

            if (img_DimmingLayer == null) {
                img_DimmingLayer = Image.createImage("/Res/dimming-layer.png");
            }

            if (img_subMenuBG == null) {
                img_subMenuBG = Image.createImage("/Res/submenuBG.png");
            }
            // The flag is cleared again so the option-item loop runs until its own first missing
            // file.
            StopLoading = false;

            // This vector is rebuilt on a language change, because reload sets it back to null
            // while the grid icons are kept.
            if (OptionsMenuItems == null) {
                OptionsMenuItems = new Vector();
                int counter = 0;
                while (!StopLoading) {
                    OptionsMenuItems.addElement(Image
                            .createImage(ImagesFolderPath + "/optionMenu/item"
                                    + (counter + 1) + ".png"));
                    counter++;
                }
            }

            if (img_TxtBG == null) {
                img_TxtBG = Image.createImage("/Res/dialog-box.png");
            }

            if (img_LangSel == null) {
                img_LangSel = Image.createImage("/Res/settings-selection.png");
            }

            if (img_LangScreen == null) {
                img_LangScreen = Image.createImage("/Res/settings.png");
            }

            if (img_ListSelection == null) {
                img_ListSelection = Image.createImage("/Res/main-selection.png");
            }

            if (img_BackGround == null) {
                img_BackGround = Image.createImage("/Res/background.png");
            }

            if (img_UP == null) {
                img_UP = Image.createImage("/Res/up.png");
            }

            if (img_DOWN == null) {
                img_DOWN = Image.createImage("/Res/down.png");
            }

        } catch (IOException ex) {
            // The flag is set only once at least one grid icon has loaded. The recursive call then
            // passes over every vector and image that is already non-null.
            if (!GridIcons.isEmpty()) {
                StopLoading = true;
            }
            loadRes();
        }
    }

    /**
     * Create the <code>GridList</code> instance.
     */
    private void createGrid() {
        try {
            grid = null;
            // The grid takes the icon vector as it is, so it shows as many cells as icon files
            // were found.
            grid = new GridList(img_MainHeader, img_GridFooter, GridIcons);

            grid.setBackGround(img_BackGround);
            grid.setSelection(img_IconSel);
            grid.setScrollArrows(img_UP, img_DOWN);
            grid.setLanguage(RS.getLanguage());
            grid.setGListener(this);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Create the <code>GList</code> instance.
     */
    private void createGList() {
        try {
            list = null;
            list = new GList();

            list.setBackGround(img_BackGround);
            list.setSelection(img_ListSelection);
            list.setHeader(img_MainHeader);
            list.setFooter(img_GridFooter);
            list.setDummyBG(img_TxtBG);
            list.setScrollArrows(img_UP, img_DOWN);
            list.setLanguage(RS.getLanguage());
            list.setGListener(this);

            // The list is filled from the fixed array of 99 names rather than from the icon count.
            for (int i = 0; i < _99Names.length; i++) {
                list.append(_99Names[i]);
            }

            // This is called after all appends, once the full item count is known.
            list.calculate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Create the <code>GForm</code> instance.
     */
    private void createTextForm() {
        try {
            textform = null;
            // The form is built with the current language, so it has to be recreated whenever the
            // language changes.
            textform = new GForm(RS.getLanguage());

            textform.setBackGround(img_BackGround);
            textform.setTXTBG(img_TxtBG);
            textform.setFooter(img_TextFooter);
            textform.setScrollArrows(img_UP, img_DOWN);
            textform.setGListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Create the <code>GSubMenu</code> instance.
     */
    private void createSubMenu() {
        try {
            optionsMenu = null;
            optionsMenu = new GSubMenu(RS.getLanguage(), img_DimmingLayer,
                    img_SubMenuSel, img_OptionFooter, img_subMenuBG);

            // Option image 3 is never added here. Menu slot 3 therefore starts with image 4, and
            // renderingSubMenu swaps that slot between images 3 and 4 depending on the view.
            for (int i = 0; i < OptionsMenuItems.size(); i++) {
                if (i != 3) {
                    optionsMenu.addCommand((Image) OptionsMenuItems
                            .elementAt(i));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Create instance of the <code>settingScreen</code>
     */
    private void createLangScreen() {
        try {
            langScreen = null;
            langScreen = new settingScreen(img_DimmingLayer, img_LangScreen,
                    img_LangSel, img_OptionFooter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * rendering the <code>GridList</code> instance as default View.
     */
    private void renderingGrid() {
        MID.getDisplay().setCurrent(grid);
    }

    /**
     * rendering the <code>GList</code> instance as default View.
     */
    private void renderingList() {
        MID.getDisplay().setCurrent(list);
    }

    /**
     * rendering the <code>GSubMenu</code> instance.
     * 
     * @param g Graphics instance is responsible for displaying the sub menu on
     *            the screen.
     */
    private void renderingSubMenu(Graphics g) {
        this.setFullScreenMode(true);
        if (optionsMenu != null) {
            if (RS.getCurrView() == RSHandler.GRID) {
                // In grid view, slot 3 shows image 4. In list view, it shows image 3. The image
                // changes with the view without the menu being rebuilt.
                optionsMenu.updateCommand((Image) OptionsMenuItems.elementAt(4), 3);
            } else {
                optionsMenu.updateCommand((Image) OptionsMenuItems.elementAt(3), 3);
            }
            optionsMenu.paint(g, W, H);
        }
    }

    /**
     * rendering the <code>settingScreen</code> instance.
     * 
     * @param g Graphics instance is responsible for displaying the setting form
     *            on the screen.
     */
    private void renderingSettingForm(Graphics g) {
        if (langScreen != null) {
            langScreen.paint(g, W, H);
        }
    }

    /**
     * Reads a text file and returns a <code>String</code>.
     * 
     * @param fileName of type <code>String</code> is the file name resource
     * @return a <code>String</code> contains the string format of the file.
     * 
     */
    private String readTextFile(String fileName) {

        // On any failure the method returns whatever was read so far, and that can be the empty
        // string.
        String toAppend = "";
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(this.getClass().getResourceAsStream(
                    fileName));

            // The read length is taken from available(), so the whole resource is read only if
            // available() reports its full size.
            int avail = dis.available();
            for (int i = 0; i < avail; i++) {
                // Each byte is decoded on its own through Windows1256.resolve, so the files are
                // expected to use a single-byte encoding.
                toAppend += Windows1256.resolve(dis.readByte());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                dis.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return toAppend;
    }

    /**
     * Shows the <code>GForm</code>.
     * 
     * @param text of type <code>String</code> is the text to be shown as an
     *            Alert Message
     */
    private void renderingTextForm(String text) {

        String str = "";

        textform.setFooter(img_TextFooter);
        // A null text means one of the built-in forms (details, help or about) is shown. Non-null
        // text is used only together with txtType 3, the alert.
        if (textform != null && text == null) {
            textform.removeString();

            if (txtType == DETAILS)
            {
                textform.setHeader(img_DetailsHeader);
                if (RS.getCurrView() == RSHandler.GRID) {
                    // The grid's selected index is used directly in the file name, while the list
                    // index is raised by 1. For example, list index 0 reads Des1.txt.
                    str = readTextFile("/Res/Des/Des" + grid.getSelectedIndex()
                            + ".txt");
                } else {
                    str = readTextFile("/Res/Des/Des"
                            + (list.getSelectedIndex() + 1) + ".txt");
                }
            } else if (txtType == HELP)
            {
                textform.setHeader(img_HelpHeader);
                // The help text comes from the language folder, so it follows the current
                // language.
                str = readTextFile(ImagesFolderPath + "/help.txt");
            } else if (txtType == ABOUT)
            {
                textform.setHeader(img_AboutHeader);
                // The About form gets the MIDlet-Version property through aboutContent. str is
                // then set to null, so no full string is set on top of it.
                str = MID
                        .getAppProperty("MIDlet-Version");
                textform.aboutContent(str);
                str = null;

            }

        } else if (text != null && txtType == INFO_ALERT) {
            textform.setHeader(img_AlertHeader);
            str = text;
        }

        if (str != null) {
            // Text is trimmed before display. A null value is passed through as null.
            textform.setFullString(str.trim());
        } else {
            textform.setFullString(null);
        }

        MID.getDisplay().setCurrent(textform);
    }

    /**
     * Checks if the pressed key is one of the left soft key codes.
     * 
     * @param key of type <code>int</code> is the key code to compare.
     * @return a boolean result <code>true</code> if belongs
     */
    private boolean isLeftkey(int key) {
        boolean flag = false;
        for (int i = 0; i < GListener.LEFTKEY.length; i++) {
            if (key == GListener.LEFTKEY[i]) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    private boolean isRightkey(int key) {
        boolean flag = false;
        for (int i = 0; i < GListener.RIGHTKEY.length; i++) {
            if (key == GListener.RIGHTKEY[i]) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Handles the pressed keypad.
     * 
     * @param key The key of type integer code of the key
     */
    public void GFKeyPressed(int key) {
        if (isRightkey(key)) {
            rightSoftKeyPressed();
        } else if (isLeftkey(key)) {
            leftSoftKeyPressed();
        } else if (MID.getDisplay().getCurrent().equals(textform)) {
            // The text form offers only Back: its other keys scroll it and reach no menu or
            // settings box still open under it.
            return;
        } else if (key == Canvas.FIRE) {
            if (GSubMenu.isShown()) {
                OptionsFirePressed();

            } else if (settingScreen.isShown()) {
                LangFirePressed();
            } else {
                GridFirePressed();
            }
        } else if (GSubMenu.isShown()) {
            // Keys other than soft keys and FIRE reach the grid or list only through their own
            // listeners. Here they are sent only to an open overlay.
            optionsMenu.keyPressed(key);
        } else if (settingScreen.isShown()) {
            langScreen.keyPressed(key);
        }
        repaint();
    }

    /**
     * Default detection & action to left Key as Select key or open subMenu
     */
    private void leftSoftKeyPressed() {

        // The left soft key does nothing while the text form is showing. That form offers only
        // Back.
        if (MID.getDisplay().getCurrent().equals(textform)) {
            return;
        } else if (settingScreen.isShown()) {
            LangFirePressed();
            return;
        } else if (!GSubMenu.isShown()) {
            optionsMenu.Open();
        } else if (GSubMenu.isShown()) {
            // A second press of the left key while the menu is open acts as Select on the
            // highlighted item.
            old_subMenuIndex = 0;
            OptionsFirePressed();
        }
        repaint();
    }

    /**
     * Default detection & action to right Key as Back key And close subMenu
     */
    private void rightSoftKeyPressed() {

        // Back closes the top-most layer in this order: menu, settings, text form. Only when none
        // of these is showing does Back exit the application.
        if (GSubMenu.isShown()) {
            optionsMenu.Close();
            if (RS.getCurrView() == RSHandler.LIST) {
                renderingList();
            } else {
                renderingGrid();
            }
        } else if (settingScreen.isShown()) {
            langScreen.Close();
            if (RS.getCurrView() == RSHandler.LIST) {
                renderingList();
            } else {
                renderingGrid();
            }
        }
        else if (MID.getDisplay().getCurrent().equals(textform)) {
            if (RS.getCurrView() == RSHandler.LIST) {
                renderingList();
            } else {
                renderingGrid();
            }
        }
        // Exit point
        else {

            try {
                // The status is saved before the MIDlet is destroyed. If the save throws
                // RecordStoreException, notifyDestroyed is not reached and the application stays
                // open.
                RS.saveLastStatus();
                MID.notifyDestroyed();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }

        }
        repaint();
    }

    /**
     * Renders the <code>ViewMNGR</code> object on the screen.
     * 
     * @param g Graphics instance is responsible for displaying the
     *            <code>ViewMNGR</code> on the screen.
     * @param width of type <code>int</code> is the value holds screen width
     * @param height of type <code>int</code> is the value holds screen height
     */
    public void GFPaint(Graphics g, int width, int height) {
        // Only the overlays are drawn here. The grid, list and form are Displayables that draw
        // themselves.
        this.setFullScreenMode(true);
        H = height;
        W = width;
        if (GSubMenu.isShown()) {
            renderingSubMenu(g);
        } else if (settingScreen.isShown()) {
            renderingSettingForm(g);
        }
    }

    /**
     * Default detection & action to Select Key as Change language Screen as
     * per "langIndex'
     */
    private void LangFirePressed() {
        // Every outcome of this method that shows text uses the alert form type.
        txtType = INFO_ALERT;

        switch (langScreen.getSelectedIndex()) // the selected item
        {
        // Index 0 is Arabic and index 1 is English. These match the language values stored in RS,
        // and the same values pick the image folder in loadRes.
        case 0:
            if (RS.getLanguage() == RSHandler.ARABIC) {
                renderingTextForm("اللغة الحالية هي العربية.");
            } else {
                RS.setLanguage(RSHandler.ARABIC);
                langScreen.Close();
                // The language is stored before reload, because loadRes and every create method
                // read it again from RS.
                reload();
                repaint();
            }
            break;
        case 1:
            if (RS.getLanguage() == RSHandler.ENGLISH) {
                renderingTextForm("The language is already English");
            } else {
                RS.setLanguage(RSHandler.ENGLISH);
                langScreen.Close();
                reload();
                repaint();
            }
            break;
        default:
            break;
        }

    }

    // SubMenu screen FireOptions
    /**
     * Default detection & action to Select Key as Change the SubMenu Item as
     * per "OptionsIndex"
     */
    private void OptionsFirePressed() {
        switch (optionsMenu.getSelectedIndex()) // the selected item
        {
        case 0: // Details
            txtType = DETAILS;
            renderingTextForm(null);
            break;
        case 1: // Change view
            optionsMenu.Close();
            // The stored view is switched, and the newly shown view's selection is reset before it
            // is displayed.
            if (RS.getCurrView() == RSHandler.GRID) {
                RS.setCurrView(RSHandler.LIST);
                list.resetSelectedIndex();
                renderingList();
            } else {
                RS.setCurrView(RSHandler.GRID);
                grid.resetSelectedIndex();
                renderingGrid();
            }
            break;
        case 2: // Settings
            optionsMenu.Close();
            // The settings screen opens with the current language highlighted. This relies on the
            // language value matching the row index.
            langScreen.setSelectedIndex(RS.getLanguage());
            langScreen.Open();
            old_subMenuIndex = RS.getLanguage();
            repaint();
            break;
        case 3: // Help
            txtType = HELP;
            renderingTextForm(null);
            break;
        case 4: // About
            txtType = ABOUT;
            renderingTextForm(null);
            break;

        default:
            break;
        }
    }

    /**
     * Default action of the FireKey on the Grid or List: shows the details of
     * the selected item.
     */
    private void GridFirePressed() {
        txtType = DETAILS;
        renderingTextForm(null);
    }

    /**
     * Reload all resources in the <code>ViewMNGR</code>.
     */
    private void reload() {

        img_AlertHeader = null;
        img_HelpHeader = null;
        img_DetailsHeader = null;
        img_AboutHeader = null;

        img_MainHeader = null;
        img_TextFooter = null;
        img_OptionFooter = null;
        img_GridFooter = null;
        OptionsMenuItems = null;

        System.gc();

        // Resources are reloaded before the views are recreated, so that each new view gets the
        // images for the new language.
        loadRes();
        createGList();
        createGrid();
        createSubMenu();
        createTextForm();
        createLangScreen();

        if (RS.getCurrView() == RSHandler.LIST) {
            renderingList();
        } else {
            renderingGrid();
        }

    }

    /**
     * Calculates if the selected Item form SubMenu or not.
     * 
     * @param x of type <code>int</code> X-Coordinates of the mouse click event
     *            on the screen.
     * @param y of type <code>int</code> Y-Coordinates of the mouse click event
     *            on the screen.
     * @return a boolean result <code>true</code> if the selected Item form
     *         SubMenu
     */
    private boolean isSubMenuSel(int x, int y) {

        if ((y > subMenuTop())
                && (y < (getHeight() - img_GridFooter.getHeight()))
                && (x < img_subMenuBG.getWidth())) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * The menu shows one image fewer than were loaded, so its top is the canvas height less
     * size() - 1 rows and the footer. For example, with height 320, selection height 30, 6 images
     * and footer 27, the top is 143.
     */
    private int subMenuTop() {
        return getHeight() - (img_SubMenuSel.getHeight() * (OptionsMenuItems.size() - 1)
                + img_GridFooter.getHeight());
    }

    /**
     * Calculates if the selected Item form settingScreen or not.
     * 
     * @param x of type <code>int</code> X-Coordinates of the mouse click event
     *            on the screen.
     * @param y of type <code>int</code> Y-Coordinates of the mouse click event
     *            on the screen.
     * @return a boolean result <code>true</code> if the selected Item form
     *         settingScreen
     */
    private boolean isSettingScreenSel(int x, int y) {
        int ScreenWidth = getWidth();
        int ScreenHight = getHeight();

        // The settings box is centred on the screen. Its hit area starts one selection row below
        // the box's top edge. For example, with height 320, box height 200 and row height 40, the
        // area runs from y 100 to y 260.
        int settingStartX = ((ScreenWidth / 2) - (img_LangScreen.getWidth() / 2));
        int settingStartY = ((ScreenHight / 2) - ((img_LangScreen.getHeight() / 2) - img_LangSel
                .getHeight()));

        int settingEndX = ((ScreenWidth / 2) + (img_LangScreen.getWidth() / 2));
        int settingEndY = ((ScreenHight / 2) + (img_LangScreen.getHeight() / 2));

        if ((y > settingStartY) && (y < settingEndY) && (x > settingStartX)
                && (x < settingEndX)) {
            return true;
        }

        return false;
    }

    /*
     * Pointer events detction
     */
    /**
     * Checks the event if the mouse stlyus is releseed calculates the ScrelTo
     * Index or subMenu Select Item.
     * 
     * @param x of type <code>int</code> X-Coordinates of the mouse click event
     *            on the screen.
     * @param y of type <code>int</code> Y-Coordinates of the mouse click event
     *            on the screen.
     */
    public void GFPointerRealesed(int x, int y) {
        if (GSubMenu.isShown() && isSubMenuSel(x, y)) {
            // For example, with the menu's top at 143 and selection height 30, y 173 gives row 1.
            int subMenuIndex = (y - subMenuTop()) / img_SubMenuSel.getHeight();

            optionsMenu.setSelectedIndex(subMenuIndex);
            OptionsFirePressed();
        }

        else if (settingScreen.isShown() && isSettingScreenSel(x, y)) {
            optionsMenu.Close();
            // The row is the offset below the area's top divided by the row height. For example,
            // with top 100 and row height 40, y 150 gives row 1. Rows above 1 are ignored because
            // only two languages exist.
            int settingIndex = ((y - ((getHeight() / 2) - ((img_LangScreen
                    .getHeight() / 2) - img_LangSel.getHeight()))) / img_LangSel
                    .getHeight());
            if (settingIndex > 1) {
                return;
            }
            langScreen.setSelectedIndex(settingIndex);
            LangFirePressed();
            repaint();
        }
    }

    /**
     * Checks the event if the mouse stlyus is dragged calculates the ScrelTo
     * Index or subMenu Select Item.
     * 
     * @param x of type <code>int</code> X-Coordinates of the mouse click event
     *            on the screen.
     * @param y of type <code>int</code> Y-Coordinates of the mouse click event
     *            on the screen.
     */
    public void GFPointerDragged(int x, int y) {

        if (GSubMenu.isShown() && isSubMenuSel(x, y)) {

            // The same calculation as on release is used, so a drag highlights the row under the
            // finger.
            int subMenuIndex = (y - subMenuTop()) / img_SubMenuSel.getHeight();

            old_subMenuIndex = subMenuIndex;
            optionsMenu.setSelectedIndex(subMenuIndex);
            // This canvas is never shown: the grid or list under the menu is what shows the row.
            ((Canvas) MID.getDisplay().getCurrent()).repaint();
        }

    }

    /**
     * Overrides the Canvas paint() method; only stores the current screen
     * size.
     */
    protected void paint(Graphics g) {
        this.H = getHeight();
        this.W = getWidth();
    }
}
