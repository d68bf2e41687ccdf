package com.velberio.anaheim.time

import java.time.LocalDate
import scala.annotation.tailrec

/** Holiday calendar. */
trait HolidayCalendar {

  /** Indicates whether the specified date is a holiday.
   *
   * @param date date
   * @return `true` if the specified date is a holiday; `false` otherwise
   */
  def isHoliday(date: LocalDate): Boolean

  /** Returns earliest non-holiday on or following the specified date.
   *
   * @param date date
   * @return earliest non-holiday on or following the specified date
   */
  final def nonHolidayForward(date: LocalDate): LocalDate = nonHoliday(date, _.plusDays(1))

  /** Alias for [[nonHolidayForward]]. */
  final def >>(date: LocalDate): LocalDate = nonHolidayForward(date)

  /** Returns latest non-holiday on or preceding the specified date.
   *
   * @param date date
   * @return latest non-holiday on or preceding the specified date
   */
  final def nonHolidayBackward(date: LocalDate): LocalDate = nonHoliday(date, _.minusDays(1))

  /** Alias for [[nonHolidayBackward]]. */
  final def <<(date: LocalDate): LocalDate = nonHolidayBackward(date)

  /** Applies `advance` to the date until it is no longer a holiday. */
  @tailrec
  final def nonHoliday(date: LocalDate, advance: LocalDate => LocalDate): LocalDate = {
    // There is no step limit: if no non-holiday lies in the advance direction, this keeps going
    // until LocalDate throws at the end of its range.
    if (isHoliday(date))
      nonHoliday(advance(date), advance)
    else
      date
  }

  /** Returns date that is a specified number of non-holiday days after the specified from-date.
   *
   * @param fromDate from-date
   * @param days     number of days
   * @return date that is a specified number of non-holiday days after the specified from-date
   */
  @tailrec
  final def plusDays(fromDate: LocalDate, days: Long): LocalDate = {

    // Negative counts switch to the opposite direction; zero returns fromDate unchanged even when
    // it is a holiday.
    if (days < 0) {
      minusDays(fromDate, -days)
    } else if (days == 0) {
      fromDate
    } else {
      // Counting starts from the day after fromDate, which itself need not be a non-holiday: with
      // Saturday and Sunday as holidays, Friday or Saturday plus 1 both give Monday.
      plusDays(fromDate = nonHolidayForward(fromDate plusDays 1), days = days - 1)
    }
  }

  /** Returns date that is a specified number of non-holiday days before the specified from-date.
   *
   * @param fromDate from-date
   * @param days     number of days
   * @return date that is a specified number of non-holiday days before the specified from-date
   */
  @tailrec
  final def minusDays(fromDate: LocalDate, days: Long): LocalDate = {

    if (days < 0) {
      plusDays(fromDate, -days)
    } else if (days == 0) {
      fromDate
    } else {
      minusDays(fromDate = nonHolidayBackward(fromDate minusDays 1), days = days - 1)
    }
  }

  /** Returns all non-holiday dates from the specified start date to the specified end date.
   *
   * @param startDate start date
   * @param endDate   end date
   * @return all non-holiday dates from the specified start date to the specified end date
   */
  final def nonHolidays(startDate: LocalDate, endDate: LocalDate): Seq[LocalDate] = {

    @tailrec
    def next(previous: LocalDate, nonHolidays: List[LocalDate]): List[LocalDate] = {

      if (previous.isAfter(endDate))
        nonHolidays
      else
        // Both ends are inclusive; the first date past endDate stops the walk, and a start that
        // rolls forward past endDate yields an empty list.
        next(nonHolidayForward(previous plusDays 1), nonHolidays = previous :: nonHolidays)
    }

    // Dates are prepended while walking, so reversing gives ascending order.
    next(nonHolidayForward(startDate), nonHolidays = Nil).reverse
  }

  /** Returns stream of non-holiday dates beginning at the specified start date.
   *
   * @param startDate start date
   * @return stream of non-holiday dates beginning at the specified start date
   */
  final def nonHolidays(startDate: LocalDate): LazyList[LocalDate] = {

    val nonHolidayStartDate = nonHolidayForward(startDate)

    // The tail is evaluated lazily and never ends, so bound the stream with take or takeWhile
    // before forcing it.
    nonHolidayStartDate #:: {

      def next(previous: LocalDate): LocalDate = nonHolidayForward(previous plusDays 1)

      def loop(head: LocalDate): LazyList[LocalDate] = head #:: loop(next(head))

      loop(next(nonHolidayStartDate))

    }
  }

}

/** Provides implicit holiday calendars. */
object HolidayCalendar {

  object implicits {
    implicit final val weekend: HolidayCalendar = WeekendHolidayCalendar
  }

}
