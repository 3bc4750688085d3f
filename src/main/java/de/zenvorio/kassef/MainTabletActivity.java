/*
 * Shows the main layout, launches the directory browser in file mode as the import caller with
 * request code 0, and opens the imprint screen. When the browser finishes with an OK result, its
 * "dir" extra is written into textView1.
 */
package de.zenvorio.kassef;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The main screen: opens the import's browser and the imprint, and shows the picked path.
 */
public class MainTabletActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tablet);
	}

	public void btnImportClick(View v) {
		Intent intent = new Intent(this, DirBrowserActivity.class);
		// In "file" mode the browser lets the user pick a file, and that file's path comes back as
		// "dir", as the import test shows.
		intent.putExtra("mode", "file");
		intent.putExtra("calledby", "import");
		startActivityForResult(intent, 0);
	}

	public void btnImpressumClick(View v) {
		startActivity(new Intent(this, Impressum.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any OK result updates the text, while a cancelled pick
		// leaves the old text in place.
		if (resultCode == RESULT_OK) {
			((TextView) findViewById(R.id.textView1)).setText(data.getStringExtra("dir"));
		}
	}
}
