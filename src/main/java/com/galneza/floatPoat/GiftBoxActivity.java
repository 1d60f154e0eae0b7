/*
 * Shows a full-screen gift box screen. The back image closes it. The open button first records in
 * the "box" preferences that the intro is finished, then opens or installs the game box through
 * InstallApkFromAssets. When the activity is destroyed it shows the shared floating icon held in
 * Sjyx again and sets its shown flag, so the icon comes back however the screen is closed.
 */
package com.galneza.floatPoat;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.utils.InstallApkFromAssets;

public class GiftBoxActivity extends Activity {

	private ImageView mBackIv = null;
	private Button mOpenBoxBtn = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Passing the fullscreen flag as both value and mask changes only that bit, and it is set
		// before the content view is attached.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout and view ids are resolved by name at runtime through AppConfig.resourceId, so
		// these names must exist in the app's resources or the lookups fail.
		setContentView(AppConfig.resourceId(this,"sj_gift_box_activity", "layout"));
		initView();
	}
	
	private void initView()
	{
		mBackIv = findViewById(AppConfig.resourceId(this, "icon_game_back", "id"));
		mOpenBoxBtn = findViewById(AppConfig.resourceId(this, "sj_open_box", "id"));
		
		mBackIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GiftBoxActivity.this.finish();
			}
		});
		
		mOpenBoxBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences sp = getSharedPreferences("box", MODE_PRIVATE);
				SharedPreferences.Editor edit = sp.edit();
				edit.putBoolean("finish_intro", true);
				// commit writes synchronously, so the flag is already stored when the game box is
				// opened on the next line.
				edit.commit();//编辑，写入更改
				
				// 打开游戏盒子
				new InstallApkFromAssets(GiftBoxActivity.this).openOrInstallGameBox();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The floating icon may never have been created, so the flag and visibility are only
		// touched when it exists.
		if(Sjyx.icon != null)
		{
			Sjyx.isShow = true;
			Sjyx.icon.setVisibility(View.VISIBLE);
		}
	}
}
