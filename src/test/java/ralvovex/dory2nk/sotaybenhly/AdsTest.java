/*
 * Checks how the app downloads its ad settings, keeps them in the configAds preferences and picks
 * banners and interstitials from them. Each test serves an <ads> document from a local HttpServer
 * at url_xml's port and path, then starts MainActivity through AppHost. It then reads configAds
 * and the views in divLayout. Shown ads are counted from the "Ads" log lines the ad classes write.
 */
package ralvovex.dory2nk.sotaybenhly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.startapp.android.publish.ads.banner.Banner;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The ad settings download and the ads it sets, through the ad SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * Null until serve runs, so stopServer skips tests without a server; the failed-download test
	 * nulls it after its own stop.
	 */
	private HttpServer server;

	@Before
	public void newProcess() {
		AppHost.newProcess();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	/** Serves the settings file at url_xml, on this machine. */
	private void serve(String items) throws IOException {
		URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.url_xml));
		byte[] body = ("<ads>" + items + "</ads>").getBytes(StandardCharsets.UTF_8);
		// Binds the loopback address at url_xml's own port, so url_xml must name a port on this
		// machine; a backlog of 0 leaves the queue length to the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), url.getPort()), 0);
		server.createContext(url.getPath(), exchange -> {
			// A fixed length of body.length bytes, sent before the body is written.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	private static SharedPreferences configAds() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("configAds", Context.MODE_PRIVATE);
	}

	private static long shown(String ad) {
		// Counts by prefix, so "PublisherInterstitialAd.show" matches only show lines, not the
		// setAdUnitId or loadAd lines of the same class.
		return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith(ad)).count();
	}

	/** Taps position, checks that it ends on its entry, and how many ads were shown by then. */
	private static void tap(MainActivity main, int position, String ad, int shownSoFar) {
		AppHost.list(main).performItemClick(null, position, position);
		// The opened entry carries pos = position + 1, e.g. tapping position 2 must start the
		// entry with pos 3.
		assertEquals(position + 1, shadowOf(main).getNextStartedActivity().getIntExtra("pos", 0));
		assertEquals(shownSoFar, shown(ad));
	}

	@Test
	public void firstItemsSettingsAreKeptInConfigAds() throws IOException {
		serve("<item><typeAds>1</typeAds><countFull>2</countFull><bannerKey>b1</bannerKey>"
				+ "<fullKey>f1</fullKey></item><item><typeAds>2</typeAds><countFull>5</countFull></item>");
		AppHost.startMain();
		assertEquals(1, configAds().getInt("typeAds", 0));
		assertEquals(2, configAds().getInt("countFull", 0));
		assertEquals("b1", configAds().getString("bannerKey", null));
		assertEquals("f1", configAds().getString("fullKey", null));
	}

	@Test
	public void missingKeyIsKeptEmpty() throws IOException {
		serve("<item><typeAds>1</typeAds><countFull>1</countFull><fullKey>f1</fullKey></item>");
		AppHost.startMain();
		assertEquals("", configAds().getString("bannerKey", null));
		assertEquals("f1", configAds().getString("fullKey", null));
	}

	@Test
	public void failedTriesClearConfigAdsAndLoadNoAds() throws IOException {
		// "two" is not a number, so this first try fails on parsing; the second start fails
		// because the connection is refused once the server is gone.
		serve("<item><typeAds>two</typeAds><countFull>1</countFull></item>");
		startAndCheckCleared();
		server.stop(0);
		server = null;
		// Drops the static connection so the second start runs as a fresh process would.
		AppHost.newProcess();
		startAndCheckCleared();
	}

	private static void startAndCheckCleared() {
		// Stale values go in first, so an empty configAds proves the failed download cleared them
		// rather than never writing them.
		configAds().edit().putInt("typeAds", 2).putString("bannerKey", "old").commit();
		MainActivity main = AppHost.startMain();
		assertTrue(configAds().getAll().isEmpty());
		assertEquals(0, main.divLayout.getChildCount());
	}

	@Test
	public void googleInterstitialShowsOnTheFirstCountFullTaps() throws IOException {
		serve("<item><typeAds>1</typeAds><countFull>2</countFull><bannerKey>b1</bannerKey>"
				+ "<fullKey>f1</fullKey></item>");
		MainActivity main = AppHost.startMain();
		AppHost.await(() -> main.divLayout.getChildCount() > 0);
		assertEquals("Google banner, key \"b1\"", AppHost.describe(main.divLayout.getChildAt(0)));
		// With countFull 2, the first and second taps each show an interstitial (counts 1, then
		// 2), and the third leaves the count at 2.
		tap(main, 0, "PublisherInterstitialAd.show", 1);
		tap(main, 1, "PublisherInterstitialAd.show", 2);
		tap(main, 2, "PublisherInterstitialAd.show", 2);
	}

	@Test
	public void startAppInterstitialShowsOnTheFirstCountFullTaps() throws IOException {
		serve("<item><typeAds>2</typeAds><countFull>1</countFull></item>");
		MainActivity main = AppHost.startMain();
		AppHost.await(() -> main.divLayout.getChildCount() > 0);
		assertTrue(main.divLayout.getChildAt(0) instanceof Banner);
		assertEquals(1, shown("StartAppSDK.init"));
		// countFull 1: only the first tap shows an ad, and the tap at position 3 keeps the count
		// at 1.
		tap(main, 0, "StartAppAd.showAd", 1);
		tap(main, 3, "StartAppAd.showAd", 1);
	}

	@Test
	public void detailBannerFollowsConfigAds() {
		// No server runs here, so the download fails and configAds ends empty; the detail screen
		// then builds a Google banner with an empty key.
		AppHost.startMain();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("pos", 1);
		DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, open).setup().get();
		assertEquals("Google banner, key \"\"", AppHost.describe(details.divLayout.getChildAt(0)));

		// typeAds 2 switches the next detail screen, built after this commit, to the StartApp
		// banner.
		configAds().edit().putInt("typeAds", 2).commit();
		details = Robolectric.buildActivity(DetailsActivity.class, open).setup().get();
		assertTrue(details.divLayout.getChildAt(0) instanceof Banner);
	}
}
