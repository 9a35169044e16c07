/*
 * Option lists for the company info pickers: founding time, headcount, scale and industry, filled
 * by field name from the response.
 */
package me.master.lawyerdd.ui.company;

import java.util.List;

/**
 * 企业信息选项：成立时间、人数、规模、行业
 */
public class CompanyModel {

    private List<String> sj;
    private List<String> rs;
    private List<String> gm;
    private List<String> hy;

    public List<String> getSj() {
        return sj;
    }

    public List<String> getRs() {
        return rs;
    }

    public List<String> getGm() {
        return gm;
    }

    public List<String> getHy() {
        return hy;
    }
}
