package com.velberio.anaheim.finance

import cats.kernel.Order

trait MoneynessOrder {

  implicit object MoneynessOrder extends Order[Moneyness] {

    override def compare(x: Moneyness, y: Moneyness): Int = x.compareTo(y)

  }

}

/**
 * Import MoneynessOrder._ to get the instance without mixing in.
 */
object MoneynessOrder extends MoneynessOrder
