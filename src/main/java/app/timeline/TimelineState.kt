package app.timeline

import app.items.FileItem
import java.util.Calendar

/** What the timeline lists: the events in groups by how long ago they happened, newest first. */
class TimelineState(val groups: List<Group>) {

    class Group(val period: Period, val entries: List<FileItem>) {

        /** How long ago the events of a group happened, in the order the groups are listed. */
        enum class Period {
            RECENTLY, LAST_HOUR, TODAY, LAST_24_HOURS, LAST_7_DAYS, LAST_30_DAYS, PERSISTENT;

            companion object {
                private const val MINUTE = 60_000L
                private const val HOUR = 60 * MINUTE
                private const val DAY = 24 * HOUR

                /** The period of an event at [time], seen at [now]. */
                fun of(time: Long, now: Long): Period {
                    val age = now - time
                    val startOfDay = Calendar.getInstance().apply {
                        timeInMillis = now
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                    }.timeInMillis
                    return when {
                        age < 10 * MINUTE -> RECENTLY
                        age < HOUR -> LAST_HOUR
                        time >= startOfDay -> TODAY
                        age < DAY -> LAST_24_HOURS
                        age < 7 * DAY -> LAST_7_DAYS
                        age < 30 * DAY -> LAST_30_DAYS
                        else -> PERSISTENT
                    }
                }
            }
        }
    }

    companion object {
        /** [items] (newest first) in groups by the period of their time. */
        fun of(items: List<FileItem>, now: Long = System.currentTimeMillis()): TimelineState =
            TimelineState(items.groupBy { Group.Period.of(it.data.time, now) }.toSortedMap().map { Group(it.key, it.value) })
    }
}
