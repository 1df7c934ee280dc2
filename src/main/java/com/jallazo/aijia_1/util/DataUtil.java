/*
 * Byte and time helpers for the device protocol: big-endian conversion between byte arrays and 16-
 * or 32-bit values, a 6-byte clock payload, and timestamped export file paths.
 */
package com.jallazo.aijia_1.util;

import android.os.Environment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataUtil {

	//	计算2字节数组所表示的BIGINT类型的整型
	public static int getIntBy2Bytes(byte[] lBytes, int start) {
		// Reads two bytes as unsigned big-endian. For example, {0x01, 0x2C} gives 300. A null
		// array, or one too short for start+2, gives 0.
		int retI = 0;
		int length = 2;
		if (lBytes != null && lBytes.length >= start + length) {
			retI |= (lBytes[start] & 0xFF) << 8;
			retI |= lBytes[start + 1] & 0xFF;
		}

		return retI;
	}

	//	计算4字节数组所表示的BIGINT类型的长整型
	public static long getLongBy4Bytes(byte[] lBytes, int start) {
		// Masking with 0xFFL stops sign extension, so {0x00, 0x01, 0x00, 0x00} gives 65536. The
		// result ranges from 0 to 4294967295, and a null or short array gives 0.
		long retL = 0;
		int length = 4;
		if (lBytes != null && lBytes.length >= start + length) {
			retL |= (lBytes[start] & 0xFFL) << 24;
			retL |= (lBytes[start + 1] & 0xFFL) << 16;
			retL |= (lBytes[start + 2] & 0xFFL) << 8;
			retL |= lBytes[start + 3] & 0xFFL;
		}

		return retL;
	}

	//Java 整形的低16位转化成一个2字节数组
	public static byte[] int2byteArray(int num) {
		// Bits above 16 are dropped, so 300 and 65836 both give {0x01, 0x2C}.
		byte[] result = new byte[2];
		result[0] = (byte) (num >>> 8);//右移8位，取高字节
		result[1] = (byte) (num);// 强制转型，取低位
		return result;
	}

	public static final String DATA_USER_TYPE = "治疗记录";
	public static final String DATA_DEVICE_TYPE = "设备信息";
	public static final String DATA_ALARM_TYPE = "告警记录";

	public static String getDateTime(String type) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// Builds a path on external storage such as "<storage>/治疗记录_" followed by a 14-digit
		// yyyyMMddHHmmss stamp and ".xls".
		String name = Environment.getExternalStorageDirectory() + "/"+ type +"_"+ sdf.format(new Date()) + ".xls";
		return name;
	}
	public static byte[] getRTCData() {
		// Six bytes: year minus 2000, month 1–12 (Calendar.MONTH counts from 0), day, hour 0–23,
		// minute and second, each cast to a byte.
		byte[] data = new byte[6];
		Calendar mCalendar = Calendar.getInstance();
		mCalendar.setTimeInMillis(System.currentTimeMillis());
		data[0] = (byte) (mCalendar.get(Calendar.YEAR) - 2000);
		data[1] = (byte) (mCalendar.get(Calendar.MONTH) + 1);
		data[2] = (byte) mCalendar.get(Calendar.DATE);
		data[3] = (byte) mCalendar.get(Calendar.HOUR_OF_DAY);
		data[4] = (byte) mCalendar.get(Calendar.MINUTE);
		data[5] = (byte) mCalendar.get(Calendar.SECOND);

		return data;
	}
}
