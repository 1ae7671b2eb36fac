/*
 * Shows the words of one vocabulary category in a fragment container, syncs that category from a
 * server, and offers search, sharing, a test and a matching game. onCreate sets up the shared
 * helper, the app instance and the DAO, then opens the static PicVocDataSource and parses newDate
 * from it. On a fresh start it adds the list fragment, and it builds the dictionary dialog before
 * calling _syncVocs, which reads its language from that dialog. After a successful sync, newDate
 * is read again before the fragment resets its list. onBackPressed swaps fragments inside the
 * container and finishes only from the list, and finish closes the datasource.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.koushikdutta.async.future.FutureCallback;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.welvotor.dictionarylibrary.DictionaryDialogGlobe;
import com.welvotor.dictionarylibrary.TranslateWordListenner;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocSearchSuggestionAdapter;
import com.welvotor.english.vocabulary.bypicture.entities.DaoSession;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVoc;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVocDao;
import com.welvotor.english.vocabulary.bypicture.helper.CommonHelper;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.CategoryModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.WeakHashMap;

/**
 * Word lookups arrive through TranslateWordListenner.translateWord, which passes them to the
 * dictionary dialog.
 */
public class PicVocListVocabulariesActivity extends PicVocBaseActivity implements
		TranslateWordListenner {

	private Toolbar toolbar;

	/**
	 * True while the list fragment is showing, so the next back press finishes the activity.
	 */
	public Boolean is_last = false;
	/**
	 * Read from the intent with -1 when the extra is missing. 0 selects favorites, -1 selects new
	 * vocabularies, and any other value is a category; only 1 to 999 show the sync menu item.
	 */
	private Long catId = 0L;
	private String catTitle = "";
	public int cl_count = 0;

	public int is_adblock = 0;

	/**
	 * Set from datasource.getNewDate in onCreate and after each successful sync, and kept
	 * unchanged when parsing fails.
	 */
	public static Date newDate;

	private CharSequence mTitle;

	private ActionBar ab;

	
	private void onConfigActionBar() {
		ab = getSupportActionBar();
	}

	List<PicVocVoc> vocs;
	public static TrungstormsixHelper helper;
	public static PicVocDataSource datasource;
	DictionaryDialogGlobe dicDialog;
	PicVocApp app ;
	PicVocVocDao vocDao;
	DaoSession daoSession;
	CategoryModel categoryModel;
	CommonHelper myhelper;
	@Override
	public void translateWord(String word) {
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		dicDialog.translate(word);
		helper.setBoolPref("remind_lookup", true);
		if (helper.isShowPopup() && new Random().nextInt(100)<50) {
			app.showAdmobInterstitialAd(this, helper);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception in this block is caught and ignored, and onCreate carries on with whatever
		// fields were set before it.
		try {
			helper = new TrungstormsixHelper(this);
			// A stored 0 means unset, so the first run seeds lastclickad 120000 ms, two minutes,
			// ahead.
			if (helper.getLongPref("lastclickad")==0L) helper.setLongPref("lastclickad", System.currentTimeMillis()+120000);
			// Reuses the process-wide app, otherwise creates one and stores it so later activities
			// share its DAO session.
			if (PicVocAppConfig.myApp != null) app = PicVocAppConfig.myApp;
			else {
				app = new PicVocApp(getApplication());
				app.onCreate();
				PicVocAppConfig.myApp = app;
			}
			daoSession = app.getDaoSession();
			vocDao = daoSession.getPicVocVocDao();
			// Runs before super.onCreate and needs helper and app from the lines above.
			_initAds();
			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} catch (Exception ex) {
		}
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		catId = intent.getLongExtra("catId", -1L);
		// cat_pos_id stores catId only when it is positive, so both 0 and the -1 default are saved
		// as 0.
		helper.setLongPref("cat_pos_id", (catId > 0 ? catId : 0L));
		catTitle = intent.getStringExtra("catTitle");
		categoryModel = new CategoryModel(app, catId);
		setContentView(R.layout.picvoc_activity_list_vocabulary);

		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		onConfigActionBar();
		myhelper = new CommonHelper(this);
		try {
			// The datasource is created and opened here because getNewDate reads from it just
			// below.
			datasource = new PicVocDataSource(this);
			datasource.createDatabase();
			datasource.open();
		} catch (Exception e) {
		}

		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// The newest date from the data source, in yyyy-MM-dd HH:mm:ss form, is kept in the
			// static newDate.
			newDate = sdf.parse(datasource.getNewDate());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}catch (Exception e){ }
		try {
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		}catch (Exception e){}
		// The fragment is only added on a fresh start. After a restore, the fragment manager
		// brings back the previous one, and only the bundle that onBackPressed reuses is filled.
		if (savedInstanceState == null) {
			displayView();
		} else {
			bundle.putLong("catID", catId);
		}
		// dicDialog must exist before _syncVocs, which asks it for the language.
		initTextToSpeech();
		_syncVocs(false);
	}
	private void initTextToSpeech(){
		dicDialog = new DictionaryDialogGlobe(this);
	}
	private void _initAds() {
		app. loadAdmobInterstitialAd(this);
		if(helper.isShowPopup() && helper.getLongPref("lastclickad")!=0L){
			// Example: with a stored rate of 50, adrate is 45 and the cutoff is 37, so draws 0 to
			// 37 show the ad (38 of 100) and higher draws return early; a shown ad moves
			// lastclickad 15 s ahead.
			int adrate = helper.getIntPref("adrate_percental", PicVocAppConfig.adratePercental)-5;
			if(new Random().nextInt(100)>(adrate-8)){
				return;
			}
			app.showAdmobInterstitialAd(this, helper);
			helper.setLongPref("lastclickad", System.currentTimeMillis()+15000);//wait 15 seconds
		}
	}
	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.picvoc_main, menu);
		// Pro builds drop the buy item.
		if (PicVocAppConfig.isPro)
			menu.removeItem(R.id.buyPro);
		MenuItem action = menu.findItem(R.id.share);
		action.setIcon(new IconicsDrawable(this)
				.icon(FontAwesome.Icon.faw_share_alt).sizeDp(25).color(Color.WHITE));
		SearchManager searchManager = (SearchManager) this
				.getSystemService(Context.SEARCH_SERVICE);
		
		SearchView searchView = (SearchView) menu.findItem(R.id.search)
				.getActionView();
		
		
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getComponentName()));
		// The suggestion adapter gets the same searchable info as the view, plus a new
		// WeakHashMap.
		searchView.setSuggestionsAdapter(new PicVocSearchSuggestionAdapter(
				PicVocListVocabulariesActivity.this, searchView,
				searchManager.getSearchableInfo(getComponentName()), new WeakHashMap<>()));
		// Only real categories from 1 to 999 can sync; favorites (0) and new vocabularies (-1)
		// hide the item.
		if (catId > 0 && catId < 1000) {
			menu.findItem(R.id.sync).setVisible(true);
		} else {
			menu.findItem(R.id.sync).setVisible(false);
		}
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		// Shares a plain-text message through a chooser, with a store link built from this package
		// name.
		if (itemId == R.id.share) {
			Intent sharingIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = "This is a  wonderful app for learning English Vocabulary. https://play.google.com/store/apps/details?id="
					+ getPackageName();
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"English Vocabulary - PicVoc");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share this app"));
			return true;
		}
		// Launches the pro package when it has a launch intent, and otherwise opens its store
		// page.
		if (itemId == R.id.buyPro) {
			boolean installed = isAppInstalled("com.example.photodicpropro");
			if (!installed) {
				this.gotoApp("com.example.photodicpropro");
			} else {
				openApp("com.example.photodicpropro");
			}
			return true;
		}
		if (itemId == R.id.sync) {
			// A forced sync needs fragment, which only displayView creates; the item still falls
			// through to super.
			if (fragment != null)
				_syncVocs(true);
			return super.onOptionsItemSelected(item);
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Runs only when online and catId > 0. Without showDialog it waits for the per-category time
	 * in nextSyncListeningDialogs_<catId>, and showDialog=true skips that wait; a spinner shows in
	 * both cases. On error the spinner is dismissed and no time is stored, so the next onCreate
	 * tries again.
	 */
	public void _syncVocs(final boolean showDialog){
		if(helper.isInternetConnected() && catId>0){
			if (System.currentTimeMillis() > helper.getLongPref("nextSyncListeningDialogs_" + catId) || showDialog==true){
            }else{
            	return;
            }
            final ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage("Getting vocabularies from server...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.show();
            String lang = dicDialog.getLang();
            categoryModel.SyncVocs(lang,new FutureCallback<Boolean>() {
 				@Override
 				public void onCompleted(Exception e, Boolean result) {
 					if(e!=null){
 						if (progress != null && progress.isShowing()) {
 			            	progress.dismiss();
 			            }
 						return;
 					}
 					// 1000*60*60*24*3 = 259,200,000 ms, three days, which still fits in an int.
 					helper.setLongPref("nextSyncListeningDialogs_" + catId, System.currentTimeMillis()+(1000 * 60 * 60 * 24 * 3));
 					// newDate is re-read before the list is reset so the list sees the latest
 					// date. Nothing is refreshed when no fragment was created here.
 					if(fragment!=null){
						try {
	 							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	 							newDate = sdf.parse(datasource.getNewDate());
	 						} catch (ParseException ex) {
	 							ex.printStackTrace();
	 						}
	 					fragment._resetListView();
 					}
 					if (progress != null && progress.isShowing()) {
		            	progress.dismiss();
		            }
 				};
 			});
        }
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);

	}

	/**
	 * Displays the vocabulary list fragment for the current category
	 * */
	PicVocVocsListFragment fragment;
	Bundle bundle = new Bundle();
	/**
	 * Builds a new list fragment whose catID is held in the shared bundle. 0 sets cat_pos 0 and -1
	 * sets cat_pos 1; any other id takes its title from catTitle and saves catId. onBackPressed
	 * reuses the same bundle, so its catID decides which list comes back.
	 */
	private void displayView() {
		// update the main content by replacing fragments
		app._loadBanner(this, helper, PicVocAppConfig.KEY_ADMOB_BANNER);
		
			 fragment = new PicVocVocsListFragment();
				if (catId == 0) {
					helper.setIntPref("cat_pos", 0);
					bundle.putLong("catID", this.catId);
					setTitle("Favorite vocabularies");
				} else if (catId == -1) {
					helper.setIntPref("cat_pos", 1);
					bundle.putLong("catID", -1L);
					setTitle("New vocabularies");
				} else {
					bundle.putLong("catID", this.catId);
					setTitle(catTitle + " - Vocabulary");
					helper.setLongPref("catId", catId);
				}
				fragment.setArguments(bundle);
		
				getFragmentManager()
				.beginTransaction()
				.replace(R.id.frame_container, fragment).commit();
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		ab.setTitle(mTitle);
	}

		 @Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void finish() {
		// A back press on the list ends here and closes the static datasource before the activity
		// finishes.
		datasource.close();
		super.finish();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// The static helper is rebuilt if it is null when the activity resumes.
		if (helper == null)
			helper = new TrungstormsixHelper(this);
	}

	public Boolean getIsLast() {
		return is_last;
	}

	public void setIsLast(Boolean is_last) {
		this.is_last = is_last;
	}
	@Override
	public void onBackPressed() {
		try{
		Fragment fr = getFragmentManager().findFragmentById(R.id.frame_container);
		Fragment frag = null;
		// Back from the config screen returns to the pager at the saved voc_pos_<catId> instead of
		// leaving.
		if(fr instanceof PicVocConfigFragment){
			PicVocVocPagerFragment pager = PicVocVocPagerFragment.newInstance(catId);
			pager.setVars(datasource.getAllVocsByCat(catId), helper.getIntPref("voc_pos_" + catId));
			getFragmentManager().beginTransaction()
			.replace(R.id.frame_container, pager).commit();
			return;
		}
		if (fr instanceof PicVocVocsListFragment) is_last = true; else is_last = false;
		if (is_last) finish(); else {
			// Any fragment other than the list or config screen, such as the pager, is replaced by
			// a new list built from the saved bundle, and is_last is set so the next back press
			// finishes.
			frag = new PicVocVocsListFragment();
			frag.setArguments(bundle);
			getFragmentManager().beginTransaction()
			.replace(R.id.frame_container, frag).commit();
			is_last = true;
		}}catch(Exception ex){
			
		}catch(NoSuchFieldError ex){
			
		}
	}

	public void openApp(String pkg) {
		Intent LaunchIntent = getPackageManager()
				.getLaunchIntentForPackage(pkg);
		startActivity(LaunchIntent);
	}

	
	/**
	 * A package counts as installed when the package manager returns a launch intent for it.
	 */
	protected boolean isAppInstalled(String pkg) {
		Intent mIntent = getPackageManager().getLaunchIntentForPackage(pkg);
		if (mIntent != null) {
			return true;
		} else {
			return false;
		}
	}

	
	public void gotoApp(String pkg) {
		// Tries the market: URI first and falls back to the web store page when no activity
		// handles it.
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + pkg)));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ pkg)));
		}
	}
	
	@Override
	protected void onStart() {
		try{
			// A NullPointerException from super.onStart finishes the activity instead of crashing
			// it.
			super.onStart();
		}catch(NullPointerException e){
			finish();
			return;
		}
	};
	
	@Override
	protected void onStop() {
		super.onStop();
	};
	
	@Override
	protected void onPause() {
		super.onPause();
			}
	
	public void startTest(View v) {
		
		
		Intent intent = new Intent(this, PicVocTestActivity.class);
		// The test activity receives catId as an Integer, converted through its string form, while
		// the matching game receives the Long itself.
		intent.putExtra("catId", Integer.valueOf(catId.toString()));
		startActivity(intent);
	}

	public void startMatchingGame(View v) {
		Intent intent = new Intent(this, PicVocMatchGameActivity.class);
		intent.putExtra("catId", catId);
		startActivity(intent);
	}
}
