package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galneza.config.AppConfig;

/**
 * Shows a notice's title and page; its close button calls the listener.
 */
public class Noticedialog extends Dialog {

	public interface NoticeListener extends View.OnClickListener {
	}

	public Noticedialog(Context context, int theme, String url, String title, NoticeListener listener) {
		super(context, theme);
		setContentView(noticeView(context, url, title, listener));
	}

	/** The sj_notice layout showing the page under the title, with the close button's listener. */
	public static View noticeView(Context context, String url, String title, View.OnClickListener close) {
		View view = LayoutInflater.from(context).inflate(AppConfig.resourceId(context, "sj_notice", "layout"), null);
		((TextView) view.findViewById(AppConfig.resourceId(context, "sj_notice_title", "id"))).setText(title);
		((WebView) view.findViewById(AppConfig.resourceId(context, "sj_notice_web", "id"))).loadUrl(url);
		view.findViewById(AppConfig.resourceId(context, "sj_notice_close", "id")).setOnClickListener(close);
		return view;
	}
}
