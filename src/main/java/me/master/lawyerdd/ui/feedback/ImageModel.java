/*
 * One grid cell for feedback images. When image is true the cell shows the picture at path; when
 * it is false the cell acts as the add button.
 */
package me.master.lawyerdd.ui.feedback;

/**
 * 反馈图片格：已上传的图片（地址）或添加按钮
 */
public class ImageModel {

    private boolean image;
    private String path;

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
