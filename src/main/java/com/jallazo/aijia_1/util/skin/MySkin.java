/*
 * Stores a whole skin as color resource ids in the private "and_skin_preferences" file and reads
 * them back as resolved colors. setValue writes every entry in one commit. It also writes the skin
 * id as a string to the "SKIN" key in MySharedPreferences, which Define's skin-based getters
 * branch on, so calling it changes their results too. Each getter reads one key and falls back to
 * a fixed resource when the key is missing or the read throws. It then resolves the id with
 * getColor outside its try, so an id that is not a color resource throws to the caller.
 */
package com.jallazo.aijia_1.util.skin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.MySharedPreferences;

public class MySkin {
	/** The name of preferences file used by this app. */
	public static final String SHARED_PREFERENCES_THEMENAME = "and_skin_preferences";
	/**
	 * Saved data is found by these stored strings, not by the constant names; for example,
	 * EXTRA_BANNER is stored as "eatra_color". SMALL_BANNER has the same string as Define's key
	 * but lives in a different file.
	 */
	public static final String MAIN_BANNER = "main_color";
	public static final String SMALL_BANNER = "small_banner";
	public static final String THIRD_BANNER = "third_banner";
	public static final String EXTRA_BANNER = "eatra_color";
	/**
	 * Same "SKIN" key that setValue writes in MySharedPreferences as a string; in this file it is
	 * stored as an int.
	 */
	public static final String SKINID = "SKIN";

	// 文字颜色
	public static final String MAIN_TEXTCOLOR = "main_textcolor";
	public static final String SECOND_TEXTCOLOR = "second_textcolor";
	public static final String THIRD_TEXTCOLOR = "third_textcolor";
	// 通用颜色
	public static final String GENERAL_TEXTCOLOR = "general_textcolor";
	// 透明背景色
	public static final String MAIN_TRANBACK = "main_tranback";
	public static final String SECOND_TRANBACK = "second_tranback";
	// 计划底层的颜色
	public static final String SCHEME_BACKCOLOR = "scheme_color";

	// 设置偏好内容
	public static void setValue(Activity act, int SkinId, int MainBannerColor,
			int SecondBannerColor, int ThirdBannerColor, int ExtraBannerColor,
			int MainText, int SecondText, int ThirdText, int GeneralText,
			int MainTranBack, int SecondTranBack, int SchemeBackColor) {
		SharedPreferences sPref = act.getSharedPreferences(
				MySkin.SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
		// Written before the editor is built and apart from its commit. For example, SkinId 2
		// stores "2", after which Define.getBackTranColor resolves white_tr.
		MySharedPreferences.getIns().putString(MySkin.SKINID, "" + SkinId);
		SharedPreferences.Editor editor = sPref.edit();
		// Each argument must be a color resource id, because the getters pass these values to
		// getColor.
		editor.putInt(MySkin.SKINID, SkinId);
		editor.putInt(MySkin.MAIN_BANNER, MainBannerColor);
		editor.putInt(MySkin.SMALL_BANNER, SecondBannerColor);
		editor.putInt(MySkin.THIRD_BANNER, ThirdBannerColor);
		editor.putInt(MySkin.EXTRA_BANNER, ExtraBannerColor);

		editor.putInt(MySkin.MAIN_TEXTCOLOR, MainText);
		editor.putInt(MySkin.SECOND_TEXTCOLOR, SecondText);
		editor.putInt(MySkin.THIRD_TEXTCOLOR, ThirdText);
		editor.putInt(MySkin.GENERAL_TEXTCOLOR, GeneralText);

		editor.putInt(MySkin.MAIN_TRANBACK, MainTranBack);
		editor.putInt(MySkin.SECOND_TRANBACK, SecondTranBack);
		editor.putInt(MySkin.SCHEME_BACKCOLOR, SchemeBackColor);
		// Writes all twelve entries together and returns after the write.
		editor.commit();
	}

	// 设置标题和底层颜色
	public static void setTopBannerColor(Activity act) {
		// Applies MAIN_BANNER as the background of view tou; a missing view or a view that is not
		// a RelativeLayout is caught and logged. Unlike the getters, it passes the id to
		// setBackgroundResource, not getColor, and uses theme_dark1 when unset.
		try {
			SharedPreferences sPref = act.getSharedPreferences(
					SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
			RelativeLayout top = (RelativeLayout) act.findViewById(R.id.tou);
			int top_banner = sPref.getInt(MySkin.MAIN_BANNER,
					R.color.theme_dark1);
			top.setBackgroundResource(top_banner);
		} catch (Exception e) {
			LogUtil.log("=MySkin=setMainBannerColor=e=" + e);
		}
	}

	// 获取皮肤ID
	public static int getSkinID(Context act) {
		// Returns the int copy of the skin id from this file, or 1 when it is missing or
		// unreadable. The Activity overload below has the same body.
		int Id = 1;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					MySkin.SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
			Id = prefs.getInt(MySkin.SKINID, Id);
		} catch (Exception e) {
			LogUtil.log("=Define=getSkinID=e=" + e);
		}
		return Id;
	}

	public static int getSkinID(Activity act) {
		int Id = 1;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					MySkin.SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
			Id = prefs.getInt(MySkin.SKINID, Id);
		} catch (Exception e) {
			LogUtil.log("=Define=getSkinID=e=" + e);
		}
		return Id;
	}

