/*
 * Builds the two DAOs of the local database from a shared config map and registers them by entity
 * class. Each DAO works on its own cloned config with an identity scope of the given type, and
 * clear() empties both scopes.
 */
package com.galdarix.hairy.model.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session over the local database: the T_User and T_Version DAOs, sharing one identity
 * scope each.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig versionDaoConfig;

    private final HRUserEntityDao userEntityDao;
    private final HRSqliteVersionDao versionDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the scope set up here with this session and leaves the shared map's entry
        // unchanged; a map without this DAO's entry makes the call throw.
        userEntityDaoConfig = daoConfigMap.get(HRUserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);
        versionDaoConfig = daoConfigMap.get(HRSqliteVersionDao.class).clone();
        versionDaoConfig.initIdentityScope(type);

        userEntityDao = new HRUserEntityDao(userEntityDaoConfig, this);
        versionDao = new HRSqliteVersionDao(versionDaoConfig, this);

        // Registering by entity class lets the base session's generic calls find the DAO for
        // BankCardRecord and VersionEntity.
        registerDao(BankCardRecord.class, userEntityDao);
        registerDao(VersionEntity.class, versionDao);
    }

    /**
     * Forgets the cached entities of both tables.
     */
    public void clear() {
        // Each scope is checked for null before it is cleared.
        if (userEntityDaoConfig.getIdentityScope() != null) {
            userEntityDaoConfig.getIdentityScope().clear();
        }
        if (versionDaoConfig.getIdentityScope() != null) {
            versionDaoConfig.getIdentityScope().clear();
        }
    }

    public HRUserEntityDao getHRUserEntityDao() {
        return userEntityDao;
    }

    public HRSqliteVersionDao getHRSqliteVersionDao() {
        return versionDao;
    }
}
