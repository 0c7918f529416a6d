package com.fentalor.stock.bean.event

/**
 * Posted when the K-line settings are saved; both chart layouts take it, as KlineConfigChangedEvent and as TechSortEvent.
 */
class KlineSettingChangedEvent : KlineConfigChangedEvent, TechSortEvent
