package com.velberio.anaheim.time

import java.time.DayOfWeek.{SATURDAY, SUNDAY}
import java.time.LocalDate

/** Holiday calendar with Saturday and Sunday as holidays. */
object WeekendHolidayCalendar extends HolidayCalendar {

  override def isHoliday(date: LocalDate): Boolean = date.getDayOfWeek == SATURDAY || date.getDayOfWeek == SUNDAY

}
