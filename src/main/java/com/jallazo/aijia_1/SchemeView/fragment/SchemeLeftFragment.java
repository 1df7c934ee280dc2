/*
 * Shows scheme categories in a left list and the entries of the selected category in a right list,
 * both loaded by one request. getList shows a progress dialog and asks MyRequestUtil for the data.
 * The request callbacks post their type to a static Handler, and on type 14046 the handler copies
 * FDataHandle's list into moreList and mMenus and rebuilds both adapters. Clicking a category
 * switches the right list by index, and clicking an unlocked entry opens
 * SchemeDetailGroupActivity. Other classes post to the same handler through sendHandlerMessage,
 * for example 18 to reload.
 */
package com.jallazo.aijia_1.SchemeView.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.SchemeView.adapter.MyListViewAdapter1;
import com.jallazo.aijia_1.SchemeView.adapter.MyListViewAdapter2;
import com.jallazo.aijia_1.bean.FSchemeSceneListEntity;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.find.SocialListActivity;
import com.jallazo.aijia_1.fragment.BaseFragment;
import com.jallazo.aijia_1.http.MyRequestUtil;
import com.jallazo.aijia_1.util.LayoutUtil;
import com.jallazo.aijia_1.util.LogUtil;
import com.jallazo.aijia_1.util.skin.MySkin;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SchemeLeftFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class SchemeLeftFragment extends BaseFragment
{
	private MyListViewAdapter1 adapter1;
	private MyListViewAdapter2 adapter2;
	private ListView mListView1;
	private ListView mListView2;
	/**
	 * Index of the chosen category, shared by both adapters and by the right list's click handler.
	 * It survives reloads, so after a refresh the same position stays selected.
	 */
	private int selectIndex = 0;
	private FrameLayout fl_moreview;
	private LinearLayout ll_moreview;
	/**
	 * moreList holds the loaded categories; mMenus holds the same entity objects for the left
	 * list.
	 */
	private List<FSchemeSceneListEntity> moreList = new ArrayList<>();
	private List<FSchemeSceneListEntity> mMenus = new ArrayList<>();
	private Intent intent;

	public SchemeLeftFragment()
	{
		// Required empty public constructor
	}

	public static SchemeLeftFragment newInstance()
	{
		SchemeLeftFragment fragment = new SchemeLeftFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The root view is kept across view re-creation. A view can have only one parent, so it is
		// detached from the old container before being returned; adding it again while still
		// attached would throw.
		if (rootView == null)
		{
			rootView = inflater.inflate(R.layout.fragment_scheme_left, container, false);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null)
		{
			parent.removeView(rootView);
		}
		// The handler must exist before getList runs, since sendHandlerMessage drops request
		// callbacks while it is null.
		initHandler();
		fl_moreview = (FrameLayout) rootView.findViewById(R.id.fl_moreview);
		ll_moreview = (LinearLayout) rootView.findViewById(R.id.ll_moreview);
		mListView1 = (ListView) rootView.findViewById(R.id.list_item_1);
		mListView2 = (ListView) rootView.findViewById(R.id.list_item_2);
		getList();
		initData();
		return rootView;
	}

	void initData(){

	}

	private void getList()
	{
		showProgressDialog("加载中");
		MyRequestUtil.getIns().reqSchemeListMore(this);
	}

	/**
	 * Runs on every successful load: builds fresh adapters over the shared lists and re-attaches
	 * both click listeners.
	 */
	private void initMoreList()
	{
		adapter1 = new MyListViewAdapter1(mMenus, getContext(), selectIndex);
		adapter2 = new MyListViewAdapter2(moreList, getContext(), selectIndex);
		mListView1.setAdapter(adapter1);
		mListView2.setAdapter(adapter2);
		mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Re-setting adapter2, rather than only notifying it, also resets the right list,
				// so a newly chosen category is shown from its first entry.
				selectIndex = position;
				adapter1.setIndex(selectIndex);
				adapter1.notifyDataSetChanged();//刷新页面 显示选择状态
				mListView1.smoothScrollToPositionFromTop(position, 0);
				adapter2.setIndex(selectIndex);
				mListView2.setAdapter(adapter2);
			}
		});

		mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position indexes the entries of the selected category, the same lookup adapter2
				// used to draw the row.
				if ("1".equals(moreList.get(selectIndex).getList().get(position).getIs_lock()))
				{
					LayoutUtil.toast(moreList.get(selectIndex).getList().get(position).getLock_message());
				}
				else
				{
					MobclickAgent.onEvent(getContext() , "4_scheme_leftschemecilck");
					intent = new Intent(getContext(), SchemeDetailGroupActivity.class);
					intent.putExtra("rcn_id", moreList.get(selectIndex).getList().get(position).getRcn_id());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onFragmentVisibleChange(boolean isVisible)
	{
		super.onFragmentVisibleChange(isVisible);
		LogUtil.log("=SchemeLeftFragment==isVisible=" + isVisible);
		if (isVisible)
		{
			// Skin id 2 gets R.color.theme_pinkText60; every other skin uses
			// R.color.theme_1_maincolor4.
			if (MySkin.getSkinID(getContext()) == 2)
			{
				ll_moreview.setBackgroundColor(getColorResouce(R.color.theme_pinkText60));
			}
			else
			{
				ll_moreview.setBackgroundColor(getColorResouce(R.color.theme_1_maincolor4));
			}
		}
	}

	/**
	 * Static so other screens can post without holding a reference; each initHandler call replaces
	 * it. Because the Handler is created on the main thread in onCreateView, handleMessage runs
	 * there, so view updates are safe even when posted from request callbacks.
	 */
	private static Handler handler = null;

	/**
	 * Messages posted before the first onCreateView are silently dropped.
	 */
	public static void sendHandlerMessage(int type, Object object)
	{
		if (handler == null)
		{
			return;
		}
		else
		{
			Message info = handler.obtainMessage(type, object);

			handler.sendMessage(info);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandler()
	{
		handler = new Handler()
		{
			public void handleMessage(android.os.Message msg)
			{
				switch (msg.what)
				{
					case 10:
						showProgressDialog(getString(R.string.sendpost));
						LogUtil.log("=MSG_SEND_REQUEST=");
						break;
					// A failure reached through onReqFail. The request type travels in obj, but
					// only the shared message from DataHandle is shown.
					case 11:
						dismissProgressDialog();
						LayoutUtil.toast(DataHandle.getIns().getMsg());
						LogUtil.log("=MSG_REQ_FAIL=");
						break;
					// 14 clears the shared network flag. 13 sets it and shows R.string.disNet only
					// when it was clear, so repeated 13 messages toast once.
					case 14:
						if (DataHandle.getIns().getNetworkConnect())
						{
							DataHandle.getIns().setNetworkConnect(false);
						}
						break;
					case 13:
						if (!DataHandle.getIns().getNetworkConnect())
						{
							DataHandle.getIns().setNetworkConnect(true);
							LayoutUtil.toast(R.string.disNet);
						}
						break;
					case 12:
						dismissProgressDialog();
						LayoutUtil.toast(R.string.timeout);
						LogUtil.log("=MSG_REQ_TIMEOUT=");
						break;
					case 1102:
						dismissProgressDialog();
						if (isSuccessCodeNomal())
						{
							LayoutUtil.toast(DataHandle.getIns().getMsg());
							SocialListActivity.sendHandlerMessage(6, null);
						}
						else
						{
							getCodeAnother(getContext());// 去处理code
						}
						break;
					case 10006:
						dismissProgressDialog();
						if (isSuccessCodeNomal())
						{
							LayoutUtil.toast(DataHandle.getIns().getMsg());
						}
						else
						{
							getCodeAnother(getContext());// 去处理code
						}
						break;
					case 12002:
						new ArrayList<>();
						try
						{
							if (isSuccessCodeNomal())//成功了
							{
							}
							else
							{
								getCodeAnother(getContext());// 去处理code
							}
						}
						catch (Exception e)
						{
							getCodeAnother(getContext());// 去处理code
						}
						break;
					// Posted by SchemeRightFragment on pull-to-refresh, so both sides reload
					// together.
					case 18:
						getList();
						break;
					// Both lists are cleared and refilled in place, so they hold the same objects;
					// for example, three loaded categories leave moreList and mMenus with the same
					// three entities.
					case 14046:
						if (isSuccessCodeNomal())
						{
							moreList.clear();
							mMenus.clear();
							moreList.addAll(FDataHandle.getIns().getSchemelistmore());
							if (moreList.size() > 0)
							{
								for (int i = 0; i < moreList.size(); i++)
								{
									mMenus.add(moreList.get(i));
								}
							}
							LogUtil.log(mMenus.size() + "==mMenus.size()==");
							initMoreList();
							adapter1.notifyDataSetChanged();
							adapter2.notifyDataSetChanged();
						}
						else
						{
							getCodeAnother(getContext());// 去处理code
						}
						// The dialog opened by getList is closed whether the load succeeded or
						// not.
						dismissProgressDialog();
						break;
				}

				super.handleMessage(msg);
			}

		};
	}

	/**
	 * Request callbacks forward their type to the handler, whose switch picks the branch. Failures
	 * map to 11, timeouts to 12 and sendReq to 10.
	 */
	@Override
	public void onReqSuc(int mType)
	{
		sendHandlerMessage(mType, null);
	}

	@Override
	public void onReqFail(int mType)
	{
		sendHandlerMessage(11, mType);
	}

	@Override
	public void onTimeOut()
	{
		sendHandlerMessage(12, null);
	}

	@Override
	public void sendReq()
	{
		sendHandlerMessage(10, null);
	}
}
