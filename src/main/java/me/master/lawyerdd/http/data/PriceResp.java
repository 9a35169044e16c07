/*
 * Response holding the global prices as strings, one per service.
 */
package me.master.lawyerdd.http.data;

/**
 * 全局价格：预约、在线咨询、电话咨询、文书审核、文书草拟、律师函
 */
public class PriceResp {

    private String yy_price;
    private String chat_price;
    private String call_price;
    /**
     * doc1 to doc3 follow AppConfig's paper type codes 1 to 3. AppConfig.formatMoney turns these
     * strings into two-decimal text, or "0.00" when one is empty or not a number.
     */
    private String doc1_price;
    private String doc2_price;
    private String doc3_price;

    public String getYy_price() {
        return yy_price;
    }

    public String getChat_price() {
        return chat_price;
    }

    public String getCall_price() {
        return call_price;
    }

    public String getDoc1_price() {
        return doc1_price;
    }

    public String getDoc2_price() {
        return doc2_price;
    }

    public String getDoc3_price() {
        return doc3_price;
    }
}
