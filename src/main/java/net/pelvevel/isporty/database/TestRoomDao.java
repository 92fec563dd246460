/*
 * Declares insert, delete, update and read-all operations on TestRoom records, implemented by
 * TestRoomDao_Impl.
 */
package net.pelvevel.isporty.database;

import java.util.List;

import net.pelvevel.isporty.models.TestRoom;

public interface TestRoomDao {

    void insert(TestRoom testRoom);

    void delete(TestRoom testRoom);

    void update(TestRoom testRoom);

    List<TestRoom> getAll();
}
