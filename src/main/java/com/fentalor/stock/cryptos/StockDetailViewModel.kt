package com.fentalor.stock.cryptos

/**
 * The detail view model of a stock page hosted by CryptoDetailActivity (StockDetailFragment and
 * its quote tab).
 */
class StockDetailViewModel : BaseDetailViewModel()
