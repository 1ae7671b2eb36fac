/*
 * Fills the local vocabulary database from a remote JSON API when buttons are pressed. One button
 * downloads every topic and upserts it through the topic DAO. Another button reads the stored
 * active topics whose parent id is above 1 and schedules a vocabulary download for each one. Each
 * download marks the topic's existing words with status 0, upserts every word returned and
 * rewrites that word's topic links through the shared static data source. A third button opens the
 * vocabulary screen. The vocabulary button only schedules downloads for topics already stored
 * locally.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.entities.DaoSession;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCat;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocCatDao;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVoc;
import com.welvotor.english.vocabulary.bypicture.entities.PicVocVocDao;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicVocSetupDatabaseActivity extends AppCompatActivity {
	DaoSession daoSession;
	PicVocVocDao vocDao;
	PicVocCatDao catDao;
	TrungstormsixHelper helper;
	/**
	 * Static, so the data source opened in onCreate stays reachable from the download callbacks;
	 * every onCreate replaces it.
	 */
	public static PicVocDataSource datasource;
	List<PicVocCat> cats;
	/**
	 * Set true when a vocabulary download starts, and set back to false when its callback
	 * dismisses the progress dialog.
	 */
	boolean loading = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both DAOs come from this one session, which _syncCats clears after each topic import.
		daoSession = new PicVocApp(getApplication()).getDaoSession();
		vocDao = daoSession.getPicVocVocDao();
        catDao =  daoSession.getPicVocCatDao();
		
		// The data source is created, prepared and opened before any button can start a download,
		// since _syncVocs writes topic links through it.
		try{
			datasource = new PicVocDataSource(this);
			datasource.createDatabase();
			datasource.open();
		}catch(Exception e){
		}
		helper = new TrungstormsixHelper(this);
		setContentView(R.layout.activity_pic_voc_setup_database);
		findViewById(R.id.loadAllCats).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				_syncCats(true);
			}
		});
		findViewById(R.id.loadAllVocs).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only topics with status 1 and a parent id above 1 are fetched, sorted by
				// ordering, then lft descending, then title. With three such topics, the downloads
				// start at 0, 17 and 34 seconds.
				cats = catDao.queryBuilder().where(PicVocCatDao.Properties.Status.eq(1)).
						where(PicVocCatDao.Properties.Parent_id.gt(1)).orderAsc(PicVocCatDao.Properties.Ordering).orderDesc(PicVocCatDao.Properties.Lft).orderAsc(PicVocCatDao.Properties.Title).
						list();
				// stagger the per-topic downloads 17 seconds apart
				for (int i = 0; i < cats.size(); i++) {
					// Copied into a final local so each delayed runnable captures its own topic
					// and not the loop variable.
					final PicVocCat cat = cats.get(i);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							_syncVocs(cat.getId(), cat);
						}
					}, i*17000);
				}
			}
		});

		findViewById(R.id.openPicVoc).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openPicVoc();
			}
		});

	}

	private void openPicVoc() {
		Intent picVoc = new Intent(this, PicVocMainActivityPicVoc.class);
		startActivity(picVoc);
	}

	/**
	 * Does nothing without a connection or when the id is not positive. Otherwise it shows a
	 * spinner and requests the topic's words with a 6 second timeout, and does all database work
	 * in the Ion callback.
	 */
	public void _syncVocs(Long catId, final PicVocCat cat) {
		loading = true;
		if (helper.isInternetConnected() && catId > 0){
			final ProgressDialog progress = new ProgressDialog(PicVocSetupDatabaseActivity.this);
			progress.setMessage("Getting vocabularies of "+catId+" from server...");
			progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progress.setIndeterminate(true);
			progress.show();
			Log.v("Loading_voc_of "+catId, "Start");
			String url = "https://apps.picvoc-server.example/api/picvoc/vocs/"+catId;
			try {
				Ion.with(this).load(url).setHeader("Accept", "application/json").setHeader("Connection", "close").setTimeout(6000)
						.asString()
						.setCallback(new FutureCallback<String>() {
							@Override
							public void onCompleted(Exception e, String json) {
								// disable existing vocabularies of the topic before re-importing (not when the download failed)
								if (catId != null && e == null) {
									// The topic is loaded from the session so its current word
									// list can be marked before the new rows are written. Words
									// the server no longer returns for the topic keep status 0.
									PicVocCat parent = daoSession.getPicVocCatDao().load(catId);
									List<PicVocVoc> vocs = parent.getVocs();
									for (PicVocVoc v: vocs) {
										v.setStatus(0);
										vocDao.save(v);
									}
								}
								try {
									// The next-sync time for this topic is now plus 3*24*3600000 =
									// 259,200,000 ms, which is three days. It is stored, when the
									// download came back, under a key that ends with the topic id.
									if (e == null)
										helper.setLongPref("nextSyncListeningDialogs_"+catId, System.currentTimeMillis() + 3*24*3600000);
									// When the request fails, json is not a valid array, so
									// parsing fails into the catches below, nothing is imported,
									// and the dialog is still dismissed after them.
									JSONArray data = new JSONArray(json);
									int total = data.length();
									JSONObject o;
									for (int i = 0; i < total; ++i) {
										o = data.getJSONObject(i);
										int id = o.getInt("id"),
												numb_vote = o.getInt("liked"),
												status = o.getInt("status");
										PicVocVoc voc = new PicVocVoc();
										voc.setId((long) id);
										voc.setImage(o.getString("image"));
										voc.setEn_us(o.getString("en_us"));
										voc.setEn_us_audio(o.getString("en_us_audio"));
										voc.setEn_us_pr(o.getString("en_us_pr"));
										voc.setEn_uk_audio(o.getString("en_uk_audio"));
										voc.setEn_uk_pr(o.getString("en_uk_pr"));
										voc.setEn_us_type(o.getString("en_us_type"));
										voc.setEn_us_mean(o.getString("en_us_mean"));
										voc.setEn_us_ex(o.getString("en_us_ex"));
										voc.setNumb_vote(numb_vote);
										// ordering may be JSON null, and in that case the field
										// keeps its default.
										if (!o.isNull("ordering"))
											voc.setOrdering(o.getInt("ordering"));
										voc.setStatus(status);

										// A date that fails to parse only prints the stack trace.
										// The word is still saved without an updated date.
										try {
											SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
											Date date = dateFormat.parse(o.getString("updated"));
											voc.setUpdated(date);
										} catch (ParseException r) {
											r.printStackTrace();
										}

										// save to database.
										if (vocDao.loadByRowId(voc.getId()) != null) {
											vocDao.update(voc);
										} else {
											vocDao.insert(voc);
										}

										// The word's topic links are rewritten through the data
										// source: deleteCatVoc for the word id, then updateCatVoc
										// for the requested topic and for each id in cat_ids.
										// catId is turned into an int through its string form.
										datasource.deleteCatVoc(id);
										datasource.updateCatVoc(Integer.parseInt(catId.toString()), id);
										JSONArray array = o.getJSONArray("cat_ids");
										for (int k = 0; k < array.length(); k++) {
											datasource.updateCatVoc(array.getInt(k), id);
										}
									}
							   	Log.v("Loading_voc_ "+catId+" Complete", cat.getTitle()+" Total: "+total);
								} catch (JSONException jsonE) {
									jsonE.printStackTrace();
									Log.e("Loading_voc_ " + catId + "Error", "Total: " + jsonE);
								} catch (RuntimeException re) {
									Log.e("Loading_voc_ " + catId + "Error", "Total: " + re);
								} catch (Exception ex) {
									Log.e("Loading_voc_ " + catId + "Error", "Total: " + ex);
								}
				   				// The dialog is dismissed and loading is reset only when the
				   				// dialog is still showing.
				   				if (progress != null && progress.isShowing()) {
								progress.dismiss();
								loading = false;
							}
						}
						});
			} catch (RuntimeException r) {
			}
		}
	}
	/**
	 * Runs when there is a connection and either the stored next-sync time has passed or the user
	 * clicked. The spinner is shown only for clicks, but every callback dismisses it.
	 */
	private void _syncCats(boolean isClick) {
		if (helper.isInternetConnected() && (helper.getLongPref("nextSyncCat") < System.currentTimeMillis() || isClick)) {
			final ProgressDialog progress = new ProgressDialog(PicVocSetupDatabaseActivity.this);
			if (isClick) {
				progress.setMessage("Getting vocabulary topics, please wait...");
				progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progress.setIndeterminate(true);
				progress.show();
			}
			Ion.with(this).load("https://apps.picvoc-server.example/api/picvoc/cats").asString().setCallback(new FutureCallback<String>() {
				@Override
				public void onCompleted(Exception e, String json) {
					try {
						JSONArray data = new JSONArray(json);
						int total = data.length();
						for (int i=0; i<total; i++) {
							JSONObject o = data.getJSONObject(i);
							PicVocCat cat = new PicVocCat();
							cat.setId(o.getLong("id"));
							cat.setTitle(o.getString("title"));
							cat.setIntro_img(o.getString("img"));
							cat.setStatus(o.getInt("status"));
							// lft may be JSON null, and then the field keeps its default, the same
							// as ordering below.
							if (!o.isNull("lft")) {
								cat.setLft(o.getInt("lft"));
							}
							if (!o.isNull("ordering")) {
								cat.setOrdering(o.getInt("ordering"));
							}
							cat.setParent_id(o.getLong("parent_id"));
							cat.setDescription(o.getString("description"));

							// save to database.
							if (catDao.loadByRowId(cat.getId()) != null) {
								catDao.update(cat);
							} else {
								catDao.insert(cat);
								// Sets the next automatic topic sync 24*60*60*1000 = 86,400,000
								// ms, one day, ahead. This happens only when a topic is inserted,
								// not when it is updated.
								helper.setLongPref("nextSyncCat", System.currentTimeMillis() + 24*60*60*1000);
							}
						}
					} catch (JSONException jsonE) {
						jsonE.printStackTrace();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Clearing the session drops its cached entities, so later loads read the rows
					// just written from the database.
					daoSession.clear();
					progress.dismiss();
				}
			});
		}
	}
}
