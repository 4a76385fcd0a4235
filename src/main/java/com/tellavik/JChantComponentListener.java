/*
 * Forwards only component-hidden events to the command table's onComponentDeactivated, passing the
 * whole event; shown, moved and resized events fall to ComponentAdapter's empty methods.
 */
package com.tellavik;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Passes component-hidden events on to the command table.
 */
public class JChantComponentListener extends ComponentAdapter {
    private JCommandTable oJCommandTable;

    public JChantComponentListener(JCommandTable oJCommandTable) {
        this.oJCommandTable = oJCommandTable;
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        oJCommandTable.onComponentDeactivated(e);
    }
}
