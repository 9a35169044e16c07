/*
 * Read-only pair of an id and nme for one question category, with no setters.
 */
package me.master.lawyerdd.ui.faqs;

/**
 * 问题类别
 */
public class FaqTypeModel {

    private String id;
    private String nme;

    public String getId() {
        return id;
    }

    public String getNme() {
        return nme;
    }
}
