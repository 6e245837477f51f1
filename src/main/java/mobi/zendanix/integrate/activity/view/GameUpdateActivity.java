/*
 * Builds a message and one button in code, without a layout resource. Tapping the button passes
 * the "url" extra to UpdateHelper.downloadApk.
 */
package mobi.zendanix.integrate.activity.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.zendanix.integrate.util.UpdateHelper;

/**
 * 强制更新界面：提示必须更新，按钮下载新版本
 */
public class GameUpdateActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once, here. It is null when the starting Intent had no "url" extra, and it is
		// passed on unchanged.
		final String url = getIntent().getStringExtra("url");

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView tip = new TextView(this);
		tip.setText("发现新版本，需要更新后才能继续游戏");
		layout.addView(tip);
		Button button = new Button(this);
		// Gives the button the platform id button1, so findViewById can find it.
		button.setId(android.R.id.button1);
		button.setText("立即更新");
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UpdateHelper.downloadApk(GameUpdateActivity.this, url);
			}
		});
		layout.addView(button);
		setContentView(layout);
	}

}
