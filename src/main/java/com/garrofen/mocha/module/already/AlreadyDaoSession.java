/*
 * Session that holds the single AlreadySourceModelDao. It clones that DAO's config from the
 * master's map, applies the requested identity scope to the clone, builds the DAO on it and
 * registers it for AlreadySourceModel entities.
 */
package com.garrofen.mocha.module.already;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class AlreadyDaoSession extends AbstractDaoSession {

    private final DaoConfig alreadySourceModelDaoConfig;

    private final AlreadySourceModelDao alreadySourceModelDao;

    public AlreadyDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope local to this session. The map must contain an entry
        // for this DAO class, which AlreadyDaoMaster's constructor registers.
        alreadySourceModelDaoConfig = daoConfigMap.get(AlreadySourceModelDao.class).clone();
        alreadySourceModelDaoConfig.initIdentityScope(type);

        alreadySourceModelDao = new AlreadySourceModelDao(alreadySourceModelDaoConfig, this);

        registerDao(AlreadySourceModel.class, alreadySourceModelDao);
    }

    public AlreadySourceModelDao getAlreadySourceModelDao() {
        return alreadySourceModelDao;
    }

}
