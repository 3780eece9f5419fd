/*
 * Supplies the sim environment's values through DomainStragety: fixed sim hosts for the store API,
 * the store pages and the partner API, and the older mini-program page URL. The id and secret come
 * from AccountConfig, and the mini-program code comes from AppConfig when set. isMinTest returns
 * true.
 */
package shop.much.yanwei.domain;

import android.text.TextUtils;

import shop.much.yanwei.account.AccountConfig;
import shop.much.yanwei.constant.AppConfig;

public class SimStragety implements DomainStragety {
    /**
     * Returns AppConfig's code when it is non-empty, otherwise the sim-specific literal.
     */
    @Override
    public String getMinNameCode() {
        if(TextUtils.isEmpty(AppConfig.getInstance().getMinNameCode())){
            return "YOUR_MINI_PROGRAM_ID_SIM";
        } else {
            return AppConfig.getInstance().getMinNameCode();
        }
    }

    @Override
    public String wxAppId() {
        return AccountConfig.APP_ID;
    }

    @Override
    public String wxAppSecret() {
        return AccountConfig.APP_SECRET;
    }

    @Override
    public String getApiHost() {
        return "https://api-store-sim.mall.example/";
    }

    @Override
    public String getHtmlHost() {
        return "https://mp-store-sim.mall.example/";
    }

    @Override
    public String getHuiHuiHost() {
        return "https://api-sim.partner-staging.example/";
    }

    @Override
    public String getMinOlderUrl() {
        return "https://mp-sim.partner-staging.example/mini-older-version.html";
    }

    @Override
    public boolean isMinTest() {
        return true;
    }
}
