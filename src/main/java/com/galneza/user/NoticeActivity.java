/*
 * Shows a notice in its own activity by reusing Noticedialog's view, whose close button finishes
 * the activity. A missing extra reaches the view as null.
 */
package com.galneza.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.galneza.wight.Noticedialog;

/**
 * Shows the "url" extra's page under the "title" extra.
 */
public class NoticeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which fixes the window's features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(Noticedialog.noticeView(this, getIntent().getStringExtra("url"),
				getIntent().getStringExtra("title"), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}));
	}
}
