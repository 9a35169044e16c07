package me.master.lawyerdd.http.data;

/**
 * An int have_case flag and a no_read string.
 */
public class IsHaseCaseData {

    //是否有继续的案件
    public int have_case;

    //未读信息
    public String no_read;

}
