/*
 * Reads an item from four assets under a market context; Aux exposes the reader's Item as a type
 * parameter.
 */
package com.velberio.anaheim.finance

trait MarketItemReader4[A1, A2, A3, A4, T] {

  type Item

  def item(asset1: A1, asset2: A2, asset3: A3, asset4: A4)(implicit mc: MarketContext[T]): Item
}

object MarketItemReader4 {

  type Aux[A1, A2, A3, A4, T, I] = MarketItemReader4[A1, A2, A3, A4, T] {type Item = I}
}
