package com.fentalor.stock.bean.event

/**
 * The order of the technical indicators changed (the charts rebuild their buttons). Posted as a KlineSettingChangedEvent.
 */
interface TechSortEvent
