/*
 * Holds a case id, stage, own_type, a list of CaseMultiModel entries and a progress count.
 */
package me.master.lawyerdd.http.data;

import java.util.List;

public class CaseMultiTopModel {

    public String id;
    public String stage;
    public String own_type;
    public List<CaseMultiModel> lst;

    // 完成进度
    public String progress_cnt;
}
