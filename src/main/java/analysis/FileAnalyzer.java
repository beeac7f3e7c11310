/*
 * A background thread, started by its own constructor, that analyzes every registered file and
 * then writes one report per file. run walks OpenFiles by index until getFile returns null and
 * collects each file's analyzeCriteria result. It then walks the registry again and writes "<name>
 * analyzed.txt", relative to the working directory, with each criterion's count and percentage
 * followed by the names of the matching parts. Meanwhile it moves the frame's status through
 * analyzing, writing and ready.
 */
package analysis;

import GUI.MainFrame;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileAnalyzer extends Thread{


    MainFrame frame;
    RandomAccessFile file;

    public FileAnalyzer(MainFrame frame)
    {
        this.frame = frame;

        // The thread begins at once, so creating a FileAnalyzer is all a caller has to do.
        this.start();
    }

    public void run()
    {
        AnalyzingFile cFile;

        ArrayList<String[][]> nameLists = new ArrayList<String[][]>();
        
        int i;

        frame.setStatusAnalyzing();

        for(i=0;(cFile = OpenFiles.getOpenFiles().getFile(i)) != null;i++)
        {
           nameLists.add(cFile.analyzeCriteria());
            
        }

        frame.setStatusWriting();

        // The second pass walks the registry from 0 again, so index i here pairs with nameLists
        // entry i.
        for(i=0;(cFile = OpenFiles.getOpenFiles().getFile(i)) != null;i++)
        {
            try {
                // For example, "seq.fa" gives "seq.fa analyzed.txt"; a relative name resolves
                // against the working directory, not the source file's folder.
                file = new RandomAccessFile(cFile.getName() + " analyzed.txt", "rw");
            } catch (FileNotFoundException ex) {
                Logger.getLogger(FileAnalyzer.class.getName()).log(Level.SEVERE, null, ex);
                continue;
            }

            
            String nameList[][] = (i < nameLists.size()) ? nameLists.get(i) : null;

            try {
                // "rw" keeps the old content, so an older, longer report is cut first.
                this.file.setLength(0);
                this.file.writeBytes("-------------------------------------------------------------------------------------------------------\r\n");
                this.file.writeBytes("----------            Analyzed by Stop Codon Counter. Written by Alex Example.            -------------\r\n");
                this.file.writeBytes("-------------------------------------------------------------------------------------------------------\r\n");
                this.file.writeBytes(cFile.getName() + " analyzed" + "\r\n");
                this.file.writeBytes("\r\n\r\n\r\n\r\n");

                Criteria cCriteria;

                // The count and percentage are the values analyzeCriteria stored in each Criteria
                // during the first pass.
                for(int j=0;(cCriteria = cFile.getCriteria(j)) != null;j++)
                {
                    // writeBytes writes only the low byte of each char.
                    file.writeBytes(cCriteria.getType() + " : " + cCriteria.getCnt() + " times ; in percent: " +
                            cCriteria.getPercent());
                    file.writeBytes("\r\n");
                }

                file.writeBytes("\r\n");

                for(int j=0;(cCriteria = cFile.getCriteria(j)) != null;j++)
                {
                    file.writeBytes("All parts which have a ----->" + cCriteria.getType() + "<------ stop codon" + "\r\n");

                    // nameList is null for a file opened during the analysis, and its rows may be
                    // fewer than the criteria when one is added meanwhile, hence the checks.
                    if(nameList != null)
                        if(j < nameList.length)
                            if(nameList[j] != null)
                                for(int h=0;h<nameList[j].length;h++)
                                    file.writeBytes(nameList[j][h] + "\r\n");

                    file.writeBytes("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                }

                file.writeBytes("\r\n");
                
            } catch (IOException ex) {
                Logger.getLogger(FileAnalyzer.class.getName()).log(Level.SEVERE, null, ex);
            }

            // Closing is attempted even after a write error.
            try {
                file.close();
            } catch (IOException ex) {
                Logger.getLogger(FileAnalyzer.class.getName()).log(Level.SEVERE, null, ex);
                file = null;
            }
        }

        this.frame.setStatusReady();
    }

}
