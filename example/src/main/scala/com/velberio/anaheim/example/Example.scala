/*
 * A runnable walk through the modules. It computes statistics on a price list and normal
 * distribution values, derives a business-day expiry and its year fraction, and tests Moneyness
 * against an interval. It then builds a Market from local implicit readers to get a spot and a
 * volatility surface. The surface is interpolated bicubically and, with the spot and year
 * fraction, fed into a rough premium formula.
 */
package com.velberio.anaheim.example

import java.time.{LocalDate, LocalDateTime}

import cats.kernel.Order
import com.velberio.anaheim.finance._
import com.velberio.anaheim.finance.VolatilitySurfaceInterpolation.bicubic._
import com.velberio.anaheim.numerics._
import com.velberio.anaheim.time._
import spire.math.Interval

/**
 * Mixing in both traits puts the Order instances needed on 254 and 256 in implicit scope.
 */
object Example extends App with LocalDateTimeOrder with MoneynessOrder {
  val prices = Seq(101d, 99d, 104d, 100d)
  // The mean is 101, so with sd 2 the z-scores are 0, -1, 1.5 and -0.5.
  println(s"mean ${Mean.of(prices)}, z-scores ${Z(Mean.of(prices), 2).scoresOf(prices)}")
  println(s"pdf(0) ${NormalDistribution1.pdf(0, 0, 1)}, bivariate cdf(0, 0, 0.5) ${NormalDistribution2.cdf(0, 0, 0.5)}")
  val (today, calendar) = (LocalDate.of(2026, 12, 15), HolidayCalendar.implicits.weekend)
  /**
   * Takes 30 business days from today under the weekend calendar.
   */
  val expiry = calendar.plusDays(today, 30)
  println(s"expiry $expiry, Actual/365 ${`Actual/365`.dayFraction(today, expiry)}, business days ${calendar.nonHolidays(today, today.plusDays(7))}")
  println(s"later ${Order[LocalDateTime].max(LocalDateTime.of(2026, 12, 15, 9, 0), LocalDateTime.of(2026, 12, 15, 17, 30))}")
  val moneyness = Moneyness.simple(105, 100)
  println(s"$moneyness in [0.9, 1.1]: ${moneyness in Interval.closed(Moneyness(0.9), Moneyness(1.1))}")
  implicit val context: MarketContext[LocalDate] = new MarketContext[LocalDate] { val entity: LocalDate = today }
  implicit val spots: MarketItemReader1.Aux[String, LocalDate, Double] = new MarketItemReader1[String, LocalDate] {
    type Item = Double
    def item(ticker: String)(implicit mc: MarketContext[LocalDate]): Double = 100d
  }
  /**
   * Keyed by an integer shift that raises every volatility by shift/100. The smile is quadratic in
   * strike about 1 and rises with tenor.
   */
  implicit val surfaces: MarketItemReader1.Aux[Int, LocalDate, VolatilitySurface[Int, Moneyness]] = new MarketItemReader1[Int, LocalDate] {
    type Item = VolatilitySurface[Int, Moneyness]
    def item(shift: Int)(implicit mc: MarketContext[LocalDate]): Item = VolatilitySurface("ACME", 100, for (t <- Seq(30, 90, 180); k <- Seq(0.8, 0.9, 1.0, 1.2))
      yield VolatilityPoint(t, Moneyness(k), 0.2 + (k - 1) * (k - 1) + t / 3650d + shift / 100d))
  }
  val market = new Market {}
  /**
   * The declared tuple types select the readers: a String key yields the Double spot, and an Int
   * key yields the surface.
   */
  val (spot, surface): (Double, VolatilitySurface[Int, Moneyness]) = (market.item("ACME"), market.item(0))
  implicit val strikeAxis: Moneyness => Double = _.value
  /**
   * Tenor 60 lies between the 30 and 90 nodes, and strike 1.05 between 1.0 and 1.2. The query is
   * inside the grid, so get finds a value.
   */
  val volatility = surface.get((60, moneyness)).get
  case class Premium(value: Double) extends Call[Double]
  object Approximate extends Value[Double, Double, Moneyness, Double, Premium] { // spot, years, moneyness, volatility
    /**
     * The intrinsic term s·max(1 - m, 0) is zero for m = 1.05, leaving only 0.4·s·v·√t.
     */
    def apply(s: Double, t: Double, m: Moneyness, v: Double): Premium = Premium(s * math.max(1 - m.value, 0) + 0.4 * s * v * math.sqrt(t))
  }
  println(s"volatility $volatility, ${Approximate(spot, `Actual/365`.dayFraction(today, expiry), moneyness, volatility)}")
}
