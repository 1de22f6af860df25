/*
 * Writes a live lesson into the calendar provider: it takes the first calendar row, inserts the
 * event there and, when reminding is asked for, inserts an alert reminder tied to the new event's
 * id. Every failure, including a missing permission or a bad number, ends in false or 0 rather
 * than an exception. deleteEvent matches by exact title, so callers must reuse the title they
 * inserted with.
 */
package com.lorlanex.android.platform.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Puts an event (a subscribed live lesson) into the device's first calendar, with a reminder the
 * given minutes before it when reminding is asked for ("0" or empty means no reminder).
 */
public final class CalendarEventHelper {
    private CalendarEventHelper() {
    }

    /** False when the device has no calendar or the insert fails. */
    public static boolean addCalendarEvent(Context context, String title, String description, long startTime,
                                           long endTime, String remind, String previousMinutes) {
        try {
            ContentResolver resolver = context.getContentResolver();
            // The value stays -1 when the query returns no rows or a null cursor, and then nothing
            // is inserted.
            long calendarId = -1;
            try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    calendarId = cursor.getLong(0);
                }
            }
            if (calendarId < 0) {
                return false;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, startTime);
            // An end before the start is clamped to the start, so start 1000 and end 500 store a
            // zero-length event at 1000.
            event.put(CalendarContract.Events.DTEND, endTime > startTime ? endTime : startTime);
            // The provider requires a time zone for each event, so the device's default zone is
            // used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri inserted = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (inserted == null) {
                return false;
            }
            // Any remind value other than null, empty or "0" turns the reminder on, for example
            // "1" or "true".
            if (remind != null && !remind.isEmpty() && !"0".equals(remind)) {
                ContentValues reminder = new ContentValues();
                // The event id is read from the last segment of the uri that the insert returned.
                reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(inserted.getLastPathSegment()));
                // An unreadable or negative minute count becomes 0, which is an alert at the start
                // time.
                reminder.put(CalendarContract.Reminders.MINUTES, parseMinutes(previousMinutes));
                reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Removes the events with this title (earlier reminders of the same plan); 0 when none or on failure. */
    public static int deleteEvent(Context context, String title) {
        try {
            return context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + "=?", new String[]{title});
        } catch (Exception e) {
            return 0;
        }
    }

    private static int parseMinutes(String minutes) {
        try {
            // The text is trimmed first, so " 15 " gives 15; null, non-numeric text or a negative
            // number gives 0.
            return Math.max(0, Integer.parseInt(minutes.trim()));
        } catch (Exception e) {
            return 0;
        }
    }
}
