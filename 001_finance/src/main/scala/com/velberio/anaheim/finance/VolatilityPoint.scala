/*
 * One quoted volatility at a tenor and strike coordinate.
 */
package com.velberio.anaheim.finance

final case class VolatilityPoint[T, S](tenorAxis: T, strikeAxis: S, volatility: Double)
