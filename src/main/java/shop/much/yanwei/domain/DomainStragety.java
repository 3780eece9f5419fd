/*
 * Contract for one server environment: its hosts, app id and secret, mini-program code and test
 * flag.
 */
package shop.much.yanwei.domain;

public interface DomainStragety {
    String getMinNameCode();
    String wxAppId();
    String wxAppSecret();
    String getApiHost();
    String getHtmlHost();
    String getHuiHuiHost();
    String getMinOlderUrl();
    boolean isMinTest();
}
