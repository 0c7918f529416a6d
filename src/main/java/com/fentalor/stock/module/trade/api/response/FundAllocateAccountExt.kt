/*
 * Exposes an allocation account's fundAccount as a top-level function that Java callers reach
 * through the FundAllocateAccountHelper class.
 */
@file:JvmName("FundAllocateAccountHelper")

package com.fentalor.stock.module.trade.api.response

fun FundAllocateInfoResponse.FundAllocateAccount.extractFundAccount(): String = fundAccount
