package app.log;

import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/** One line per record: its time in FileLogger's date format (read back when old logs are purged), level, text. */
public final class FileLogFormatter extends Formatter {
    @Override
    public String format(LogRecord record) {
        return FileLogger.getDateFormat().format(new Date(record.getMillis())) + " " + record.getLevel() + " "
                + formatMessage(record) + "\n";
    }
}
