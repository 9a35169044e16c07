/*
 * Generic id and name pair, used alike for lawyer categories, regions and contract categories.
 */
package me.master.lawyerdd.http.data;

/**
 * 类别：律师类别、地区、合同类别
 */
public class TypeModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
