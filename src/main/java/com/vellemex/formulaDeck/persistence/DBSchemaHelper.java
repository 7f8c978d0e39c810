/*
 * Singleton SQLite open helper built on OrmLite, taking its database name and version from app
 * resources; creation adds nothing, and upgrades run raw SQL picked by the old and new versions.
 */
package com.vellemex.formulaDeck.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.vellemex.formulaDeck.BaseApplication;
import com.vellemex.formulaDeck.R;
import com.vellemex.formulaDeck.constants.CommonConstants;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

public class DBSchemaHelper extends OrmLiteSqliteOpenHelper {

  /**
   * Built eagerly at class load, so the application context must already exist by then.
   */
  private static DBSchemaHelper sDbHelper = new DBSchemaHelper();

  public static DBSchemaHelper getInstance() {
    return sDbHelper;
  }

  private DBSchemaHelper() {
    super(BaseApplication.getAppContext(), BaseApplication.getAppContext().
            getString(R.string.db_name),
        null, BaseApplication.getAppContext().getResources()
            .getInteger(R.integer.db_version));
  }

  @Override
  public void onCreate(SQLiteDatabase database,
                       ConnectionSource connectionSource) {
  }

  @Override
  public void onUpgrade(SQLiteDatabase database,
                        ConnectionSource connectionSource, int oldVersion,
                        int newVersion) {
    // Either check suffices: upgrading 1 to 3 runs this block through oldVersion and the next one
    // too.
    if (newVersion == 2 || oldVersion == 1) {
      String sql = "UPDATE cheatsheet SET name = replace( name "
          + ", '" + CommonConstants.FORMULAS_STRING
          + "', '" + CommonConstants.FORMULAE_STRING
          + "' ) WHERE id = 3 OR id = 4";
      database.execSQL(sql);
    }
    // IF NOT EXISTS keeps a repeated run harmless.
    if (newVersion == 3) {
      String sql = "CREATE TABLE IF NOT EXISTS usage_info ( id TEXT PRIMARY KEY"
              + " NOT NULL, usage_info_json TEXT);";
      database.execSQL(sql);
    }
  }
}
