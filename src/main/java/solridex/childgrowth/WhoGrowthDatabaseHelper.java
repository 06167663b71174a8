/*
 * Computes growth z-scores and reference values for weight, height, head perimeter and BMI from a
 * prebuilt SQLite file bundled in the app's assets, using paired table families whose names end in
 * "who" and "cdc". prepareDatabase must run before any lookup, because it copies that file into
 * the app's database directory, and onCreate builds no tables. Each lookup opens the database,
 * runs a range query on ageinf, agesup and gender, keeps the last matching row in instance fields
 * shared by every method, closes the database, and then applies the LMS formula or a linear blend.
 * Since those fields are shared, two calls running at once on one instance can overwrite each
 * other's intermediate values.
 */
package solridex.childgrowth;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Helper at schema version 1 whose onCreate and onUpgrade do nothing, so every table it queries
 * comes from the copied asset file.
 */
public class WhoGrowthDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Static, so every instance shares it, and each constructor call overwrites it with the real
     * database directory of the context it was given.
     */
    private static String databasePath = "/data/data/solridex.childgrowth/databases/";
    /**
     * The same name serves as the asset to copy and as the database the helper opens, which is
     * what lets the copied file replace the empty one the helper creates.
     */
    private static String databaseName = "whogrowthdatabase.sqlite";
    /**
     * Handles are reassigned before every query and closed right after it, so neither stays open
     * between calls.
     */
    private SQLiteDatabase database,  zScoreDatabase;
    /**
     * Held only so the assets can be opened when the bundled database is copied.
     */
    private final Context context;
    // variables for z-scores (L,M,S)
    double lambda, median, sigma, nextMedian, nextLambda, nextSigma;
    /**
     * Each value method assigns a new list here on entry, so a list returned by an earlier call is
     * not cleared by a later call of the same method.
     */
    ArrayList weightList, heightList, perimeterList, bmiList;
    /**
     * Table values at the requested age (Low) and one month later (High), kept between the two
     * queries of an interpolation inside the value methods.
     */
    double weightLow, weightHigh, heightLow, heightHigh, perimeterLow, perimeterHigh, bmiLow, bmiHigh;
    /**
     * Last code appended by lookupZScores; it is overwritten on every element, so it holds only
     * the final entry's code.
     */
    int zScore;

    /**
     * Passes a null cursor factory and version 1, and keeps the context for asset access.
     */
    public WhoGrowthDatabaseHelper(Context context) {
        super(context, databaseName, null, 1);
        this.context = context;
        // getParent drops the file name from the platform's path for databaseName, and the
        // trailing slash lets later code append databaseName directly to get the full path.
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
    }

    /**
     * Detects the database by trying to open it read-only, not by testing for the file, so an
     * unreadable or corrupt file also counts as missing and will be overwritten.
     */
    private boolean databaseExists(){
        SQLiteDatabase checkDatabase = null;
        try {
            String databasePathToCheck = databasePath + databaseName;
            // Throws SQLiteException when the file is absent, which leaves checkDatabase null.
            checkDatabase = SQLiteDatabase.openDatabase(databasePathToCheck, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException sqle) {
            // The failure is only printed; the null handle is what carries the result.
            System.out.println("base de datos aun no existe");
       }
        if (checkDatabase != null) {
            // Closes the probe handle so it does not hold the file while the copy writes over it.
            checkDatabase.close();
        }
        // True only when the read-only open succeeded.
        return checkDatabase != null ? true : false;
   }

    //Copy the database from assets
    private void copyDatabaseFromAssets() throws IOException {
        // Open your local db as the input stream
        InputStream input = context.getAssets().open(databaseName);
        // Path to the just created open database
        String out = databasePath + databaseName;
        // Open the open database as the output stream
	    OutputStream output = new FileOutputStream(out);
	    // Transfer bytes from the input file to the output file
	    byte[] buffer = new byte[1024];
	    // Copies the asset in 1024-byte chunks; read returns -1 at end of stream, which ends the
	    // loop.
	    int length;
	    // Each pass writes exactly the count just read, so a short final chunk adds no stale bytes
	    // from the buffer.
	    while ((length = input.read(buffer)) > 0) {
		    output.write(buffer, 0, length);
	    }
	    // Close the streams
        output.flush();
        // Flush and close finish writing the file before prepareDatabase returns and any lookup
        // opens it.
        output.close();
        // The asset stream is closed only after the output is done.
        input.close();
    }

    //Creates a empty database on the system and rewrites it with our own database.
    public void prepareDatabase(){
        // Opening read-only is the only existence test, so an existing file is never overwritten
        // and updated assets reach only new installs or cleared data.
        boolean dbExist = databaseExists();
        if (dbExist) {
        //do nothing - database already exist
        } else {
        //By calling this method and empty database will be created into the default system path.
        //of your application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();
            // The copy has to follow getReadableDatabase, because that call creates the directory
            // and placeholder file that this copy then overwrites byte for byte.
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // An IOException becomes an Error, an unchecked throwable that ends the caller
                // unless it catches Error or Throwable.
                throw new Error("Error copiando Base de Datos");
            }
        }
    }

    //maps each z-score to a code, using the zscore table for values inside the range
    public ArrayList lookupZScores(double valuez[]){
        // Maps each input z-score to an integer code. Values outside plus or minus 2.41, NaN, and
        // the exact inputs 33, 200, 44 and 77, get fixed codes. Everything else is looked up in the
        // zscore table by valuez <= v <= valuezsup, taking column 2. A table lookup adds one entry
        // per matching row, so the result can be shorter or longer than the input. An empty array
        // gives an empty list.
        ArrayList zlist;
        // Raw list of boxed Integer codes, in the order the inputs and matching rows are handled.
        zlist = new ArrayList();
        // Counts exact 0.0 inputs; it changes how the next table lookup treats the list.
        int zeroCount = 0;
        // Inputs are handled strictly in order, since zeroCount links each element to the ones
        // before it.
        for (int i = 0;i<valuez.length;i++){
            // Both bounds are strict, so exactly -2.41 or 2.41 goes to the table lookup. NaN (a 0/0
            // BMI from empty fields) fails every comparison and takes the no-value code of 77.0.
            if (valuez[i]<-2.41){
                zScore = -99;
                zlist.add(zScore);
            }else if(valuez[i]==33.0){
                zScore = 111;
                zlist.add(zScore);
            }else if(valuez[i]==200.0){
                zScore = 222;
                zlist.add(zScore);
            }else if(valuez[i]==44.0){
                zScore = 444;
                zlist.add(zScore);
            }else if(valuez[i]==77.0 || Double.isNaN(valuez[i])){
                zScore = 0;
                zlist.add(zScore);
            }else if(valuez[i]>2.41){
                zScore = 100;
                zlist.add(zScore);
            }else if(valuez[i]==0.0){
                // An exact 0.0 is looked up in the table like any in-range value and also raises
                // zeroCount, so the next in-range input takes the branch below.
                zScoreDatabase = this.getWritableDatabase();
                // The double is concatenated in Java's default string form, so 1.5 gives "valuez
                // <=1.5 AND valuezsup >= 1.5"; a value in the range of several rows adds one code
                // per row.
                String query = "SELECT * FROM zscore WHERE valuez <=" + valuez[i] + " AND valuezsup >= " + valuez[i] + "  ";
                Cursor cursorv = zScoreDatabase.rawQuery(query, null);
                try{
                    if (cursorv.moveToFirst()) {
                        do {
                            // Column index 2 of each matching row is read as an int and appended
                            // as its code.
                            zScore = cursorv.getInt(2);
                            zlist.add(zScore);
                        } while (cursorv.moveToNext());
                    }
                }catch (Exception e){
                e.printStackTrace();
                }finally{
                    // The database closes before the cursor in each finally block here, and the
                    // connection is reopened for the next element.
                    zScoreDatabase.close();
                    cursorv.close();
                }
                // Incremented only after the lookup, so a 0.0 affects later elements, never
                // itself.
                zeroCount++;
            }else{
                // When exactly one zero is pending, the element at position i is removed before
                // the new lookup; remove takes an int here, so it removes by index, not by value.
                if(zeroCount==1){
                    zScoreDatabase = this.getWritableDatabase();
                    zlist.remove(i);
                    String query = "SELECT * FROM zscore WHERE valuez <=" + valuez[i] + " AND valuezsup >= " + valuez[i] + "  ";
                    Cursor cursorv = zScoreDatabase.rawQuery(query, null);
                    try{
                        if (cursorv.moveToFirst()) {
                            do {
                                zScore = cursorv.getInt(2);
                                zlist.add(zScore);
                                // Decremented once per matching row, so a single matching row
                                // brings it back to 0 and later inputs take the plain lookup
                                // branch.
                                zeroCount--;
                            } while (cursorv.moveToNext());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }finally{
                        zScoreDatabase.close();
                        cursorv.close();
                    }

                }else{
                    // Plain lookup for in-range values with no pending zero, identical to the 0.0
                    // lookup except that zeroCount is left alone.
                    zScoreDatabase = this.getWritableDatabase();
                    String query = "SELECT * FROM zscore WHERE valuez <=" + valuez[i] + " AND valuezsup >= " + valuez[i] + "  ";
                    Cursor cursorv = zScoreDatabase.rawQuery(query, null);
                    try{
                        if (cursorv.moveToFirst()) {
                            do {
                                zScore = cursorv.getInt(2);
                                zlist.add(zScore);
                            } while (cursorv.moveToNext());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }finally{
                        zScoreDatabase.close();
                        cursorv.close();
                    }
                }

            }
        }

    // Mixes fixed codes and table codes in input order, each as a boxed Integer.
    return zlist;

    }

    /**
     * Height z-score from the heightdatawho row covering month and sex, with no interpolation
     * between ages.
     */
    public double heightZScoreWho(double month, int sex, double height){
        double zscore;
        database = this.getWritableDatabase();
        // Values are concatenated straight into the SQL text; a month of 10.0 gives "ageinf <=10.0
        // AND agesup >= 10.0".
        String querym = "SELECT * FROM heightdatawho WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    // Column 7 is read as the median, column 4 as lambda and column 10 as sigma;
                    // with several matching rows the loop keeps the last row's values.
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            // With no matching row nothing is assigned, so the formula reuses the fields of an
            // earlier call; on a new instance they are all 0.0 and the result is NaN (height/0 is
            // Infinity, pow(Infinity, 0) is 1, and 0/0 is NaN).
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        // LMS z-score: lambda 1, median 80 and sigma 0.04 with height 84 give (1.05 - 1) / 0.04 =
        // 1.25; a height equal to the median gives 0 for any lambda.
        zscore = (Math.pow(height/median,lambda)-1)/(lambda*sigma);
        return zscore;
    }

    /**
     * Blends the WHO height z-scores at month and month + 1 linearly by the fractional part of
     * month.
     */
    public double interpolatedHeightZScoreWho(double month, int sex, double height){
        double zscore,nextzscore,interzscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM heightdatawho WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        database = this.getWritableDatabase();
        // Look up for next value for interpolation
        String nextquerym = "SELECT * FROM heightdatawho WHERE ageinf <=" + (month + 1) + " AND agesup >= " + (month + 1) + " AND gender =" + sex + " ";
        Cursor nextcursorm = database.rawQuery(nextquerym, null);
        try{
            if (nextcursorm.moveToFirst()) {
                do {
                    nextMedian = nextcursorm.getDouble(7);
                    nextLambda = nextcursorm.getDouble(4);
                    nextSigma = nextcursorm.getDouble(10);

                } while (nextcursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            nextcursorm.close();
        }

        zscore = (Math.pow(height/median,lambda)-1)/(lambda*sigma);
        nextzscore = (Math.pow(height/nextMedian,nextLambda)-1)/(nextLambda*nextSigma);
        // The raw fractional part weights the step: month 10.25 with z 1.0 and next z 1.4 gives
        // 1.0 + 0.4 * 0.25 = 1.1, and a whole month returns the current z unchanged.
        interzscore = ((nextzscore-zscore)*(month-(int) month))+zscore;
        return interzscore;
    }

    /**
     * Same single-row LMS computation as heightZScoreWho, but on the heightdatacdc table.
     */
    public double heightZScoreCdc(double month, int sex, double height){
        double zscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM heightdatacdc WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        zscore = (Math.pow(height/median,lambda)-1)/(lambda*sigma);
        return zscore;
    }

    /**
     * Blends the CDC height z-scores at month and month + 1, with the fraction shifted by half a
     * month before it is used.
     */
    public double interpolatedHeightZScoreCdc(double month, int sex, double height){
        double zscore,nextzscore,interzscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM heightdatacdc WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        database = this.getWritableDatabase();
        // Look up for next value for interpolation
        String nextquerym = "SELECT * FROM heightdatacdc WHERE ageinf <=" + (month + 1) + " AND agesup >= " + (month + 1) + " AND gender =" + sex + " ";
        Cursor nextcursorm = database.rawQuery(nextquerym, null);
        try{
            if (nextcursorm.moveToFirst()) {
                do {
                    nextMedian = nextcursorm.getDouble(7);
                    nextLambda = nextcursorm.getDouble(4);
                    nextSigma = nextcursorm.getDouble(10);

                } while (nextcursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            nextcursorm.close();
        }
        //calculate fractional months
        int monthfraction = (int) Math.round(100*(month + 0.5 - (int) (month + 0.5)));
        zscore = (Math.pow(height/median,lambda)-1)/(lambda*sigma);
        nextzscore = (Math.pow(height/nextMedian,nextLambda)-1)/(nextLambda*nextSigma);
        // The weight is applied as a whole-number percentage: 25 * (diff / 100) moves a quarter of
        // the way from zscore to nextzscore.
        interzscore = (monthfraction*((nextzscore-zscore)/100))+zscore;
        return interzscore;
    }

    /**
     * CDC height z-score whose blend weight grows with the whole age (2 * month), not with its
     * fractional part.
     */
    public double heightZScoreCdcScaled(double month, int sex, double height){
        double zscore,nextzscore,interzscore;
        // Assigned here but read nowhere else in the method.
        int halfMonthSteps = (int) (200*month);
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM heightdatacdc WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        database = this.getWritableDatabase();
        // Look up for next value for interpolation
        String nextquerym = "SELECT * FROM heightdatacdc WHERE ageinf <=" + (month + 0.5) + " AND agesup >= " + (month + 1) + " AND gender =" + sex + " ";
        Cursor nextcursorm = database.rawQuery(nextquerym, null);
        try{
            if (nextcursorm.moveToFirst()) {
                do {
                    nextMedian = nextcursorm.getDouble(7);
                    nextLambda = nextcursorm.getDouble(4);
                    nextSigma = nextcursorm.getDouble(10);

                } while (nextcursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            nextcursorm.close();
        }
        zscore = (Math.pow(height/median,lambda)-1)/(lambda*sigma);
        nextzscore = (Math.pow(height/nextMedian,nextLambda)-1)/(nextLambda*nextSigma);
        // Evaluated left to right, diff / 100 * 100 * 2 * month is about diff * 2 * month: month
        // 0.25 with z 1.0 and next z 1.4 gives 1.0 + 0.4 * 0.5 = 1.2.
        interzscore = zscore+((nextzscore-zscore)/100*100*2*month);
        return interzscore;
    }

    /**
     * Weight z-score from the weightdatawho row for month and sex, using the same LMS formula as
     * the height methods.
     */
    public double weightZScoreWho(double month, int sex, double weight){
        double zscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM weightdatawho WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        // The weight is divided by the row median before the power, so weight and median must
        // share a unit.
        zscore = (Math.pow(weight/median,lambda)-1)/(lambda*sigma);
        return zscore;
    }

    /**
     * Blends the WHO weight z-scores at month and month + 1 by the fractional part, rounded to
     * whole hundredths.
     */
    public double interpolatedWeightZScoreWho(double month, int sex, double weight){
        double zscore,nextzscore,interzscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM weightdatawho WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        database = this.getWritableDatabase();
        // Look up for next value for interpolation
        String nextquerym = "SELECT * FROM weightdatawho WHERE ageinf <=" + (month + 1) + " AND agesup >= " + (month + 1) + " AND gender =" + sex + " ";
        Cursor nextcursorm = database.rawQuery(nextquerym, null);
        try{
            if (nextcursorm.moveToFirst()) {
                do {
                    nextMedian = nextcursorm.getDouble(7);
                    nextLambda = nextcursorm.getDouble(4);
                    nextSigma = nextcursorm.getDouble(10);

                } while (nextcursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            nextcursorm.close();
        }
        //calculate fractional months
        int monthfraction = (int) Math.round(100*(month - (int) month));
        zscore = (Math.pow(weight/median,lambda)-1)/(lambda*sigma);
        nextzscore = (Math.pow(weight/nextMedian,nextLambda)-1)/(nextLambda*nextSigma);
        // 37 * (diff / 100) moves 37 percent of the way from the current z-score to the next one.
        interzscore = (monthfraction*((nextzscore-zscore)/100))+zscore;
        return interzscore;
    }

    /**
     * Weight z-score from the weightdatacdc row, with no interpolation between ages.
     */
    public double weightZScoreCdc(double month, int sex, double weight){
        double zscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM weightdatacdc WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        zscore = (Math.pow(weight/median,lambda)-1)/(lambda*sigma);
        return zscore;
    }

    /**
     * Blends the CDC weight z-scores at month and month + 1, shifting the fraction by half a month
     * as in the CDC height method.
     */
    public double interpolatedWeightZScoreCdc(double month, int sex, double weight){
        double zscore,nextzscore,interzscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM weightdatacdc WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        database = this.getWritableDatabase();
        // Look up for next value for interpolation
        String nextquerym = "SELECT * FROM weightdatacdc WHERE ageinf <=" + (month + 1) + " AND agesup >= " + (month + 1) + " AND gender =" + sex + " ";
        Cursor nextcursorm = database.rawQuery(nextquerym, null);
        try{
            if (nextcursorm.moveToFirst()) {
                do {
                    nextMedian = nextcursorm.getDouble(7);
                    nextLambda = nextcursorm.getDouble(4);
                    nextSigma = nextcursorm.getDouble(10);

                } while (nextcursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            nextcursorm.close();
        }
        //calculate fractional months
        int monthfraction = (int) Math.round(100*(month + 0.5 - (int) (month + 0.5)));
        zscore = (Math.pow(weight/median,lambda)-1)/(lambda*sigma);
        nextzscore = (Math.pow(weight/nextMedian,nextLambda)-1)/(nextLambda*nextSigma);
        // The result moves monthfraction percent of the way from the current z-score to the next
        // one.
        interzscore = (monthfraction*((nextzscore-zscore)/100))+zscore;
        return interzscore;
    }

    /**
     * CDC weight z-score weighted by 2 * month, with the second lookup at exactly month + 1.
     */
    public double weightZScoreCdcScaled(double month, int sex, double weight){
        double zscore,nextzscore,interzscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM weightdatacdc WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        database = this.getWritableDatabase();
        // Look up for next value for interpolation
        String nextquerym = "SELECT * FROM weightdatacdc WHERE ageinf <=" + (month + 1) + " AND agesup >= " + (month + 1) + " AND gender =" + sex + " ";
        Cursor nextcursorm = database.rawQuery(nextquerym, null);
        try{
            if (nextcursorm.moveToFirst()) {
                do {
                    nextMedian = nextcursorm.getDouble(7);
                    nextLambda = nextcursorm.getDouble(4);
                    nextSigma = nextcursorm.getDouble(10);

                } while (nextcursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            nextcursorm.close();
        }
        zscore = (Math.pow(weight/median,lambda)-1)/(lambda*sigma);
        nextzscore = (Math.pow(weight/nextMedian,nextLambda)-1)/(nextLambda*nextSigma);
        // Same arithmetic as the scaled height method: month 0.5 with a difference of 0.2 adds 0.2
        // * 1.0 = 0.2.
        interzscore = zscore+((nextzscore-zscore)/100*100*2*month);
        return interzscore;
    }

    /**
     * BMI z-score from the bmidatawho row for month and sex.
     */
    public double bmiZScoreWho(double month, int sex, double bmi){
        double zscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM bmidatawho WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        // The BMI value is taken as given, so a NaN input yields a NaN z-score.
        zscore = (Math.pow(bmi/median,lambda)-1)/(lambda*sigma);
        return zscore;
    }

    /**
     * Blends the WHO BMI z-scores at month and month + 1 by the unrounded fractional part, unless
     * the two medians are equal.
     */
    public double interpolatedBmiZScoreWho(double month, int sex, double bmi){
        double zscore,nextzscore,interzscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM bmidatawho WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        database = this.getWritableDatabase();
        // Look up for next value for interpolation
        String nextquerym = "SELECT * FROM bmidatawho WHERE ageinf <=" + (month + 1) + " AND agesup >= " + (month + 1) + " AND gender =" + sex + " ";
        Cursor nextcursorm = database.rawQuery(nextquerym, null);
        try{
            if (nextcursorm.moveToFirst()) {
                do {
                    nextMedian = nextcursorm.getDouble(7);
                    nextLambda = nextcursorm.getDouble(4);
                    nextSigma = nextcursorm.getDouble(10);

                } while (nextcursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            nextcursorm.close();
        }
        zscore = (Math.pow(bmi/median,lambda)-1)/(lambda*sigma);
        nextzscore = (Math.pow(bmi/nextMedian,nextLambda)-1)/(nextLambda*nextSigma);
        // Unrounded, unlike the percentage weights of the height and weight methods.
        double monthfraction = (month - (int) month);
        // sneg and spos are negatives of each other, so both slope branches below come to zscore +
        // (nextzscore - zscore) * monthfraction.
        double sneg = zscore-nextzscore;
        double spos = nextzscore-zscore;
        // Equal medians return the current z-score unblended, even if lambda or sigma differ
        // between the rows.
        if(nextMedian==median){
            interzscore = zscore;
        }else if (median!=nextMedian){
            // Month 12.5 with z 0.8 and next z 1.2 gives 0.8 + 0.4 * 0.5 = 1.0; reversed (1.2 and
            // 0.8), sneg 0.4 gives 1.2 - 0.2 = 1.0.
            if(nextzscore-zscore>=0){
                interzscore = zscore+(spos*monthfraction);
            } else if(nextzscore-zscore<0){
                interzscore = zscore-(sneg*monthfraction);
            }else{
                // Reached when the difference is NaN, since NaN is neither >= 0 nor < 0.
                interzscore = 0;
            }

        }else{
            interzscore = (bmi-median)/lambda;
        }
        return interzscore;
    }

    /**
     * BMI z-score from the bmidatacdc row, with no interpolation.
     */
    public double bmiZScoreCdc(double month, int sex, double bmi){
        double zscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM bmidatacdc WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        zscore = (Math.pow(bmi/median,lambda)-1)/(lambda*sigma);
        return zscore;
    }

    /**
     * Blends the CDC BMI z-scores using the half-month shift on the fractional part; interzscore
     * starts at 0 so a NaN difference, which matches no branch, returns 0.
     */
    public double interpolatedBmiZScoreCdc(double month, int sex, double bmi){
        double zscore,nextzscore,interzscore = 0;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM bmidatacdc WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        database = this.getWritableDatabase();
        // Look up for next value for interpolation
        String nextquerym = "SELECT * FROM bmidatacdc WHERE ageinf <=" + (month + 1) + " AND agesup >= " + (month + 1) + " AND gender =" + sex + " ";
        Cursor nextcursorm = database.rawQuery(nextquerym, null);
        try{
            if (nextcursorm.moveToFirst()) {
                do {
                    nextMedian = nextcursorm.getDouble(7);
                    nextLambda = nextcursorm.getDouble(4);
                    nextSigma = nextcursorm.getDouble(10);

                } while (nextcursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            nextcursorm.close();
        }
        zscore = (Math.pow(bmi/median,lambda)-1)/(lambda*sigma);
        nextzscore = (Math.pow(bmi/nextMedian,nextLambda)-1)/(nextLambda*nextSigma);
        double sneg = zscore-nextzscore;
        double spos = nextzscore-zscore;
        if(nextMedian==median){
            // Equal medians re-run the single-row method, which queries the same row again and
            // overwrites median, lambda and sigma with it.
            interzscore = bmiZScoreCdc(month,sex,bmi);
        }else if (nextzscore-zscore>=0){//positive slope (spos>=0)
            // The branches split on the fractional part of month. The rows start at half months,
            // so above 0.5 the factor is that part minus 0.5 (month 30.75 gives 0.25), and
            // otherwise that part plus 0.5 (month 30.25 gives 0.75). Each moves the z-score that
            // far toward the next one.
            if (month-(int) month>0.5){//fractional part above 0.5
                interzscore = zscore+((month + 0.5-(int) (month + 0.5))*spos);
            }else if (month-(int) month<=0.5){ //fractional part up to 0.5
                interzscore = zscore+((month-(int) month+0.5)*spos);
            }
        }else if(nextzscore-zscore<0){//negative slope (sneg>0)
            if (month-(int) month>0.5){//fractional part above 0.5
                // Mirror of the branch above for a falling z-score: month 30.75 with z 1.2 and
                // next z 1.0 gives 1.2 - 0.25 * 0.2 = 1.15.
                interzscore = zscore-((month + 0.5-(int) (month + 0.5))*sneg);
            }else if (month-(int) month<=0.5){//fractional part up to 0.5
                // Month 30.25 with the same values gives 1.2 - 0.75 * 0.2 = 1.05.
                interzscore = zscore-((month-(int) month+0.5)*sneg);
            }
        }
        return interzscore;
    }

    /**
     * CDC BMI z-score whose weight toward the next month is month / 20000 of the difference.
     */
    public double bmiZScoreCdcScaled(double month, int sex, double bmi){
        double zscore,nextzscore,interzscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM bmidatacdc WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        database = this.getWritableDatabase();
        // Look up for next value for interpolation
        String nextquerym = "SELECT * FROM bmidatacdc WHERE ageinf <=" + (month+1) + " AND agesup >= " + (month+1) + " AND gender =" + sex + " ";
        Cursor nextcursorm = database.rawQuery(nextquerym, null);
        try{
            if (nextcursorm.moveToFirst()) {
                do {
                    nextMedian = nextcursorm.getDouble(7);
                    nextLambda = nextcursorm.getDouble(4);
                    nextSigma = nextcursorm.getDouble(10);

                } while (nextcursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            nextcursorm.close();
        }
        zscore = (Math.pow(bmi/median,lambda)-1)/(lambda*sigma);
        nextzscore = (Math.pow(bmi/nextMedian,nextLambda)-1)/(nextLambda*nextSigma);
        // Month 50 moves diff * 50 / 20000 = 0.25 percent of the way toward the next z-score, so
        // the shift stays small across the whole table.
        interzscore = (zscore+((nextzscore-zscore)/20000*month));
        return interzscore;
    }

    /**
     * Returns WHO then CDC weight reference values for one age, read from column 5 + zerosd and
     * interpolated where the age falls between rows; units must not be null, since equals is
     * called on it.
     */
    public ArrayList weightValues (double age, int sex, int zerosd, String units) {

    weightList = new ArrayList();
    if(age-(int) age==0.0){//whole months: the value is read directly from weightdatawho
        database = this.getWritableDatabase();
        String query = "SELECT * FROM weightdatawho WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
        Cursor cursor = database.rawQuery(query, null);
        try{
           if (cursor.moveToFirst()) {
               do {
                   if(units.equals("imperial")) {
                       // Math.round returns a long, so dividing by 100d gives a double with two
                       // decimals: 3.3464 * 100 = 334.64 rounds to 335, which becomes 3.35.
                       weightList.add(Math.round(cursor.getDouble(5 + zerosd)*2.20460*100) / 100d);//to convert to lb
                   }else{
                       weightList.add(Math.round(100*cursor.getDouble(5 + zerosd)) / 100d);//to return to 2 decimal places in rounded format);
                   }
               } while (cursor.moveToNext());
           }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursor.close();
        }
    }else{
        // Fractional ages blend the WHO rows at age and age + 1 by the fractional part.
        database = this.getWritableDatabase();
        String querylv = "SELECT * FROM weightdatawho WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
        Cursor cursorlv = database.rawQuery(querylv, null);
        try{
            if (cursorlv.moveToFirst()) {
                do {
                    weightLow = cursorlv.getDouble(5 + zerosd);
                } while (cursorlv.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorlv.close();
        }
        database = this.getWritableDatabase();
        // The second row is one month later; at the last age in the table no row matches and
        // weightHigh keeps its earlier value.
        String queryhv = "SELECT * FROM weightdatawho WHERE ageinf <=" + (1+age) + " AND agesup >= " + (1+age) + " AND gender =" + sex + " ";
        Cursor cursorhv = database.rawQuery(queryhv, null);
        try{
            if (cursorhv.moveToFirst()) {
                do {
                    weightHigh = cursorhv.getDouble(5 + zerosd);
                } while (cursorhv.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorhv.close();
        }
        // Age 6.25 with 7.9 and 8.1 kg at the two rows gives 7.9 + 0.2 * 0.25 = 7.95.
        double wInter = (weightLow + ((weightHigh-weightLow)*(age-(int) age)));

    if(units.equals("imperial")) {
        weightList.add(Math.round(wInter*2.20460*100)/100d);//to convert to lb
    }else{
        weightList.add(Math.round(100*wInter)/100d);//to return to 2 decimal places in rounded format
    }
}
    database = this.getWritableDatabase();
    // Half months and age 0 are read directly from the CDC table; every other age, whole months
    // included, is interpolated.
    if(age-(int) age==0.5 || age == 0.0){
        String query = "SELECT * FROM weightdatacdc WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
        Cursor cursor = database.rawQuery(query, null);
        try{
            if (cursor.moveToFirst()) {
                do {
                    if(units.equals("imperial")) {
                        weightList.add(Math.round(cursor.getDouble(5 + zerosd)*2.20460*100) / 100d);//to convert to lb
                    }else{
                        weightList.add(Math.round(100*cursor.getDouble(5 + zerosd)) / 100d);//to return to 2 decimal places in rounded format
                    }
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursor.close();
        }
    }else{
        database = this.getWritableDatabase();
        String querylv = "SELECT * FROM weightdatacdc WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
        Cursor cursorlv = database.rawQuery(querylv, null);
        try{
            if (cursorlv.moveToFirst()) {
                do {
                    weightLow = cursorlv.getDouble(5 + zerosd);
                } while (cursorlv.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorlv.close();
        }
        database = this.getWritableDatabase();
        String queryhv = "SELECT * FROM weightdatacdc WHERE ageinf <=" + (1+age) + " AND agesup >= " + (1 + age) + " AND gender =" + sex + " ";
        Cursor cursorhv = database.rawQuery(queryhv, null);
        try{
            if (cursorhv.moveToFirst()) {
                do {
                    weightHigh = cursorhv.getDouble(5 + zerosd);
                } while (cursorhv.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorhv.close();
        }
        double wInter;
        // Above half a month the weight is the fraction minus 0.5: age 30.75 gives 0.25 of the way
        // from the age row to the next one.
        if((age - (int) age) > 0.5){
            wInter = (weightLow + ((weightHigh - weightLow) * (0.5+age-(int) (0.5+age))));
            if(units.equals("imperial")) {
                weightList.add(Math.round(wInter*2.20460*100)/100d);//to convert to lb
            }else{
                weightList.add(Math.round(100*wInter)/100d);//to return to 2 decimal places in rounded format
            }
        }else if ((age - (int) age)<=0.5 && age>0.5){
            wInter = (weightLow + ((weightHigh-weightLow)*(age-(int) age + 0.5)));
            if(units.equals("imperial")) {
                weightList.add(Math.round(wInter*2.20460*100)/100d);//to convert to lb
            }else{
                weightList.add(Math.round(100*wInter)/100d);//to return to 2 decimal places in rounded format
            }
        }else if ((age - (int) age)<=0.5 && age<0.5){
            wInter = (weightLow + ((weightHigh-weightLow)*(age-(int) age)*2));
            if(units.equals("imperial")) {
                weightList.add(Math.round(wInter*2.20460*100)/100d);//to convert to lb
            }else{
                weightList.add(Math.round(100*wInter)/100d);//to return to 2 decimal places in rounded format
            }
        }
    }
    // Holds the WHO value first and then the CDC value, when their queries matched a row.
    return weightList;

 }

    /**
     * Returns WHO then CDC BMI reference values for one age from column 5 + zerosd; there is no
     * unit conversion, and directly read values are not rounded.
     */
    public ArrayList bmiValues (double age, int sex, int zerosd) {
        bmiList = new ArrayList();
        if(age-(int) age==0.0){
            database = this.getWritableDatabase();
            String query = "SELECT * FROM bmidatawho WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
            Cursor cursor = database.rawQuery(query, null);
            try{
                if (cursor.moveToFirst()) {
                    do {
                        // A single row adds one entry; with several matching rows each adds its
                        // own value.
                        bmiList.add(cursor.getDouble(5 + zerosd));
                    } while (cursor.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursor.close();
            }
        }else{
            database = this.getWritableDatabase();
            String querylv = "SELECT * FROM bmidatawho WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
            Cursor cursorlv = database.rawQuery(querylv, null);
            try{
                if (cursorlv.moveToFirst()) {
                    do {
                        bmiLow = cursorlv.getDouble(5 + zerosd);
                    } while (cursorlv.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursorlv.close();
            }
            database = this.getWritableDatabase();
            String queryhv = "SELECT * FROM bmidatawho WHERE ageinf <=" + (1+age) + " AND agesup >= " + (1+age) + " AND gender =" + sex + " ";
            Cursor cursorhv = database.rawQuery(queryhv, null);
            try{
                if (cursorhv.moveToFirst()) {
                    do {
                        bmiHigh = cursorhv.getDouble(5 + zerosd);
                    } while (cursorhv.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursorhv.close();
            }
            // Age 30.25 with 16.0 and 16.4 at the two rows gives 16.0 + 0.4 * 0.25 = 16.1, rounded
            // to two decimals.
            double bInter = (bmiLow + ((bmiHigh-bmiLow)*(age-(int) age)));
            bmiList.add(Math.round(bInter*100)/100d);//to return to 2 decimal places in rounded format
        }
        database = this.getWritableDatabase();
        // && binds tighter than ||, so the direct CDC read applies to half months from 24 up, or
        // to exactly 119.5.
        if(age-(int) age==0.5 && age >= 24.0 || age == 119.5){
            String query = "SELECT * FROM bmidatacdc WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
            Cursor cursor = database.rawQuery(query, null);
            try{
                if (cursor.moveToFirst()) {
                    do {
                        bmiList.add(cursor.getDouble(5 + zerosd));
                    } while (cursor.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursor.close();
            }
        }else if (age < 24.0 && age >= 0.0){ // below 24 months a fixed value is added instead of a CDC lookup
            // The number is added as is, with no table query.
            bmiList.add(50.0);
        }else{
            database = this.getWritableDatabase();
            String querylv = "SELECT * FROM bmidatacdc WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
            Cursor cursorlv = database.rawQuery(querylv, null);
            try{
                if (cursorlv.moveToFirst()) {
                    do {
                        bmiLow = cursorlv.getDouble(5 + zerosd);
                    } while (cursorlv.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursorlv.close();
            }
            database = this.getWritableDatabase();
            String queryhv = "SELECT * FROM bmidatacdc WHERE ageinf <=" + (1+age) + " AND agesup >= " + (1 + age) + " AND gender =" + sex + " ";
            Cursor cursorhv = database.rawQuery(queryhv, null);
            try{
                if (cursorhv.moveToFirst()) {
                    do {
                        bmiHigh = cursorhv.getDouble(5 + zerosd);
                    } while (cursorhv.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursorhv.close();
            }
            double bInter;
            // Age 30.75 blends a quarter of the way to the next CDC row.
            if((age - (int) age) > 0.5){
                bInter = (bmiLow + ((bmiHigh - bmiLow) * (0.5+age-(int) (0.5+age))));
                bmiList.add(Math.round(bInter*100)/100d);//to return to 2 decimal places in rounded format
            }else if((age - (int) age) <= 0.5){
                bInter = (bmiLow + ((bmiHigh - bmiLow) * (age-(int) age + 0.5)));
                bmiList.add(Math.round(bInter*100)/100d);//to return to 2 decimal places in rounded format
            }else if((age - (int) age) <= 0.5 && age<24.5 && age>24.0){
                bInter = (bmiLow + ((bmiHigh - bmiLow) * (age-(int) age)*2));
                bmiList.add(Math.round(bInter*100)/100d);//to return to 2 decimal places in rounded format
            }
        }
        return bmiList;
    }

    /**
     * Returns WHO then CDC height reference values for one age from column 5 + zerosd, multiplying
     * by 0.3937 for "imperial" and rounding to two decimals.
     */
    public ArrayList heightValues (double age, int sex, int zerosd, String units) {
        heightList = new ArrayList();
        // Whole months read the WHO row directly; fractional ages blend the rows at age and age +
        // 1.
        if(age-(int) age==0.0){
            database = this.getWritableDatabase();
            String query = "SELECT * FROM heightdatawho WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
            Cursor cursor = database.rawQuery(query, null);
            try{
                if (cursor.moveToFirst()) {
                    do {
                        if(units.equals("imperial")) {
                            heightList.add(Math.round(cursor.getDouble(5 + zerosd)*.3937*100) / 100d);//to convert to inches
                        }else{
                            heightList.add(Math.round(100*cursor.getDouble(5 + zerosd)) / 100d);//to return to 2 decimal places in rounded format
                        }
                    } while (cursor.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursor.close();
            }
        }else{
            database = this.getWritableDatabase();// gets the height for the current age
            String querylv = "SELECT * FROM heightdatawho WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
            Cursor cursorlv = database.rawQuery(querylv, null);
            try{
                if (cursorlv.moveToFirst()) {
                    do {
                        heightLow = cursorlv.getDouble(5 + zerosd);
                    } while (cursorlv.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursorlv.close();
            }
            database = this.getWritableDatabase();// gets the height one month later
            String queryhv = "SELECT * FROM heightdatawho WHERE ageinf <=" + (1+age) + " AND agesup >= " + (1+age) + " AND gender =" + sex + " ";
            Cursor cursorhv = database.rawQuery(queryhv, null);
            try{
                if (cursorhv.moveToFirst()) {
                    do {
                        heightHigh = cursorhv.getDouble(5 + zerosd);
                    } while (cursorhv.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursorhv.close();
            }
            // Age 9.5 with 70.0 and 71.2 at the two rows gives 70.6 before any unit conversion.
            double hInter = (heightLow + ((heightHigh-heightLow)*(age-(int) age)));
            if(units.equals("imperial")) {
                heightList.add(Math.round(hInter*.3937*100)/100d);//to convert to inches
            }else{
                heightList.add(Math.round(100*hInter)/100d);//to return to 2 decimal places in rounded format
            }
        }
        database = this.getWritableDatabase();
        // Half months and age 0 read the CDC row directly; all other ages go to the interpolation
        // below.
        if(age-(int) age==0.5 || age == 0.0){
            String query = "SELECT * FROM heightdatacdc WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
            Cursor cursor = database.rawQuery(query, null);
            try{
                if (cursor.moveToFirst()) {
                    do {
                        if(units.equals("imperial")) {
                            heightList.add(Math.round(cursor.getDouble(5 + zerosd)*.3937*100) / 100d);//to convert to inches
                        }else{
                            heightList.add(Math.round(100*cursor.getDouble(5 + zerosd)) / 100d);//to return to 2 decimal places in rounded format
                        }
                    } while (cursor.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursor.close();
            }
        }else{
                database = this.getWritableDatabase();// gets the height for the current age
                String querylv = "SELECT * FROM heightdatacdc WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
                Cursor cursorlv = database.rawQuery(querylv, null);
                try {
                    if (cursorlv.moveToFirst()) {
                        do {
                            heightLow = cursorlv.getDouble(5 + zerosd);
                        } while (cursorlv.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    database.close();
                    cursorlv.close();
                }
                database = this.getWritableDatabase();// gets the height one month later
                String queryhv = "SELECT * FROM heightdatacdc WHERE ageinf <=" + (1 + age) + " AND agesup >= " + (1 + age) + " AND gender =" + sex + " ";
                Cursor cursorhv = database.rawQuery(queryhv, null);
                try {
                    if (cursorhv.moveToFirst()) {
                        do {
                            heightHigh = cursorhv.getDouble(5 + zerosd);
                        } while (cursorhv.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    database.close();
                    cursorhv.close();
                }
                double hInter;
                // Age 30.75 moves 0.25 of the way from the age row to the next one.
                if ((age - (int) age) > 0.5) {
                    hInter = (heightLow + ((heightHigh - heightLow) * (0.5 + age - (int) (0.5 + age))));
                    if (units.equals("imperial")) {
                        heightList.add(Math.round(hInter * .3937 * 100) / 100d);//to convert to inches
                    } else {
                        heightList.add(Math.round(100 * hInter) / 100d);//to return to 2 decimal places in rounded format
                    }
                } else if ((age - (int) age) < 0.5 && age > 0.5) {
                    hInter = (heightLow + ((heightHigh - heightLow) * (age - (int) age + 0.5)));
                    if (units.equals("imperial")) {
                        heightList.add(Math.round(hInter * .3937 * 100) / 100d);//to convert to inches
                    } else {
                        heightList.add(Math.round(100 * hInter) / 100d);//to return to 2 decimal places in rounded format
                    }
                } else if ((age - (int) age) <= 0.5 && age < 0.5) {
                    hInter = (heightLow + ((heightHigh - heightLow) * (age - (int) age) * 2.0));
                    if (units.equals("imperial")) {
                        heightList.add(Math.round(hInter * .3937 * 100) / 100d);//to convert to inches
                    } else {
                        heightList.add(Math.round(100 * hInter) / 100d);//to return to 2 decimal places in rounded format
                    }
                }
            }
        return heightList;
    }

    /**
     * Returns WHO then CDC head-perimeter reference values from column 5 + zerosd, with fixed
     * entries past the tables' age limits.
     */
    public ArrayList perimeterValues (double age, int sex, int zerosd, String units) {
        perimeterList = new ArrayList();
        // Only whole months up to 60 read the WHO row directly; whole months above 60 take the
        // fixed entry below.
        if(age-(int) age==0.0 && age<=60.0){
            database = this.getWritableDatabase();
            String query = "SELECT * FROM perimeterdatawho WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
            Cursor cursor = database.rawQuery(query, null);
            try{
                if (cursor.moveToFirst()) {
                    do {
                        if(units.equals("imperial")) {
                            perimeterList.add(Math.round(cursor.getDouble(5 + zerosd)*.3937*100) / 100d);//to convert to inches
                        }else{
                            perimeterList.add(Math.round(100*cursor.getDouble(5 + zerosd)) / 100d);//to return to 2 decimal places in rounded format
                        }
                    } while (cursor.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursor.close();
            }
        }else if (age > 60.0){
            // The fixed 95.0 is added without unit conversion, even when units is "imperial".
            perimeterList.add(95.0);//above 60 a fixed value is added
        }else{
            // Fractional ages up to 60 blend the WHO rows at age and age + 1.
            database = this.getWritableDatabase();// gets the perimeter for the current age
            String querylv = "SELECT * FROM perimeterdatawho WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
            Cursor cursorlv = database.rawQuery(querylv, null);
            try{
                if (cursorlv.moveToFirst()) {
                    do {
                        perimeterLow = cursorlv.getDouble(5 + zerosd);
                    } while (cursorlv.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursorlv.close();
            }
            database = this.getWritableDatabase();// gets the perimeter one month later
            String queryhv = "SELECT * FROM perimeterdatawho WHERE ageinf <=" + (1+age) + " AND agesup >= " + (1+age) +  " AND gender =" + sex + " ";
            Cursor cursorhv = database.rawQuery(queryhv, null);
            try{
                if (cursorhv.moveToFirst()) {
                    do {
                        perimeterHigh = cursorhv.getDouble(5 + zerosd);
                    } while (cursorhv.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursorhv.close();
            }
            // Age 3.5 with 40.0 and 41.0 at the two rows gives 40.5.
            double pInter = (perimeterLow + ((perimeterHigh-perimeterLow)*(age-(int) age)));
            if(units.equals("imperial")) {
                perimeterList.add(Math.round(pInter*.3937*100)/100d);//to convert to inches
            }else{
                perimeterList.add(Math.round(100*pInter)/100d);//to return to 2 decimal places in rounded format
            }
        }
        database = this.getWritableDatabase();
        // Direct CDC reads happen only for half months or age 0, and only up to 36 months.
        if((age-(int) age==0.5 || age == 0.0) && age<=36.0){
            String query = "SELECT * FROM perimeterdatacdc WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
            Cursor cursor = database.rawQuery(query, null);
            try{
                if (cursor.moveToFirst()) {
                    do {
                        if(units.equals("imperial")) {
                            perimeterList.add(Math.round(cursor.getDouble(5 + zerosd)*.3937*100) / 100d);//to convert to inches
                        }else{
                            perimeterList.add(Math.round(100*cursor.getDouble(5 + zerosd)) / 100d);//to return to 2 decimal places in rounded format
                        }
                    } while (cursor.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursor.close();
            }
        }else if (age > 36.0){
            // Like the WHO fixed value, this 95.0 is never converted to inches.
            perimeterList.add(95.0);//above 36 a fixed value is added
        }else{

            database = this.getWritableDatabase();// gets the perimeter for the current age
            String querylv = "SELECT * FROM perimeterdatacdc WHERE ageinf <=" + age + " AND agesup >= " + age + " AND gender =" + sex + " ";
            Cursor cursorlv = database.rawQuery(querylv, null);
            try{
                if (cursorlv.moveToFirst()) {
                    do {
                        perimeterLow = cursorlv.getDouble(5 + zerosd);
                    } while (cursorlv.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursorlv.close();
            }
            database = this.getWritableDatabase();// gets the perimeter one month later
            String queryhv = "SELECT * FROM perimeterdatacdc WHERE ageinf <=" + (1+age) + " AND agesup >= " + (1+age) + " AND gender =" + sex + " ";
            Cursor cursorhv = database.rawQuery(queryhv, null);
            try{
                if (cursorhv.moveToFirst()) {
                    do {
                        perimeterHigh = cursorhv.getDouble(5 + zerosd);
                    } while (cursorhv.moveToNext());
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally{
                database.close();
                cursorhv.close();
            }
            double pInter;
            // Age 20.75 moves 0.25 of the way from the age row to the next one.
            if((age - (int) age) > 0.5){
                pInter = (perimeterLow + ((perimeterHigh-perimeterLow)*(0.5+age-(int) (0.5+age))));
                if(units.equals("imperial")) {
                    perimeterList.add(Math.round(pInter*.3937*100)/100d);//to convert to inches
                }else{
                    perimeterList.add(Math.round(100*pInter)/100d);//to return to 2 decimal places in rounded format
                }
            }else if((age - (int) age) <= 0.5 && age>0.5){
                pInter = (perimeterLow + ((perimeterHigh-perimeterLow)*(age-(int) age + 0.5)));
                if(units.equals("imperial")) {
                    perimeterList.add(Math.round(pInter*.3937*100)/100d);//to convert to inches
                }else{
                    perimeterList.add(Math.round(100*pInter)/100d);//to return to 2 decimal places in rounded format
                }
            }else if ((age - (int) age)<=0.5 && age<0.5){
                pInter = (perimeterLow + ((perimeterHigh-perimeterLow)*(age-(int) age)*2.0));
                if(units.equals("imperial")) {
                    perimeterList.add(Math.round(pInter*.3937*100)/100d);//to convert to inches
                }else{
                    perimeterList.add(Math.round(100*pInter)/100d);//to return to 2 decimal places in rounded format
                }
            }
        }
        // Holds the WHO entry first, then the CDC entry.
        return perimeterList;
    }

    /**
     * Head-perimeter z-score from the perimeterdatawho row for month and sex.
     */
    public double perimeterZScoreWho(double month, int sex, double perimeter){
        double zscore;
        database = this.getWritableDatabase();

        String querym = "SELECT * FROM perimeterdatawho WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    // values for z-score
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);
                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }

        // Same LMS formula as the other single-row methods; a perimeter equal to the median gives
        // 0.
        zscore = (Math.pow(perimeter/median,lambda)-1)/(lambda*sigma);

        return zscore;
    }

    /**
     * Blends the WHO perimeter z-scores at month and month + 1 by the fractional part as a rounded
     * percentage.
     */
    public double interpolatedPerimeterZScoreWho(double month, int sex, double perimeter){
        double zscore,nextzscore,interzscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM perimeterdatawho WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);
                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        database = this.getWritableDatabase();
        String nextquerym = "SELECT * FROM perimeterdatawho WHERE ageinf <=" + (1+month) + " AND agesup >= " + (1+month) + " AND gender =" + sex + " ";
        Cursor nextcursorm = database.rawQuery(nextquerym, null);
        try{
            if (nextcursorm.moveToFirst()) {
                do {
                    nextMedian = nextcursorm.getDouble(7);
                    nextLambda = nextcursorm.getDouble(4);
                    nextSigma = nextcursorm.getDouble(10);
                } while (nextcursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            nextcursorm.close();
        }
        //calculate fractional months
        int monthfraction = (int) Math.round(100*(month - (int) month));
        zscore = (Math.pow(perimeter/median,lambda)-1)/(lambda*sigma);
        nextzscore = (Math.pow(perimeter/nextMedian,nextLambda)-1)/(nextLambda*nextSigma);
        interzscore = (monthfraction*((nextzscore-zscore)/100))+zscore;
        return interzscore;
    }

    /**
     * Head-perimeter z-score from the perimeterdatacdc row, with no interpolation.
     */
    public double perimeterZScoreCdc(double month, int sex, double perimeter){
        double zscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM perimeterdatacdc WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        zscore = (Math.pow(perimeter/median,lambda)-1)/(lambda*sigma);
        return zscore;
    }

    /**
     * Blends the CDC perimeter z-scores using the half-month shift on the fractional part.
     */
    public double interpolatedPerimeterZScoreCdc(double month, int sex, double perimeter){
        double zscore,nextzscore,interzscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM perimeterdatacdc WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        database = this.getWritableDatabase();
        String nextquerym = "SELECT * FROM perimeterdatacdc WHERE ageinf <=" + (1+month) + " AND agesup >= " + (1+month) + " AND gender =" + sex + " ";
        Cursor nextcursorm = database.rawQuery(nextquerym, null);
        try{
            if (nextcursorm.moveToFirst()) {
                do {
                    nextMedian = nextcursorm.getDouble(7);
                    nextLambda = nextcursorm.getDouble(4);
                    nextSigma = nextcursorm.getDouble(10);
                } while (nextcursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            nextcursorm.close();
        }
        //calculate fractional months for interpolation
        int monthfraction = (int) Math.round(100*(month+0.5 - (int) (month+0.5)));
        zscore = (Math.pow(perimeter/median,lambda)-1)/(lambda*sigma);
        nextzscore = (Math.pow(perimeter/nextMedian,nextLambda)-1)/(nextLambda*nextSigma);
        interzscore = (monthfraction*((nextzscore-zscore)/100))+zscore;
        return interzscore;
    }

    /**
     * CDC perimeter z-score weighted by 2 * month, truncated to whole hundredths.
     */
    public double perimeterZScoreCdcScaled(double month, int sex, double perimeter){
        double zscore,nextzscore,interzscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM perimeterdatacdc WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        database = this.getWritableDatabase();
        String nextquerym = "SELECT * FROM perimeterdatacdc WHERE ageinf <=" + (1+month) + " AND agesup >= " + (1+month) + " AND gender =" + sex + " ";
        Cursor nextcursorm = database.rawQuery(nextquerym, null);
        try{
            if (nextcursorm.moveToFirst()) {
                do {
                    nextMedian = nextcursorm.getDouble(7);
                    nextLambda = nextcursorm.getDouble(4);
                    nextSigma = nextcursorm.getDouble(10);

                } while (nextcursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            nextcursorm.close();
        }

        //scaled weight of the next value
        int monthfraction = (int) (2*month*100);
        zscore = (Math.pow(perimeter/median,lambda)-1)/(lambda*sigma);
        nextzscore = (Math.pow(perimeter/nextMedian,nextLambda)-1)/(nextLambda*nextSigma);
        interzscore = (monthfraction*((nextzscore-zscore)/100))+zscore;
        return interzscore;
    }
    /**
     * Like the scaled variant, but the weight is divided by 3 before truncation.
     */
    public double perimeterZScoreCdcThird(double month, int sex, double perimeter){
        double zscore,nextzscore,interzscore;
        database = this.getWritableDatabase();
        String querym = "SELECT * FROM perimeterdatacdc WHERE ageinf <=" + month + " AND agesup >= " + month + " AND gender =" + sex + " ";
        Cursor cursorm = database.rawQuery(querym, null);
        try{
            if (cursorm.moveToFirst()) {
                do {
                    median = cursorm.getDouble(7);
                    lambda = cursorm.getDouble(4);
                    sigma = cursorm.getDouble(10);

                } while (cursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            cursorm.close();
        }
        database = this.getWritableDatabase();
        String nextquerym = "SELECT * FROM perimeterdatacdc WHERE ageinf <=" + (1+month) + " AND agesup >= " + (1+month) + " AND gender =" + sex + " ";
        Cursor nextcursorm = database.rawQuery(nextquerym, null);
        try{
            if (nextcursorm.moveToFirst()) {
                do {
                    nextMedian = nextcursorm.getDouble(7);
                    nextLambda = nextcursorm.getDouble(4);
                    nextSigma = nextcursorm.getDouble(10);
                } while (nextcursorm.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally{
            database.close();
            nextcursorm.close();
        }
        //scaled weight of the next value
        int monthfraction = (int) (2*month*100/3);
        zscore = (Math.pow(perimeter/median,lambda)-1)/(lambda*sigma);
        nextzscore = (Math.pow(perimeter/nextMedian,nextLambda)-1)/(nextLambda*nextSigma);
        interzscore = (monthfraction*((nextzscore-zscore)/100))+zscore;
        return interzscore;
    }

    /**
     * Empty because the tables come from the copied asset file, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Empty, so a version change would leave the copied file as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
