/*
 * Builds the recruitment page URL on the trade server base and adds the user's invitation code
 * when there is one.
 */
package com.fentalor.stock.navigation.promo;

import com.yx.basic.common.ServerUrls;
import com.yx.basic.common.SingleManager;
import com.yx.basic.util.CheckUtils;

public class RecruitPage extends ServerUrls {

    public static String getRecruitUrl() {
        String invitationCode = SingleManager.getUserInfo().getInvitationCode();
        String url = buildTradeUrl("/webapp/marketing/recruit-new.html?id=12019061802");
        // With code AB12 the URL ends in &ICode=AB12#marketing-register; without a code only the
        // fragment is added.
        if (!CheckUtils.isTextEmpty(invitationCode)) {
            url += "&ICode=" + invitationCode + "#marketing-register";
        } else {
            url += "#marketing-register";
        }
        return url;
    }

}
