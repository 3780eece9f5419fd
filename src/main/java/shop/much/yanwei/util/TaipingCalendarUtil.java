/*
 * Keeps reminder events in the system calendar provider, inside a local calendar account that
 * belongs to this app. Every operation first resolves that calendar's id through
 * checkCalendarAccount. Only addCalendarEvent creates the account when it is missing, so on a
 * device without it, lookups return false and deletes do nothing. Events are matched by calendar
 * id plus exact title, so the title acts as the key. Adding does not check for an existing title;
 * isExistTitle is how a duplicate can be detected. Every provider call catches exceptions, a
 * missing permission included, and turns them into false, -1 or null.
 */
package shop.much.yanwei.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.TimeZone;

/**
 * 系统日历提醒 (拼团开团提醒): 事件都写在本应用自己的本地日历账户里, 按标题查找和删除.
 * 需要 READ_CALENDAR / WRITE_CALENDAR 权限, 由调用方申请; 没有权限时按失败处理
 */
public final class TaipingCalendarUtil {

    /**
     * The account name and type are what checkCalendarAccount matches on. Changing them would
     * leave earlier events in a calendar the code no longer finds, and would create a new calendar
     * on the next add.
     */
    private static final String CALENDARS_NAME = "yanwei";
    private static final String CALENDARS_ACCOUNT_NAME = "yanwei@much.shop";
    private static final String CALENDARS_ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    private static final String CALENDARS_DISPLAY_NAME = "拼团提醒";
    // 事件开始时提醒
    private static final int REMIND_MINUTES = 0;

    private TaipingCalendarUtil() {
    }

    /**
     * Called once per addCalendarEvent, on the caller's thread, before addCalendarEvent returns.
     */
    public interface CalendarListener {
        /**
         * @param uri 新事件的 Uri, 添加失败时为 null
         */
        void addResult(Uri uri);
    }

    /**
     * 本应用的日历里是否已有这个标题的事件
     */
    public static boolean isExistTitle(Context context, String title) {
        if (context == null || TextUtils.isEmpty(title)) {
            return false;
        }
        // The plain check is used here rather than checkAndAddCalendarAccount, so a lookup never
        // creates the account.
        long calId = checkCalendarAccount(context);
        if (calId < 0) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                    new String[]{CalendarContract.Events._ID},
                    CalendarContract.Events.CALENDAR_ID + "=? AND " + CalendarContract.Events.TITLE + "=?",
                    new String[]{String.valueOf(calId), title}, null);
            // Any matching row gives true, whether the title exists once or several times.
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 删除本应用日历里这个标题的事件 (连同提醒)
     */
    public static void deleteCalendarEvent(Context context, String title) {
        if (context == null || TextUtils.isEmpty(title)) {
            return;
        }
        long calId = checkCalendarAccount(context);
        if (calId < 0) {
            return;
        }
        try {
            // Removes every event with this exact title from the app's calendar only; events with
            // the same title in other calendars stay.
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.CALENDAR_ID + "=? AND " + CalendarContract.Events.TITLE + "=?",
                    new String[]{String.valueOf(calId), title});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加事件和开始时的提醒; 结果 (新事件 Uri 或 null) 同步交给 listener
     */
    public static void addCalendarEvent(Context context, String title, String description,
                                        long beginTime, long endTime, CalendarListener listener) {
        // When the context is null or the title is empty, nothing is inserted, but the listener is
        // still called with null, so the caller always gets an answer.
        Uri result = null;
        if (context != null && !TextUtils.isEmpty(title)) {
            result = insertEvent(context, title, description, beginTime, endTime);
        }
        if (listener != null) {
            listener.addResult(result);
        }
    }

    private static Uri insertEvent(Context context, String title, String description,
                                   long beginTime, long endTime) {
        // This is the only path that creates the app's calendar account when it does not exist
        // yet.
        long calId = checkAndAddCalendarAccount(context);
        if (calId < 0) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description == null ? "" : description);
            event.put(CalendarContract.Events.DTSTART, beginTime);
            // Keeps the end from falling before the start: a begin of 1000 with an end of 500
            // gives a DTEND of 1000.
            event.put(CalendarContract.Events.DTEND, Math.max(beginTime, endTime));
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The calendar provider requires a time zone for timed events; the device's default
            // zone is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (eventUri == null) {
                return null;
            }
            // The event id is the numeric last segment of the returned Uri and links the reminder
            // row to the event.
            long eventId = ContentUris.parseId(eventUri);
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
            reminder.put(CalendarContract.Reminders.MINUTES, REMIND_MINUTES);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri reminderUri = resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            if (reminderUri == null) {
                // 没有提醒的事件没有意义, 删掉算失败
                resolver.delete(eventUri, null, null);
                return null;
            }
            return eventUri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 本应用日历账户的 id, 没有时新建; 失败返回 -1
     */
    private static long checkAndAddCalendarAccount(Context context) {
        // A non-negative id means the calendar already exists; -1 from either step means failure.
        long id = checkCalendarAccount(context);
        if (id >= 0) {
            return id;
        }
        return addCalendarAccount(context);
    }

    private static long checkCalendarAccount(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                    new String[]{CalendarContract.Calendars._ID},
                    CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?",
                    new String[]{CALENDARS_ACCOUNT_NAME, CALENDARS_ACCOUNT_TYPE}, null);
            // If several calendars match, the first row's id is used.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static long addCalendarAccount(Context context) {
        try {
            ContentValues value = new ContentValues();
            value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);
            value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
            value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
            value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
            value.put(CalendarContract.Calendars.VISIBLE, 1);
            value.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFFE53935);
            value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
            value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
            value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
            // 本地账户的日历只能以同步适配器的身份创建
            Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                    .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                    .build();
            // The new calendar id is the last segment of the returned Uri; a null Uri becomes -1.
            Uri result = context.getContentResolver().insert(uri, value);
            return result == null ? -1 : ContentUris.parseId(result);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
