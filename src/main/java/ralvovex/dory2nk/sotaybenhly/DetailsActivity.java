/*
 * Shows one row of the danhmuc table in full. It reads the row id from the "pos" intent extra,
 * loads the row through GetDuLieu and writes each HTML field into its own TextView. It then adds a
 * banner picked from the "configAds" preferences that MainActivity saved. initComponent must run
 * before show, because show writes into the views it looks up.
 */
package ralvovex.dory2nk.sotaybenhly;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.startapp.android.publish.ads.banner.Banner;

public class DetailsActivity extends Activity {

	LinearLayout divLayout;
	private TextView textView_word,definition,symptoms,causes,risk,complications,
	preparing,tests,treatment,lifestyle,alternative,coping,prevention;
	private int id;
	private GetDuLieu getDuLieu;
	private Word item_word;
	private View parent_view;
	
	private PublisherAdView mAdView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		
		// Empty container in the layout that receives whichever banner the ad settings pick.
		divLayout = findViewById(R.id.adLayoutDetails);
		
		// MainActivity sends the list position plus one as the row id. The id is 0 when the extra
		// is missing.
		id = getIntent().getIntExtra("pos", 0);
		

		getDuLieu = new GetDuLieu(this);

		// The query runs on the main thread, through the shared static handle opened by the
		// GetDuLieu constructor.
		item_word = getDuLieu.getContent(id);
		Log.v("ID","--"+id);
		initComponent();
		show();
		
		// MainActivity.readXML writes these values. When the config download fails the file is
		// cleared, so typeAds falls back to 1 and bannerKey to an empty string.
		SharedPreferences pre = getSharedPreferences("configAds", MODE_PRIVATE);
		String bannerKey = pre.getString("bannerKey", "");
		
		int typeAds = pre.getInt("typeAds", 1);
		// typeAds 2 adds the StartApp Banner view. Any other value builds the Publisher banner
		// with the saved key.
		if(typeAds == 2){
			Banner banner = new Banner(this);
			divLayout.addView(banner);
		}else{
		// The ad unit id comes only from preferences. With an empty key the view is still added
		// and a request is still sent.
		mAdView = new PublisherAdView(this);
		mAdView.setAdUnitId(bannerKey);
		mAdView.setAdSizes(AdSize.BANNER);
		divLayout.addView(mAdView);
		
		// Each override only calls the superclass, so ad events change nothing on this screen.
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
	 * Every Word getter is passed through Html.fromHtml, so stored fields may hold tags and
	 * entities that become styled text. The title goes through the same path.
	 */
	private void show() {
		// The two-argument fromHtml exists from API 24; the legacy mode matches the
		// older one-argument call.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
		textView_word.setText(Html.fromHtml(item_word.getWord(),Html.FROM_HTML_MODE_LEGACY));
		definition.setText(Html.fromHtml(item_word.getdefinition(),Html.FROM_HTML_MODE_LEGACY));
		symptoms.setText(Html.fromHtml(item_word.getsymptoms(),Html.FROM_HTML_MODE_LEGACY));
		causes.setText(Html.fromHtml(item_word.getcauses(),Html.FROM_HTML_MODE_LEGACY));
		risk.setText(Html.fromHtml(item_word.getrisk(),Html.FROM_HTML_MODE_LEGACY));
		complications.setText(Html.fromHtml(item_word.getcomplications(),Html.FROM_HTML_MODE_LEGACY));
		preparing.setText(Html.fromHtml(item_word.getpreparing(),Html.FROM_HTML_MODE_LEGACY));
		tests.setText(Html.fromHtml(item_word.gettests(),Html.FROM_HTML_MODE_LEGACY));
		treatment.setText(Html.fromHtml(item_word.gettreatment(),Html.FROM_HTML_MODE_LEGACY));
		lifestyle.setText(Html.fromHtml(item_word.getlifestyle(),Html.FROM_HTML_MODE_LEGACY));
		alternative.setText(Html.fromHtml(item_word.getalternative(),Html.FROM_HTML_MODE_LEGACY));
		coping.setText(Html.fromHtml(item_word.getcoping(),Html.FROM_HTML_MODE_LEGACY));
		prevention.setText(Html.fromHtml(item_word.getprevention(),Html.FROM_HTML_MODE_LEGACY));
		}else {
			textView_word.setText(Html.fromHtml(item_word.getWord()));
			definition.setText(Html.fromHtml(item_word.getdefinition()));
			symptoms.setText(Html.fromHtml(item_word.getsymptoms()));
			causes.setText(Html.fromHtml(item_word.getcauses()));
			risk.setText(Html.fromHtml(item_word.getrisk()));
			complications.setText(Html.fromHtml(item_word.getcomplications()));
			preparing.setText(Html.fromHtml(item_word.getpreparing()));
			tests.setText(Html.fromHtml(item_word.gettests()));
			treatment.setText(Html.fromHtml(item_word.gettreatment()));
			lifestyle.setText(Html.fromHtml(item_word.getlifestyle()));
			alternative.setText(Html.fromHtml(item_word.getalternative()));
			coping.setText(Html.fromHtml(item_word.getcoping()));
			prevention.setText(Html.fromHtml(item_word.getprevention()));
		}
		
	}

	private void initComponent() {
		// The font is read from the app assets each time the screen is created, and it is applied
		// only to the title view.
		Typeface face = Typeface.createFromAsset(getBaseContext().getAssets(),
				"fonts/sky.ttf");

		textView_word = findViewById(R.id.textView_word);
		definition= findViewById(R.id.definition);
		symptoms= findViewById(R.id.symptoms);
		causes= findViewById(R.id.causes);
		risk= findViewById(R.id.risk);
		complications= findViewById(R.id.complications);
		preparing= findViewById(R.id.preparing);
		tests= findViewById(R.id.tests);
		treatment= findViewById(R.id.treatment);
		lifestyle= findViewById(R.id.lifestyle);
		alternative= findViewById(R.id.alternative);
		coping= findViewById(R.id.coping);
		prevention= findViewById(R.id.prevention);
		
		
		textView_word.setTypeface(face);
	}

}
