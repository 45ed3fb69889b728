/*
 * Holds the PlayTimeVedio DAO for one session. The constructor copies the master's shared config,
 * gives the copy this session's identity scope and registers the DAO, so session-level calls on
 * PlayTimeVedio reach it.
 */
package cn.zalnoza.dao;

import cn.zalnoza.entity.PlayTimeVedio;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of one database connection.
 */
public class DaoSession extends AbstractDaoSession {

    private final PlayTimeVedioDao playTimeVedioDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps each session's identity scope apart. get returns the entry that
        // DaoMaster registers in its constructor.
        DaoConfig playTimeVedioDaoConfig = daoConfigMap.get(PlayTimeVedioDao.class).clone();
        playTimeVedioDaoConfig.initIdentityScope(type);
        playTimeVedioDao = new PlayTimeVedioDao(playTimeVedioDaoConfig, this);
        registerDao(PlayTimeVedio.class, playTimeVedioDao);
    }

    public PlayTimeVedioDao getPlayTimeVedioDao() {
        return playTimeVedioDao;
    }
}
