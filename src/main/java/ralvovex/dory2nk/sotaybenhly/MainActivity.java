/*
 * Lists every danhmuc title and opens DetailsActivity for a tapped row, with ads around that step.
 * One background thread makes sure the database file holds the data, copying data.sqlite from
 * assets when the query fails, and signals handlerDuLieu to fill the list on the main thread. A
 * second thread downloads an XML ad config, which readXML stores. handlerAds then calls loadAds. A
 * click may first show a full-screen ad, and the detail screen opens once that ad closes or fails
 * to show.
 */
package ralvovex.dory2nk.sotaybenhly;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView lvCategory;

	LinearLayout divLayout;
	private List<Word> lst;
	private ProgressDialog dialog;
	private GetDuLieu getDuLieu;
	private ImageView imvSet;
	private ImageView imvSocuu;

	private Context mContext;
	// CODE XML
	int typeAds;
	/**
	 * Maximum number of full-screen ads per run, read from the config. countShowFull counts the
	 * ones already shown.
	 */
	int countFull;
	String bannerKey = "";
	String fullKey = "";
	/**
	 * Number of config download attempts. The loop stops once it reaches 3, and a success sets it
	 * to 3 directly.
	 */
	int countReadXML;
	private String Rateapp = "";
	// CODE ADMOB
	private PublisherAdView mAdView;
	private PublisherInterstitialAd mInterstitialAd;

	private StartAppAd startAppAd = new StartAppAd(this);
	int countShowFull;
	/**
	 * Database id of the last tapped row. It is kept in a field because ad callbacks open the
	 * detail screen later.
	 */
	int posNow;

	public static SharedPreferences sharedpreferences;
	public static final String MyPREFERENCES = "MyPrefs";
	public static final String checkRate = "key1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		divLayout = findViewById(R.id.adLayout);
		// These defaults hold until the config arrives. With typeAds 1 and no interstitial created
		// yet, clicks open the detail screen directly.
		typeAds = 1;
		countShowFull = 0;
		countFull = 1;
		lst = new ArrayList<Word>();
		mContext = this;


		lvCategory = findViewById(R.id.list);
		lvCategory.setOnItemClickListener(this);

		try {
			dialog = new ProgressDialog(this);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Check databse exits

				File file = mContext.getDatabasePath("db1");
				// The name must match DBNAME in DatabaseAccess; the folder is the app's own.
				boolean exists = file.exists();

				// Integer division truncates before the cast: a 102399-byte file gives 99.0 and
				// counts as too small.
				Float Fsize = (float) (file.length() / 1024);
				Log.v("POS : ", Fsize + "Kb");
				if (exists && Fsize > 100) {
					handlerDuLieu.sendEmptyMessage(1);
					Log.v("File Exits", "file exits");
				}
				try {
					// If the file has no danhmuc table, the constructor opens an empty db1 and
					// getAll throws, which sends control to the copy branch.
					getDuLieu = new GetDuLieu(mContext);
					getDuLieu.getAll(true);
					handlerDuLieu.sendEmptyMessage(1);
					Log.v("File Exits", "File has create!");

				} catch (Exception e) {
					e.printStackTrace();
					Log.v("Database", "Database not create!");

					try {
						file.createNewFile();
						Log.v("Database", "Database begin create!");
					} catch (IOException e1) {
						Log.v("Database", "Cannot Create Database");
						e1.printStackTrace();
					}

					AssetManager assetManager = mContext.getAssets();

					InputStream in;
					try {
						in = assetManager.open("data.sqlite");

						Log.v("Begin copy", "begin copy database");
						OutputStream out = new FileOutputStream(file);
						try {
							// Transfer bytes from in to out
							byte[] buffer = new byte[1024];
							int read;
							// Copies in 1024-byte chunks until read returns -1. Only the count
							// actually read is written, so the last partial chunk is not padded.
							while ((read = in.read(buffer)) != -1) {
								out.write(buffer, 0, read);
							}
							in.close();
							out.flush();
							out.close();
							Log.v("Database", "GET ALL DATABASE SUCCESS!");
						} catch (IOException e2) {
							// A partial copy is removed, so the next start copies again.
							e2.printStackTrace();
							file.delete();
						}
					} catch (FileNotFoundException e1) {
						e1.printStackTrace();
						handlerDuLieu.sendEmptyMessage(1);

					} catch (IOException e1) {
						e1.printStackTrace();
						handlerDuLieu.sendEmptyMessage(1);
					}
					// Reopen, so the copied tables are seen and not the empty db1's schema.
					DatabaseAccess.mdb.close();
					DatabaseAccess.mdb = null;
					getDuLieu.open();
					handlerDuLieu.sendEmptyMessage(1);
				}

			}
		}).start();
		// END get Database

		// get ads config XML
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Three failed attempts raise countReadXML from 0 to 3 and end the loop.
				while (countReadXML < 3) {
					try {
						URL url = new URL(getString(R.string.url_xml));
						DocumentBuilderFactory dbf = DocumentBuilderFactory
								.newInstance();
						// reject DTDs so external entities are not resolved
						try {
							dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
						} catch (Exception ignored) {
							dbf.setExpandEntityReferences(false);
						}
						DocumentBuilder db = dbf.newDocumentBuilder();
						Document doc = db
								.parse(new InputSource(url.openStream()));
						// Only the first item element is read. readXML expects the typeAds and
						// countFull children inside it.
						doc.getDocumentElement().normalize();
						NodeList nodeList = doc.getElementsByTagName("item");
						Node node = nodeList.item(0);

						readXML(node);
						Message m = new Message();
						Bundle b = new Bundle();
						b.putInt("code", 1);
						m.setData(b);
						countReadXML = 3; // auto break
						handlerAds.sendMessage(m);
					} catch (Exception e) {
						// Each failure clears the saved config, so DetailsActivity uses its
						// fallbacks: typeAds 1 and an empty banner key.
						SharedPreferences pre = getSharedPreferences(
								"configAds", MODE_PRIVATE);
						SharedPreferences.Editor edit = pre.edit();

						edit.clear();
						edit.commit();
						System.out.println("XML Pasing Excpetion = " + e);
						if (countReadXML == 3) {
							Message m = new Message();
							Bundle b = new Bundle();
							b.putInt("code", 0);
							m.setData(b);
							handlerAds.sendMessage(m);
						} else
							countReadXML++;
					}
				}
			}
		}).start();

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Turns the 0-based list position into the _id passed to DetailsActivity, so row 0 asks
		// for _id 1.
		posNow = position + 1;

		// StartApp full-screen ads show only while fewer than countFull have been hidden. Both
		// adHidden and adNotDisplayed open the detail screen, but only adHidden adds to the count.
		if (typeAds == 2 && countShowFull < countFull) {
			startAppAd.showAd(new AdDisplayListener() {

				@Override
				public void adHidden(Ad ad) {
					countShowFull++;
					Intent i = new Intent(MainActivity.this,
							DetailsActivity.class);
					i.putExtra("pos", posNow);
					Log.v("ID", "" + posNow);
					startActivity(i);

				}

				@Override
				public void adDisplayed(Ad ad) {

				}

				@Override
				public void adClicked(Ad ad) {

				}

				@Override
				public void adNotDisplayed(Ad ad) {
					Intent i = new Intent(MainActivity.this,
							DetailsActivity.class);
					i.putExtra("pos", posNow);
					Log.v("ID", "" + posNow);
					startActivity(i);
				}
			});
		} else {
			// When an ad is ready, the detail screen is opened from the interstitial's onAdClosed,
			// not here.
			if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				Intent i = new Intent(this, DetailsActivity.class);
				i.putExtra("pos", posNow);
				Log.v("ID", "" + posNow);
				startActivity(i);
			}
		}
		// END Show ad
	}

	/**
	 * handlerAds calls this on the main thread after a successful config read, so typeAds, fullKey
	 * and bannerKey hold the downloaded values. Type 2 starts the StartApp SDK and adds its
	 * banner. Any other type builds the Publisher interstitial and banner.
	 */
	public void loadAds() {
		if (typeAds == 2) {
			StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
			Banner banner = new Banner(this);
			divLayout.addView(banner);
		} else {

			// Create the interstitial.
			mInterstitialAd = new PublisherInterstitialAd(this);
			mInterstitialAd.setAdUnitId(fullKey);

			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {

					// Once countFull is reached no new ad is requested,
					// so isLoaded stays false and clicks go straight through.
					countShowFull++;
					// With countFull 2, the first close raises countShowFull to 1 and loads
					// another ad. The second close raises it to 2 and loads none.
					if (countShowFull < countFull) {
						PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
						mInterstitialAd.loadAd(adRequest);
					}
					Intent i = new Intent(MainActivity.this,
							DetailsActivity.class);
					i.putExtra("pos", posNow);
					Log.v("ID", "" + posNow);
					startActivity(i);
				}

				@Override
				public void onAdLoaded() {
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// Each failed load starts a new request at once, so the interstitial keeps
					// trying until one loads.
					PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
					mInterstitialAd.loadAd(adRequest);
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}
			});
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);

			mAdView = new PublisherAdView(this);
			mAdView.setAdUnitId(bannerKey);
			mAdView.setAdSizes(AdSize.BANNER);

			// Add the AdView to the view hierarchy.

			divLayout.addView(mAdView);
			mAdView.setAdListener(new AdListener() {

				@Override
				public void onAdClosed() {
					super.onAdClosed();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
				}

			});

			// Create an ad request.
			PublisherAdRequest adRequestBanner = new PublisherAdRequest.Builder().build();
			// Start loading the ad in the background.
			mAdView.loadAd(adRequestBanner);
		}
	}



	/**
	 * Expects typeAds and countFull elements, each with a text child holding an integer. A missing
	 * element or a non-number throws, and the caller counts that as a failed attempt. bannerKey
	 * and fullKey are optional and default to empty strings. The values go into fields and into
	 * the "configAds" preferences, all committed together at the end.
	 */
	public void readXML(Node node) {
		Element eElement;
		SharedPreferences pre = getSharedPreferences("configAds", MODE_PRIVATE);
		SharedPreferences.Editor edit = pre.edit();

		// Read typeAds
		eElement = (Element) node;
		Element typeAdsElmnt = (Element) eElement.getElementsByTagName(
				"typeAds").item(0);
		NodeList typeAdsList = typeAdsElmnt.getChildNodes();
		typeAds = Integer.parseInt(typeAdsList.item(0).getNodeValue());
		Log.v("typeAds", String.valueOf(typeAds));
		edit.putInt("typeAds", typeAds);
		// End Read Type Ads

		// Read Count Full
		Element countFullElmnt = (Element) eElement.getElementsByTagName(
				"countFull").item(0);
		NodeList countFullList = countFullElmnt.getChildNodes();
		countFull = Integer.parseInt(countFullList.item(0).getNodeValue());
		Log.v("countFull", String.valueOf(countFull));
		edit.putInt("countFull", countFull);
		// End Read Count Full

		// Read Banner Key
		try {
			Element bannerKeyElmnt = (Element) eElement
					.getElementsByTagName("bannerKey").item(0);
			NodeList bannerKeyList = bannerKeyElmnt.getChildNodes();
			bannerKey = bannerKeyList.item(0).getNodeValue();
			Log.v("bannerKey", bannerKey);
			edit.putString("bannerKey", bannerKey);
		} catch (Exception e) {
			bannerKey = "";
			Log.v("bannerKey", bannerKey);
			edit.putString("bannerKey", bannerKey);
		}

		// Read Full Key
		try {
			Element fullKeyElmnt = (Element) eElement
					.getElementsByTagName("fullKey").item(0);
			NodeList fullKeyList = fullKeyElmnt.getChildNodes();
			fullKey = fullKeyList.item(0).getNodeValue();
			Log.v("fullKey", fullKey);
			edit.putString("fullKey", fullKey);
		} catch (Exception e) {
			fullKey = "";
			Log.v("fullKey", fullKey);
			edit.putString("fullKey", fullKey);
		}

		edit.commit();
		// End Read Full Key
	}

	/**
	 * Created during construction, so it runs on the main thread. Each message reruns getAll and
	 * replaces the adapter, so every signal from the loading thread refreshes the list.
	 */
	Handler handlerDuLieu = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			try {
				// Throws when the activity was destroyed first, e.g. rotated during the load.
				dialog.dismiss();

				// The loading thread sets getDuLieu. A message handled before that assignment ends
				// in the catch below and leaves the list untouched.
				lst = getDuLieu.getAll(true);

				MainAdapter adapter = new MainAdapter(lst, mContext);
				lvCategory.setAdapter(adapter);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	Handler handlerAds = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only code 1 loads ads. Code 0, or a missing code for which getInt returns 0, leaves
			// the screen without ads.
			int code = msg.getData().getInt("code");
			if (code == 1) {
				loadAds();
			}
		}
	};

}
