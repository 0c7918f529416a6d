package com.fentalor.stock.bean.event

/**
 * The K-line settings changed (the charts rebuild their tabs). Posted as a KlineSettingChangedEvent.
 */
interface KlineConfigChangedEvent
