/*
 * Serializable file entry with name, URL, type, id and creation time, plus a separate path field.
 */
package me.master.lawyerdd.http.data;

import java.io.Serializable;

public class CaseFileModel  implements Serializable {
    public String file_name;
    public String file_url;
    public String file_type;
    public String id;
    public String creat_time;


    public String path;


}
