/*
 * Wraps an AWT or Swing object and sorts it into single-bit type codes: a class code, a
 * super-class code for the text and button families, and a parent code for nested Swing menus. The
 * constructor does all of this sorting once, and the getters then return the stored codes or cast
 * the wrapped object to Component, MenuItem or Menu. A static probe run at class load decides
 * whether the Swing checks run at all. getFocusComponent chooses what can take focus, and a
 * dropdown-pending flag carries combo-box state between callers.
 */
package com.tellavik;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Frame;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.TextField;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

/**
 * This class contains the native Java components associated
 * with actions.  This may be used to get information about
 * the resource and to perform operations on it.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class JChantControl {

    // Each type code is a distinct power of two, except UnknownControl at zero, so codes could be
    // combined or tested with bitwise masks; the constructor, however, stores only one code in
    // each field.
    public static final int UnknownControl = 0;
    public static final int ButtonControl = 1;
    public static final int CheckboxControl = 2;
    public static final int ChoiceControl = 4;
    public static final int FrameComponent = 8;
    public static final int ListControl = 0x10;
    public static final int MenuControl = 0x20;
    public static final int MenuItemControl = 0x40;
    public static final int ScrollPaneControl = 0x80;
    public static final int TextAreaControl = 0x100;
    public static final int TextFieldControl = 0x200;
    public static final int TextComponentControl = 0x400;
    public static final int JButtonControl = 0x800;
    public static final int JComboBoxControl = 0x1000;
    public static final int JEditorPaneControl = 0x2000;
    public static final int JFrameComponent = 0x4000;
    public static final int JListControl = 0x8000;
    public static final int JMenuControl = 0x10000;
    public static final int JMenuItemControl = 0x20000;
    public static final int JScrollPaneControl = 0x40000;
    public static final int JTextAreaControl = 0x80000;
    public static final int JTextFieldControl = 0x100000;
    public static final int JToggleButtonControl = 0x200000;
    public static final int AbstractButtonControl = 0x400000;
    public static final int JTextComponentControl = 0x800000;

    // Public and mutable; the static block below sets it once at class load, and the constructor
    // skips every Swing check while it is false.
    public static boolean swingLoaded = false; // determine if JFC/Swing is in the application

    static {
        // Loading javax.swing.JButton by name tests for Swing at run time; ClassNotFoundException
        // means the runtime lacks it.
        try {
            Class.forName("javax.swing.JButton");
            swingLoaded = true;
        } catch (ClassNotFoundException e) {
            swingLoaded = false;
        }
    }

    // The wrapped object and its owner are held as Object, so any value is accepted; the getters
    // below cast on demand and throw ClassCastException if the type does not match.
    private Object m_component;
    private Object m_componentOwner;
    // One type code per field; the class, super-class and parent codes are set only in the
    // constructor and stay UnknownControl when no check matches.
    private int m_javaClass;
    private int  m_javaSuperClass;
    private int  m_javaParentClass;
    private boolean m_dropdownPending;

    public JChantControl() {
    }

    /**
     * Wraps an AWT or Swing component and records its Java class type.
     */
    public JChantControl(Object component, Object componentOwner) {

        // initialize the JChantControl fields

        m_component = component;
        // Every code starts at UnknownControl, so a null or unrecognized component, for which each
        // instanceof is false, leaves them all unknown.
        m_javaClass = UnknownControl;
        m_javaSuperClass = UnknownControl;
        m_javaParentClass = UnknownControl;
        m_dropdownPending = false;

        // use the Object parameter to determine its Java object class

        if (component instanceof Button) {
            // The checks are not exclusive and run in order, so the last match wins; a more
            // specific test must stay below the broader test it overrides.
            m_javaClass = ButtonControl;
        }
        if (component instanceof Checkbox) {
            m_javaClass = CheckboxControl;
        }
        if (component instanceof Choice) {
            m_javaClass = ChoiceControl;
        }
        if (component instanceof Frame) {
            m_javaClass = FrameComponent;
        }
        if (component instanceof List) {
            m_javaClass = ListControl;
        }
        // AWT Menu extends MenuItem, so a Menu first gets MenuItemControl here and then
        // MenuControl on the next check; swapping the two checks would label every Menu as a menu
        // item.
        if (component instanceof MenuItem) {
            m_javaClass = MenuItemControl;
        }
        if (component instanceof Menu) {
            m_javaClass = MenuControl;
        }
        if (component instanceof ScrollPane) {
            m_javaClass = ScrollPaneControl;
        }
        if (component instanceof TextArea) {
            m_javaClass = TextAreaControl;
        }
        if (component instanceof TextField) {
            m_javaClass = TextFieldControl;
        }

        // TextArea and TextField both extend TextComponent, so they keep their own class code and
        // also get TextComponentControl as their super-class code.
        if (component instanceof TextComponent) {
            m_javaSuperClass = TextComponentControl;
        }

        if (swingLoaded) {
            if (component instanceof JButton) {
                m_javaClass = JButtonControl;
            }
            if (component instanceof JComboBox) {
                m_javaClass = JComboBoxControl;
            }
            if (component instanceof JEditorPane) {
                m_javaClass = JEditorPaneControl;
            }
            // JFrame extends Frame, so a JFrame already holds FrameComponent from the AWT checks
            // and is overwritten here.
            if (component instanceof JFrame) {
                m_javaClass = JFrameComponent;
            }
            if (component instanceof JList) {
                m_javaClass = JListControl;
            }
            if (component instanceof JMenuItem) {
                m_javaClass = JMenuItemControl;
            }
            // JMenu extends JMenuItem, so this check must follow the JMenuItem one, as with the
            // AWT menus above.
            if (component instanceof JMenu) {
                m_javaClass = JMenuControl;
                // A JMenu whose owner wrapper also holds a JMenu gets the parent code
                // JMenuControl, which marks it as a submenu; a menu with any other owner keeps
                // UnknownControl.
                if (componentOwner instanceof JChantControl &&
                        ((JChantControl) componentOwner).getComponent() instanceof JMenu) {
                    m_javaParentClass = JMenuControl;
                }
            }

            if (component instanceof JScrollPane) {
                m_javaClass = JScrollPaneControl;
            }
            if (component instanceof JTextArea) {
                m_javaClass = JTextAreaControl;
            }
            if (component instanceof JTextField) {
                m_javaClass = JTextFieldControl;
            }
            // JCheckBox and JRadioButton extend JToggleButton, so both end up as
            // JToggleButtonControl.
            if (component instanceof JToggleButton) {
                m_javaClass = JToggleButtonControl;
            }

            // JButton, JToggleButton and JMenuItem extend AbstractButton, and JTextField,
            // JTextArea and JEditorPane extend JTextComponent, so Swing buttons and text
            // components get a super-class code alongside their class code.
            if (component instanceof AbstractButton) {
                m_javaSuperClass = AbstractButtonControl;
            }
            if (component instanceof JTextComponent) {
                m_javaSuperClass = JTextComponentControl;
            }
        }
        m_componentOwner = componentOwner;
    }

    /**
     * Get a handle to an AWT or Swing component.
     */
    public Component getComponent() {
        // AWT Menu and MenuItem are not Components, so wrappers of those objects are read through
        // getMenu or getMenuItem instead.
        return (Component) m_component;
    }

    /**
     * In the event of a component created with JFC/Swing, a focus component may need to be found
     * to operate on the component.
     */
    public Component getFocusComponent() {
        // Only a JComboBox can yield null here; every other wrapped object is returned as it is.
        if (m_javaClass == JChantControl.JComboBoxControl) {
            // From the version marked by JChantThread.JavaVersion14 onward, focusability is read
            // with isFocusable; older runtimes only offer isFocusTraversable.
            if (JChantThread.JavaVersion.compareTo(JChantThread.JavaVersion14) >= 0) {
                if (((JComboBox) m_component).isFocusable()) {
                    return (Component) m_component;
                }
            } else {
                if (((JComboBox) m_component).isFocusTraversable()) {
                    return (Component) m_component;
                }
            }
            // A combo box that cannot take focus returns null, so callers must check the result
            // before requesting focus.
            return null;
        } else {
            return (Component) m_component;
        }
    }

    /**
     * Get the owner of the component.
     */
    public Object getComponentOwner() {
        return m_componentOwner;
    }

    /**
     * Get the status of a dropdown.
     */
    public boolean getDropdownPending() {
        return m_dropdownPending;
    }

    // Valid only when the wrapped object is an AWT MenuItem or Menu; getMenu below needs an AWT
    // Menu.
    public MenuItem getMenuItem() {
        return (MenuItem) m_component;
    }

    public Menu getMenu() {
        return (Menu) m_component;
    }

    public int getJavaClass() {
        return m_javaClass;
    }

    /**
     * Get the Java parent class of the resource.
     */
    public int getJavaParentClass() {
        return m_javaParentClass;
    }

    /**
     * Get the Java super class of the resource.
     */
    public int getJavaSuperClass() {
        return m_javaSuperClass;
    }

    /**
     * Set to true if a dropdown in a combo box is about to appear.
     */
    public void setDropdownPending(boolean dropdownPending) {
        // The flag starts false in the constructor; within this class only getDropdownPending
        // reads it.
        m_dropdownPending = dropdownPending;
    }
}
