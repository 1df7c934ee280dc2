/*
 * Creates and migrates the local SQLite database that holds login, user, province, city and
 * country tables, shared through one helper instance. onCreate builds every table in its current
 * layout. onUpgrade steps through each old version in turn. Each step renames the live tables to
 * temporary names, calls onCreate to build fresh tables, copies rows across with explicit column
 * lists, and then drops the temporary tables.
 */
package com.jallazo.aijia_1.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallazo.aijia_1.util.LogUtil;

/**
 * 本地 create table
 * 
 */
public class SQLiteDataBaseHelper extends SQLiteOpenHelper {

				/**
				 * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as
				 * oldVersion, which selects the migration steps that run.
				 */
				private static final int DATABASE_VERSION = 4;
				private static final String DATABASE_NAME = "aiJiadb";
				/******** 表名 *******/
				/** 登录页信息表 */
				public static final String TABLE_LOGIN_INFO = "login_info_table";
				/** 用户信息表 */
				public static final String TABLE_USER = "user_table";
				/** 省表 */
				public static final String TABLE_PROVINCE = "province_table";
				/** 地级市表 */
				public static final String TABLE_CITY = "city_table";
				/** 区表 */
				public static final String TABLE_COUNTRY = "country_table";
				
				/** 临时表 */
				public static final String TABLE_LOGIN_INFO_ = "_login_info_table";
				/**
				 * Rename targets used only while a migration step runs; each step drops them again
				 * before the next step begins.
				 */
				public static final String TABLE_USER_ = "user_table_";
				public static final String TABLE_PROVINCE_ = "province_table_";
				public static final String TABLE_CITY_ = "city_table_";
				public static final String TABLE_COUNTRY_ = "country_table_";
				/******** -end- *******/

				private static SQLiteDataBaseHelper ins;

				/** 单例操作 */
				public static synchronized SQLiteDataBaseHelper getIns(Context ctx) {
								// Synchronized, so threads racing on first use still get one
								// helper and one underlying connection.
								if (ins == null) {
												ins = new SQLiteDataBaseHelper(ctx);
								}
								return ins;
				}

				public SQLiteDataBaseHelper(Context context) {
								// The database is opened lazily by SQLiteOpenHelper, which calls
								// onCreate or onUpgrade at that point.
								super(context, DATABASE_NAME, null, DATABASE_VERSION);
				}

				/**
				 * 第一次运行程序时被触发
				 */
				@Override
				public void onCreate(SQLiteDatabase db) {
								LogUtil.log("====db oncreate====");
								// Any SQLException is only logged, so a failed statement leaves
								// the later tables uncreated without telling the caller.
								try {

												// IF NOT EXISTS makes this safe to run again from
												// onUpgrade once the old tables have been renamed
												// out of the way.
												StringBuilder buildLoginInfo = new StringBuilder();
												buildLoginInfo.append("create table IF NOT EXISTS ");
												buildLoginInfo.append(TABLE_LOGIN_INFO);
												buildLoginInfo.append(" (_id integer primary key autoincrement, ");
												buildLoginInfo.append(" type varchar(2), ");
												buildLoginInfo.append(" userName varchar(20) , ");
												buildLoginInfo.append(" password varchar(20)) ");
												String sqlLogin = buildLoginInfo.toString();
												db.execSQL(sqlLogin);

												// The user table has 17 columns: _id plus 16 text
												// fields. Every insert-select in onUpgrade must
												// supply exactly 17 values in this order.
												StringBuilder buildUser = new StringBuilder();
												buildUser.append("create table IF NOT EXISTS ");
												buildUser.append(TABLE_USER);
												buildUser.append(" (_id integer primary key autoincrement, ");
												buildUser.append(" id varchar(5),");
												buildUser.append(" name varchar(20),");
												buildUser.append(" token varchar(20) ,");
												buildUser.append(" tel varchar(11),");
												buildUser.append(" headUrl varchar(20),");
												buildUser.append(" couponCode varchar(20),");
												buildUser.append(" isLocked varchar(2) ,");
												buildUser.append(" joinNum varchar(6),");
												buildUser.append(" code_employee varchar(6),");
												buildUser.append(" old varchar(8),");
												buildUser.append(" height varchar(6),");
												buildUser.append(" weight varchar(6),");
												buildUser.append(" sex varchar(2),");
												buildUser.append(" isPushScheme varchar(2),");
												buildUser.append(" isPushArticle varchar(2) ,");
												buildUser.append(" isMachineBind varchar(2))");
												String sqlUser = buildUser.toString();
												db.execSQL(sqlUser);

												StringBuilder buildProvince = new StringBuilder();
												buildProvince.append("create table IF NOT EXISTS ");
												buildProvince.append(TABLE_PROVINCE);
												buildProvince.append("(_id integer primary key autoincrement, ");
												buildProvince.append("provinceName varchar(20), ");
												buildProvince.append("id varchar(10))");
												String sqlProvince = buildProvince.toString();
												db.execSQL(sqlProvince);

												StringBuilder buildCity = new StringBuilder();
												buildCity.append("create table IF NOT EXISTS ");
												buildCity.append(TABLE_CITY);
												buildCity.append("(_id integer primary key autoincrement, ");
												buildCity.append("cityName varchar(20), ");
												buildCity.append("id varchar(10), ");
												buildCity.append("provinceId varchar(10))");
												String sqlCity = buildCity.toString();
												db.execSQL(sqlCity);

												StringBuilder buildCountry = new StringBuilder();
												buildCountry.append("create table IF NOT EXISTS ");
												buildCountry.append(TABLE_COUNTRY);
												buildCountry.append("(_id integer primary key autoincrement,");
												buildCountry.append("countryName varchar(20),");
												buildCountry.append("id varchar(10),");
												buildCountry.append("cityId varchar(10))");
												String sqlCountry = buildCountry.toString();
												db.execSQL(sqlCountry);
								} catch (SQLException e) {
											LogUtil.log("=sql-onCreate-e=" + e.getMessage());
								}
				}

