/*
 * Parses the payment SDK's result text into status, result and memo fields, each read by its key.
 */
package com.garrofen.mocha.module.shopping.pay;

import android.text.TextUtils;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // Empty or null input leaves all three fields null.
        if (TextUtils.isEmpty(rawResult))
            return;
        resultStatus = extractValue(rawResult, "resultStatus");
        result = extractValue(rawResult, "result");
        memo = extractValue(rawResult, "memo");
    }

    @Override
    public String toString() {
        return "resultStatus={"+resultStatus+"};memo={"+memo
                +"};result={"+result+"}";
    }
    /**
     * Returns the text after the first key={ up to the next }; for example, content a={1};b={2}
     * with key b gives 2.
     */
    public static String extractValue(String content , String key) {
        String prefix = key + "={";
        int startIndex = content.indexOf(prefix);
        String value = content.substring(startIndex+prefix.length());
        int endIndex = value.indexOf("}");
        return value.substring(0, endIndex);
    }

    public String getResultStatus(){
        return resultStatus;
    }
}
