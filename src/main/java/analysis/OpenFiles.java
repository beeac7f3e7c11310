/*
 * A lazily created single registry of loaded files, indexed in insertion order. addFile builds
 * AnalyzingFile objects, which read whole files, while holding the registry's lock. A counter of
 * loads in progress lets allFilesRead report whether any load is still running. getFile returns
 * null instead of throwing for an index out of range, and callers use that to end their loops.
 */
package analysis;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class OpenFiles
{

    private int cnt;
    private ArrayList<AnalyzingFile> files = new ArrayList<AnalyzingFile>();
    private static OpenFiles obj;
    private AtomicInteger analyzingCnt = new AtomicInteger();

    private OpenFiles()
    {

    }

    public static OpenFiles getOpenFiles()
    {
        if(obj == null)
            obj = new OpenFiles();
        return obj;
    }

    public String addFile(File file)
    {
        
        String name;

        // The counter is raised before the lock is taken, so a call waiting for the lock already
        // counts as loading.
        this.analyzingCnt.incrementAndGet();

        synchronized(this)
        {
            AnalyzingFile cFile = new AnalyzingFile(file);
            this.files.add(cFile);

            name = cFile.getName();
        }

        this.analyzingCnt.decrementAndGet();

        System.out.println(name);

        return name;
    }

    public String[] addFile(File[] file)
    {
        ArrayList<String> stringList = new ArrayList<String>();

        this.analyzingCnt.incrementAndGet();




        synchronized(this)
        {
            for(int i=0;i < file.length;i++)
            {
                AnalyzingFile cFile = new AnalyzingFile(file[i]);
                this.files.add(cFile);

                stringList.add(cFile.getName());
            }

            
            

        }

        this.analyzingCnt.decrementAndGet();

        // Names come back in the order the files were appended; an empty input array gives an
        // empty result.
        return stringList.toArray(new String[0]);


    }

    public boolean allFilesRead()
    {

        return this.analyzingCnt.get() == 0;

    }

    public AnalyzingFile getFile(int index)
    {
        try
        {
            return this.files.get(index);
        }
        catch(IndexOutOfBoundsException e)
        {

            return null;
        }
    }

    


}
