/*
 * Wraps the key-value map returned by the Alipay SDK. The constructor scans every entry, copies
 * the three known keys into fields and ignores any other key, and the getters expose the stored
 * values.
 */
package shop.much.yanwei.architecture.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果: the map PayTask.payV2 returns, with the keys resultStatus ("9000" 成功, "8000"
 * 处理中, "6001" 取消, "6002" 网络错误, "4000" 失败), result and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so getResultStatus then returns null instead of
        // throwing.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            // TextUtils.equals tolerates a null key, which key.equals would not.
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(key, "result")) {
                result = entry.getValue();
            } else if (TextUtils.equals(key, "memo")) {
                memo = entry.getValue();
            }
        }
    }

    @Override
    public String toString() {
        // Gives all three values on one line, which is handy for logs.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }
}
