/*
 * Pairs a received message with the page URL it should jump to.
 */
package com.fentalor.stock.module.information

import com.yx.basic.model.http.api.user.response.MessageResponse

class JumpMessage(private val message: MessageResponse.ResponseMessage, private val jumpPageUrl: String) {

}
