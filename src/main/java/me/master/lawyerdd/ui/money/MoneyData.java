/*
 * One recharge amount option. money is fixed at construction, while select can change so a list
 * can mark the chosen option.
 */
package me.master.lawyerdd.ui.money;

/**
 * 充值金额选项
 */
public class MoneyData {

    private final String money;
    private boolean select;

    public MoneyData(String money, boolean select) {
        this.money = money;
        this.select = select;
    }

    public String getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
