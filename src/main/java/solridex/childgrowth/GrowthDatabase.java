/*
 * Stores growth measurements in one SQLite table, results, one row per measurement with name,
 * date, age, gender, four measured values and two sets of four integer percentiles. A row whose
 * age is 0.0 is a baby's base entry: getBabies lists those rows and getDateByName reads their
 * date. Each data method opens the database, runs one statement or query and closes it in finally,
 * so the methods can be called in any order. Query methods build BabyRecord objects from column
 * positions, so the column order in onCreate must match the indexes they read.
 */
package solridex.childgrowth;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class GrowthDatabase  extends SQLiteOpenHelper{

	/**
	 * Shared flag: each write method resets it to false first, so it holds only the last call's
	 * outcome.
	 */
	private boolean hasError;
	/**
	 * getBabies, getRecordById and getRecordsByName each start this list afresh, fill it and
	 * return it.
	 */
	public  ArrayList results = new ArrayList();
	private BabyRecord currentRecord;
	private String currentName; 
	/**
	 * Never reset: getNameById and getDateByName return the previous call's value when their query
	 * finds no row.
	 */
	String lastValue;
	
	
	public GrowthDatabase(Context context) {
		// onCreate runs only when growthdatabase.db does not yet exist at version 1.
		super(context, "growthdatabase.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try
		{
			// Positions read by the cursors: 0 _id, 1 named, 2 dated, 3 aged, 4 genderd, 5 to 8
			// height, weight, perimeter, bmi, 9 to 12 the cdc columns, 13 to 16 the who columns in
			// the same order.
			db.execSQL("CREATE TABLE results  (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
					"named TEXT,dated TEXT, " +
					" aged DOUBLE," +
					"genderd INTEGER, " +
					"heightd DOUBLE," +
					"weightd DOUBLE, " +
					"perimeterd DOUBLE, " +
					"bmid DOUBLE," +
					
					"cdcheightd INTEGER," +
					"cdcweightd INTEGER, " +
					"cdcperimeterd INTEGER, " +
					"cdcbmid INTEGER, " +
					
					"whoheightd INTEGER," +
					"whoweightd INTEGER, " +
					"whoperimeterd INTEGER, " +
					"whobmid INTEGER)");
		}
		catch(Exception e)
		{
			// A failure is only printed; no exception reaches the caller.
			System.out.println("error creando base datos");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	public ArrayList getBabies(){
		results = new ArrayList();
		SQLiteDatabase db = getWritableDatabase();		
		// aged is matched against the text '0.0', so only base entries come back, sorted by name;
		// each BabyRecord gets gender, name, date and _id.
		Cursor cu = db.rawQuery("SELECT * FROM results where aged='0.0' ORDER BY named ", null);
		
		try{
			if(cu.moveToFirst()){
				do{
					currentRecord = new BabyRecord(cu.getInt(4),cu.getString(1), cu.getString(2),cu.getInt(0));
					
					results.add(currentRecord);
				}while(cu.moveToNext());
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		finally{
			db.close();
			cu.close();
			
		}return results;
	}

	public void deleteById(int id){
		SQLiteDatabase db=getWritableDatabase();
		try{
			// The id is joined into the where clause; an id with no row deletes nothing.
			db.delete("results","_id="+id, null);
		}
		catch(SQLException se)
		{
			System.out.println("error al borrar");
		}
		finally{
			db.close();
		}
	}
	
	/**
	 * Rewrites every column except _id, named and genderd for the row with this _id; returns true
	 * only when the update throws.
	 */
	public boolean updateRecord(int _id, String fullDate, double age, double height,double weight,double perimeter,double bmi,int cdcheight, int cdcweight, int cdcperimeter, int cdcbmi,int whoheight, int whoweight, int whoperimeter, int whobmi){
		hasError = false;
		SQLiteDatabase db=getWritableDatabase();
		try {
			
			   ContentValues values = new ContentValues();
			   values.put("dated", fullDate);
			   values.put("aged", age);
			   values.put("heightd", height);
			   values.put("weightd", weight);
			   values.put("perimeterd", perimeter);
			   values.put("bmid", bmi);
			   values.put("cdcheightd", cdcheight);
			   values.put("cdcweightd", cdcweight);
			   values.put("cdcperimeterd", cdcperimeter);
			   values.put("cdcbmid", cdcbmi);
			   values.put("whoheightd", whoheight);
			   values.put("whoweightd", whoweight);
			   values.put("whoperimeterd", whoperimeter);
			   values.put("whobmid", whobmi);
		 	  db.update("results", values, "_id="+_id, null);  
		}
		catch(Exception e)

		{
			System.out.println("Error al insertarbbbbb.QUE NO VA");
			hasError = true;
		}
		finally{
			db.close();
			
		}
		System.out.println(hasError);
		return hasError;
	}
	
	/**
	 * Removes every row with this name, base entry and measurements alike; returns true only on
	 * SQLException.
	 */
	public boolean deleteByName(String selectedname){
		SQLiteDatabase db=getWritableDatabase();
		hasError = false;
		try{
			db.execSQL("DELETE FROM results WHERE named=?", new Object[] {selectedname});
		}
		catch(SQLException se)
		{
			System.out.println("error al borrar");
			hasError = true;
		}
		finally{
			db.close();
		}
		return hasError;
	}
	
	
	
	/**
	 * Scans every row's name instead of querying by name; a match inserts nothing and returns
	 * true. The values bind in column order, value1 to named through value15 to whobmid. An
	 * exception during the insert is printed but leaves the result false.
	 */
	public boolean insertIfAbsent(String value1,String fullDate, double value2,int value3, double value4,double value5,double value6,double value7, int value8,int value9,int value10,int value11,int value12,int value13,int value14,int value15)
	{
		hasError = false;
		SQLiteDatabase db=getWritableDatabase();
		Cursor cu=db.rawQuery("SELECT * FROM results", null);
		
		try {
			if(cu.moveToFirst()){
				do{	
				   currentName = cu.getString(1);
				   if(currentName.equals(value1))
				   {
					   hasError = true;
					}
				}
				while(cu.moveToNext());
			}
			// The null first value lets AUTOINCREMENT assign _id.
			if(!hasError)
				db.execSQL("INSERT INTO results VALUES (null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {value1, fullDate, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15});
			else if(hasError){
				System.out.println("que me lo quitan de las manos");
			}
		}
		catch(Exception e)

		{
			System.out.println("Error al insertar");
		}
		finally{
			db.close();
			cu.close();
		}
	return hasError;

	}
	
	public ArrayList getRecordById(int id){
		results = new ArrayList();
		SQLiteDatabase db = getReadableDatabase();	
		Cursor cu = db.rawQuery("SELECT * FROM results where _id="+id, null);
		
		try{
			if(cu.moveToFirst())
			{
				do
				{
					// Argument order: age, height, who height, weight, who weight, bmi, who bmi,
					// perimeter, who perimeter, cdc height, cdc weight, cdc bmi (12), cdc
					// perimeter (11), gender, _id, date, name.
					currentRecord = new BabyRecord(cu.getDouble(3),cu.getDouble(5),cu.getInt(13),cu.getDouble(6),cu.getInt(14),cu.getDouble(8),cu.getInt(16),cu.getDouble(7),cu.getInt(15),cu.getInt(9),cu.getInt(10),cu.getInt(12),cu.getInt(11),cu.getInt(4),cu.getInt(0),cu.getString(2),cu.getString(1));
					results.add(currentRecord);
				}while(cu.moveToNext());
			}
		}catch(Exception ex){
			ex.printStackTrace();
		} 
		finally{
			db.close();
			cu.close();
		}return results;
		
	}
	
	
	public ArrayList getRecordsByName(String value1){
		results = new ArrayList();
		SQLiteDatabase db = getWritableDatabase();				
		// Rows sort by ascending age, so for non-negative ages the 0.0 base entry comes first.
		Cursor cu = db.rawQuery("SELECT * FROM results where named=? ORDER BY aged", new String[] {value1});
		try{
			if(cu.moveToFirst()){
				do{
						// Same argument order as in getRecordById but without the date, ending
						// with _id and name.
						currentRecord = new BabyRecord(cu.getDouble(3),cu.getDouble(5),cu.getInt(13),cu.getDouble(6),cu.getInt(14),cu.getDouble(8),cu.getInt(16),cu.getDouble(7),cu.getInt(15),cu.getInt(9),cu.getInt(10),cu.getInt(12),cu.getInt(11),cu.getInt(4),cu.getInt(0),cu.getString(1));
						results.add(currentRecord);
				}while(cu.moveToNext());
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		finally{
			db.close();
			cu.close();
			
		}
		
		return results;
		
	}
	
	/**
	 * Inserts with no name check, so several rows can share a name; returns true only when the
	 * insert throws.
	 */
	public boolean insertRecord(String value1,String fullDate, double value2,int value3, double value4,double value5,double value6,double value7, int value8,int value9,int value10,int value11,int value12,int value13,int value14,int value15)
	{
		SQLiteDatabase db=getWritableDatabase();
		
		hasError = false;
		try {
			db.execSQL("INSERT INTO results VALUES (null,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {value1, fullDate, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15});
			}
		catch(Exception e)

		{
			System.out.println("Error al insertar insertmore data");
			hasError = true;
		}
		finally{
			db.close();
		}
	return hasError;

	}
	
	/**
	 * Returns the named column of the row with this _id; the loop keeps the last row read.
	 */
	public String getNameById(int value)
	{
		SQLiteDatabase db = getReadableDatabase();
		Cursor cu = db.rawQuery("SELECT * FROM results WHERE  _id="+value,null);
		
		try{
			if(cu.moveToFirst()){
				do{	
					 lastValue = cu.getString(1);
					
				}while(cu.moveToNext());
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		finally{
			
			db.close();
			cu.close();
		}
		return lastValue;
	}
	
	/**
	 * Returns the date of the name's age-0.0 row; if several rows match, the last one read wins.
	 */
	public String getDateByName(String value)
	{
		SQLiteDatabase db = getReadableDatabase();
		Cursor cu = db.rawQuery("SELECT * FROM results WHERE  named=? AND aged=0.0", new String[] {value});
		
		try{
			if(cu.moveToFirst()){
				do{	
					 lastValue = cu.getString(2);
					
				}while(cu.moveToNext());
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		finally{
			
			db.close();
			cu.close();
		}
		return lastValue;
	}

	
}