				/**
				 * 版本升级时被触发
				 */
				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
								LogUtil.log("==onUpgrade==" + oldVersion + "--" + newVersion);
								// Runs one case per version step, in order. For example,
								// oldVersion 1 and newVersion 4 run cases 1, 2 and 3, and each
								// case rebuilds the tables again. From 3 to 4, only case 3 runs.
								for (int i = (oldVersion); i < newVersion; i++) {
												switch (i) {
												case 1:
																// 新添加 TABLE_USER 表字段
																db.execSQL(" alter table " + TABLE_LOGIN_INFO + " rename to " + TABLE_LOGIN_INFO_);
																// The tables are renamed before onCreate so that
																// their names are free for the newly built tables.
																db.execSQL("alter table " + TABLE_USER + " rename to " + TABLE_USER_);
																db.execSQL(" alter table " + TABLE_PROVINCE + " rename to " + TABLE_PROVINCE_);
																db.execSQL(" alter table " + TABLE_CITY + " rename to " + TABLE_CITY_);
																db.execSQL(" alter table " + TABLE_COUNTRY + " rename to " + TABLE_COUNTRY_);
																// Builds empty tables in the current layout, which
																// the following inserts fill.
																onCreate(db);
																// Login rows keep their _id and carry over all three
																// data columns.
																db.execSQL("insert into " + TABLE_LOGIN_INFO + " select _id,type,userName,password "
																								+ " from " + TABLE_LOGIN_INFO_);
																
																// Only _id, id, name and token are copied; the 13
																// empty strings fill tel through isMachineBind,
																// giving 4 + 13 = 17 values.
																db.execSQL("insert into " + TABLE_USER + " select _id,id,name,token,'','','','','','','','','','','','','' from "
																								+ TABLE_USER_);
																db.execSQL("insert into " + TABLE_PROVINCE + " select _id,provinceName,id from "
																								+ TABLE_PROVINCE_);
																db.execSQL("insert into " + TABLE_CITY + " select _id,cityName,id,provinceId from "
																								+ TABLE_CITY_);
																db.execSQL("insert into " + TABLE_COUNTRY + " select _id,countryName,id,cityId from "
																								+ TABLE_COUNTRY_);
																// The temporary tables must be dropped here, because
																// the next step renames onto the same names and
																// would fail if they still existed.
																db.execSQL(" drop table " + TABLE_LOGIN_INFO_);
																db.execSQL(" drop table " + TABLE_USER_);
																db.execSQL(" drop table " + TABLE_PROVINCE_);
																db.execSQL(" drop table " + TABLE_CITY_);
																db.execSQL(" drop table " + TABLE_COUNTRY_);
																
																break;
												case 2:
																// 更新表结构
																db.execSQL(" alter table " + TABLE_LOGIN_INFO + " rename to " + TABLE_LOGIN_INFO_);
																// The same rename, rebuild and copy sequence as case
																// 1.
																db.execSQL("alter table " + TABLE_USER + " rename to " + TABLE_USER_);
																db.execSQL(" alter table " + TABLE_PROVINCE + " rename to " + TABLE_PROVINCE_);
																db.execSQL(" alter table " + TABLE_CITY + " rename to " + TABLE_CITY_);
																db.execSQL(" alter table " + TABLE_COUNTRY + " rename to " + TABLE_COUNTRY_);
																// Province, city and country rows are copied column
																// for column, keeping _id values so that id links
																// between the tables are preserved.
																onCreate(db);
																db.execSQL("insert into " + TABLE_LOGIN_INFO + " select _id,type,userName,password "
																								+ " from " + TABLE_LOGIN_INFO_);
																
																db.execSQL("insert into " + TABLE_PROVINCE + " select _id,provinceName,id from "
																								+ TABLE_PROVINCE_);
																db.execSQL("insert into " + TABLE_CITY + " select _id,cityName,id,provinceId from "
																								+ TABLE_CITY_);
																db.execSQL("insert into " + TABLE_COUNTRY + " select _id,countryName,id,cityId from "
																								+ TABLE_COUNTRY_);
																db.execSQL(" drop table " + TABLE_LOGIN_INFO_);
																db.execSQL(" drop table " + TABLE_USER_);
																db.execSQL(" drop table " + TABLE_PROVINCE_);
																db.execSQL(" drop table " + TABLE_CITY_);
																db.execSQL(" drop table " + TABLE_COUNTRY_);
																
																break;
												case 3:
																// The renamed tables are read with the column names
																// selected below, so the old user table must already
																// have tel through code_employee.
																db.execSQL(" alter table " + TABLE_LOGIN_INFO + " rename to " + TABLE_LOGIN_INFO_);
																db.execSQL("alter table " + TABLE_USER + " rename to " + TABLE_USER_);
																db.execSQL(" alter table " + TABLE_PROVINCE + " rename to " + TABLE_PROVINCE_);
																db.execSQL(" alter table " + TABLE_CITY + " rename to " + TABLE_CITY_);
																db.execSQL(" alter table " + TABLE_COUNTRY + " rename to " + TABLE_COUNTRY_);
																// After the rename, the fresh tables are built in
																// the current layout.
																onCreate(db);
																db.execSQL("insert into " + TABLE_LOGIN_INFO + " select _id,type,userName,password "
																								+ " from " + TABLE_LOGIN_INFO_);
																
																// Ten columns are carried over and seven empty
																// strings fill old through isMachineBind, giving 10
																// + 7 = 17 values.
																db.execSQL("insert into " + TABLE_USER + " select _id,id,name,token,tel,headUrl,couponCode,isLocked,joinNum,code_employee,'','','','','','','' from "
																								+ TABLE_USER_);
																db.execSQL("insert into " + TABLE_PROVINCE + " select _id,provinceName,id from "
																								+ TABLE_PROVINCE_);
																db.execSQL("insert into " + TABLE_CITY + " select _id,cityName,id,provinceId from "
																								+ TABLE_CITY_);
																db.execSQL("insert into " + TABLE_COUNTRY + " select _id,countryName,id,cityId from "
																								+ TABLE_COUNTRY_);
																// Drops the temporary copies, leaving only the
																// rebuilt tables.
																db.execSQL(" drop table " + TABLE_LOGIN_INFO_);
																db.execSQL(" drop table " + TABLE_USER_);
																db.execSQL(" drop table " + TABLE_PROVINCE_);
																db.execSQL(" drop table " + TABLE_CITY_);
																db.execSQL(" drop table " + TABLE_COUNTRY_);
																
																
																break;
												// Steps with no case, such as 4 or later, change
												// nothing.
												default:
																break;
												}

								}

				}
}