	// 获得主要颜色
	public static int getMainBannerColor(Context act) {
		// A missing MAIN_BANNER falls back to theme_dark1. A stored value that is not a color
		// resource makes getColor throw Resources.NotFoundException out of this method.
		int titleId = R.color.theme_dark1;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					MySkin.SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
			titleId = prefs.getInt(MySkin.MAIN_BANNER, titleId);
		} catch (Exception e) {
			LogUtil.log("=Define=getMainBannerColor=e=" + e);
		}
		return act.getResources().getColor(titleId);
	}

	// 获得次要颜色-二级比较突出的
	public static int getSmallBannerColor(Context act) {
		int titleId = R.color.theme_dark3;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					MySkin.SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
			titleId = prefs.getInt(MySkin.SMALL_BANNER, titleId);
		} catch (Exception e) {
			LogUtil.log("=Define=getSmallBannerColor=e=" + e);
		}
		return act.getResources().getColor(titleId);
	}

	// 获得次要颜色-二级比较突出的(较少)
	public static int getThirdBannerColor(Context act) {
		// Unset, the third banner falls back to theme_dark2, while the small banner above uses
		// theme_dark3.
		int titleId = R.color.theme_dark2;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					MySkin.SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
			titleId = prefs.getInt(MySkin.THIRD_BANNER, titleId);
		} catch (Exception e) {
			LogUtil.log("=Define=getThirdBannerColor=e=" + e);
		}
		return act.getResources().getColor(titleId);
	}

	// 获取最不重要的第三个颜色
	public static int getExtraBannerColor(Context act) {
		int titleId = R.color.theme_1_maincolor4;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					MySkin.SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
			titleId = prefs.getInt(MySkin.EXTRA_BANNER, titleId);
		} catch (Exception e) {
			LogUtil.log("=Define=getExtraBannerColor=e=" + e);
		}
		return act.getResources().getColor(titleId);
	}

	// 获取皮肤的主要文字颜色
	public static int getMainTextColor(Context act) {
		// The text colors resolve the same way; an unset skin gives white here, then gray_9 and
		// gray10 for the second and third levels.
		int textId = R.color.white;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					MySkin.SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
			textId = prefs.getInt(MySkin.MAIN_TEXTCOLOR, textId);
		} catch (Exception e) {
			LogUtil.log("=Define=getMainTextColor=e=" + e);
		}
		return act.getResources().getColor(textId);
	}

	// 获取皮肤的次要文字颜色
	public static int getSecondTextColor(Context act) {
		int textId = R.color.gray_9;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					MySkin.SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
			textId = prefs.getInt(MySkin.SECOND_TEXTCOLOR, textId);
		} catch (Exception e) {
			LogUtil.log("=Define=getSecondTextColor=e=" + e);
		}
		return act.getResources().getColor(textId);
	}

	// 获取皮肤的第三程度的主要文字颜色
	public static int getThirdTextColor(Context act) {
		int textId = R.color.gray10;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					MySkin.SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
			textId = prefs.getInt(MySkin.THIRD_TEXTCOLOR, textId);
		} catch (Exception e) {
			LogUtil.log("=Define=getThirdTextColor=e=" + e);
		}
		return act.getResources().getColor(textId);
	}

	// 获取皮肤的通用色
	public static int getGeneralTextColor(Context act) {
		// Falls back to kecheng when GENERAL_TEXTCOLOR is unset.
		int textId = R.color.kecheng;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					MySkin.SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
			textId = prefs.getInt(MySkin.GENERAL_TEXTCOLOR, textId);
		} catch (Exception e) {
			LogUtil.log("=Define=getGeneralTextColor=e=" + e);
		}
		return act.getResources().getColor(textId);
	}

	// 获取皮肤的主要透明背景色
	public static int getMainTranBack(Context act) {
		int textId = R.color.black_tr;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					MySkin.SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
			textId = prefs.getInt(MySkin.MAIN_TRANBACK, textId);
		} catch (Exception e) {
			LogUtil.log("=Define=getMainTranBack=e=" + e);
		}
		return act.getResources().getColor(textId);
	}

	// 获取皮肤的次要透明背景色
	public static int getSecondTranBack(Context act) {
		// Falls back to the transparent resource when SECOND_TRANBACK is unset.
		int textId = R.color.transparent;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					MySkin.SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
			textId = prefs.getInt(MySkin.SECOND_TRANBACK, textId);
		} catch (Exception e) {
			LogUtil.log("=Define=getSecondTranBack=e=" + e);
		}
		return act.getResources().getColor(textId);
	}

	// 获取皮肤的计划导航色
	public static int getSchemeBack(Context act) {
		// Unlike Define.getScheme_BackColor, ignores the "SKIN" string and uses the stored
		// SCHEME_BACKCOLOR id, or theme_dark1 when unset.
		int textId = R.color.theme_dark1;
		try {
			SharedPreferences prefs = act.getSharedPreferences(
					MySkin.SHARED_PREFERENCES_THEMENAME, Context.MODE_PRIVATE);
			textId = prefs.getInt(MySkin.SCHEME_BACKCOLOR, textId);
		} catch (Exception e) {
			LogUtil.log("=Define=getSchemeBack=e=" + e);
		}
		return act.getResources().getColor(textId);
	}
}
