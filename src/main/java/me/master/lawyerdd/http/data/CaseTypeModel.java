package me.master.lawyerdd.http.data;

public class CaseTypeModel {

    public int id;
    public int status = 0;
    public String name;
    public boolean isChecked = false;


    /**
     * id and name come only from the constructor; status defaults to 0 and isChecked to false.
     */
    public CaseTypeModel(String tName, int value) {
        id = value;
        name = tName;
    }
}
