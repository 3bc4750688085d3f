/*
 * Robolectric tests that drive the screens through their views. A temporary folder tree is built,
 * the browser is walked by clicking rows from the root down, and results are read from the
 * shadow's result code and intent. The import test joins two screens by hand: it builds the
 * browser from the intent the main screen started and feeds the browser's result back to the main
 * screen.
 */
package de.zenvorio.kassef;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

	/**
	 * Names ending in "/" become subfolders and the others empty files. The canonical form
	 * resolves symlinks and relative parts, so every path segment is a real folder name that open
	 * can click.
	 */
	static File folder(String... names) throws Exception {
		File dir = Files.createTempDirectory("kassef").toFile().getCanonicalFile();
		for (String name : names) {
			File f = new File(dir, name);
			assertTrue(name.endsWith("/") ? f.mkdir() : f.createNewFile());
		}
		return dir;
	}

	/** Clicks the rows from / down to dir, as a user would. */
	static ListView open(DirBrowserActivity a, File dir) {
		ListView list = a.findViewById(R.id.fileslist);
		// Dropping the leading "/" keeps split from giving an empty first segment, so "/tmp/k1"
		// becomes ["tmp", "k1"]. A segment missing from the listing gives index -1.
		for (String name : dir.getPath().substring(1).split("/")) {
			list.performItemClick(null, a.mDisplPath.indexOf(name + "/"), 0);
		}
		return list;
	}

	@Test
	public void dirModeListsFoldersAndReturnsTheViewedOne() throws Exception {
		File dir = folder("b/", "C/", "a/", "x.txt");
		DirBrowserActivity a = Robolectric.setupActivity(DirBrowserActivity.class);
		ListView list = open(a, dir);
		// Only folders are listed, after "../", with "C/" sorted before "a/"; x.txt is left out in
		// dir mode.
		assertEquals(Arrays.asList("../", "C/", "a/", "b/"), a.mDisplPath);
		// Clicking "a/" and then "../" leaves dir as the viewed folder again.
		list.performItemClick(null, 2, 0);
		list.performItemClick(null, 0, 0);
		((ViewGroup) list.getParent()).getChildAt(2).performClick();
		Intent result = shadowOf(a).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(dir.getPath(), result.getStringExtra("dir"));
		assertEquals("dir", result.getStringExtra("mode"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void importPicksAFileAndTheMainScreenShowsIt() throws Exception {
		File dir = folder("d/", "f.txt");
		MainTabletActivity main = Robolectric.setupActivity(MainTabletActivity.class);
		TextView shown = main.findViewById(R.id.textView1);
		((ViewGroup) shown.getParent()).getChildAt(0).performClick();
		Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
		DirBrowserActivity a = Robolectric.buildActivity(DirBrowserActivity.class, started).setup().get();
		assertEquals("Import", a.getTitle().toString());
		// In file mode files are listed too, so index 2 is f.txt, and clicking it sets the
		// browser's result.
		open(a, dir).performItemClick(null, 2, 0);
		assertEquals(Arrays.asList("../", "d/", "f.txt"), a.mDisplPath);
		shadowOf(main).receiveResult(started, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		assertEquals(new File(dir, "f.txt").getPath(), shown.getText().toString());
	}

	@Test
	public void imprintLoadsItsPageAndBackOpensTheMainScreen() {
		Impressum a = Robolectric.setupActivity(Impressum.class);
		WebView page = a.findViewById(R.id.webView2);
		// The page URL is fixed, and Back goes to the main screen instead of only closing the
		// imprint.
		assertEquals("http://www.imprint-site.example/impressum/", shadowOf(page).getLastLoadedUrl());
		a.onBackPressed();
		assertEquals(MainTabletActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}
}
