/*
 * Read-only spending record with four string fields, dte, consumePrice, pay_type and type_text.
 * Each has only a getter, and amounts stay strings, so no number parsing happens here.
 */
package me.master.lawyerdd.ui.money;

/**
 * 消费记录
 */
public class XFModel {

    private String dte;
    private String consumePrice;
    private String pay_type;
    private String type_text;

    public String getDte() {
        return dte;
    }

    public String getConsumePrice() {
        return consumePrice;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getType_text() {
        return type_text;
    }
}
