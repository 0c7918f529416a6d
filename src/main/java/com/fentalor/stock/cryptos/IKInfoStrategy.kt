package com.fentalor.stock.cryptos

/**
 * How the K-line info rows of a stock are laid out; the detail view model picks one per stock
 * (KInfoStrategyFactory) and the info views observe it.
 */
interface IKInfoStrategy
