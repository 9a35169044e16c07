/*
 * Holds two lists of CasePersonModel entries, person and invite.
 */
package me.master.lawyerdd.http.data;

import java.util.List;

public class CasePersonTopModel {
    public List<CasePersonModel> person;
    public List<CasePersonModel> invite;
}
