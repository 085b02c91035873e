package app.log;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import logging.Logger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest {

    @Test
    public void logsReachTheLogFile() throws Exception {
        Logger.info(FileLoggerTest.class, "log line %d", 7);
        String text = new String(Files.readAllBytes(Paths.get(FileLogger.INSTANCE.getLogFilePath() + ".0")), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("FileLoggerTest: log line 7"));
    }
}
