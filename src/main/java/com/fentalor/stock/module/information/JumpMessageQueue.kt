/*
 * Keeps one process-wide list, and each enqueue call appends the message paired with its jump page
 * URL to the end of it.
 */
package com.fentalor.stock.module.information

import com.yx.basic.model.http.api.user.response.MessageResponse

object JumpMessageQueue {

    private val messageQueue = arrayListOf<JumpMessage>()

    @JvmStatic
    fun enqueue(message: MessageResponse.ResponseMessage, jumpPageUrl: String) {
        messageQueue.add(JumpMessage(message, jumpPageUrl))
    }
}
