import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Record Store Handler
 *
 */

//This Library contains the classes needed for using Record Store
public class RSHandler
{
	//		RecordStore Object - for saving the User settings for next use.
	private RecordStore rs = null;

	//		Names of the RecordStore (Database).
	static final String LANG_RS = "Names_Lang_db";

	//		Constant indicates for ARABIC
	static final int ARABIC = 0;	
	/**
	 * Any stored language other than "AR" reads back as ENGLISH.
	 */
	static final int ENGLISH = 1;

	//		Constat indicates for GRID view
	static final int GRID = 0;
	//		Constant indicates for LIST view
	static final int LIST = 1;

	//		Current Language setting
	private int Language = ARABIC;
	//		Last Main Menu View setting
	private int View = GRID;
	//-------------------------------------------------------------------------------
	//		Default Constructor
	//-------------------------------------------------------------------------------
	public RSHandler()
	{
		// A store failure is swallowed here, leaving the defaults ARABIC and GRID.
		try
		{
			getCurrentSetting();
		}
		catch (RecordStoreException ex)	{}
	}

	//-------------------------------------------------------------------------------
	//		This method get the current setting from the Record Store, if any,	
	// or set it to ARABIC by default
	//-------------------------------------------------------------------------------
	private void getCurrentSetting() throws RecordStoreException
	{
		try
		{
			// The store is opened without create first, so an existing store keeps its records; a
			// missing one is created below.
			rs = RecordStore.openRecordStore(LANG_RS,false);
		}
		catch (RecordStoreNotFoundException e)
		{
			try
			{
				rs = RecordStore.openRecordStore(LANG_RS,true);
			}
			catch (Exception ex)	{}
		}
		//	Retrive last saved setting from RecordStore ..
		if(rs.getNumRecords()!=0)
		{
		
			//	First record is for indicating Language Setting of the User ..
			if(readRecords(1).equals("AR"))
				Language = ARABIC;
			else
				Language = ENGLISH;

			//	Second record is for indicating View Setting of the User ..
			if(readRecords(2).equals("GRID"))
				View = GRID;
			else
				View = LIST;
		}
		// The store is closed after each read so that rs is null between operations; writeRecord,
		// readRecords and closeRecStore need rs to be open again first.
		rs.closeRecordStore();
		rs = null;
	}
	
	//-------------------------------------------------------------------------------
	//		Write the new current setting to the Record Store for next use.
	//-------------------------------------------------------------------------------
	public void saveLastStatus() throws RecordStoreException 
	{
		try
		{
			// If the store is missing the exception is only printed, rs stays null and
			// getNumRecords below throws NullPointerException.
			rs = RecordStore.openRecordStore(LANG_RS,false);
		}
		catch (RecordStoreNotFoundException e)
		{
			e.printStackTrace();
		}

		//	Set the string to save in the record for Language setting
		String langName;
		if(Language == ARABIC )
			langName = "AR";
		else
			langName = "EN";

		//	Set the string to save in the record for View setting
		String viewName;
		if(View == GRID )
			viewName = "GRID";
		else
			viewName = "LIST";

		//	check if there are records available in the Record Store	.. 
		//	if there was records, save the new data in the Record Store.
		if(rs.getNumRecords()!=0)
		{
			byte[] rec = langName.getBytes();
			rs.setRecord(1, rec, 0, rec.length);
			rec = viewName.getBytes();
			rs.setRecord(2, rec, 0, rec.length);
		} 
		//	if there was no records, save itin the Record Store for the first time.
		else
		{
			// The first save adds language before view, so that ordering gives the IDs 1 and 2
			// that the reader expects.
			writeRecord(langName.trim());
			writeRecord(viewName.trim());
		}
		rs.closeRecordStore();
		rs = null;
	}

	//	Get the current Language setting
	public int getLanguage()
	{	return Language;}

	//	Set the current Language setting
	public void setLanguage(int lang)
	{this.Language = lang;}

	public int getCurrView()
	{	return View;	}

	public void setCurrView(int V)
	{View = V;}

	//-------------------------------------------------------------------------------
	//		This method write one record to the RecordStore
	//-------------------------------------------------------------------------------
	public void writeRecord(String str)
	{
		byte[] rec = str.getBytes();
		try
		{
			rs.addRecord(rec, 0, rec.length);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
 
	//-------------------------------------------------------------------------------
	//		This method read one record from the RecordStore
	//-------------------------------------------------------------------------------
	public String readRecords(int index)
	{
		try
		{
			// The buffer is sized to the record, so getRecord fills it exactly; on any error null
			// is returned, and the equals calls in getCurrentSetting then throw.
			byte[] recData = new byte[rs.getRecordSize(index)];
			int len = rs.getRecord(index, recData, 0);
			return new String(recData, 0, len);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
 
	//-------------------------------------------------------------------------------
	//		Close the recordStore used.
	//-------------------------------------------------------------------------------
	public void closeRecStore()
	{
		try
		{
			rs.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}		
	}
 
	//-------------------------------------------------------------------------------
	//		Only checks whether any Record Store exists; nothing is deleted.
	//-------------------------------------------------------------------------------
	public void deleteRecStore()
	{
		// The result is only compared with null; no store is removed.
		if( RecordStore.listRecordStores() != null )
		{
		}
	}
}
