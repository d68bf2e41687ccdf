/*
 * A Double ratio ordered by plain Double comparison, built from strike and underlying prices.
 */
package com.velberio.anaheim.finance

import spire.math._

final case class Moneyness(value: Double) extends Comparable[Moneyness] {

  def <(other: Moneyness): Boolean = value < other.value

  def <=(other: Moneyness): Boolean = value <= other.value

  def >(other: Moneyness): Boolean = value > other.value

  def >=(other: Moneyness): Boolean = value >= other.value

  override def compareTo(other: Moneyness): Int = value.compareTo(other.value)

  def in(interval: Interval[Moneyness]): Boolean = interval.contains(this)(MoneynessOrder.MoneynessOrder)
}

object Moneyness {

  /**
   * Strike over underlying, e.g. 110 / 100 gives 1.1; a zero underlying gives an infinite or NaN
   * value, not an error.
   */
  def simple(strikePrice: Double, underlyingPrice: Double): Moneyness = Moneyness(strikePrice / underlyingPrice)

  def atm: Moneyness = Moneyness(1d)
}
