package alrivo;

import GUI.MainFrame;

import java.awt.Dimension;

public class Main {

    public static void main(String[] args) {
        MainFrame frame = new MainFrame();
        // Size is set before showing, so the window first appears at 800x500.
        frame.setSize(new Dimension(800, 500));
        frame.setVisible(true);
    }
}
