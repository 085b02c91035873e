@file:JvmName("DateFormatter")

package utils

import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** How a date is written: the format of [locale]. */
fun interface DateStyle {
    fun format(locale: Locale): DateFormat
}

/** This time (milliseconds since 1970) written in [style], for [locale] in [zone]. */
fun Long.formatDate(locale: Locale, zone: TimeZone, style: DateStyle): String =
    style.format(locale).apply { timeZone = zone }.format(Date(this))

/** [formatDate] as Java calls it with default arguments: a set bit of [mask] takes the device's locale or zone. */
fun `formatDate$default`(time: Long, locale: Locale?, zone: TimeZone?, style: DateStyle, mask: Int, marker: Any?): String =
    time.formatDate(if (mask and 1 != 0 || locale == null) Locale.getDefault() else locale,
        if (mask and 2 != 0 || zone == null) TimeZone.getDefault() else zone, style)
