/*
 * Keeps adverts, find items, replies and JianzhenEntity items in memory behind a lazily created
 * singleton, so every caller of getIns() shares the same lists. Getters hand out the live lists,
 * the find methods check that an id is absent before an add, test() appends sample entries, and
 * clear() empties the lists in place.
 */
package com.jallazo.aijia_1.data;

import com.jallazo.aijia_1.bean.AdvertEntity;
import com.jallazo.aijia_1.bean.FindEntity;
import com.jallazo.aijia_1.bean.JianzhenEntity;
import com.jallazo.aijia_1.bean.ReplyEntity;

import java.util.ArrayList;
import java.util.List;

public class FindHandle {
	private static FindHandle ins;

	public static FindHandle getIns() {
		if (ins == null) {
			ins = new FindHandle();
		}
		return ins;
	}

	private List<AdvertEntity> advertList = new ArrayList<AdvertEntity>();

	public List<AdvertEntity> getAdvertList() {
		return advertList;
	}

	private List<FindEntity> findList = new ArrayList<FindEntity>();

	public List<FindEntity> getFindList() {
		return findList;
	}
	/**
	 * Returns true when id is absent, including for a null or empty list, and false on the first
	 * match. For example, after test(3) the find ids are "0", "1" and "2", so "1" gives false and
	 * "5" gives true. An element whose getId() returns null throws NullPointerException.
	 */
	public boolean findFindList(List<FindEntity> list, String id) {
		if (list != null && list.size() != 0) {
			for (FindEntity info : list) {
				if (info.getId().equals(id)) {
					return false;
				}
			}
		}
		return true;
	}

	private List<ReplyEntity> replyList = new ArrayList<ReplyEntity>();

	public List<ReplyEntity> getReplyList() {
		return replyList;
	}
	public boolean findReplyList(List<ReplyEntity> list, String id) {
		if (list != null && list.size() != 0) {
			for (ReplyEntity info : list) {
				if (info.getId().equals(id)) {
					return false;
				}
			}
		}
		return true;
	}

	private List<JianzhenEntity> list = new ArrayList<JianzhenEntity>();

	public List<JianzhenEntity> getList() {
		return list;
	}

	public boolean findList(List<JianzhenEntity> list, String id) {
		if (list != null && list.size() != 0) {
			for (JianzhenEntity info : list) {
				if (info.getId().equals(id)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Appends rather than replaces, so a second call doubles each list; the advert loop always
	 * adds 5 entries whatever num is.
	 */
	public void test(int num) {
		for (int i = 0; i < num; i++) {
			JianzhenEntity info = new JianzhenEntity();
			info.setTitle("模式三贴腹部可以缓解便秘是真的吗？");
			info.setNum1("300");
			info.setNum2("150");
			list.add(info);
		}
		
		for(int i = 0;i<num;i++){
			ReplyEntity reply = new ReplyEntity();
			reply.setName("用户"+i);
			reply.setCreateTime("2015 09-01 14:4"+i);
			reply.setContent("回复内容回复内容回复内容回复内容回复内容回复内容");
			// Integer division gives i = 0 the value "0", i = 1 and 2 the value "1", and i = 3 and
			// 4 the value "2".
			reply.setState(""+(i+1)/2);
			reply.setLevel(""+((i+1)/2));
			replyList.add(reply);
		}
		
		for(int i = 0;i<num;i++){
			FindEntity find = new FindEntity();
			find.setId(""+i);
			find.setTitle("标题标题标题"+i);
			findList.add(find);
		}
		
		for(int i = 0;i<5;i++){
			AdvertEntity advert = new AdvertEntity();
			advert.setDesc("示例商户"+i);
			advert.setCreateTime("2015-01-01 01:"+i);
			advert.setReadNum(""+i);
			advert.setShareNum(""+i);
			advert.setContent("广告内容广告内容广告内容广告内容广告内容广告内容广告内容"+i);
			advert.setImgUrl("");
			advertList.add(advert);
		}
		
	}

	public void clear() {
		if(advertList!=null){
			advertList.clear();
		}
		if(list!=null){
			list.clear();
		}
		if(replyList!=null){
			replyList.clear();
		}
		if(findList!=null){
			findList.clear();
		}
	}

}
