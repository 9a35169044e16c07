/*
 * Text option with a mutable selected flag, for picker lists that mark the chosen entries.
 */
package me.master.lawyerdd.ui.company;

/**
 * 可选中的文字选项
 */
public class SelectedModel {

    private String text;
    private boolean selected;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
