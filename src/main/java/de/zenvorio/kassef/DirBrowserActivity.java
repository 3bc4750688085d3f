/*
 * Lets the user walk the file system from "/" in a list and returns a chosen path to the calling
 * activity. onCreate reads the mode and caller from the intent extras, then getDirectory fills two
 * parallel lists: mRealPath holds full paths and mDisplPath the shown names that back the adapter.
 * Tapping a readable directory lists it, and tapping a file or pressing OK hands a path to Ok,
 * which sets the result with "dir" and "mode" extras and finishes.
 */
package de.zenvorio.kassef;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class DirBrowserActivity extends Activity {
	String root;
	String mMode;
	TextView mCurrentPath;
	/**
	 * Index i of mRealPath must match row i of mDisplPath, and getDirectory keeps the two in step.
	 */
	List<String> mRealPath = null;
	List<String> mDisplPath = null;
	ArrayAdapter<String> filesListAdapter;
	Comparator<? super File> fcomparator = new Comparator<File>() {

		@Override
		public int compare(File f1, File f2) {
			return f1.getName().compareTo(f2.getName());

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dir_browser);
		mMode = "dir";
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// In "file" mode files are listed and selectable; otherwise only directories are
			// shown.
			if (extras.getString("mode").equalsIgnoreCase("file")) {
				mMode = "file";
			}
			if (extras.getString("calledby").equalsIgnoreCase("import")) {
				setTitle(getResources().getString(R.string.import_menue));
			}
		}
		mCurrentPath = findViewById(R.id.textView1);
		ListView filesList = findViewById(R.id.fileslist);
		mDisplPath = new ArrayList<String>();
		mRealPath = new ArrayList<String>();
		filesListAdapter = new ArrayAdapter<String>(this, R.layout.row,
				mDisplPath);
		filesList.setAdapter(filesListAdapter);
		filesList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {
						File clickfile = new File(mRealPath.get(pos));
						if (clickfile.isDirectory()) {
							if (clickfile.canRead()) {
								getDirectory(mRealPath.get(pos));
							}
						} else {
							Ok(mRealPath.get(pos));
						}
					}
				});
		root = "/";
		getDirectory(root);
	}

	private void getDirectory(String dirstr) {
		mCurrentPath.setText(dirstr);
		mRealPath.clear();
		// Clearing the adapter also empties mDisplPath, because the adapter wraps that list.
		filesListAdapter.clear();
		File f = new File(dirstr);
		if (f.canWrite())
			mCurrentPath.setTextColor(Color.GREEN);
		else
			mCurrentPath.setTextColor(Color.RED);
		File[] farray = f.listFiles();
		// listFiles() returns null for directories that cannot be listed
		if (farray == null) {
			farray = new File[0];
		}
		// The "../" row maps to the parent path and is skipped at root, where there is no parent.
		if (!dirstr.equals(root)) {
			mDisplPath.add("../");
			mRealPath.add(f.getParent());
		}
		Arrays.sort(farray, fcomparator);
		for (int i = 0; i < farray.length; i++) {
			File temp = farray[i];
			if (temp.isDirectory()) {
				mRealPath.add(temp.getPath());
				mDisplPath.add(temp.getName() + "/");
			} else {
				if (mMode.equalsIgnoreCase("file")) {
					mRealPath.add(temp.getPath());
					mDisplPath.add(temp.getName());
				}
			}
		}
		filesListAdapter.notifyDataSetChanged();
	}

	public void btnOkClick(View v) {
		// Returns the directory currently listed, taken from the text of mCurrentPath.
		Ok(mCurrentPath.getText().toString());
	}

	private void Ok(String selPath) {
		Intent intent = new Intent();
		intent.putExtra("dir", selPath);
		intent.putExtra("mode", mMode);
		setResult(RESULT_OK, intent);
		finish();

	}

}
