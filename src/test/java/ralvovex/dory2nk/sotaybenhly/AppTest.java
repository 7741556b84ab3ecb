/*
 * Checks the entry list that MainActivity loads from the bundled database db1, and the
 * DetailsActivity screen an entry opens. Each test drops the static connection first, so the first
 * start must copy db1 into the app's database path and later starts must reuse that copy. Rows are
 * read through the list adapter as Word items, whose ids run 1, 2, 3 in list order. A tap starts
 * DetailsActivity with pos set to that id.
 */
package ralvovex.dory2nk.sotaybenhly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.WindowManagerGlobal;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The list from the bundled database and one entry's sections. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@Before
	public void newProcess() {
		AppHost.newProcess();
	}

	/** The rows as shown, checking that they come in _id order from 1. */
	private static List<String> rows(MainActivity main) {
		ListView list = AppHost.list(main);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Position i must hold _id i + 1, the same offset a tap turns into pos.
			assertEquals(i + 1, ((Word) adapter.getItem(i)).getId());
			rows.add(((TextView) adapter.getView(i, null, list)).getText().toString());
		}
		return rows;
	}

	@Test
	public void firstStartCopiesTheDatabaseAndListsEveryEntry() {
		// No copy exists before the first start.
		assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("db1").exists());
		MainActivity main = AppHost.startMain();
		assertTrue(main.getDatabasePath("db1").length() > 0);
		assertEquals(Arrays.asList("Cảm cúm", "Sốt xuất huyết", "Tiểu đường", "Viêm họng"), rows(main));
		// The loading dialog is closed once the list is shown.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void laterStartCopiesNothingAndListsTheSameEntries() {
		List<String> first = rows(AppHost.startMain());
		// Marks the copy: this table survives only if the second start opens the existing file
		// instead of copying over it.
		DatabaseAccess.mdb.execSQL("create table kept (x)");
		AppHost.newProcess();
		MainActivity main = AppHost.startMain();
		assertEquals(first, rows(main));
		Cursor kept = DatabaseAccess.mdb.rawQuery("select name from sqlite_master where name = ?",
				new String[] {"kept"});
		assertEquals("a copy would have dropped the table", 1, kept.getCount());
		kept.close();
	}

	@Test
	public void closingTheListWhileItLoadsDoesNotCrash() {
		// The first start opens the static connection, and the next start reuses it because
		// newProcess is not called in between.
		AppHost.startMain();
		// Holding the connection keeps the next start's load waiting until its activity is gone.
		DatabaseAccess.mdb.beginTransaction();
		ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
		// The load is still blocked by the open transaction, so its progress dialog is showing.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		start.pause().stop().destroy();
		// What the host does at destroy: it removes the windows the activity left open.
		WindowManagerGlobal.getInstance().closeAll(start.get().getActivityToken(), "MainActivity", "Activity");
		// Releases the load, which then finishes after its activity is destroyed.
		DatabaseAccess.mdb.endTransaction();
		// Waits for the "File has create!" line under the "File Exits" tag; the idle after it runs
		// what the app posted to the main looper for the destroyed activity, and the test passes
		// if none of it throws.
		AppHost.await(() -> ShadowLog.getLogsForTag("File Exits").stream()
				.anyMatch(log -> log.msg.equals("File has create!")));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tapOpensThatEntryWithTitleAndTwelveSections() {
		MainActivity main = AppHost.startMain();
		// Position 1 is the second row, "Sốt xuất huyết", so pos must be 2.
		AppHost.list(main).performItemClick(null, 1, 1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("pos", 0));

		DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
		assertEquals("Sốt xuất huyết", text(details, R.id.textView_word));
		assertEquals("Định nghĩa: Sốt xuất huyết là bệnh truyền nhiễm do virus Dengue.",
				text(details, R.id.definition));
		String[] headings = {"Định nghĩa:", "Triệu chứng:", "Nguyên nhân:", "Yếu tố nguy cơ:",
				"Biến chứng:", "Chuẩn bị đi khám:", "Xét nghiệm:", "Điều trị:", "Lối sống:", "Thay thế:",
				"Đối phó:", "Phòng ngừa:"};
		for (int i = 0; i < AppHost.SECTIONS.length; i++) {
			String shown = text(details, AppHost.SECTIONS[i]);
			// Each section must start with its heading and show no markup, such as "<"; the shown
			// text is the failure message.
			assertTrue(shown, shown.startsWith(headings[i]) && !shown.contains("<"));
		}
	}

	private static String text(DetailsActivity details, int id) {
		return ((TextView) details.findViewById(id)).getText().toString();
	}
}
