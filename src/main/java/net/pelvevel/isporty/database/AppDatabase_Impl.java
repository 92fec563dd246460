/*
 * Builds the Room database behind AppDatabase, which holds the single `test` table.
 * createOpenHelper gives a RoomOpenHelper delegate that creates, drops, validates and opens the
 * schema, and hands that callback to the configured SQLite open helper factory. The identity hash
 * stored in room_master_table when the file is created must equal the one passed to
 * RoomOpenHelper, so a changed schema is noticed on the next open. The invalidation tracker
 * watches the same table. testRoomDao builds one DAO on first use and returns it to every later
 * caller.
 */
package net.pelvevel.isporty.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unlocked check in testRoomDao sees a DAO that another thread has fully built,
  // not a half-published reference.
  private volatile TestRoomDao _testRoomDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1: the single table "test" of TestRoom. The hash written to
    // room_master_table is checked on every open to tell a changed schema apart.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `test` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The master table and its hash row are written right after the entity table, so a newly
        // created file already carries the hash that later opens compare against.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery("ece3e22549965946ced76f358d3aaea6"));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `test`");
        // mCallbacks is null when no callbacks were registered; otherwise each one hears of the
        // destructive migration after the table has been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and change tracking is started before user callbacks run, so
        // those callbacks already see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step so that FTS sync triggers do not fire while tables are
        // being changed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The table found on disk must have exactly the columns the entity declares.
        final HashMap<String, TableInfo.Column> _columnsTest = new HashMap<String, TableInfo.Column>(1);
        // Arguments in order: name, SQL type INTEGER, not null, primary key position 1, no
        // default. An on-disk id column that differs in any of these makes the comparison below
        // fail.
        _columnsTest.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTest = new TableInfo("test", _columnsTest, _foreignKeysTest, _indicesTest);
        final TableInfo _existingTest = TableInfo.read(_db, "test");
        // TableInfo equality compares columns, foreign keys and indices; the failure text prints
        // both the expected and the found schema so the mismatch can be read off.
        if (! _infoTest.equals(_existingTest)) {
          return new RoomOpenHelper.ValidationResult(false, "test(net.pelvevel.isporty.models.TestRoom).\n"
                  + " Expected:\n" + _infoTest + "\n"
                  + " Found:\n" + _existingTest);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ece3e22549965946ced76f358d3aaea6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so observers are told of changes to `test` alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "test");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `test`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Frees the pages the deleted rows used, once no transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open; endTransaction above only closes the one begun here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public TestRoomDao testRoomDao() {
    if (_testRoomDao != null) {
      return _testRoomDao;
    } else {
      // Double-checked locking: a second check under the lock stops two threads that both saw null
      // from each building a DAO.
      synchronized(this) {
        if(_testRoomDao == null) {
          _testRoomDao = new TestRoomDao_Impl(this);
        }
        return _testRoomDao;
      }
    }
  }
}
