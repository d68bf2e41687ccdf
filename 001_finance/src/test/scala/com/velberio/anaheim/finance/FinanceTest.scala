/*
 * Exercises the finance module through JUnit tests: it orders Moneyness values, places them in
 * spire intervals, reads Market items, renders Call and Put values, and interpolates volatility
 * surfaces bicubically. The spot and forward readers and the valuation context are class-level
 * implicits, so Market's item and items find them at each call site. The surface tests import the
 * bicubic instance and supply an implicit Moneyness => Double that maps the strike axis to
 * numbers.
 */
package com.velberio.anaheim.finance

import java.time.LocalDate

import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import spire.math.Interval

class FinanceTest {

  @Test def moneynessComparesAndLiesInIntervals(): Unit = {
    import MoneynessOrder._
    val otm = Moneyness.simple(110, 100)
    assertEquals(1.1, otm.value, 1e-15)
    assertTrue(Moneyness.atm < otm && Moneyness.atm <= otm && otm > Moneyness.atm && otm >= otm)
    assertTrue(Moneyness.atm.compareTo(otm) < 0)
    // Interval needs an Order for Moneyness, which the import on 32 supplies. The closed interval
    // contains its upper end atm; the open one on 38 excludes it.
    assertTrue(Moneyness.atm in Interval.closed(Moneyness(0.9), Moneyness.atm))
    assertFalse(Moneyness.atm in Interval.open(Moneyness(0.9), Moneyness.atm))
    assertFalse(otm in Interval.above(Moneyness(1.2)))
  }

  private implicit val valuationDate: MarketContext[LocalDate] = new MarketContext[LocalDate] {
    val entity: LocalDate = LocalDate.of(2026, 12, 15)
  }

  private implicit val spot: MarketItemReader1.Aux[String, LocalDate, Double] = new MarketItemReader1[String, LocalDate] {
    type Item = Double
    // For "ACME" the price is 100 plus the valuation day of month, so 100 + 15 = 115, as checked
    // on 60. Any other asset reads 0.
    def item(asset: String)(implicit mc: MarketContext[LocalDate]): Double = if (asset == "ACME") 100d + mc.entity.getDayOfMonth else 0d
  }

  private implicit val forward: MarketItemReader2.Aux[String, Int, LocalDate, String] = new MarketItemReader2[String, Int, LocalDate] {
    type Item = String
    // Renders the asset with the valuation date shifted by days. A shift of 30 crosses into the
    // next year, which 61 checks.
    def item(asset: String, days: Int)(implicit mc: MarketContext[LocalDate]): String = s"$asset ${mc.entity.plusDays(days)}"
  }

  @Test def marketReadsItemsThroughTheCallersReaders(): Unit = {
    // The anonymous Market overrides nothing, so the values on 58 and 59 can only come from the
    // class-level implicit readers and context. item takes one key and items takes two.
    val market = new Market {}
    val price: Double = market.item("ACME")
    val quote: String = market.items("ACME", 30)
    assertEquals(115d, price)
    assertEquals("ACME 2027-01-14", quote)
  }

  @Test def callAndPutRenderTheirValue(): Unit = {
    assertEquals("Call(5.0)", new Call[Double] { val value = 5.0 }.toString)
    assertEquals("Put(3.2)", new Put[Double] { val value = 3.2 }.toString)
  }

  /** 0.2 + 0.01 * tenor - 0.05 * strike on 3 tenors × 4 strikes, unevenly spaced. */
  private val linear = VolatilitySurface("ACME", 100, for {
    // The surface is linear in tenor and strike, and bicubic interpolation is expected to
    // reproduce it exactly, even though the nodes are unevenly spaced.
    tenor <- Seq(30, 90, 365)
    strike <- Seq(0.8, 0.9, 1.0, 1.25)
  } yield VolatilityPoint(tenor, Moneyness(strike), 0.2 + 0.01 * tenor - 0.05 * strike))

  @Test def bicubicVolatilitySurface(): Unit = {
    import VolatilitySurfaceInterpolation.bicubic._
    implicit val strike: Moneyness => Double = _.value
    assertEquals(0.2 + 0.01 * 200 - 0.05 * 0.95, linear.get((200, Moneyness(0.95))).get, 1e-12)
    assertEquals(0.2 + 0.01 * 365 - 0.05 * 1.25, linear.get((365, Moneyness(1.25))).get, 1e-15)

    val curved = VolatilitySurface("ACME", 100, for (t <- 1 to 3; s <- 1 to 4) yield VolatilityPoint(t.toDouble, s.toDouble, t * t * s + math.sin(s)))
    assertEquals(4 * 3 + math.sin(3), curved.get((2d, 3d)).get, 1e-15)
    assertEquals(1 + math.sin(1), curved.get((1d, 1d)).get, 1e-15)
  }

  @Test def bicubicGivesNoneOutsideTheGrid(): Unit = {
    import VolatilitySurfaceInterpolation.bicubic._
    implicit val strike: Moneyness => Double = _.value
    // A tenor of 400 lies beyond 365, and a strike of 0.7 on 90 lies below 0.8. Dropping one point
    // on 91 leaves an incomplete grid, and keeping only tenor 90 on 92 leaves a single row. Each
    // case gives None.
    assertEquals(None, linear.get((400, Moneyness(1.0))))
    assertEquals(None, linear.get((90, Moneyness(0.7))))
    assertEquals(None, linear.copy(points = linear.points.tail).get((90, Moneyness(1.0))))
    assertEquals(None, linear.copy(points = linear.points.filter(_.tenorAxis == 90)).get((90, Moneyness(1.0))))
  }
}
