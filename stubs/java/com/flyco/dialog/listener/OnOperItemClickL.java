/* Stand-in for FlycoDialog com.flyco.dialog.listener.OnOperItemClickL: only the members LUM calls. */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
