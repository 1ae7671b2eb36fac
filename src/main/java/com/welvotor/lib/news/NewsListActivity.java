/*
 * Fetches article titles once, when the screen is created, and keeps each article's address in a
 * list parallel to the adapter, so a tapped position maps straight to its url. The fetch is
 * asynchronous. On success its callback fills both lists together and returns early. Any other
 * outcome, such as no response, a status other than 200 or malformed JSON, falls through to
 * showing the message view.
 */
package com.welvotor.lib.news;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.talronex.english.listening.speaking.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list: titles from the news server, one row each; a tap opens the article in a custom
 * tab. When the list can't be loaded a plain message is shown instead.
 */
public class NewsListActivity extends AppCompatActivity {
    ListView lvNews;
    TextView tvMessage;
    ArrayAdapter<String> adapter;
    // urls.get(i) is the article of the i-th title
    List<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_list);

        lvNews = (ListView) findViewById(R.id.news_list);
        tvMessage = (TextView) findViewById(R.id.news_message);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvNews.setAdapter(adapter);
        lvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes urls by list position, which lines up because getNews adds each url and
                // its title in the same loop step.
                new CustomTabsIntent.Builder().build()
                        .launchUrl(NewsListActivity.this, Uri.parse(urls.get(position)));
            }
        });

        getNews();
    }

    /**
     * Called only from onCreate; nothing here clears urls or the adapter, so every call appends.
     */
    private void getNews() {
        Ion.with(this)
                .load("http://static.example/news/v1")
                .asString()
                .withResponse()
                .setCallback(new FutureCallback<Response<String>>() {
                    @Override
                    public void onCompleted(Exception e, Response<String> result) {
                        // A null result means the request itself failed; a reply with any code
                        // other than 200 is handled the same way.
                        if (result != null && result.getHeaders().code() == 200) {
                            try {
                                JSONArray arr = new JSONArray(result.getResult());
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject news = arr.getJSONObject(i);
                                    urls.add(news.getString("url"));
                                    adapter.add(news.getString("title"));
                                }
                                // Returning here skips the message. A JSON error leaves the try
                                // block instead and reaches the line that shows the message.
                                return;
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                        tvMessage.setVisibility(View.VISIBLE);
                    }
                });
    }
}
