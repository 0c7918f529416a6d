package com.fentalor.stock.bean.event

/**
 * Posted by the stock page's bottom bar when its post button is tapped. No fields.
 */
class BottomBarActionEvent
