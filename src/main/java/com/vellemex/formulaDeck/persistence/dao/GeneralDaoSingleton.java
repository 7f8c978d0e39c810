/*
 * Shares one GeneralDao, created at class initialization, among all getInstance callers.
 */
package com.vellemex.formulaDeck.persistence.dao;

public class GeneralDaoSingleton {
	
	private static final GeneralDao generalDao = new GeneralDao();

	private GeneralDaoSingleton() { }

    public static GeneralDao getInstance() {
        return generalDao;
    }
}
