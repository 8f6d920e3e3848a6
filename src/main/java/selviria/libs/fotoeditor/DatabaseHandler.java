/*
 * A SQLite helper for a database holding one table of unique, non-null path strings in a single
 * column. SQLiteOpenHelper calls onCreate the first time the file is opened and onUpgrade when
 * DATABASE_VERSION rises. The add, remove, list and count methods each open the database
 * themselves, so callers such as Utils can create a fresh instance for every operation.
 */
package selviria.libs.fotoeditor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper
{   
	
    private static final int DATABASE_VERSION = 1;
  
    // Database Name
    private static final String DATABASE_NAME = "recentList";
  
    // Contacts table name
    private static final String TABLE_CONTACTS = "recents";
  
    // Contacts Table Columns names
    private static String KEY_NAME = null;

    /**
     * Runs when the class loads, so the column name is set before onCreate or any query builds SQL
     * from it.
     */
    static
    {
        KEY_NAME = "name";
    }
 
    public DatabaseHandler(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
 
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // With UNIQUE NOT NULL, inserting a path already stored, or a null one, breaks a
        // constraint, and SQLiteDatabase.insert then returns -1 instead of throwing.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("+ KEY_NAME + " TEXT NOT NULL UNIQUE" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // An upgrade throws away every stored path and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
 
        onCreate(db);
    }
 
    public void addFilePath(String s)
    {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, s);
        // The -1 row id from a rejected duplicate is not checked, so adding an existing path
        // leaves the table unchanged without any signal.
        db.insert(TABLE_CONTACTS, null, values);
        db.close();
    }
    
 public void removeFilePath(String s)
    {
        SQLiteDatabase db = getWritableDatabase();

   		// Deletes every row equal to s; if none matches, nothing changes.
   		db.delete(TABLE_CONTACTS, KEY_NAME +  "=?",new String[]{s});
    }
 
    public ArrayList<String> getAllContacts()
    {
        ArrayList<String> contactList = new ArrayList<String>();

        SQLiteDatabase db = getWritableDatabase();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        // The query has no ORDER BY, so SQLite decides the row order; column 0 is the only column,
        // the path.
        Cursor cursor = db.rawQuery(selectQuery, null);

         // looping through all rows and adding to list
         if (cursor.moveToFirst()) 
         {
             do
             {
                 contactList.add(cursor.getString(0));
             } while (cursor.moveToNext());
         }
         cursor.close();

         // return contact list
         return contactList;
    }
    
    /**
     * Counts rows by running a full select and reading the cursor size.
     */
    public int getContactsCount() 
    {
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
 
        // return count
        return count;
    }
 
}
