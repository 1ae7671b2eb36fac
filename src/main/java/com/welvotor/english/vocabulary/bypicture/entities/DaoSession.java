/*
 * Builds one DAO of each entity for a session. Each DAO takes a clone of the config the master
 * registered, so its identity scope (the cache of loaded entities) belongs to this session alone.
 * The DAOs are also registered by entity class for the session's generic calls. The category DAO
 * gets this session so it can attach it to its entities for resolving their word lists.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO session holding one DAO per entity (PicVocCat, PicVocVoc, PicVocMean, SpeakingTest)
 * over the "picdic" database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig picVocCatDaoConfig;
    private final DaoConfig picVocVocDaoConfig;
    private final DaoConfig picVocMeanDaoConfig;
    private final DaoConfig speakingTestDaoConfig;

    private final PicVocCatDao picVocCatDao;
    private final PicVocVocDao picVocVocDao;
    private final PicVocMeanDao picVocMeanDao;
    private final SpeakingTestDao speakingTestDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone leaves the master's config untouched; initIdentityScope then sets up the kind
        // of scope asked for, where Session keeps loaded objects and None keeps none.
        picVocCatDaoConfig = daoConfigMap.get(PicVocCatDao.class).clone();
        picVocCatDaoConfig.initIdentityScope(type);

        picVocVocDaoConfig = daoConfigMap.get(PicVocVocDao.class).clone();
        picVocVocDaoConfig.initIdentityScope(type);

        picVocMeanDaoConfig = daoConfigMap.get(PicVocMeanDao.class).clone();
        picVocMeanDaoConfig.initIdentityScope(type);

        speakingTestDaoConfig = daoConfigMap.get(SpeakingTestDao.class).clone();
        speakingTestDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs hold a scope, since each DAO takes its
        // identity scope from the config it is given.
        picVocCatDao = new PicVocCatDao(picVocCatDaoConfig, this);
        picVocVocDao = new PicVocVocDao(picVocVocDaoConfig, this);
        picVocMeanDao = new PicVocMeanDao(picVocMeanDaoConfig, this);
        speakingTestDao = new SpeakingTestDao(speakingTestDaoConfig, this);

        // The inherited insert, update, load and delete of AbstractDaoSession find the right DAO
        // through this class-to-DAO mapping.
        registerDao(PicVocCat.class, picVocCatDao);
        registerDao(PicVocVoc.class, picVocVocDao);
        registerDao(PicVocMean.class, picVocMeanDao);
        registerDao(SpeakingTest.class, speakingTestDao);
    }
    
    /**
     * Empties the identity scopes, so later reads load fresh objects from the database rather
     * than returning cached ones.
     */
    public void clear() {
        picVocCatDaoConfig.clearIdentityScope();
        picVocVocDaoConfig.clearIdentityScope();
        picVocMeanDaoConfig.clearIdentityScope();
        speakingTestDaoConfig.clearIdentityScope();
    }

    public PicVocCatDao getPicVocCatDao() {
        return picVocCatDao;
    }

    public PicVocVocDao getPicVocVocDao() {
        return picVocVocDao;
    }

    public PicVocMeanDao getPicVocMeanDao() {
        return picVocMeanDao;
    }

    public SpeakingTestDao getSpeakingTestDao() {
        return speakingTestDao;
    }

}
