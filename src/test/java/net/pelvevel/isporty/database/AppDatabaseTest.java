/*
 * Checks the Room database end to end through the application's own instance: two inserted
 * TestRoom rows are read back, the first is updated and the second deleted, and a fresh read must
 * leave only the first row, with id 1.
 */
package net.pelvevel.isporty.database;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.models.TestRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void storesUpdatesListsAndDeletesRows() throws Exception {
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        // Room refuses the main thread, so the DAO is called from a background thread as a caller would.
        List<TestRoom> rows = Executors.newSingleThreadExecutor().submit(() -> {
            TestRoomDao dao = app.getDatabase().testRoomDao();
            dao.insert(new TestRoom());
            dao.insert(new TestRoom());
            List<TestRoom> all = dao.getAll();
            // An assertion failing inside the task reaches the test from get() wrapped in an
            // ExecutionException, which the throws clause passes on.
            assertEquals(2, all.size());
            dao.update(all.get(0));
            dao.delete(all.get(1));
            return app.getDatabase().testRoomDao().getAll();
        }).get();
        assertEquals(1, rows.size());
        assertEquals(1, rows.get(0).getId());
    }
}
