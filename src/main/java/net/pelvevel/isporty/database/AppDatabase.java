/*
 * Abstract Room database whose one abstract method returns a TestRoomDao.
 */
package net.pelvevel.isporty.database;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract TestRoomDao testRoomDao();
}
