/*
 * Wraps an Android Dialog with builder methods that fill one shared layout, custom_dialog, with a
 * title, body text or an inflated custom view, and one or two text buttons, or that replace the
 * content entirely with a caller's layout. Each builder sets the content view, applies the
 * cancelable flag chosen at construction, dims the window behind, binds views and wires clicks to
 * a DialogCallBack interface, then returns this so the caller can chain show(). The builders
 * neither show nor dismiss the dialog; clicks only forward to the callback, which is handed the
 * dialog and can close it.
 */
package com.jallazo.aijia_1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallazo.aijia_1.R;

/**	<h3>显示对话框的工具</h3>
 *  <br>1.普通的只显示文字的Dialog;带一个按钮,两个按钮的,带一个窗口滴定自定义View的Dialog;带一个窗口+按钮的自定义Dialog
 * */
public class ShowDialog extends Dialog {

	/**
	 * Stored by the constructor but applied only by each builder via setCancelable; until a
	 * builder runs, the Dialog keeps its own default.
	 */
	private boolean cancelable;
	/**
	 * Kept to inflate the caller's layout in the customs builders.
	 */
	private Context context ;
	
	/**
	 * Defaults to not cancelable, so once a builder applies it, the back key and taps outside do
	 * not cancel the dialog.
	 */
	public ShowDialog(Context context) {
		this(context ,R.style.tranDialog,false);
	}
	
	public ShowDialog(Context context ,boolean cancelable) {
		this(context ,R.style.tranDialog,cancelable);
	}

	/**
	 * Both public constructors funnel here; because this one is private, the theme is always
	 * R.style.tranDialog.
	 */
	private ShowDialog(Context context, int theme,boolean cancelable) {
		super(context, theme);
		this.cancelable = cancelable;
		this.context = context;
	}

