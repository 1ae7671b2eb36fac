// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.helper;

import android.content.Context;

public class DatabaseOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
    public DatabaseOpenHelper(Context context, String name) { super(context, name, 1); }
}
