/*
 * Keeps one SQLite connection to the database file DBNAME in static fields, so every instance and
 * every subclass shares it. The constructor opens it straight away, and later instances reuse the
 * handle while mdb stays non-null.
 */
package ralvovex.dory2nk.sotaybenhly;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseAccess  {
	private static final int DBVERSION = 1;
    private static final String DBNAME = "db1";
	private final Context mContext;
	private static DatabaseHelper mdbaccess;
	/**
	 * Subclasses read this handle directly. Other code closes it and sets it to null so that the
	 * next open() builds a new helper and reopens the file.
	 */
	protected static SQLiteDatabase mdb;
	
	public DatabaseAccess(Context context){
		this.mContext = context;
		open();
	}
	public static void setdatabaseisready(boolean isready){
	}
	
	public DatabaseAccess open(){
	try	{
        if(mdb == null)
            mdbaccess = new DatabaseHelper(mContext);
        if(mdb == null)
            mdb = mdbaccess.getWritableDatabase();
	  }
	catch(Exception e){}
			
			
		return this;
	}
	public void reCreate(){
		mdbaccess.onUpgrade(mdb,1, 1);

	}
	public class DatabaseHelper  extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DBNAME , null, DBVERSION);	
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			
			
			onCreate(db);
		}

	}
}
