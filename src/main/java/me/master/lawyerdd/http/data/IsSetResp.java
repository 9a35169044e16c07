package me.master.lawyerdd.http.data;

public class IsSetResp {

    // Is_set	d	状态 0 否，1是
    public int is_set;
}
