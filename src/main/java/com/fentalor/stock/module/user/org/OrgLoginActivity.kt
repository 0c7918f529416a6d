/*
 * Login screen that reuses LoginActivity with isOrg switched on at construction.
 */
package com.fentalor.stock.module.user.org

import com.fentalor.stock.module.user.LoginActivity

/**
 * @description:机构登录
 */
class OrgLoginActivity : LoginActivity() {

    init {
        isOrg = true
    }
}
