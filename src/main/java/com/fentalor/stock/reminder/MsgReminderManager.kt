package com.fentalor.stock.reminder

/**
 * The app's red-dot reminders by message type ("msg_update", "msg_ipo_...", "msg_ecm_..."): a type
 * is unread once refreshed and read once its screen is opened.
 */
class MsgReminderManager private constructor() {
    private val unreadTypes = mutableSetOf<String>()

    @Synchronized
    fun refreshType(type: String) {
        unreadTypes.add(type)
    }

    /** Marks every type that starts with the prefix as read. */
    @Synchronized
    fun markTypeRead(prefix: String) {
        unreadTypes.removeAll { it.startsWith(prefix) }
    }

    companion object {
        @JvmStatic
        val instance = MsgReminderManager()
    }
}
