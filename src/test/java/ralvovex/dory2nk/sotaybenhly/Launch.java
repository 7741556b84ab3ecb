/*
 * Prints the start as text: the list MainActivity loads and its ad views. For each list position
 * in the open system property, it also prints the DetailsActivity it starts, with title, twelve
 * sections and ad views. It asserts nothing; app logs go to standard output beside the printed
 * lines.
 */
package ralvovex.dory2nk.sotaybenhly;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: the host's part, under Robolectric. Run by the README's start command,
 * mvn -q test -Dtest=Launch -Dopen=0,2 (the list positions to tap); plain mvn test skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() throws InterruptedException {
		// Echoes every Log call, the "Ads" lines included, to standard output.
		ShadowLog.stream = System.out;
		MainActivity main = AppHost.startMain();
		// Gives the app's threads a short time to post late results, such as ad views, before the
		// main looper runs and the ad area is printed.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = AppHost.list(main);
		System.out.println("== List: " + list.getAdapter().getCount() + " entries");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println(i + ": " + ((Word) list.getAdapter().getItem(i)).getWord());
		}
		printAds("List", main.divLayout);
		for (String open : System.getProperty("open", "").split(",")) {
			// Skips blanks, so an unset property (splitting "" gives one empty entry) or "0,,2"
			// taps nothing extra; a non-number makes parseInt throw NumberFormatException.
			if (open.trim().isEmpty()) {
				continue;
			}
			int position = Integer.parseInt(open.trim());
			System.out.println("== Tap position " + position);
			list.performItemClick(null, position, position);
			shadowOf(Looper.getMainLooper()).idle();
			// The started intent carries pos = position + 1, which the details screen reads.
			Intent intent = shadowOf(main).getNextStartedActivity();
			System.out.println("started " + intent.getComponent().getShortClassName() + " pos="
					+ intent.getIntExtra("pos", 0));
			DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent)
					.setup().get();
			System.out.println(((TextView) details.findViewById(R.id.textView_word)).getText());
			for (int id : AppHost.SECTIONS) {
				System.out.println(((TextView) details.findViewById(id)).getText());
			}
			printAds("Detail", details.divLayout);
		}
	}

	private static void printAds(String screen, LinearLayout area) {
		System.out.println("== " + screen + " ad area: " + area.getChildCount() + " view(s)");
		for (int i = 0; i < area.getChildCount(); i++) {
			System.out.println("  " + AppHost.describe(area.getChildAt(i)));
		}
	}
}
