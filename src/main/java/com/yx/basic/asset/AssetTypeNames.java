/*
 * Maps an integer asset type code to its localized display name, read from string resources
 * through the application instance returned by BaseApplication.getInstance().
 */
package com.yx.basic.asset;

import com.yx.basic.R;
import com.yx.basic.base.BaseApplication;

/**
 * 资产类型名称
 */
public final class AssetTypeNames {

    /**
     * 根据资产类型获取资产类型名称
     * @param assetType 资产类型
     * @return 资产类型名称
     */
    public static String getAssetTypeName(int assetType) {
        // Codes 1 to 7 each map to one string resource; for example, 3 returns the basic_currency
        // string in the app's current resource locale.
        switch (assetType) {
            case 1:
                return BaseApplication.getInstance().getString(R.string.basic_stock);
            case 2:
                return BaseApplication.getInstance().getString(R.string.basic_commodity);
            case 3:
                return BaseApplication.getInstance().getString(R.string.basic_currency);
            case 4:
                return BaseApplication.getInstance().getString(R.string.basic_future);
            case 5:
                return BaseApplication.getInstance().getString(R.string.basic_cds);
            case 6:
                return BaseApplication.getInstance().getString(R.string.basic_multi_asset);
            case 7:
                return BaseApplication.getInstance().getString(R.string.basic_fixed);

        }
        // Any code outside 1 to 7, including 0 or a negative value, returns null, so callers must
        // check the result before displaying it.
        return null;
    }

}
