/*
 * Decodes 20-byte frames from a device. Byte 1 selects the frame kind, and for device-info frames
 * byte 2 selects the field. Device-info fields build up in one shared ExcelDeviceBean, and use,
 * alarm and device-info results go to the registered ModeBeanListen. Only a status frame, which is
 * any byte-1 value not matched earlier, yields a ParseBean. Every other frame, and any frame whose
 * length is not 20, yields null, and parse stores that result in DataHandle either way. setType
 * picks which device-info branches also fill the shared bean.
 */
package com.jallazo.aijia_1.parse;

import com.jallazo.aijia_1.bean.ExcelAlarmBean;
import com.jallazo.aijia_1.bean.ExcelDeviceBean;
import com.jallazo.aijia_1.bean.ExcelUserBean;
import com.jallazo.aijia_1.bean.ModeBean;
import com.jallazo.aijia_1.bean.ParseBean;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.olds.ControlActivity;
import com.jallazo.aijia_1.util.DataUtil;
import com.jallazo.aijia_1.util.LogUtil;

import java.util.Arrays;

public class ParseManager {
	/**
	 * 解析器
	 */
	private static 	ParseManager parseManager =null;
	private ExcelDeviceBean deviceBean =new ExcelDeviceBean();

	/**
	 * 当前设备请求的数据类型
	 */
	private int type=-1;

	public void setType(int type) {
		this.type = type;
	}
	public static ParseManager getInstance(){
		if(parseManager==null){
			parseManager =new ParseManager();
		}
		return parseManager;
	}
	private ModeBean.ModeBeanListen modeBeanListen=null;

	public void setModeBeanListen(ModeBean.ModeBeanListen modeBeanListen){
		this.modeBeanListen =modeBeanListen;
	}

