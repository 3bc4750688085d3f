/*
 * Shows a web page in a WebView and, on Back, closes itself and opens MainTabletActivity instead
 * of returning to the previous screen.
 */
package de.zenvorio.kassef;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class Impressum extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.impressum);

		WebView myWebView = findViewById(R.id.webView2);
		myWebView.loadUrl("http://www.imprint-site.example/impressum/");

	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, MainTabletActivity.class);
		finish();
		startActivity(intent);

	}
}
