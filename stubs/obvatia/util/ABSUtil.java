/* Stand-in for the application server's date and string helpers, computed with java.util.Calendar. */
package obvatia.util;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class ABSUtil {
    private static Calendar calendar(Date date, Locale locale) {
        Calendar c = locale == null ? Calendar.getInstance() : Calendar.getInstance(locale);
        c.setTime(date);
        return c;
    }
    private static java.sql.Date plus(Date date, int field, int amount) {
        Calendar c = calendar(date, null);
        c.add(field, amount);
        return new java.sql.Date(c.getTimeInMillis());
    }
    public static int compareSQLDates(Date d1, Date d2) { return truncate(d1).compareTo(truncate(d2)); }
    public static long fromDateToLong(Date date) { return date == null ? 0 : date.getTime(); }
    public static Timestamp fromLongToTimestamp(long time) { return new Timestamp(time); }
    public static long fromTimestampToLong(Timestamp ts) { return ts == null ? 0 : ts.getTime(); }
    public static Date getABSMaxDate() { return new GregorianCalendar(9999, Calendar.DECEMBER, 31).getTime(); }
    public static java.sql.Date getDatePlusDays(Date date, int days) { return plus(date, Calendar.DAY_OF_MONTH, days); }
    public static java.sql.Date getDatePlusWeeks(Date date, int weeks) { return plus(date, Calendar.WEEK_OF_YEAR, weeks); }
    public static java.sql.Date getDatePlusMonths(Date date, int months) { return plus(date, Calendar.MONTH, months); }
    public static int getDayOfMonth(Date date) { return calendar(date, null).get(Calendar.DAY_OF_MONTH); }
    public static int getMonthNumber(Date date, Locale locale) { return calendar(date, locale).get(Calendar.MONTH) + 1; }
    public static int getWeekNumber(Date date, Locale locale) { return calendar(date, locale).get(Calendar.WEEK_OF_YEAR); }
    public static int getYearNumber(Date date) { return calendar(date, null).get(Calendar.YEAR); }
    public static int getYearNumberOfWeek(Date date, Locale locale) { return calendar(date, locale).getWeekYear(); }
    public static java.sql.Date getTruncSysdate() { return new java.sql.Date(truncate(new Date()).getTime()); }
    public static int getWeeksInYear(int year, Locale locale) {
        Calendar c = locale == null ? Calendar.getInstance() : Calendar.getInstance(locale);
        c.clear();
        c.set(year, Calendar.JULY, 1); // a day in the middle of the year lies in that year's week year in every locale
        return c.getWeeksInWeekYear();
    }
    public static java.sql.Date getDateFromYearWeekDay(int year, int week, int dayOfWeek) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setWeekDate(year, week, dayOfWeek < Calendar.SUNDAY ? Calendar.SATURDAY : dayOfWeek);
        return new java.sql.Date(c.getTimeInMillis());
    }
    public static void concatenateStringsToStringBuilder(StringBuilder builder, String value, String separator) { builder.append(value).append(separator); }
    private static Date truncate(Date date) {
        Calendar c = calendar(date, null);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
