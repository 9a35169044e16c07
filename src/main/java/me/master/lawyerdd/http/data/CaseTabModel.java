package me.master.lawyerdd.http.data;

import java.io.Serializable;

/**
 * Name and stage strings; isChecked defaults to false.
 */
public class CaseTabModel implements Serializable {

    public String name;
    public String stage;

    public boolean isChecked = false;
}
