package me.master.lawyerdd.http.data;

/**
 * Holds a single law_work_time string and has no logic.
 */
public class LawWorkTimeData {
    //律师接单时间
    public String law_work_time;
}
