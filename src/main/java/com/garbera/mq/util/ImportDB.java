package com.garbera.mq.util;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/* This Class will deal with importing databse from assets folder to working databases folder of application*/
public class ImportDB {
    public static final String DB_NAME="garbera-food-sport-db";
    private Context context;
    public String DB_PATH;
    public ImportDB(Context context){
        this.context=context;
        // The folder where SQLiteOpenHelper opens the app's databases, e.g.
        // "/data/data/<package>/databases".
        DB_PATH=context.getDatabasePath(DB_NAME).getParent();
    }
    /**
     * Copies the bundled asset "garbera-food-sport.db" to DB_NAME, truncating any existing file. The
     * databases directory must already exist. Failures are only printed, so the caller gets no
     * signal.
     */
    public void copyDatabase()
    {
    	
        //Target path of the database file
    	String DBSource = DB_PATH+"/"+DB_NAME;

        InputStream myInput = null;
        OutputStream myOutput = null;
		try {
			//Open the database in the assets folder as the input stream
			myInput = context.getResources().getAssets().open("garbera-food-sport.db");
			//Open the empty db as the output stream
			myOutput = new FileOutputStream(DBSource);
			//transfer byte to inputfile to outputfile
			byte[] buffer = new byte[10000];
			int length;
			// read returns -1 at end of stream, which ends the loop.
			while((length = myInput.read(buffer))>0){
				myOutput.write(buffer,0,length);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (myOutput != null) myOutput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (myInput != null) myInput.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
  
}
