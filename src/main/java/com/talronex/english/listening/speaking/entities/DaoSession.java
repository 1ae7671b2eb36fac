/*
 * greenDAO session that builds the lesson and sentence DAOs from shared configuration. It
 * registers each DAO under its entity class, so the base session can route entity operations to
 * them.
 */
package com.talronex.english.listening.speaking.entities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig lessonDaoConfig;
    private final DaoConfig sentenceDaoConfig;

    private final LessonDao lessonDao;
    private final SentenceDao sentenceDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned from the shared map, so its identity scope, set up here from the
        // given type, belongs to this session alone.
        lessonDaoConfig = daoConfigMap.get(LessonDao.class).clone();
        lessonDaoConfig.initIdentityScope(type);

        sentenceDaoConfig = daoConfigMap.get(SentenceDao.class).clone();
        sentenceDaoConfig.initIdentityScope(type);

        lessonDao = new LessonDao(lessonDaoConfig, this);
        sentenceDao = new SentenceDao(sentenceDaoConfig, this);

        registerDao(Lesson.class, lessonDao);
        registerDao(Sentence.class, sentenceDao);
    }
    
    /**
     * Empties both identity scopes, so later loads read entities from the database instead of
     * returning cached instances.
     */
    public void clear() {
        lessonDaoConfig.clearIdentityScope();
        sentenceDaoConfig.clearIdentityScope();
    }

    public LessonDao getLessonDao() {
        return lessonDao;
    }

    public SentenceDao getSentenceDao() {
        return sentenceDao;
    }

}
