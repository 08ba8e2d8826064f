/*
 * Singleton access to the works-file DAO; each call delegates to DaoManager, so the first call
 * opens the database.
 */
package com.qj.pptd.greendao;

/**
 * Access point for the works-file table.
 */
public class WorksFileDaoHelper {
    private static final WorksFileDaoHelper instance = new WorksFileDaoHelper();

    public static WorksFileDaoHelper getInstance() {
        return instance;
    }

    public WorksFileBeanDao getDao() {
        return DaoManager.getInstance().getWorksFileDao();
    }
}
