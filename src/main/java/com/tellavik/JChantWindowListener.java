/*
 * Sends each AWT window-deactivated event to the JCommandTable given at construction; other window
 * events do nothing.
 */
package com.tellavik;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class JChantWindowListener extends WindowAdapter {
    
    private JCommandTable oJCommandTable;
    
    public JChantWindowListener (JCommandTable jCT) {
	
	oJCommandTable = jCT;

    }
    
    public void windowDeactivated (WindowEvent e) {
	
	oJCommandTable.onWindowDeactivated (e);
	
    }

}
