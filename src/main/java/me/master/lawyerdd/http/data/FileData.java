/*
 * Upload response that holds only the URL of the stored file.
 */
package me.master.lawyerdd.http.data;

/**
 * 文件上传结果
 */
public class FileData {

    private String url;

    public String getUrl() {
        return url;
    }
}
