/*
 * Declares a window with a criteria text field, add and abort buttons and two boxes; its
 * constructor makes pressing add hide the window.
 */
package gui;

import GUI.MainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

public class AddCriteriaFrame extends JFrame {

    private Box mainBox = new Box(BoxLayout.Y_AXIS);
    private Box buttonBox= new Box(BoxLayout.X_AXIS);
    private JButton addButton= new JButton("add");
    private JButton abortButton= new JButton("abort");
    private JTextField criteriaText = new JTextField();
    public String result;

    public AddCriteriaFrame(final MainFrame owner){
        // A final local lets the anonymous listener below reach this frame, since this inside the
        // listener means the listener itself.
        final JFrame actualFrame = this;
        this.addButton.addActionListener(new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                // Hides the window without disposing of it.
                actualFrame.setVisible(false);
            }
        });
    }

}
