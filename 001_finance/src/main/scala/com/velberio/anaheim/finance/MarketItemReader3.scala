/*
 * Reads an item from three assets under a context; Aux exposes Item as a type parameter.
 */
package com.velberio.anaheim.finance

trait MarketItemReader3[A1, A2, A3, T] {

  type Item

  def item(asset1: A1, asset2: A2, asset3: A3)(implicit mc: MarketContext[T]): Item
}

object MarketItemReader3 {

  type Aux[A1, A2, A3, T, I] = MarketItemReader3[A1, A2, A3, T] {type Item = I}
}
