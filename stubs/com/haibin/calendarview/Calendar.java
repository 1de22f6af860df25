// Stand-in for the day cell of the calendar widget library com.haibin:calendarview (not served);
// the code names it in listeners only.
package com.haibin.calendarview;

public class Calendar {
}
