/*
 * Selects the persistence adapter by comparing two string resources: when the default database
 * type equals the SQLite type, the SQLite adapter singleton is handed out.
 */
package com.vellemex.formulaDeck.persistence;

import com.vellemex.formulaDeck.BaseApplication;
import com.vellemex.formulaDeck.R;

public class DBAdapterFactory {

  private static DBAdapterFactory sDBAdapterFactory = new DBAdapterFactory();

  public static DBAdapterFactory getInstance() {
    return sDBAdapterFactory;
  }

  public DBAdapter getDBAdapter() {
    String defaultDBType = BaseApplication.getAppContext()
        .getString(R.string.default_db_type);
    String sqliteDBType = BaseApplication.getAppContext()
        .getString(R.string.sqlite_db_type);
    // Stays null for any other configured type, so callers must handle a missing adapter.
    DBAdapter adapter = null;
    if (defaultDBType.equals(sqliteDBType)) {
      adapter = SQLiteDBAdapter.getInstance();
    }
    return adapter;
  }
}
