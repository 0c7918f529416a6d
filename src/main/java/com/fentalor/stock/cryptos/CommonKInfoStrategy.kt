package com.fentalor.stock.cryptos

/**
 * The K-line info rows of ordinary stocks, and the default before a quote arrives.
 */
class CommonKInfoStrategy : IKInfoStrategy
