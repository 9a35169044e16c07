/*
 * Serializable file reference. The two-argument constructor leaves local_path null, and the
 * three-argument one also sets it. There is no no-argument constructor.
 */
package me.master.lawyerdd.http.data;

import java.io.Serializable;

public class FileModel implements Serializable {

    public FileModel(String p_path, String f_name) {
        file_path = p_path;
        file_name = f_name;
    }

    public FileModel(String p_path, String f_name, String localF) {
        file_path = p_path;
        file_name = f_name;
        local_path = localF;
    }

    // 文件路径
    public String file_path;
    // 文件名称
    public String file_name;
    // 本地文件路径
    public String local_path;
}
