/*
 * Reads an item from two assets; Aux exposes Item as a type parameter.
 */
package com.velberio.anaheim.finance

trait MarketItemReader2[A1, A2, T] {

  type Item

  def item(asset1: A1, asset2: A2)(implicit mc: MarketContext[T]): Item
}

object MarketItemReader2 {

  type Aux[A1, A2, T, I] = MarketItemReader2[A1, A2, T] {type Item = I}
}
