/*
 * Builds a dialog from the "sjmsg_result" layout that tells the user a game box must be installed
 * for third-party login. The view is inflated in the constructor and attached in onCreate, where
 * the three buttons get this dialog as their click handler. Every click is passed first to the
 * caller's ResultListener. After that, a click on the result button also swaps the panels, showing
 * sjdone and hiding sjinstall.
 */
package com.galneza.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.config.AppConfig;

public class MsgDialog extends Dialog implements View.OnClickListener {
	private Context mContext;
	private String mText;
	private View mView;

	private TextView contentText;
	private Button button, button_e;
 	
	private Button loginbutton;
	private ResultListener mListener;
	private LinearLayout sjdone,sjinstall;

	public MsgDialog(Context context, int theme, String text, ResultListener listener) {
		super(context, theme);
		this.mContext = context;
		this.mText = text;
		this.mListener = listener;
		// The view is inflated without a parent and kept until onCreate attaches it as the dialog
		// content.
		mView = LayoutInflater.from(mContext).inflate(AppConfig.resourceId(mContext,"sjmsg_result", "layout"), null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mView);
		
		button = this.findViewById(AppConfig.resourceId(mContext, "resultbutton", "id"));
		button_e=this.findViewById(AppConfig.resourceId(mContext, "resultbutton_e", "id"));
		contentText = this.findViewById(AppConfig.resourceId(mContext, "result", "id"));
		
		contentText.setText("第三方登录，需安装四九游戏盒子，此安装不消耗流量，安装完请确认");
		
		loginbutton = this.findViewById(AppConfig.resourceId(mContext, "loginbutton", "id"));
		loginbutton.setOnClickListener(this);

		
		button.setOnClickListener(this);
		button_e.setOnClickListener(this);
		
		sjdone=this.findViewById(AppConfig.resourceId(mContext, "sjdone", "id"));
		sjinstall=this.findViewById(AppConfig.resourceId(mContext, "sjinstall", "id"));

	}
    /**
     * The caller supplies this callback to receive every button click in the dialog. It gets the
     * clicked view, so it can tell the buttons apart by id.
     */
    public  interface ResultListener {
		public abstract void onClick(View view);
	}
    
    
	@Override
	public void onClick(View v) {
		// The listener runs before the panel swap and for every button, so a null listener makes
		// any click throw.
		mListener.onClick(v);
		
		// The clicked id is compared with the id resolved by name. Only resultbutton swaps the
		// panels. resultbutton_e and loginbutton reach the listener only.
		if (v.getId() == AppConfig.resourceId(mContext, "resultbutton", "id")) {
			sjdone.setVisibility(View.VISIBLE);
			sjinstall.setVisibility(View.GONE);
		}
	}
}
