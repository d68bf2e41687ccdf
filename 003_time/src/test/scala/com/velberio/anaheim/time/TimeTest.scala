/*
 * Tests the day count conventions and how monthsBetween handles month ends. It also tests how the
 * weekend calendar rolls and counts business days, and the two ways to obtain LocalDateTime's
 * Order. The four fixed dates run from a Friday to a Monday, so every roll crosses a weekend.
 */
package com.velberio.anaheim.time

import java.time.{LocalDate, LocalDateTime}

import cats.kernel.Order
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class TimeTest {

  private val (friday, saturday, sunday, monday) =
    (LocalDate.of(2026, 12, 11), LocalDate.of(2026, 12, 12), LocalDate.of(2026, 12, 13), LocalDate.of(2026, 12, 14))

  @Test def dayCountConventions(): Unit = {
    // These dates are 90 actual days apart, and each convention divides 90 by its basis: 90/360 =
    // 0.25.
    val (from, to) = (LocalDate.of(2026, 1, 1), LocalDate.of(2026, 4, 1))
    assertEquals(90d, `Actual/360`.daysBetween(from, to))
    assertEquals(0.25, `Actual/360`.dayFraction(from, to))
    assertEquals(90 / 365d, `Actual/365`.dayFraction(from, to), 1e-15)
    assertEquals(90 / 365.25, `Actual/365.25`.dayFraction(from, to), 1e-15)
    assertEquals(90 / 252d, `Actual/252`.dayFraction(from, to), 1e-15)
    assertEquals(Seq("Actual/360", "Actual/365", "Actual/365.25", "Actual/252"),
      Seq(`Actual/360`, `Actual/365`, `Actual/365.25`, `Actual/252`).map(_.toString))
    // Whole units come before the decimal point and leftover days after it: 10 days gives one week
    // and three days, so 1.3. Three months and two days gives 3.2.
    assertEquals(1.3, `Actual/365`.weeksBetween(from, from.plusDays(10)))
    assertEquals(3.2, `Actual/365`.monthsBetween(from, to.plusDays(2)))
  }

  @Test def monthsBetweenClampsAtMonthEnds(): Unit = {
    // Adding one month to January 31 clamps to the end of February, leaving one day to March 1,
    // hence 1.1. Swapping the dates on 199 negates the result.
    assertEquals(1.1, `Actual/360`.monthsBetween(LocalDate.of(2023, 1, 31), LocalDate.of(2023, 3, 1)))
    assertEquals(2.9, `Actual/360`.monthsBetween(LocalDate.of(2024, 1, 31), LocalDate.of(2024, 2, 29)))
    assertEquals(-1.1, `Actual/360`.monthsBetween(LocalDate.of(2023, 3, 1), LocalDate.of(2023, 1, 31)), 1e-15)
  }

  @Test def weekendCalendarSkipsSaturdayAndSunday(): Unit = {
    import HolidayCalendar.implicits._
    val calendar = implicitly[HolidayCalendar]
    // >> rolls a holiday forward and << rolls it back. A business day stays put, as 207 shows.
    assertEquals(monday, calendar >> saturday)
    assertEquals(friday, calendar << sunday)
    assertEquals(friday, calendar.nonHolidayForward(friday))
    // Counts business days: two days from Friday skip the weekend and land on Tuesday.
    assertEquals(monday.plusDays(1), calendar.plusDays(friday, 2))
    assertEquals(friday.minusDays(1), calendar.minusDays(monday, 2))
    // The two-argument form includes both ends. The one-argument form never ends, so take bounds
    // it.
    assertEquals(Seq(friday, monday), calendar.nonHolidays(friday, monday))
    assertEquals(Seq(monday, monday.plusDays(1), monday.plusDays(2)), calendar.nonHolidays(saturday).take(3).toList)
  }

  @Test def plusAndMinusDaysTurnRoundOnNegativeCountsAndKeepTheDateOnZero(): Unit = {
    val calendar = HolidayCalendar.implicits.weekend
    // Counting from a Saturday reaches Monday after one step. A negative count reverses direction,
    // and a count of zero returns even a holiday unchanged.
    assertEquals(monday, calendar.plusDays(saturday, 1))
    assertEquals(friday, calendar.plusDays(monday, -1))
    assertEquals(monday, calendar.minusDays(friday, -1))
    assertEquals(saturday, calendar.plusDays(saturday, 0))
    assertEquals(sunday, calendar.minusDays(sunday, 0))
    // A range made only of weekend days yields no dates.
    assertEquals(Nil, calendar.nonHolidays(saturday, sunday))
  }

  @Test def localDateTimeOrderByImportOrMixIn(): Unit = {
    val (earlier, later) = (LocalDateTime.of(2026, 12, 15, 9, 0), LocalDateTime.of(2026, 12, 15, 17, 30))

    {
      import LocalDateTimeOrder._
      assertEquals(later, Order[LocalDateTime].max(earlier, later))
    }
    // Mixing in the trait exposes the instance as a member named LocalDateTimeOrder.
    object Mixed extends LocalDateTimeOrder
    assertTrue(Mixed.LocalDateTimeOrder.lt(earlier, later))
  }
}
