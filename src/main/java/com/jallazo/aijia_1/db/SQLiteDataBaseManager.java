/*
 * Each method fetches the helper's writable or readable database on every call and runs one
 * insert, query, update or delete. Reads take the newest row by _id, while every update has no
 * where clause and so changes all rows; keeping user_table at one row rests on callers deleting
 * before inserting. In the login table only the user name is ever written; the password column is
 * only read or set to NULL.
 */
package com.jallazo.aijia_1.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jallazo.aijia_1.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes the signed-in user (user_table, one row) and the remembered login form
 * (login_info_table) through SQLiteDataBaseHelper.
 */
public class SQLiteDataBaseManager {

    private final SQLiteDataBaseHelper helper;

    public SQLiteDataBaseManager(Context context) {
        helper = SQLiteDataBaseHelper.getIns(context);
    }

    /**
     * Inserts without removing old rows, so calling it twice leaves two rows; getUserInfo then
     * returns the later one because it orders by _id descending.
     */
    public void insertUserInfo(UserInfo info) {
        ContentValues values = new ContentValues();
        values.put("name", info.getNickName());
        values.put("token", info.getToken());
        values.put("tel", info.getTel());
        values.put("headUrl", info.getHeadUrl());
        values.put("couponCode", info.getCouponCode());
        // The value of getIsUnLocked goes into the column named isLocked, and getUserInfo reads
        // that column back into setIsUnLocked, so the value round-trips unchanged.
        values.put("isLocked", info.getIsUnLocked());
        values.put("code_employee", info.getCodeEmployee());
        values.put("old", info.getOld());
        values.put("height", info.getHeight());
        values.put("weight", info.getWeight());
        values.put("sex", info.getSex());
        values.put("isPushScheme", info.getIsPushScheme());
        values.put("isPushArticle", info.getIsPushArticle());
        values.put("isMachineBind", info.getIsMachineBind());
        helper.getWritableDatabase().insert(SQLiteDataBaseHelper.TABLE_USER, null, values);
    }

    /** The stored user, or null when nobody is signed in. */
    public UserInfo getUserInfo() {
        Cursor c = helper.getReadableDatabase().query(SQLiteDataBaseHelper.TABLE_USER, null, null, null,
                null, null, "_id DESC", "1");
        try {
            // An empty table gives a cursor with no first row, so the method returns null; the
            // finally block closes the cursor on that path as well.
            if (!c.moveToFirst()) {
                return null;
            }
            UserInfo info = new UserInfo();
            info.setNickName(c.getString(c.getColumnIndex("name")));
            info.setToken(c.getString(c.getColumnIndex("token")));
            info.setTel(c.getString(c.getColumnIndex("tel")));
            info.setHeadUrl(c.getString(c.getColumnIndex("headUrl")));
            info.setCouponCode(c.getString(c.getColumnIndex("couponCode")));
            info.setIsUnLocked(c.getString(c.getColumnIndex("isLocked")));
            info.setCodeEmployee(c.getString(c.getColumnIndex("code_employee")));
            info.setOld(c.getString(c.getColumnIndex("old")));
            info.setHeight(c.getString(c.getColumnIndex("height")));
            info.setWeight(c.getString(c.getColumnIndex("weight")));
            info.setSex(c.getString(c.getColumnIndex("sex")));
            info.setIsPushScheme(c.getString(c.getColumnIndex("isPushScheme")));
            info.setIsPushArticle(c.getString(c.getColumnIndex("isPushArticle")));
            info.setIsMachineBind(c.getString(c.getColumnIndex("isMachineBind")));
            return info;
        } finally {
            c.close();
        }
    }

    /**
     * Deletes every row, so getUserInfo returns null afterwards.
     */
    public void deleteUserInfo() {
        helper.getWritableDatabase().delete(SQLiteDataBaseHelper.TABLE_USER, null, null);
    }

    public void updateUserInfo_code(String code) {
        updateUser("code_employee", code);
    }

    public void updateUserInfo_IsUnLocked(String isUnLocked) {
        updateUser("isLocked", isUnLocked);
    }

    public void updateUserInfo_IsMachineBind(String isMachineBind) {
        updateUser("isMachineBind", isMachineBind);
    }

    /**
     * Both columns change in one update statement, and with null where arguments it applies to
     * every row of the user table.
     */
    public void updateUserInfo_push(String isPushArticle, String isPushScheme) {
        ContentValues values = new ContentValues();
        values.put("isPushArticle", isPushArticle);
        values.put("isPushScheme", isPushScheme);
        helper.getWritableDatabase().update(SQLiteDataBaseHelper.TABLE_USER, values, null, null);
    }

    /**
     * Shared by the single-column updates; like updateUserInfo_push it has no where clause, so the
     * value is written into every row.
     */
    private void updateUser(String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        helper.getWritableDatabase().update(SQLiteDataBaseHelper.TABLE_USER, values, null, null);
    }

    /**
     * info holds the user name and the password, in that order. Only the user name is kept: the
     * password is never written to the database.
     */
    public void insertLoginInfo(String[] info) {
        ContentValues values = new ContentValues();
        values.put("userName", info[0]);
        // Each call appends a row; getLoginInfo reads only the newest by _id, so older rows stay
        // in the table but are no longer returned.
        helper.getWritableDatabase().insert(SQLiteDataBaseHelper.TABLE_LOGIN_INFO, null, values);
    }

    /**
     * Keys "userName" and "password"; both "" when nothing is remembered. No password is written,
     * so it is "" for any login remembered by insertLoginInfo.
     */
    public Map<String, String> getLoginInfo() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userName", "");
        map.put("password", "");
        Cursor c = helper.getReadableDatabase().query(SQLiteDataBaseHelper.TABLE_LOGIN_INFO,
                new String[]{"userName", "password"}, null, null, null, null, "_id DESC", "1");
        try {
            if (c.moveToFirst()) {
                // The isNull checks keep SQL NULL out of the map, so callers get "" rather than
                // null for either key.
                map.put("userName", c.isNull(0) ? "" : c.getString(0));
                map.put("password", c.isNull(1) ? "" : c.getString(1));
            }
        } finally {
            c.close();
        }
        return map;
    }

    /** After a password change: a password remembered before is cleared, and the new one is not kept. */
    public void updateLoginInfo() {
        ContentValues values = new ContentValues();
        values.putNull("password");
        // Sets password to NULL in every row of the login table and leaves userName as it is.
        helper.getWritableDatabase().update(SQLiteDataBaseHelper.TABLE_LOGIN_INFO, values, null, null);
    }

    public void deleteLoginInfo() {
        // Removes all rows, after which getLoginInfo returns "" for both keys.
        helper.getWritableDatabase().delete(SQLiteDataBaseHelper.TABLE_LOGIN_INFO, null, null);
    }
}
