/*
 * Forwards permanent focus changes to the command table, passing the component that gained or lost
 * focus. Temporary changes, such as focus leaving while another window is active, are dropped
 * without notifying the table.
 */
package com.tellavik;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes permanent focus changes on to the command table.
 */
public class JChantFocusListener extends FocusAdapter {
    private JCommandTable oJCommandTable;

    public JChantFocusListener(JCommandTable oJCommandTable) {
        this.oJCommandTable = oJCommandTable;
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.isTemporary()) {
            return;
        } else {
            oJCommandTable.onLostFocus(e.getComponent());
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
        if (e.isTemporary()) {
            return;
        } else {
            oJCommandTable.onSetFocus(e.getComponent());
        }
    }


}