	/**展示普通的Dialog,带两个按钮*/
	public ShowDialog normal(String title,String contant,String positive,String negative,final DialogCallBack.NormalTwoBtn callBack){
		// Each builder reloads custom_dialog, so calling a second builder on the same instance
		// discards the views and listeners set up by the first.
		setContentView(R.layout.custom_dialog);
		setCancelable(cancelable);
		// Without a window only the content view and cancelable flag are set; no text or click
		// handler is bound.
		if (getWindow() != null) {
			android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
			// dimAmount runs from 0 (no dim) to 1 (opaque black), so 0.2 gives a light shade;
			// FLAG_DIM_BEHIND makes the window use it, and setAttributes pushes the change.
			lp.dimAmount = 0.2f;
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			getWindow().setAttributes(lp);
		
			TextView tvTitle = (TextView) findViewById(R.id.tv_title);
			TextView tvContant = (TextView) findViewById(R.id.tv_contant);
			TextView tvPos = (TextView) findViewById(R.id.tv_positive);
			TextView tvNeg = (TextView) findViewById(R.id.tv_negative);
			
			tvTitle.setText(title);
			tvContant.setText(contant);
			tvPos.setText(positive);
			tvNeg.setText(negative);
			// Clicks only forward to the callback; the dialog stays open until the callback
			// dismisses it, and with a null callback the button does nothing.
			tvPos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(callBack != null)callBack.clickTrue(ShowDialog.this);
				}
			});
			
			
			tvNeg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(callBack != null)callBack.clickFalse(ShowDialog.this);
				}
			});
		}
		return this;
	}
	
	/**展示普通的Dialog,带一个按钮*/
	public ShowDialog normal(String title,String contant,String positive ,final DialogCallBack.NormalOneBtn callback){
		
		setContentView(R.layout.custom_dialog);
		setCancelable(cancelable);
		if (getWindow() != null) {
			android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.dimAmount = 0.2f;
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			getWindow().setAttributes(lp);
		
			TextView tvTitle = (TextView) findViewById(R.id.tv_title);
			TextView tvContant = (TextView) findViewById(R.id.tv_contant);
			TextView tvPos = (TextView) findViewById(R.id.tv_positive);
			TextView tvNeg = (TextView) findViewById(R.id.tv_negative);
			View vLine = findViewById(R.id.v_line);
			
			tvTitle.setText(title);
			tvContant.setText(contant);
			tvPos.setText(positive);
			// The one-button form hides the negative button and the v_line divider, leaving tvPos
			// alone.
			tvNeg.setVisibility(View.GONE);
			vLine.setVisibility(View.GONE);
			tvPos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(callback != null)callback.click(ShowDialog.this);
				}
			});
		}
		return this;
	}
	
	/**展示自定义的Dialog，带了两个按钮*/
	public ShowDialog customs(String title,  String positive,  String negative, int viewRes, final DialogCallBack.CustomTwoBtn callBack){
		
		setContentView(R.layout.custom_dialog);
		setCancelable(cancelable);
		if (getWindow() != null) {
			android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.dimAmount = 0.2f;
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			getWindow().setAttributes(lp);
		
			// Inflating with a null parent drops the root's layout_* attributes; the view gets
			// FrameLayout default params when added below.
			final  View contentView = LayoutInflater.from(context) .inflate(viewRes, null);
			TextView tvTitle = (TextView) findViewById(R.id.tv_title);
			TextView tvContant = (TextView) findViewById(R.id.tv_contant);
			FrameLayout flContant = (FrameLayout) findViewById(R.id.fl_contant);
			TextView tvPos = (TextView) findViewById(R.id.tv_positive);
			TextView tvNeg = (TextView) findViewById(R.id.tv_negative);
			
			tvTitle.setText(title);
			// The text body is swapped for the fl_contant container that holds the custom view.
			tvContant.setVisibility(View.GONE);
			flContant.setVisibility(View.VISIBLE);
			flContant.addView(contentView);
			// bindView runs once, after the view is attached and before the buttons are wired; the
			// same contentView is passed again on each click so handlers can read its state.
			if(callBack != null)callBack.bindView(ShowDialog.this, contentView);
			tvPos.setText(positive);
			tvNeg.setText(negative);
			tvPos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(callBack != null)callBack.clickTrue(ShowDialog.this, contentView);
				}
			});
			
			
			tvNeg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(callBack != null)callBack.clickFalse(ShowDialog.this, contentView);
				}
			});
		}
		
		return this;
	}
	
	/**展示自定义的Dialog,只带了一个按钮*/
	public ShowDialog customs(String title,  String positive, int viewRes,final DialogCallBack.CustomOneBtn callBack){
		
		setContentView(R.layout.custom_dialog);
		setCancelable(cancelable);
		if (getWindow() != null) {
			android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.dimAmount = 0.2f;
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			getWindow().setAttributes(lp);
		
			final  View contentView = LayoutInflater.from(context).inflate(viewRes, null);
			TextView tvTitle = (TextView) findViewById(R.id.tv_title);
			TextView tvContant = (TextView) findViewById(R.id.tv_contant);
			FrameLayout flContant = (FrameLayout) findViewById(R.id.fl_contant);
			TextView tvPos = (TextView) findViewById(R.id.tv_positive);
			TextView tvNeg = (TextView) findViewById(R.id.tv_negative);
			View vLine = findViewById(R.id.v_line);
			
			tvTitle.setText(title);
			tvContant.setVisibility(View.GONE);
			flContant.setVisibility(View.VISIBLE);
			flContant.addView(contentView);
			// Same binding order as the two-button form; the negative button and divider are
			// hidden afterwards.
			if(callBack != null)callBack.bindView(ShowDialog.this, contentView);
			tvPos.setText(positive);
			
			vLine.setVisibility(View.GONE);
			tvNeg.setVisibility(View.GONE);
			
			tvPos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(callBack != null)callBack.click(ShowDialog.this, contentView);
				}
			});
		}
		
		return this;
	}
	
	/**展示通用的过程的Dialog,不带任何按钮*/
	public ShowDialog customAll(int viewRes ,final DialogCallBack.CustomAll callbaack){
		// Replaces custom_dialog with the caller's layout, so there is no title, button or
		// fl_contant container here.
		setContentView(viewRes);
		setCancelable(cancelable);
		if ( getWindow() != null) {
			android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.dimAmount = 0.2f ;
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			getWindow().setAttributes(lp);	
			// The view passed is the android.R.id.content frame that holds the inflated layout,
			// not the layout's root, so the callback looks children up by id inside it.
			if(callbaack != null)callbaack.bindView(ShowDialog.this, getWindow().getDecorView().findViewById(android.R.id.content));
		}
		
		return this;
	}
	
}
