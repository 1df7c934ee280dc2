/*
 * ViewPager subclass that wraps both touch entry points so an IllegalArgumentException thrown by
 * the base class is caught instead of crashing the app. A failed onTouchEvent reports the event as
 * unhandled. A failed onInterceptTouchEvent reports no interception, so the touch stays with the
 * child views.
 */
package com.jallazo.aijia_1.util.pictureview.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jallazo.aijia_1.util.LogUtil;

/**
 * 捕获ViewPager触摸事件中抛出的IllegalArgumentException
 * 
 * 
 */
  public class MyViewPager extends ViewPager {
  	
      public MyViewPager(Context context) {
          super(context);
      }
 
      public MyViewPager(Context context, AttributeSet attrs) {
          super(context, attrs);
      }
 
      @Override
      public boolean onTouchEvent(MotionEvent ev) {
          try {
              return super.onTouchEvent(ev);
          } catch (IllegalArgumentException ex) {
              ex.printStackTrace();
          }
          return false;
      }
      
      @Override
      public boolean onInterceptTouchEvent(MotionEvent ev) {
      	boolean intercepted = false;
      	try {
      	// Every intercept decision goes to LogUtil.log, so this runs once for each touch event the
      	// pager sees.
      	intercepted = super.onInterceptTouchEvent(ev);
      	LogUtil.log("==onInterceptTouchEvent=="+intercepted);
      	} catch (IllegalArgumentException e) {
      		LogUtil.log("==MyViewPager=e="+e);
			}
      	return intercepted;
      }
  }
