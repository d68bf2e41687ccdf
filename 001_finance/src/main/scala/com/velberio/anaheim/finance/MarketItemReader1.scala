/*
 * Reads an item from one asset; Aux exposes Item as a type parameter.
 */
package com.velberio.anaheim.finance

trait MarketItemReader1[A, T] {

  type Item

  def item(asset: A)(implicit mc: MarketContext[T]): Item
}

object MarketItemReader1 {

  type Aux[A, T, I] = MarketItemReader1[A, T] {type Item = I}
}
