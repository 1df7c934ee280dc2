/*
 * Reads and writes theme settings kept in two places: the private "andnav_preferences" file, under
 * the keys below, and the "SKIN" string in MySharedPreferences. setValue stores the banner and
 * text values in the file and the theme id in both places. Getters that read the file return the
 * stored int unchanged, which is usually a resource id. The skin-based getters branch on "SKIN"
 * ("1" or "2") and resolve a color through getResources().getColor. Every getter catches
 * exceptions from inside its try and falls back to a default.
 */
package com.jallazo.aijia_1.util.skin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;

public class Define {
	/** The name of preferences file used by this app. */
	public static final String SHARED_PREFERENCES_NAME = "andnav_preferences";
	/**
	 * Saved data is found by these stored strings, not by the constant names, so changing one
	 * orphans values already written. For example, EXTRA_PART is stored as "color_3" and
	 * TOP_BANNER as "title_id".
	 */
	public static final String SMALL_BANNER = "small_banner";
	public static final String EXTRA_PART = "color_3";
	public static final String THEME_ID = "theme_id";
	public static final String TEXT_COLOR = "text_color";
	public static final String TEXT_COLOR2 = "text_color2";
	public static final String TOP_BANNER = "title_id";
	public static final String COLOR4 = "mainTextColor";

	// 设置标题和底层颜色
	public static void setTitle(Activity act) {
		// If the view tou is absent (null) or is not a RelativeLayout, the exception is caught and
		// only logged. The stored int is applied as a background resource, so it must be a
		// resource id; theme_dark1 is used when none was saved.
		try {
			SharedPreferences sPref = act.getSharedPreferences(
					Define.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			RelativeLayout top = (RelativeLayout) act.findViewById(R.id.tou);
			int top_banner = sPref.getInt(Define.TOP_BANNER,
					R.color.theme_dark1);
			top.setBackgroundResource(top_banner);
		} catch (Exception e) {
			LogUtil.log("=Define=setTitle=e=" + e);
		}
	}

	// 设置偏好内容
	public static void setValue(Activity act, int topBottom_banner, int small_banner, int extra_part, int mainTextColor,
			String text_color, String text_color2, int themeId) {
		SharedPreferences sPref = act.getSharedPreferences(
				Define.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		// All puts are batched in one editor and written together by commit, which returns only
		// after the write.
		SharedPreferences.Editor editor = sPref.edit();
		editor.putInt(Define.TOP_BANNER, topBottom_banner);
		editor.putInt(Define.SMALL_BANNER, small_banner);
		editor.putInt(Define.EXTRA_PART, extra_part);
		editor.putInt(Define.THEME_ID, themeId);
		editor.putInt(Define.COLOR4, mainTextColor);
		editor.putString(Define.TEXT_COLOR, text_color);
		editor.putString(Define.TEXT_COLOR2, text_color2);
		LogUtil.log("=put=TEXT_COLOR==" + text_color + "=EXTRA_PART=" + extra_part
				+ "=TOP_BANNER=" + topBottom_banner + "=THEME_ID=" + themeId);
		editor.commit();
		// Copies themeId as a string, so 2 becomes "2". The skin-based getters below branch on
		// this copy, not on THEME_ID in the file.
		MySharedPreferences.getIns().putString("SKIN", "" + themeId);
	}

	// 获得主要颜色
	public static int getTitle_BackColor(Activity act) {
		// The initial theme_dark1 is returned only if the read throws; a missing TOP_BANNER key
		// yields the getInt default theme_dark3. The value is the raw stored int, not a resolved
		// color.
		int BackTranColorId = R.color.theme_dark1;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					Define.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			BackTranColorId = prefs.getInt(Define.TOP_BANNER,
					R.color.theme_dark3);
		} catch (Exception e) {
			LogUtil.log("=Define=getTitle_BackColor=e=" + e);
		}
		return BackTranColorId;
	}

	/**
	 * Context overload with the same body, for callers without an Activity.
	 */
	public static int getTitle_BackColor(Context act) {
		int BackTranColorId = R.color.theme_dark1;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					Define.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			BackTranColorId = prefs.getInt(Define.TOP_BANNER,
					R.color.theme_dark3);
		} catch (Exception e) {
			LogUtil.log("=Define=getTitle_BackColor=e=" + e);
		}
		return BackTranColorId;
	}

