/*
 * Holds the mine section's orders, bound devices, check entries, a string map and one current
 * device in a lazily created singleton. Getters return the live collections, the find methods
 * report whether an id or address is absent, test() appends sample orders and devices, and clear()
 * empties the collections but keeps myDeviceEntity.
 */
package com.jallazo.aijia_1.data;

import com.jallazo.aijia_1.bean.CheckEntity;
import com.jallazo.aijia_1.bean.MyDeviceEntity;
import com.jallazo.aijia_1.bean.OrderEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineHandle {
	
	private static MineHandle ins;
	
	public static MineHandle getIns(){
		if(ins==null){
			ins=new MineHandle();
		}
		return ins;
	}
	
	public static final String PUSH_SCHEME = "push_scheme";
	
	public static final String PUSH_ARTICLE = "push_article";
	
	private List<OrderEntity> list = new ArrayList<OrderEntity>();
	public List<OrderEntity> getOrderList(){
		return list;
	}
	/**
	 * Returns true when id is absent, including for a null or empty list, and false on the first
	 * match. An element whose getId() returns null throws NullPointerException.
	 */
	public boolean findOrderList(List<OrderEntity> list,String id){
		if(list==null||list.size()==0){
			return true;
		}else{
			for (OrderEntity info : list) {
				if (info.getId().equals(id)) {
					return false;
				}
			}
			return true;
		}
	}
	
	private List<MyDeviceEntity> deviceList = new ArrayList<MyDeviceEntity>();
	public List<MyDeviceEntity> getDeviceList(){
		return deviceList;
	}
	/**
	 * Matches on address rather than id, with the same rule that true means absent.
	 */
	public boolean findDeviceList(List<MyDeviceEntity> list,String address){
		if(list==null||list.size()==0){
			return true;
		}else{
			for (MyDeviceEntity info : list) {
				if (info.getAddress().equals(address)) {
					return false;
				}
			}
			return true;
		}
	}
	private HashMap<String, String> map = new HashMap<String, String>();
	public HashMap<String, String> getMap() {
		return map;
	}
	public void setMap(HashMap<String, String> map) {
		this.map = map;
	}

	private MyDeviceEntity myDeviceEntity;
	
	public void test(int num){
		for(int i = 0;i<num;i++){
			OrderEntity info = new OrderEntity();
			info.setOrderNum("2015090");
			info.setDesc("订单描述订单描述订单描述订单描述");
			info.setBuyTime("2015-09-09");
			// Integer division gives state "0" for i = 0 and 1, "1" for i = 2 and 3, and so on.
			info.setState(i/2+"");
			list.add(info);
		}
		
		for(int i = 0;i<num;i++){
			MyDeviceEntity device = new MyDeviceEntity();
			device.setNickName("爱加"+i+"号");
			device.setBindTime("2015-01-0"+i);
			deviceList.add(device);
		}

	}

	private List<CheckEntity> checkList = new ArrayList<CheckEntity>();
	public List<CheckEntity> getCheckList(){
		return checkList;
	}
	public boolean findCheckList(List<CheckEntity> list,String id){
		if(list==null||list.size()==0){
			return true;
		}else{
			for (CheckEntity info : list) {
				if (info.getId().equals(id)) {
					return false;
				}
			}
			return true;
		}
	}

	public MyDeviceEntity getMyDeviceEntity() {
		return myDeviceEntity;
	}

	public void setMyDeviceEntity(MyDeviceEntity myDeviceEntity) {
		this.myDeviceEntity = myDeviceEntity;
	}

	public void clear() {
		if(list!=null){
			list.clear();
		}
		if(deviceList!=null){
			deviceList.clear();
		}
		// setMap can store null, and this check keeps clear() from throwing in that case.
		if(map!=null){
			map.clear();
		}
		if(checkList!=null){
			checkList.clear();
		}
	}

	
	
}
