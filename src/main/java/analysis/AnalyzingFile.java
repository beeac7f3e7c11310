/*
 * Loads a text file into named parts and counts how many parts end with each of a list of type
 * strings. The constructor reads the whole file at once: a line containing '>' starts a new part
 * named by that line, and each following line is joined onto that part's text. Criteria start as
 * TAG, TGA and TAA and can be added or deleted by type. analyzeCriteria counts the matches for
 * each criterion, has the criterion store a percentage of the part count, and returns the matching
 * part names per criterion in criteria order.
 */
package analysis;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AnalyzingFile
{



    private int no;
    private String name;
    /**
     * Set only after a complete read, so it stays 0 when reading stops early.
     */
    private int cntParts;
    private ArrayList<Sequence> sequences;
    private ArrayList<Criteria> criteria;

    public AnalyzingFile(File file)
    {

        System.out.println("Constructor");

        this.name = file.getName();

        System.out.println(this.name);



        this.sequences = new ArrayList<Sequence>();

        createParts(file);

        this.criteria = new ArrayList<Criteria>();

        addCriteria("TAG");
        addCriteria("TGA");
        addCriteria("TAA");

        
    }

    private void createParts(File file)
    {
        RandomAccessFile rFile;
        String line;

        try {
            rFile = new RandomAccessFile(file, "r");
        } catch (FileNotFoundException ex) {

            // When the file is missing, a single placeholder part is stored, with the message as
            // its name and null as its text.
            this.sequences.add(new Sequence("File not found",null));
            Logger.getLogger(AnalyzingFile.class.getName()).log(Level.SEVERE, "file not found");
            return;
        }

        try {
            rFile.seek(0);
        } catch (IOException ex) {
            Logger.getLogger(AnalyzingFile.class.getName()).log(Level.SEVERE, "can´t access file");
            try { rFile.close(); } catch (IOException e) { rFile = null; }
            return;
        }

        boolean endOfFile = false;
        
        String cSequence = "";
        String cName = null;

        System.out.println("start Analyzing");
        Logger.getLogger(AnalyzingFile.class.getName()).log(Level.INFO, "start analyzing");

        while(!endOfFile)
        {
            try {
                // readLine turns each byte into one char and drops the line terminator, whether it
                // is \n, \r or \r\n.
                line = rFile.readLine();


            } catch (IOException ex) {
               
                this.sequences.add(new Sequence("can´t access file",null));
                try { rFile.close(); } catch (IOException e) { rFile = null; }
                return;
            }

            
            if(line==null)
            {
                // end of file reached
                
                System.out.println("end Analyzing");
                Logger.getLogger(AnalyzingFile.class.getName()).log(Level.INFO, "end analyzing");
               
                endOfFile = true;

                // The last part has no following header, so it is stored here. If no header was
                // ever seen, nothing is stored.
                if(cName != null)
                {
                    this.sequences.add(new Sequence(cName,cSequence));
                    
                
                }

                continue;
            }

            // A '>' anywhere in the line marks a header, and the whole line, '>' included, becomes
            // the part's name.
            if(line.contains(">"))
            {

                // header line starts a new sequence

                if(cName != null)
                {
                    this.sequences.add(new Sequence(cName,cSequence));
                    cName = null;
                    cSequence = "";

                    

                }
                cName = line;
                
                continue;


            }
            else
            {
                

                // Lines are joined without a separator; for example, "ATG" then "TAA" gives
                // "ATGTAA".
                cSequence = cSequence.concat(line);

                
                continue;
            }
            
        }

        try {
            rFile.close();
        } catch (IOException ex) {
            rFile = null;
        }

        this.cntParts = this.sequences.size();
    }

    public String getName()
    {
        return name;
    }

    public String[][] analyzeCriteria()
    {


        int index = 0, seqNo;
        // One row per criterion, in list order; FileAnalyzer pairs row j with getCriteria(j).
        String[][] list = new String[criteria.size()][];



        for(Criteria cCriteria : this.criteria)
        {
            // counted anew on every analysis
            cCriteria.resetCnt();
            // The first pass counts the matches so the row can be sized exactly, and the second
            // pass fills it. For example, parts "ATGTAA", "ATGTAG" and "CCTAA" give TAA a count of
            // 2 and a row of length 2.
            for(Sequence cSequence : this.sequences)
            {
                if(cSequence.getSequence().endsWith(cCriteria.getType()))
                    cCriteria.cntPlusOne();

                

            }


            list[index] = new String[cCriteria.getCnt()];

            seqNo = 0;




            for(Sequence cSequence : this.sequences)
            {

                System.out.println(seqNo);
                
                if(cSequence.getSequence().endsWith(cCriteria.getType()))
                {
                    list[index][seqNo] = cSequence.getName();
                    seqNo++;

                }
                
            }


            index++;
            // The denominator is the total number of parts; the formula itself is in Criteria.
            cCriteria.writePercentage(cntParts);
            
            

        }

        return list;
                
    }
    

    



    public void writeToHarddisk()
    {
        
    }

    public void deleteCriteria(String type)
    {
        int index = -1;
        Iterator<Criteria> iCriteria = this.criteria.iterator();

        // The loop keeps the last index whose type matches ignoring case, so of duplicates only
        // the last is removed.
        for(int i=0;i<this.criteria.size() && iCriteria.hasNext();i++)
        {
            if( iCriteria.next().getType().equalsIgnoreCase(type) )
            {
                index = i;
            }
        }
        try
        {
            // If nothing matched, index is still -1, so remove throws IndexOutOfBoundsException,
            // which is caught and logged.
            this.criteria.remove(index);
        }
        catch(IndexOutOfBoundsException e)
        {
            Logger.getLogger(AnalyzingFile.class.getName()).log(Level.SEVERE,"type " + type + " was not found. Could not be removed");
        }
    }

    /**
     * Returns null past the end; FileAnalyzer uses that to end its loops.
     */
    public Criteria getCriteria(int index) {
        try
        {
            return this.criteria.get(index);
        }
        catch(IndexOutOfBoundsException e)
        {
            return null;
        }
    }

    /**
     * No duplicate check is made, so the same type can be added twice.
     */
    public void addCriteria(String type)
    {
        this.criteria.add(new Criteria(type));
    }

    /**
     * Types are returned in list order, which is the row order the criteria list in the window
     * shows.
     */
    public String[] getCriteria()
    {
        String[] cArr = new String[this.criteria.size()];
        Iterator<Criteria> iCriteria = this.criteria.iterator();

        for(int i=0;i<this.criteria.size() && iCriteria.hasNext();i++)
        {
            cArr[i] = iCriteria.next().getType();
        }

        return cArr;
    }

   

}
