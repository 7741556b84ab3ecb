package ralvovex.dory2nk.sotaybenhly;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the host does for the app in the start and the tests: start it and run its messages. */
final class AppHost {
	/** DetailsActivity's twelve section views, in the order of the entry's columns. */
	static final int[] SECTIONS = {R.id.definition, R.id.symptoms, R.id.causes, R.id.risk,
			R.id.complications, R.id.preparing, R.id.tests, R.id.treatment, R.id.lifestyle,
			R.id.alternative, R.id.coping, R.id.prevention};

	private AppHost() {
	}

	/** As a new process: the static connection from the last start is gone. */
	static void newProcess() {
		if (DatabaseAccess.mdb != null) {
			DatabaseAccess.mdb.close();
		}
		DatabaseAccess.mdb = null;
	}

	/** Runs the main looper until done holds; the app's threads post their results there. */
	static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the app did not get there in time");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts MainActivity and waits for its list and for the end of the ad-settings tries. */
	static MainActivity startMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		await(() -> list(main).getAdapter() != null && main.countReadXML >= 3);
		return main;
	}

	static ListView list(MainActivity main) {
		return main.findViewById(R.id.list);
	}

	static String describe(View ad) {
		if (ad instanceof PublisherAdView) {
			return "Google banner, key \"" + ((PublisherAdView) ad).getAdUnitId() + "\"";
		}
		return ad.getClass().getSimpleName();
	}
}
