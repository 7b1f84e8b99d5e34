/*
 * Looks up foods, activities and food units in a separate file, "garbera-food-sport-db", through a
 * singleton SQLiteOpenHelper whose onCreate and onUpgrade do nothing. It depends on the file
 * already holding the tables foods, activities and foods_units. The food and sport searches match
 * names as substrings with paging and return JSON of the form result 1 plus a message array.
 * querySports scales each stored calorie value by the user's body weight.
 */
package com.garbera.mq.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garbera.mq.common.MqApplication;
import com.garbera.mq.common.MqHelper;
import com.garbera.mq.data.dao.Unit;
import com.garbera.mq.data.datasource.UserDB;
import com.garbera.mq.data.model.FoodNet;
import com.garbera.mq.data.model.SportNet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FoodSportDBHelper extends SQLiteOpenHelper {

    private static FoodSportDBHelper instance;

    public static final String Garbera_Food_Sport_DB_NAME = "garbera-food-sport-db";

    public static synchronized void initializeInstance(Context context) {
        if (instance == null) {
            // Uses the two-argument constructor, so the schema version is 2.
            instance = new FoodSportDBHelper(context, Garbera_Food_Sport_DB_NAME);
        }
    }

    public static synchronized FoodSportDBHelper getInstance() {

        if (instance == null) {
            throw new IllegalStateException(DBOpenHelper.class.getSimpleName() + " is not initialized, call initializeInstance(..) method first.");
        }

        return instance;
    }

    public FoodSportDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public FoodSportDBHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public FoodSportDBHelper(Context context, String name) {
        // Because onUpgrade is empty, a file stored at version 1 is only restamped as 2, with no
        // schema change.
        this(context, name, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns an open cursor on the shared connection; the caller must close it.
     */
    public Cursor query(String sql, String[] selectionArgs) {

        return getWritableDatabase().rawQuery(sql, selectionArgs);

    }

    public JsonObject queryFoods(String q, String offset, String limit) {

        JsonArray foodList = new JsonArray();

        SQLiteDatabase db = getWritableDatabase();
        // q is wrapped in % for a substring match. The code reads columns by position, so it
        // assumes the table column order id, name, calorie.
        Cursor cursorFood = db.rawQuery("select * from foods where name  LIKE ?  limit ? offset ? ;", new String[] {"%" + q + "%", limit, offset});
        while (cursorFood.moveToNext()) {

            FoodNet food = new FoodNet();
            food.set_id(cursorFood.getString(0));
            food.setName(cursorFood.getString(1));
            food.setCalory(cursorFood.getFloat(2));

            foodList.add(MqApplication.getInstance().gson.toJsonTree(food));

        }

        JsonObject ret = new JsonObject();
        ret.addProperty("result", 1);
        ret.add("message", foodList);

        cursorFood.close();
        // The connection stays open: every caller shares it through the singleton, and one may still read a cursor from query().

        return ret;

    }

    public JsonObject querySports(String q, String offset, String limit) {

        // Used when no one is logged in or the stored weight is null.
        String weight = "61.36";
        if(MqHelper.hasToken()) {
            String userWeight = UserDB.getById(MqHelper.getUserId()).getWeight();
            if(userWeight != null) {
                // Keeps the text before "Kg", so "70.5Kg" becomes "70.5". A value with other text
                // makes Double.valueOf below throw NumberFormatException.
                weight = userWeight.split("Kg")[0];
            }
        }
        double w = Double.valueOf(weight);

        JsonArray sportList = new JsonArray();

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursorFood = db.rawQuery("select * from activities where name  LIKE ?  limit ? offset ? ;", new String[]{"%" + q + "%", limit, offset});
        while (cursorFood.moveToNext()) {

            SportNet sport = new SportNet();
            sport.set_id(cursorFood.getString(0));
            sport.setName(cursorFood.getString(1));
            float c = cursorFood.getFloat(2);
            // The stored value is a per-kilogram rate, multiplied by weight and rounded half up to
            // a whole number. For example, 5.0 times the default 61.36 is 306.8, which becomes
            // "307".
            sport.setCalory((new BigDecimal(c * w)).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
            sportList.add(MqApplication.getInstance().gson.toJsonTree(sport));

        }

        JsonObject ret = new JsonObject();
        ret.addProperty("result", 1);
        ret.add("message", sportList);

        cursorFood.close();

        return ret;

    }

    public List<Unit> queryFoodsUnit(String foodId) {

        List<Unit> ret = new ArrayList<Unit>();

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursorFood = db.rawQuery("select * from foods_units where food_id = ?;", new String[] { foodId });
        while (cursorFood.moveToNext()) {
            Unit unit = new Unit();
            // Columns 0 to 3 are read as id, name, calorie and weight.
            unit.setId(cursorFood.getLong(0));
            unit.setName(cursorFood.getString(1));
            unit.setCalory(cursorFood.getFloat(2));
            unit.setWeight(cursorFood.getFloat(3));
            // Eating weight is filled from the same column as weight, so the two are always equal
            // here.
            unit.setEatingWeight(cursorFood.getFloat(3));
            ret.add(unit);
        }
        cursorFood.close();

        return ret;

    }

}
