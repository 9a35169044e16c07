/*
 * Read-only income record with three string fields, dte, producePrice and type_text, each exposed
 * only through a getter.
 */
package me.master.lawyerdd.ui.money;

/**
 * 收益记录
 */
public class SYModel {

    private String dte;
    private String producePrice;
    private String type_text;

    public String getDte() {
        return dte;
    }

    public String getProducePrice() {
        return producePrice;
    }

    public String getType_text() {
        return type_text;
    }
}
