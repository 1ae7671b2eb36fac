/*
 * Runs a spelling exercise for one vocabulary entry: the entry's id comes in the launching intent
 * and is looked up through a shared static data source. The screen then shows the entry's picture,
 * its optional meaning and a set of shuffled letter tiles. Tapping tiles in the word's order
 * builds the answer in chart_at and currentTypeVoc. A wrong tile only plays an error sound, and a
 * finished word shows the correct banner and streams the pronunciation. Short feedback clips
 * follow the enable_audio preference, the toolbar menu opens mail or a web page, and
 * rememberThisVoc marks the entry learned before closing.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welvotor.dictionarylibrary.CustomSpanWordUtils;
import com.welvotor.dictionarylibrary.DictionaryDialogGlobe;
import com.welvotor.dictionarylibrary.TranslateWordListenner;
import com.welvotor.english.vocabulary.bypicture.adapter.PicVocDataSource;
import com.welvotor.english.vocabulary.bypicture.helper.PicVocAppConfig;
import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.io.IOException;
import java.util.Random;

import org.apmem.tools.layouts.FlowLayout;

public class PicVocLearnVocabularyActivity extends AppCompatActivity implements TranslateWordListenner {

	private Toolbar toolbar;
	private ActionBar ab;
	private void onConfigActionBar() {
		ab = getSupportActionBar();
	}
	/**
	 * Static, so any other code reading this field shares it; it is opened in onCreate, used by
	 * rememberThisVoc and closed in onDestroy.
	 */
	public static PicVocDataSource datasource = null;
	PicVocApp app;
	TrungstormsixHelper helper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picvoc_activity_learn_vocabulary);
		// Reuses the app object kept in PicVocAppConfig.myApp; only when none exists yet is one
		// built, started with onCreate and stored there for later screens.
		if (PicVocAppConfig.myApp != null) {
			app = PicVocAppConfig.myApp;
		} else {
			app = new PicVocApp(getApplication());
			app.onCreate();
			PicVocAppConfig.myApp = app;
		}
		// Get Toolbar
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		onConfigActionBar();
		helper = new TrungstormsixHelper(this);

		//create database
		try {
			// Exceptions from creating or opening the database are swallowed, and the lookup below
			// runs either way.
			datasource = new PicVocDataSource(this);
			datasource.createDatabase();
			datasource.open();
		} catch (Exception e) {}
		// Receive voc id from the intent.
		Long voc_id = getIntent().getLongExtra("id", 1);
		// get voc from database by id
		voc = datasource.getVocById(Integer.valueOf(voc_id.toString()));
		// The id defaults to 1 when the extra is missing, and it is narrowed to int through its
		// decimal string, so an id beyond the int range throws NumberFormatException in the lookup
		// just before.
		voc_text = voc.getEn();
		// These views must be found before _setVocToLearn, because its tile listeners and playMp3
		// use typeVoc, vocDescription and imgPlayAudio.
		typeVoc = (TextView) findViewById(R.id.typeVoc);
		vocDescription = (TextView) findViewById(R.id.vocDescription);
		imgPlayAudio = (ImageView) findViewById(R.id.imgPlayAudio);
		_setEnableAudioImage();
		_setVocToLearn();
		// Load banner:
		app._loadBanner(this, helper, PicVocAppConfig.KEY_ADMOB_BANNER);
		app.loadAdmobInterstitialAd(this);

		initTextToSpeech();
	}

	DictionaryDialogGlobe dicDialog;
	private void initTextToSpeech() {
		dicDialog = new DictionaryDialogGlobe(this);
	}
	/**
	 * Flips the enable_audio preference (default true) and refreshes the icon; it gates only the
	 * asset clips of _playNotificationAudio, not the pronunciation streamed by playMp3.
	 */
	public void enableAudio(View v) {
		helper.setBoolPref("enable_audio",
				! helper.getBoolPref("enable_audio", true));
		// set enable audio image:
		_setEnableAudioImage();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.picvoc_main, menu);
		return true;
	}
	Voc voc;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		if (id == R.id.action_contact) {
			_sendEmail();
			return true;
		} else if (id == R.id.action_site) {
			_goToUrl ("http://www.site.example/");
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	private void _goToUrl ( String url) {
		Uri uriUrl = Uri.parse(url);
		startActivity( new Intent("android.intent.action.VIEW", uriUrl));
	}
	protected void _sendEmail() {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", "support@mail.example", null));
		intent.putExtra(Intent.EXTRA_SUBJECT, "Email - English Vocabulary (PicVoc)!");
		startActivity(Intent.createChooser(intent, "Please enter your message!!!"));
	}
	private void _setEnableAudioImage() {
		ImageView img = (ImageView)findViewById(R.id.imgMusic);
		try {
			if(helper.getBoolPref("enable_audio", true)) {
				img.setImageResource(R.drawable.ic_music_on);
			} else {
				img.setImageResource(R.drawable.ic_music_off);
			}
		} catch (Exception e) {}
	}
	TextView typeVoc;
	TextView vocDescription;
	/**
	 * Hides the tapped button, shows the meaning text and hands that view to CustomSpanWordUtils
	 * with this activity, a TranslateWordListenner, as the second argument.
	 */
	public void showMean(View view) {
		view.setVisibility(View.GONE);
		vocDescription.setVisibility(View.VISIBLE);
		CustomSpanWordUtils.init(vocDescription, this);
	}
	/**
	 * Swaps each position i, from the end down to 2, with a random earlier index in [0, i-1];
	 * words of length 1 or 2 come back unchanged. For "cat" only i = 2 runs, giving "tac" or
	 * "cta".
	 */
	public static String shuffle(StringBuilder str) {
		Random r = new Random();
		for (int i = str.length() - 1; i > 1; i--) {
			int saveindex = r.nextInt(i);
			char temp = str.charAt(saveindex);
			str.setCharAt(saveindex, str.charAt(i));
			str.setCharAt(i, temp);
		}
		return str.toString();
	}
	String voc_text;
	/**
	 * An empty meaning hides the showMean button instead, and any exception from reading the
	 * meaning is ignored.
	 */
	private void _setVocToLearn() {
		try {
			if (! voc.getMean().isEmpty()) {
				vocDescription.setText(voc.getMean());
			} else {
				Button showMean = (Button)findViewById(R.id.showMean);
				showMean.setVisibility(View.GONE);
			}
		} catch(Exception e){}
		View tvCorrect = findViewById(R.id.tvCorrect);
		tvCorrect.setVisibility(View.GONE);
		setTestImage(voc.getImage());
		// One tile is added per character of the word, so the number of tiles equals the word
		// length.
		FlowLayout baseLayout = (FlowLayout)findViewById(R.id.container_test);
		StringBuilder testStringBuilder = new StringBuilder(voc_text);
		String str = shuffle(testStringBuilder);
		// One clickable letter per character of the shuffled word.
		for (int i=0; i < voc_text.length(); i++) {
			final LinearLayout line;
			line = (LinearLayout)getLayoutInflater().inflate(R.layout.picvoc_item_char_test, null);
			final TextView text = (TextView)line.findViewById(R.id.text);
			text.setSoundEffectsEnabled(false);
			final Character cha = str.charAt(i);
			text.setText(cha.toString());
			baseLayout.addView(line);
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Compares the tile against the next expected character, not against a tile
					// position, so with repeated letters either tile works: in "apple" either p
					// tile is accepted at index 1 and the other at index 2. Each accepted tile is
					// disabled, so after the last letter every tile is disabled and chart_at never
					// reads past the word.
					if (cha.equals(voc_text.charAt(chart_at))) {
						arg0.setClickable(false);
						arg0.setEnabled(false);
						chart_at++;
						currentTypeVoc.append(cha);
						typeVoc.setText(currentTypeVoc);
						_playNotificationAudio("right.mp3");
						// Completion is found by comparing the whole typed text with the word; the
						// banner and the replay button then appear and the pronunciation streams.
						if (currentTypeVoc.toString().equals(voc_text)) {// Congratulation.
							View tvCorrect = findViewById(R.id.tvCorrect);
							tvCorrect.setVisibility(View.VISIBLE);
							imgPlayAudio.setVisibility(View.VISIBLE);
							playMp3("http://media.example/audio/picvoc/" + voc.getAudio());
						}
					} else {
						_playNotificationAudio("error.mp3");
					}
				}
			});
		}
	}

	ImageView imgPlayAudio;
	public void playAudio(View v) {
		playMp3("http://media.example/audio/picvoc/" + voc.getAudio());
	}
	/**
	 * Index into voc_text of the next letter to tap; currentTypeVoc holds the accepted letters,
	 * which are always the first chart_at characters of the word.
	 */
	int chart_at = 0;
	StringBuilder currentTypeVoc = new StringBuilder();
	MediaPlayer mediaPlayer = null;
	/**
	 * The argument goes straight to setDataSource, and each call creates a new player, releasing
	 * the previous one. prepareAsync keeps loading off the UI thread, and playback starts in
	 * onPrepared.
	 */
	public void playMp3(String mp3) {
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer= new MediaPlayer();
		// Only the completion listener sets the icon back to ic_audio_off.
		imgPlayAudio.setImageResource(R.drawable.ic_audio_playing);
		try {
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer arg0) {
					try {
						imgPlayAudio.setImageResource(R.drawable.ic_audio_off);
					} catch (Exception e) { }
					arg0.release();
				}
			});
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(mp3);
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer arg0) {
					arg0.start();
				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
					arg0.release();
					return false;
				}
			});
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	private void setTestImage(String path) {
		ImageView mainTestImage = (ImageView)findViewById(R.id.mainTestImage);
		app.loadImageToView(mainTestImage, voc.getImage(), true);
	}
	/**
	 * Short asset clip, prepared synchronously; its player is released when the clip ends. Plays
	 * only while the enable_audio preference is on.
	 */
	private void _playNotificationAudio(String file_name) {
		if(helper.getBoolPref("enable_audio", true)) {
			// try-with-resources closes the asset descriptor after prepare and start; an
			// IOException from opening or preparing is only logged.
			try (AssetFileDescriptor afd = getAssets().openFd(file_name)) {
				MediaPlayer player = new MediaPlayer();
				player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				player.prepare();
				player.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Marks the entry learned in the database by its id, then closes the screen, and onDestroy
	 * closes the shared datasource.
	 */
	public void rememberThisVoc(View v) {
		datasource.updateVocLearn(voc.getId());
		finish();
	}
	public void closeAcrivity(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		datasource.close();
		super.onDestroy();
	}

	public static final Long TIME_AD = 4000l;
	private Long timeClikAd = 0l;
	private void loadInterstitialAd() {
		int rate = helper.getIntPref("adrate_percental",
				PicVocAppConfig.adratePercental) - 5;
		Random rnd = new Random();
		int i = rnd.nextInt(100);
		if (i <= rate) {
			app.showAdmobInterstitialAd(this, helper);
		}
		if(i <= rate) {
			helper.setLongPref("lastclickad", System.currentTimeMillis() + 20000l);
		}
	}

	@Override
	public void translateWord(String word) {
		// Lets the volume keys control the music stream while the dictionary dialog translates.
		// When helper.isShowPopup() is true, nextInt(100) gives 0..99 and values below 30 show an
		// interstitial, about 30% of lookups.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		dicDialog.translate(word);
		if(helper.isShowPopup()) {
			Random rnd = new Random();
			int i = rnd.nextInt(100);
			if (i < 30) {
				app.showAdmobInterstitialAd(this, helper);
			}
		}
	}
}
