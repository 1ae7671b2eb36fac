// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.english.vocabulary.bypicture.entities;

import org.greenrobot.greendao.database.Database;

public class DaoMaster {
    public DaoMaster(Database db) { }
    public DaoSession newSession() { return null; }
}
