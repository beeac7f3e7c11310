package analysis;

import GUI.MainFrame;

import java.io.File;

/**
 * Reads the chosen files into OpenFiles and lists their names in the frame. The thread starts
 * inside the constructor, so it runs as soon as it is created.
 */
public class FileOpener extends Thread{


    MainFrame frame;
    File[] files;

    public FileOpener(File[] files, MainFrame frame)
    {
        this.files = files;
        this.frame = frame;

        this.start();
    }

    public void run()
    {
        frame.setStatusReading();

        // Names come back in the order of the files, so list rows match the indices in OpenFiles.
        frame.addDocumentName(OpenFiles.getOpenFiles().addFile(this.files));

        frame.setStatusReady();
    }

}