	// 获得底色的字体颜色 一级
	public static String getTextColor1(Context act) {
		// Returns the stored TEXT_COLOR string unchanged, or "#e5e5e5" when the key is missing or
		// the read throws.
		String TextColorId = "#e5e5e5";
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					Define.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			TextColorId = prefs.getString(Define.TEXT_COLOR, "#e5e5e5");
		} catch (Exception e) {
			LogUtil.log("=Define=getTextColor1=e=" + e);
		}
		return TextColorId;
	}

	public static String getThemeTextSmallColor1(Context act) {
		// Chooses by the "SKIN" string, not by the file: "1" gives "#FFFFFF", "2" gives
		// "#90AB5D80", and any other value keeps "#999999". Because "SKIN" defaults to "1", a skin
		// that was never set yields "#FFFFFF".
		String TextColorId = "#999999";
		try {
			String skin = MySharedPreferences.getIns().getString("SKIN", "1");
			SharedPreferences prefs = act.getSharedPreferences(
					Define.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			LogUtil.log("==getThemeTextSmallColor1=skin=" + skin);
			if (skin.equals("1")) {
				TextColorId = "#FFFFFF";
			} else if (skin.equals("2")) {
				TextColorId = "#90AB5D80";
			}
			LogUtil.log("=get=getThemeTextSmallColor1==" + TextColorId);
		} catch (Exception e) {
			LogUtil.log("=Define=getThemeTextSmallColor1=e=" + e);
		}
		return TextColorId;
	}

	public static int getThemeTextSmallColor2(Context act) {
		// Uses the same "SKIN" branching but picks a color resource: "1" gives gray_9, "2" gives
		// theme_pinkText1, and anything else gives gray10. The id is resolved after the try, so a
		// failing getColor is not caught here.
		int TextColorId = R.color.gray10;
		try {
			String skin = MySharedPreferences.getIns().getString("SKIN", "1");
			SharedPreferences prefs = act.getSharedPreferences(
					Define.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

			if (skin.equals("1")) {
				TextColorId = R.color.gray_9;
			} else if (skin.equals("2")) {
				TextColorId = R.color.theme_pinkText1;
			}
			LogUtil.log("=get=getThemeTextSmallColor1==" + TextColorId);
		} catch (Exception e) {
			LogUtil.log("=Define=getThemeTextSmallColor1=e=" + e);
		}
		return act.getResources().getColor(TextColorId);
	}

	// 获得底色的字体颜色 二级
	public static String getTextColor2(Context act) {
		// A missing TEXT_COLOR2 gives "#F7F7F7"; the initial "#e5e5e5" is returned only if the
		// read throws.
		String TextColorId = "#e5e5e5";
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					Define.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			TextColorId = prefs.getString(Define.TEXT_COLOR2, "#F7F7F7");
		} catch (Exception e) {
			LogUtil.log("=Define=getTextColor1=e=" + e);
		}
		return TextColorId;
	}

	public static int getBackTranColor(Context act) {
		// Skin "1" or an unrecognised value gives black_tr, and "2" gives white_tr. The result is
		// a resolved color, unlike the file-based getters.
		int BackTranColorId = R.color.black_tr;
		try {
			String skin = MySharedPreferences.getIns().getString("SKIN", "1");
			if (skin.equals("1")) {
				BackTranColorId = R.color.black_tr;
			} else if (skin.equals("2")) {
				BackTranColorId = R.color.white_tr;
			}
		} catch (Exception e) {
			LogUtil.log("=Define=getBackTranColor=e=" + e);
		}
		return act.getResources().getColor(BackTranColorId);
	}

	// 获得次要颜色-二级比较突出的
	public static int getTitle_BackColor2(Activity act) {
		// Falls back to theme_dark2, while the Context overload below falls back to theme_dark3.
		// The same missing key therefore gives different ids depending on the argument type.
		int BackTranColorId = R.color.theme_dark2;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					Define.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			BackTranColorId = prefs.getInt(Define.SMALL_BANNER,
					R.color.theme_dark2);
		} catch (Exception e) {
			LogUtil.log("=Define=getTitle_BackColor=e=" + e);
		}
		return BackTranColorId;
	}

	public static int getTitle_BackColor2(Context act) {
		int BackTranColorId = R.color.theme_dark3;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					Define.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			BackTranColorId = prefs.getInt(Define.SMALL_BANNER,
					R.color.theme_dark3);
		} catch (Exception e) {
			LogUtil.log("=Define=getTitle_BackColor=e=" + e);
		}
		return BackTranColorId;
	}

	// 获得最不重要的第三个颜色
	public static int getTitle_BackColor3(Context act) {
		// Returns the stored EXTRA_PART int (key "color_3") unresolved, or theme_dark3.
		int BackTranColorId = R.color.theme_dark3;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					Define.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			BackTranColorId = prefs.getInt(Define.EXTRA_PART,
					R.color.theme_dark3);
		} catch (Exception e) {
			LogUtil.log("=Define=getTitle_BackColor=e=" + e);
		}
		return BackTranColorId;
	}

	// 获取计划导航底色
	public static int getScheme_BackColor(Context act) {
		// Skin "2" selects theme_pink6; "1" and any other value keep theme_dark1. The id is
		// resolved to a color before returning.
		int BackTranColorId = R.color.theme_dark1;
		try {
			String skin = MySharedPreferences.getIns().getString("SKIN", "1");
			if (skin.equals("1")) {
				BackTranColorId = R.color.theme_dark1;
			} else if (skin.equals("2")) {
				BackTranColorId = R.color.theme_pink6;
			}
		} catch (Exception e) {
			LogUtil.log("=Define=getScheme_BackColor=e=" + e);
		}
		return act.getResources().getColor(BackTranColorId);
	}

	// 获取计划导航栏颜色
	public static int getScheme_BannerColor(Context act) {
		// Same selection as getScheme_BackColor, using theme_dark3 and theme_pink5.
		int BackTranColorId = R.color.theme_dark3;
		try {
			String skin = MySharedPreferences.getIns().getString("SKIN", "1");
			if (skin.equals("1")) {
				BackTranColorId = R.color.theme_dark3;
			} else if (skin.equals("2")) {
				BackTranColorId = R.color.theme_pink5;
			}
		} catch (Exception e) {
			LogUtil.log("=Define=getScheme_BackColor=e=" + e);
		}
		return act.getResources().getColor(BackTranColorId);
	}

	// 获得第四个颜色
	public static int getTitle_BackColor4(Context act) {
		// Reads the COLOR4 key, stored as "mainTextColor", and returns the id unresolved.
		int BackTranColorId = R.color.theme_dark3;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					Define.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			BackTranColorId = prefs.getInt(Define.COLOR4, R.color.theme_dark3);
		} catch (Exception e) {
			LogUtil.log("=Define=getTitle_BackColor4=e=" + e);
		}
		return BackTranColorId;
	}

	public static String getThemeID(Activity act) {
		// Returns the THEME_ID int as a string, so 3 becomes "3", and gives "1" when the key is
		// missing or the read fails. This reads the file copy, which can differ from the "SKIN"
		// copy once MySkin.setValue has rewritten "SKIN".
		int BackTranColorId = 1;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					Define.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			BackTranColorId = prefs.getInt(Define.THEME_ID, 1);
		} catch (Exception e) {
			LogUtil.log("=Define=getThemeID=e=" + e);
		}
		return BackTranColorId + "";
	}

	public static String getThemeID(Context act) {
		int BackTranColorId = 1;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					Define.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			BackTranColorId = prefs.getInt(Define.THEME_ID, 1);
		} catch (Exception e) {
			LogUtil.log("=Define=getThemeID=e=" + e);
		}
		return BackTranColorId + "";
	}
}
