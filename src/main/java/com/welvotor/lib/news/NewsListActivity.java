// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.lib.news;

import androidx.appcompat.app.AppCompatActivity;

public class NewsListActivity extends AppCompatActivity {
}
