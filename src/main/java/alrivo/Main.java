/*
 * Starts the application by showing a MainFrame window sized 800 by 500 pixels.
 */
package alrivo;

import GUI.MainFrame;

import java.awt.Dimension;

public class Main {

    public static void main(String[] args) {
        MainFrame frame = new MainFrame();
        frame.setSize(new Dimension(800, 500));
        frame.setVisible(true);
    }
}
