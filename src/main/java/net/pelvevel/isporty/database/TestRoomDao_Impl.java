/*
 * Implements TestRoomDao against a RoomDatabase by pairing each write with a prepared SQL
 * statement on the `test` table and reading rows back through a cursor. The constructor builds
 * three statement adapters on the same database. Each write method runs its adapter inside a
 * transaction that commits only if the adapter returns without throwing. getAll maps the single id
 * column into new TestRoom objects.
 */
package net.pelvevel.isporty.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import net.pelvevel.isporty.models.TestRoom;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TestRoomDao_Impl implements TestRoomDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTestRoom;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTestRoom;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfTestRoom;

  public TestRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestRoom = new EntityInsertionAdapter<TestRoom>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a TestRoom with id 0 is inserted with NULL
        // in the id column, while id 7 is inserted as 7. OR ABORT makes a conflicting insert fail
        // with an exception.
        return "INSERT OR ABORT INTO `test`(`id`) VALUES (nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestRoom value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfTestRoom = new EntityDeletionOrUpdateAdapter<TestRoom>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `test` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestRoom value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTestRoom = new EntityDeletionOrUpdateAdapter<TestRoom>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `test` SET `id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestRoom value) {
        stmt.bindLong(1, value.getId());
        // Both placeholders take the same id, so the statement only matches the row with that id
        // and rewrites it to the same value.
        stmt.bindLong(2, value.getId());
      }
    };
  }

  @Override
  public void insert(TestRoom testRoom) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTestRoom.insert(testRoom);
      // Marking success before endTransaction makes it commit; if the adapter throws, this is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(TestRoom testRoom) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTestRoom.handle(testRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(TestRoom testRoom) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTestRoom.handle(testRoom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TestRoom> getAll() {
    final String _sql = "SELECT * FROM test";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // getCount sizes the list up front; an empty table yields an empty list, not null.
      final List<TestRoom> _result = new ArrayList<TestRoom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TestRoom _item;
        _item = new TestRoom();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both run even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
