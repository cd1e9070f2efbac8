/* Stand-in for FlycoDialog com.flyco.dialog.entity.DialogMenuItem: only the members LUM calls. */
package com.flyco.dialog.entity;

public class DialogMenuItem {
    public String operName;
    public int resId;

    public DialogMenuItem(String operName, int resId) {
        this.operName = operName;
        this.resId = resId;
    }
}
