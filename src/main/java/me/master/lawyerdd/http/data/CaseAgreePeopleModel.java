/*
 * Holds four public string fields and has no logic.
 */
package me.master.lawyerdd.http.data;

public class CaseAgreePeopleModel {
    public  String  name;
    public  String  uid;
    public  String  text;
    public  String  creat_time;
}
