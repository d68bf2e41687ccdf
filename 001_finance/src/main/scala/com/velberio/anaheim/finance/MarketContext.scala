/*
 * Supplies the entity of type T that market item readers take implicitly.
 */
package com.velberio.anaheim.finance

trait MarketContext[T] {
  def entity: T
}
