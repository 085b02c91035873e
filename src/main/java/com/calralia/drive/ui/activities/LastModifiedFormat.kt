package com.calralia.drive.ui.activities

import utils.DateStyle
import java.text.DateFormat
import java.util.Locale

/** When a version was written, as the version list shows it: the date and the time of day. */
object LastModifiedFormat : DateStyle {
    override fun format(locale: Locale): DateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale)
}
