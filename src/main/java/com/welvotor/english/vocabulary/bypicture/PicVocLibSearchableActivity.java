/*
 * Shows search results for vocabulary entries. An ACTION_SEARCH intent starts a CursorLoader
 * against PicVocSearchProvider with the query, and onLoadFinished turns the rows into Voc objects,
 * sorts them by English word and lists them. An ACTION_VIEW intent is instead passed straight on
 * to the detail screen. Tapping a row opens PicVocVocDetailActivity with the entry's id appended
 * to the provider URI. The toolbar carries a search box with a suggestion adapter and a share
 * action, and onResume runs the query again on the data source once results have been shown.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.IconicsDrawable;
import com.welvotor.english.vocabulary.bypicture.adapter.ListVocsAdapter;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocSearchSuggestionAdapter;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.WeakHashMap;

public class PicVocLibSearchableActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {
	private Toolbar toolbar;
	private ActionBar ab;
	private void onConfigActionBar() {
		// Set up the action bar.
		ab = getSupportActionBar();
	}
	ListView mLVWords;
	ListVocsAdapter mAdapter;
	PicVocDataSource model = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picvoc_activity_searchable);
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		onConfigActionBar();
		model = new PicVocDataSource(this);
		model.createDatabase();
		model.open();
		// The opened data source is also stored in PicVocListVocabulariesActivity's static field,
		// so that class uses this instance.
		PicVocListVocabulariesActivity.datasource = model;
		ab.setDisplayHomeAsUpEnabled(true);
		mLVWords = (ListView) findViewById(R.id.lv_words);
		tvSearching = (TextView) findViewById(R.id.searching);
		mLVWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// open the detail activity for the clicked voc.
				Intent showWord = new Intent(getApplicationContext(),
						PicVocVocDetailActivity.class);
				// position indexes vocs, the same sorted list given to the adapter, so the tapped
				// row and the appended id match.
				showWord.setData(Uri.withAppendedPath(
						PicVocSearchProvider.CONTENT_URI,
						String.valueOf(vocs.get(position).getId())));
				startActivity(showWord);
			}
		});
		// check kind of Receive.
		Intent intent = getIntent();
		// A VIEW intent already carries an entry URI; it is passed on unchanged and this screen
		// closes without searching.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Intent word = new Intent(this, PicVocVocDetailActivity.class);
			word.setData(intent.getData());
			startActivity(word);
			finish();
		} else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			query = intent.getStringExtra(SearchManager.QUERY);
			doSearch(query);
		}
		// The up button is enabled earlier in onCreate but ends disabled here.
		ab.setDisplayHomeAsUpEnabled(false);
	}
	private String query;
	ArrayList<Voc> vocs;
	TextView tvSearching;
	private void doSearch(String query) {
		Bundle data = new Bundle();
		data.putString("query", query);
		// Uses loader id 1 with the query in its args; initLoader returns an existing loader with
		// that id instead of creating one, so the args count only on the first call.
		getSupportLoaderManager().initLoader(1, data, this);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.picvoc_global, menu);
		//remove some icon from actionbar.
		menu.removeItem(R.id.action_like);
		// The share icon is drawn white at 25dp from FontAwesome, and the search view gets this
		// activity's searchable configuration plus a suggestion adapter built from it.
		int iconColor = Color.parseColor("#ffffff");
		MenuItem share = menu.findItem(R.id.share);

		share.setIcon(new IconicsDrawable(this)
				.icon(FontAwesome.Icon.faw_share_alt).sizeDp(25)
				.color(iconColor));
		// init works for search function.
		SearchManager searchManager=(SearchManager)getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = (SearchView) menu.findItem(
				R.id.search).getActionView();
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getComponentName()));
		searchView.setSuggestionsAdapter(new PicVocSearchSuggestionAdapter(
				this, searchView,
				searchManager.getSearchableInfo(getComponentName()),
				new WeakHashMap<>()));
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.search:
			return true;
		case R.id.share:
			// Init intent
			Intent intentSend = new Intent(Intent.ACTION_SEND);
			intentSend.setType("text/plain");
			String shareBody = "This is a  wonderful app for learning English Vocabulary. " +
					"https://play.google.com/store/apps/details?id=" + getPackageName();
			intentSend.putExtra(Intent.EXTRA_SUBJECT, "English Vocabulary - PicVoc");
			intentSend.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(intentSend, "Share this app"));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
		Uri uri = PicVocSearchProvider.CONTENT_URI;
		// The query is the only selection argument, with no selection clause, projection or sort
		// order, so the provider decides how it is matched.
		return new CursorLoader(getBaseContext(), uri, null,
				null, new String[]
						{
								args.getString("query")
						}, null);
	}
	@Override
	public void onLoadFinished(Loader<Cursor> arg0, Cursor cursor) {
		// Each row becomes a Voc through model.cursorToVoc, and the list is then sorted ignoring
		// case, so "apple", "Banana", "cat" come out in that order. Each call replaces the adapter
		// with a new one.
		cursor.moveToFirst();
		vocs = new ArrayList<Voc>();
		while (!cursor.isAfterLast()) {
			Voc voc = model.cursorToVoc(cursor);
			vocs.add(voc);
			cursor.moveToNext();
		}
		Collections.sort(vocs, new Comparator<Voc>() {
			@Override
			public int compare(Voc l, Voc r) {
				return l.getEn().compareToIgnoreCase(r.getEn());
			}
		});
		mAdapter = new ListVocsAdapter(this, vocs);
		mLVWords.setAdapter(mAdapter);
		// An empty result shows the not-found message; otherwise the message is hidden.
		if(vocs.size() == 0) {
			tvSearching.setVisibility(View.VISIBLE);
			tvSearching.setText("Can not found the vocabulary you requested. :(");
		} else {
			tvSearching.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {
	}
	@Override
	protected void onResume() {
		// The title comes from the stored query and is set before super.onResume; it stays the
		// default when the screen was opened without a search.
		if (query != null) {
			setTitle("Search: " + query);
		}
		super.onResume();
		// Reload the results once a search has already been shown.
		if(mAdapter != null) {
			// The same reading, sorting and display as a finished load.
			Cursor cursor = model.getWords(new String[]{query});
			onLoadFinished(null, cursor);
			// The cursor can be closed right away because onLoadFinished has already copied every
			// row into Voc objects; it never reads its loader argument, which is why null is
			// passed.
			cursor.close();
		}
	}
}