	//Byte数组转Hex
	public static String bytes2Hex(byte[] src) {
		char[] res = null;
		String result =null;
		if (src != null && src.length > 0) {
			res = new char[src.length * 2];
			final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
					'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
			for (int i = 0, j = 0; i < src.length; i++) {
				res[j++] = hexDigits[src[i] >> 4 & 0x0f];
				res[j++] = hexDigits[src[i] & 0x0f];
			}
			result =new String(res);
		}
		return result;
	}
	public ParseBean parse(byte[] data){
		ParseBean bean =null;
		System.out.println("=data[]="+Arrays.toString(data));
		if(data.length==20){
			// Byte values are signed, so -114 is the frame byte 0x8E. The later checks compare
			// signed values in the same way.
			if(data[1]==-114){
				switch (data[2]) {
				case 0x01: //解析条形码
					if(deviceBean==null){
						deviceBean =new ExcelDeviceBean();
					}
					String code ="";
					// Bytes 3 to 19 are written as signed decimals, each preceded by a space. For
					// example, bytes 5 and -1 give " 5 -1".
					for (int i = 3; i <=19; i++) {
						code +=" "+data[i];
					}
					deviceBean.setBar_code(code);
					if(modeBeanListen!=null){
						modeBeanListen.setIndexDeviceBean(data[2]&0xff);
					}
					break;
				case 0x02: //解析固件版本号
					deviceBean.setVersion(data[3]);
					if(modeBeanListen!=null){
						modeBeanListen.setIndexDeviceBean(data[3]);
					}
					LogUtil.log("解析固件版本:"+data[3]);
					break;
				case 0x03://解析仪器生产时间
					String made_Time ="";
					// Six bytes, 3 to 8, each preceded by a space. The same layout is used for
					// first use time and RTC.
					for (int i = 3; i <9;i++) {
						made_Time+=" "+data[i];
					}
					deviceBean.setMade_Time(made_Time);
					if(modeBeanListen!=null){
						modeBeanListen.setIndexDeviceBean(data[2]&0xff);
					}
					break;
				case 0x04://解析首次使用时间
					String first_time ="";
					for (int i = 3; i <9;i++) {
						first_time+=" "+data[i];
					}
					deviceBean.setFirst_time(first_time);
					if(modeBeanListen!=null){
						modeBeanListen.setIndexDeviceBean(data[2]&0xff);
					}
					break;
				case 0x05://解析设备绑定信息
					String bind_password="";
					// Bytes are joined without separators, so bytes 1, 2 and 3 give "123".
					for (int i = 3; i <=19; i++) {
						bind_password +=data[i];
					}
					deviceBean.setBind_password(bind_password);
					if(modeBeanListen!=null){
						modeBeanListen.setIndexDeviceBean(data[2]&0xff);
					}
					break;
				case 0x06://解析设备报警
					byte[] alarms ={data[3],data[4]};
					// Type 2102 reports the count straight to the listener, and 2103 stores it in
					// the shared bean. Any other type drops it.
					if(type==2102){//单例获取报警次数
						if(modeBeanListen!=null){
							modeBeanListen.setAlarmNumber(DataUtil.getIntBy2Bytes(alarms, 0));
						}
					}else if(type==2103){//获取设备信息多条状态
						deviceBean.setWarning_times(DataUtil.getIntBy2Bytes(alarms, 0));
						if(modeBeanListen!=null){
							modeBeanListen.setIndexDeviceBean(data[2]&0xff);
						}
					}
					break;
				case 0x07:
					String rtc ="";
					for (int i = 3; i <9;i++) {
						rtc+=" "+data[i];
					}
					if(type==2103){//解析RTC
						deviceBean.setRtc(rtc);
						if(modeBeanListen!=null){
							modeBeanListen.setIndexDeviceBean(data[2]&0xff);
						}
					}

					// The raw six time bytes go to the listener whatever the type.
					if(modeBeanListen!=null){//单例解析当前时间
						byte[] dd =new byte[6];
						for (int i = 3; i <9;i++) {
							dd[i-3] =data[i];
						}
						modeBeanListen.setRCT(dd);
					}
					break;
				case 0x08:
					LogUtil.log("解析处方表");
					ModeBean modeBean =new ModeBean();
					modeBean.setMode_1(data[3]&0xff);
					modeBean.setMode_2(data[4]&0xff);
					modeBean.setMode_3(data[5]&0xff);
					if(modeBeanListen!=null){
						LogUtil.log("处方表赋值");
						modeBeanListen.setModeBean(modeBean);
					}
					if(type==2103){
						deviceBean.setPrescription_1(data[3]&0xff);
						deviceBean.setPrescription_2(data[4]&0xff);
						deviceBean.setPrescription_3(data[5]&0xff);
						if(modeBeanListen!=null){
							modeBeanListen.setIndexDeviceBean(data[2]);
						}
					}
					break;
				// The only case that hands the whole shared device bean to the listener, after
				// storing the battery value.
				case 0x09:
					byte[] battery_charge ={data[3],data[4]};
					deviceBean.setBattery_charge(DataUtil.getIntBy2Bytes(battery_charge, 0));
					if(modeBeanListen!=null){
						modeBeanListen.setIndexDeviceBean(data[2]);
						modeBeanListen.setDeviceBean(deviceBean);
					}
					break;
				default:
					break;
				}
			}else if(data[1]==-124){//升级成功
				LogUtil.log("升级成功");
				ControlActivity.sendHandlerMessage(9002, null);
			}else if(data[1]==-122){//设置用户号
				int uid =data[2]&0xff;
				LogUtil.log("设置用户号="+uid);
			}else if(data[1]==-121){//查询用户号
				int uid =data[2]&0xff;
				LogUtil.log("查询用户号="+uid);
			}else if(data[1]==-117){
				if(modeBeanListen!=null)
					modeBeanListen.setUseNumber(DataUtil.getIntBy2Bytes(data,3));
			}else if(data[1]==-116){//单个解析使用信息
				// Byte layout: 2-3 index, 4-7 year, month, day and hour, 8 rest time, 9
				// temperature, 10 prescription, 11 dosage, then four 2-byte impedances starting at
				// byte 12.
				ExcelUserBean bean2 =new ExcelUserBean();
				bean2.setVerId(data[0]&0xff);
				bean2.setTypeId(data[1]&0xff);
				byte[] index ={data[2],data[3]};
				bean2.setIndex(DataUtil.getIntBy2Bytes(index, 0));
				bean2.setYear(data[4]&0xff);
				bean2.setMonth(data[5]&0xff);
				bean2.setDay(data[6]&0xff);
				bean2.setHour(data[7]&0xff);
				bean2.setRest_Time(data[8]&0xff);
				bean2.setTemperature(data[9]&0xff);
				bean2.setPrescription(data[10]&0xff);
				bean2.setDosage(data[11]);
				bean2.setImpedance_1(DataUtil.getIntBy2Bytes(data,12));
				bean2.setImpedance_2(DataUtil.getIntBy2Bytes(data,14));
				bean2.setImpedance_3(DataUtil.getIntBy2Bytes(data,16));
				bean2.setImpedance_4(DataUtil.getIntBy2Bytes(data,18));
				if(modeBeanListen!=null){
					modeBeanListen.setUseData(bean2);
				}
			}else if(data[1]==-115){
				LogUtil.log("格式化成功");
			}else if(data[1]==-113){
				ExcelAlarmBean bean3 =new ExcelAlarmBean();
				bean3.setVerId(data[0]&0xff);
				bean3.setTypeId(data[1]&0xff);
				byte[] indexs ={data[2],data[3]};
				bean3.setIndex(DataUtil.getIntBy2Bytes(indexs, 0));
				bean3.setRemain_time(data[4]);
				bean3.setUserId(data[5]&0xff);
				bean3.setPrescription(data[6]&0xff);
				// The total and the charge count are stored low byte first, so they are swapped
				// before decoding. For example, data[7]=0x10 and data[8]=0x00 give 16.
				byte[] totals ={0,0};
				totals[0] =data[8];
				totals[1] =data[7];
				bean3.setTotal_number(DataUtil.getIntBy2Bytes(totals, 0));
				byte[] charges={data[10],data[9]};
				bean3.setCharge_discharge_Num(DataUtil.getIntBy2Bytes(charges, 0));
				bean3.setTemperature(data[11]);
				bean3.setAlarm_information_1((data[12]&0xff)+"");
				bean3.setAlarm_information_2((data[13]&0xff)+"");
				if(modeBeanListen!=null){
					modeBeanListen.setAlarmData(bean3);
				}
			} else{
				bean =new ParseBean();
				bean.setVer_ID(data[0]&0xff);
				bean.setType_ID(data[1]&0xff);
				bean.setCurrent_Mode(data[2]&0xff);
				if(data[3]!=0){
					bean.setStart(true);//开关
				}else{
					bean.setStart(false);//开关
				}
				bean.setPrescription(data[4]&0xff);
				bean.setDosage(data[5]&0xff);
				bean.setMinutes_remaining(data[6]&0xff);
				bean.setSeconds_remaining(data[7]&0xff);
				bean.setAlarm_status(getIntBy2Bytes(data, 8));

				bean.setTemperature(data[10]&0xff);
				bean.setBattery_power(data[11]&0xff);
				bean.setVoltage_values(getIntBy2Bytes(data, 12));
				bean.setCurrent_value(getIntBy2Bytes(data, 14));
				bean.setResistance_value(getIntBy2Bytes(data, 16));
			}
		}
		// Runs for every frame, so DataHandle's bean is overwritten with null whenever the frame
		// is not a status frame.
		DataHandle.getIns().setBean(bean);
		return bean;
	}

	/**
	 * 由2个字节转化为一个整数
	 * @param lBytes 二进制数组
	 * @param start  开始转换数组下标
	 * @return int
	 */
	public static int getIntBy2Bytes( byte[] lBytes ,int start) {
		// Reads an unsigned 16-bit value, high byte first. For example, bytes 0x01 and 0x02 give
		// 258. It returns 0 when the array is null or has fewer than start+2 bytes.
		int retI =0;
		int length =2;
		if( lBytes != null &&  lBytes.length >=(start+length) )
		{
			retI  = (lBytes[start  ] & 0xff)<<8;
			retI |= (lBytes[start+1] & 0xff)   ;
		}
		return retI;
	}

}
