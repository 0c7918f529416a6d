/*
 * Carries one Android string resource id, which lint checks as a string resource.
 */
package com.fentalor.stock.bean

import androidx.annotation.StringRes

class TitleResBean(@StringRes val titleResId: Int)
