/*
 * Read-only integer bounds of one membership level's points range.
 */
package me.master.lawyerdd.http.data;

/**
 * 会员等级的积分区间
 */
public class LevelData {

    private int lowValue;
    private int highValue;

    public int getLowValue() {
        return lowValue;
    }

    public int getHighValue() {
        return highValue;
    }
}
