/*
 * Opens works_file.db once through greenDAO's DevOpenHelper with the application context, and
 * keeps one session for the whole process.
 */
package com.qj.pptd.greendao;

import com.qj.pptd.BaseApplication;

/**
 * Opens the works database once and hands out its session and DAO.
 */
public class DaoManager {
    private static final String DB_NAME = "works_file.db";
    private static volatile DaoManager instance;
    private final DaoSession daoSession;

    private DaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(BaseApplication.getInstance(), DB_NAME);
        // The writable database opens on whichever thread first calls getInstance.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoManager getInstance() {
        // Double-checked locking; volatile makes the fully built instance visible to other
        // threads.
        if (instance == null) {
            synchronized (DaoManager.class) {
                if (instance == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    public static DaoSession getSession() {
        return getInstance().daoSession;
    }

    public WorksFileBeanDao getWorksFileDao() {
        return daoSession.getWorksFileDao();
    }
}
