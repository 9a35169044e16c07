package me.master.lawyerdd.http.data;

/**
 * Holds a single url string and has no logic.
 */
public class ContactUriResp   {
    public String url;
}
