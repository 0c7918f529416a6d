/*
 * Stand-in for q.rorbin badgeview (a badge drawn over a view, not served here).
 * Badge: what may be set on a badge; each setter returns the badge for chaining.
 */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge setBadgeText(String text);

    Badge setBadgeGravity(int gravity);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    Badge bindTarget(View targetView);

    View getTargetView();
}
