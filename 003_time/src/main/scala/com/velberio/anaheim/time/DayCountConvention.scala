package com.velberio.anaheim.time

import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** Day count convention. */
sealed trait DayCountConvention {

  val name: String

  /** Days-in-year. */
  def daysInYear: Double

  /**
   * With Actual/360 this is 1/360, so 90 days give a day fraction of 0.25.
   */
  def oneDayFraction: Double = 1d / daysInYear

  /** Returns number of days between `fromDate` and `toDate`.
   *
   * @param fromDate from-date
   * @param toDate   to-date
   * @return number of days between `fromDate` and `toDate`
   */
  def daysBetween(fromDate: LocalDate, toDate: LocalDate): Double = ChronoUnit.DAYS.between(fromDate, toDate).toDouble

  /** Returns day-fraction between `fromDate` and `toDate`.
   *
   * @param fromDate from-date
   * @param toDate   to-date
   * @return day-fraction between `fromDate` and `toDate`
   */
  def dayFraction(fromDate: LocalDate, toDate: LocalDate): Double = daysBetween(fromDate, toDate) * oneDayFraction

  /** Returns number of weeks, including fractional part, between `fromDate` and `toDate`. The fractional part
   * is expressed in tenths of a week, where each day corresponds to 1/10 of a week.
   *
   * @param fromDate from-date
   * @param toDate   to-date
   * @return number of weeks, including fractional part, between `fromDate` and `toDate`
   */
  def weeksBetween(fromDate: LocalDate, toDate: LocalDate): Double = {

    // WEEKS.between counts only complete weeks, truncating toward zero, so the remainder measured
    // from the shifted date lies between -6 and 6 days.
    val wholeWeeks = ChronoUnit.WEEKS.between(fromDate, toDate)
    val remainderDays = ChronoUnit.DAYS.between(fromDate.plusWeeks(wholeWeeks), toDate)

    // Each remaining day adds 0.1, not 1/7: 10 days give 1 week plus 3 days, which is 1.3.
    wholeWeeks.toDouble + remainderDays / 10d
  }

  /** Returns number of months, including fractional part, between `fromDate` and `toDate`. The fractional part
   * is expressed in tenths of a month, where each day corresponds to 1/10 of a month.
   *
   * @param fromDate from-date
   * @param toDate   to-date
   * @return number of months, including fractional part, between `fromDate` and `toDate`
   */
  def monthsBetween(fromDate: LocalDate, toDate: LocalDate): Double = {

    val wholeMonths = ChronoUnit.MONTHS.between(fromDate, toDate)
    // plusMonths clamps to the month's last day: January 31 to March 1 of a non-leap year is 1
    // month, anchored at February 28, plus 1 day, giving 1.1.
    val remainderDays = ChronoUnit.DAYS.between(fromDate.plusMonths(wholeMonths), toDate)

    // The remainder can reach 30 days, so this term can add up to 3.0.
    wholeMonths.toDouble + remainderDays / 10d
  }

}

/** Actual/360 day count convention. */
case object `Actual/360` extends DayCountConvention {

  val name = "Actual/360"

  override def toString: String = name

  override val daysInYear: Double = 360d
}

/** Actual/365 day count convention. */
case object `Actual/365` extends DayCountConvention {

  val name = "Actual/365"

  override def toString: String = name

  override val daysInYear: Double = 365d
}

/** Actual/365.25 day count convention. */
case object `Actual/365.25` extends DayCountConvention {

  val name = "Actual/365.25"

  override def toString: String = name

  override val daysInYear: Double = 365.25
}

/** Actual/252 day count convention. */
case object `Actual/252` extends DayCountConvention {

  val name = "Actual/252"

  override def toString: String = name

  override val daysInYear: Double = 252d
}
