/*
 * Groups the callback interfaces that ShowDialog's builder methods take, one per dialog shape:
 * plain text with one or two buttons, a caller-supplied layout with one or two buttons, and a
 * caller-supplied layout with no buttons. Every method receives the dialog itself, which lets a
 * handler dismiss it. The custom variants also receive the inflated content view, first for
 * bindView and then again on each click where they have buttons.
 */
package com.jallazo.aijia_1.dialog;

import android.view.View;

public class DialogCallBack {
	
	/**普通的带两个按钮的Dialog的回调*/
	public interface NormalTwoBtn{
		/**否定(negative)按钮的响应*/
		public void clickFalse(ShowDialog dialog);
		/**肯定(positive)按钮的响应*/
		public void clickTrue(ShowDialog dialog);
	}
	
	/**普通的带一个按钮的Dialog的回调*/
	public interface NormalOneBtn{
		/**唯一按钮的响应*/
		public void click(ShowDialog dialog);
	}

	/**自定义布局带两个按钮的Dialog的回调*/
	public interface CustomTwoBtn{
		/** 传递自定义的View,用于绑定内容*/
		void bindView(ShowDialog dialog,View v);
		/**否定(negative)按钮的响应*/
		void clickFalse(ShowDialog dialog,View v);
		/**肯定(positive)按钮的响应*/
		void clickTrue(ShowDialog dialog,View v);
	}
	
	/**自定义布局带一个按钮的Dialog的回调*/
	public interface CustomOneBtn{
		/** 传递一个View给自定义方法(写好对应的方法,如设置文字则方法为setText),再进行点击响应*/
		void bindView(ShowDialog dialog,View v);
		/**唯一按钮的响应*/
		void click(ShowDialog dialog,View v);
	}
	
	/** 自定义布局的Dialog,不含按钮*/
	public interface CustomAll{
		/** 传递一个View给自定义方法(写好对应的方法,如设置文字则方法为setText)*/
		void bindView(ShowDialog dialog,View v );
	}
	
}
