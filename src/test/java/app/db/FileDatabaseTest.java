package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.bottomsheet.FileEvent;
import app.files.FileInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileDatabaseTest {
    private final List<FileEvent.EventType> events = new ArrayList<>();

    @Subscribe
    public void onFileEvent(FileEvent event) {
        events.add(event.getType());
    }

    @Test
    public void fileInfoIsSavedQueriedAndDeleted() throws InterruptedException {
        EventBus.getDefault().register(this);
        FileDao dao = AppDatabase.getInstance().fileDao();
        FileInfo folder = (FileInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> FileQueries.INSTANCE.findOrCreateDirectory("root1", "/docs", null, c));
        FileInfo file = new FileInfo(folder, "report.txt");
        file.setSize(42);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> file.insert(c));

        FileInfo stored = dao.get(file.getDbId());
        assertEquals("report.txt", stored.getFileName());
        assertEquals(42L, stored.getSize());
        assertEquals("text/plain", stored.getMimeType());
        assertEquals(Collections.singletonList(file),
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FileQueries.INSTANCE.findChildren(folder, false, c)));
        assertEquals(Integer.valueOf(folder.getDbId()), new FileInfo("root1", "/docs").getParentId());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> folder.delete(c));
        assertNull(dao.get(file.getDbId()));
        assertNull(dao.findDirectory("root1", "/docs"));
        assertEquals(Arrays.asList(FileEvent.EventType.Inserted, FileEvent.EventType.Inserted, FileEvent.EventType.Inserted,
                FileEvent.EventType.Deleted, FileEvent.EventType.Deleted), events);
    }
}
