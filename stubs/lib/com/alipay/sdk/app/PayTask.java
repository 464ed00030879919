// Stand-in for the Alipay SDK's PayTask: no Alipay here, so every payment ends as cancelled by
// the user (resultStatus "6001"); only test code sets the private resultStatusForTests, by reflection.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The resultStatus payV2 answers; null means "6001" (cancelled). */
    private static String resultStatusForTests;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = resultStatusForTests != null ? resultStatusForTests : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "6001".equals(status) ? "用户中途取消" : "");
        return result;
    }
}
