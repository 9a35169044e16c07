/*
 * Consultation record response with its id and the relay phone number.
 */
package me.master.lawyerdd.http.data;

/**
 * 咨询记录：记录 id 与中转电话
 */
public class PublicData {

    private String id;
    private String tel;

    public String getId() {
        return id;
    }

    public String getTel() {
        return tel;
    }
}
