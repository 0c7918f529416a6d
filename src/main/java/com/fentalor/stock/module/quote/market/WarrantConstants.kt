package com.fentalor.stock.module.quote.market

// Type keys for warrants and CBBCs
var warrantType = "warrant"
    /**
     * The setter is file-private, so other files can read these keys but never reassign them.
     */
    private set
var cbbcType = "cbbc"
    private set
