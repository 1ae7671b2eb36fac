// SKELETON: compile-only placeholder, to be replaced by the real class.
package com.welvotor.dictionarylibrary.entities;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

public class DaoSession extends AbstractDaoSession {
    public DaoSession(Database db) { super(db); }
}
