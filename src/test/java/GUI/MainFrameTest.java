/*
 * Files are written into a temporary folder, opened by joining a FileOpener, driven through the
 * frame's buttons and lists, and analyzed by joining a FileAnalyzer, after which each report is
 * read back from the working directory. The frame and its list model live for the whole class, so
 * rows keep piling up from test to test, and assertions must rely on returned indices or unique
 * file names rather than absolute positions.
 */
package GUI;

import analysis.AnalyzingFile;
import analysis.FileAnalyzer;
import analysis.FileOpener;
import analysis.OpenFiles;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Drives one MainFrame the way the program does. OpenFiles is shared, so every test opens its own
 * files through FileOpener and finds them by the row they were added at.
 */
public class MainFrameTest {

    /**
     * One folder serves the whole class and is removed after it, so every test uses file names no
     * other test uses.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static MainFrame frame;

    @BeforeClass
    public static void openFrame()
    {
        frame = new MainFrame();
    }

    @AfterClass
    public static void closeFrame()
    {
        frame.dispose();
    }

    /**
     * Files.write puts a line separator after each line, so no lines gives an empty file, as
     * empty.txt needs.
     */
    private static File file(String name, String... lines) throws Exception
    {
        File file = new File(folder.getRoot(), name);
        Files.write(file.toPath(), Arrays.asList(lines));
        return file;
    }

    private static int open(File... files) throws Exception
    {
        // The size before opening is where the first new name lands, because FileOpener appends
        // names in file order.
        int index = frame.getListModel().size();
        // A report left by an earlier run must not stand in for this run's.
        for(File file : files)
            Files.deleteIfExists(Paths.get(file.getName() + " analyzed.txt"));
        // The thread starts in its constructor, so join returns only after the names are listed
        // and the status reads ready.
        new FileOpener(files, frame).join();
        return index;
    }

    /**
     * Clicks the button and answers the modal dialog it shows, on the event thread while it shows,
     * then waits until the click has finished.
     */
    private static void answer(JButton button, Consumer<Component> answer) throws Exception
    {
        // An array lets the lambda flip the flag, since captured locals must be effectively final.
        boolean[] answered = {false};
        // invokeLater is needed because doClick shows a modal dialog and would block the caller
        // until it closed.
        SwingUtilities.invokeLater(button::doClick);
        // Each invokeAndWait runs while the modal dialog pumps events, polling until a showing
        // dialog is found.
        while(!answered[0])
            SwingUtilities.invokeAndWait(() -> {
                for(Window window : Window.getWindows())
                    if(window instanceof JDialog && window.isShowing())
                    {
                        // The tests cast this first content component to a JFileChooser or a
                        // JOptionPane, depending on the button.
                        answer.accept(((JDialog) window).getContentPane().getComponent(0));
                        answered[0] = true;
                    }
            });
        // An empty task runs only after the events queued before it, so the rest of the click
        // handler has run by then.
        SwingUtilities.invokeAndWait(() -> {});
    }

    private static void analyzeAll() throws Exception
    {
        // Joining keeps reports from being read before they are written.
        new FileAnalyzer(frame).join();
    }

    private static String report(String name) throws Exception
    {
        // Reports sit in the working directory, not in the temporary folder, which is why open
        // deletes stale ones there.
        return new String(Files.readAllBytes(Paths.get(name + " analyzed.txt")));
    }

    @Test
    public void openFileListsNamesInOrderAndSplitsSequences() throws Exception
    {
        int index = open(file("open-a.txt", ">a", "ACT", "AG", ">b", "TTAA"), file("open-b.txt", ">c", "TGA"));

        assertEquals("open-a.txt", frame.getListModel().get(index));
        assertEquals("open-b.txt", frame.getListModel().get(index + 1));
        assertEquals("open-b.txt", OpenFiles.getOpenFiles().getFile(index + 1).getName());
        assertEquals("ready", frame.statusPanel.getText());
        // ACT and AG join to ACTAG; the last sequence, >b, is kept at the end of the file.
        assertArrayEquals(new String[][] {{">a"}, {}, {">b"}}, OpenFiles.getOpenFiles().getFile(index).analyzeCriteria());
    }

    @Test(timeout = 20000)
    public void openFileButtonOpensOnlyWhatTheChooserApproves() throws Exception
    {
        File cancelled = file("cancelled.txt", ">a", "TAG");
        File approved = file("approved.txt", ">a", "TAG");

        // A cancelled chooser must list nothing; only the approved file may appear.
        answer(frame.openFile, chooser -> {
            ((JFileChooser) chooser).setSelectedFiles(new File[] {cancelled});
            ((JFileChooser) chooser).cancelSelection();
        });
        answer(frame.openFile, chooser -> {
            ((JFileChooser) chooser).setSelectedFiles(new File[] {approved});
            ((JFileChooser) chooser).approveSelection();
        });
        // Opening happens on a background thread after approval, so the test polls, bounded by its
        // timeout.
        while(!frame.getListModel().contains("approved.txt"))
            Thread.sleep(50);

        assertFalse(frame.getListModel().contains("cancelled.txt"));
    }

    @Test(timeout = 20000)
    public void selectedDocumentShowsAddsAndDeletesCriteria() throws Exception
    {
        int index = open(file("criteria.txt", ">a", "TAG"));

        // Selecting a document fills the second list with its criteria, here the three defaults.
        frame.list.setSelectedIndex(index);
        assertEquals("[TAG, TGA, TAA]", frame.listModel2.toString());

        answer(frame.addCriteria, pane -> {
            ((JOptionPane) pane).setInputValue("CCC");
            ((JOptionPane) pane).setValue(JOptionPane.OK_OPTION);
        });

        // Row 1 is TGA after CCC was appended, so deleting it leaves TAG, TAA, CCC.
        frame.list2.setSelectedIndex(1);
        frame.deleteCriteria.doClick();
        // A cancelled dialog adds nothing.
        answer(frame.addCriteria, pane -> ((JOptionPane) pane).setValue(JOptionPane.CANCEL_OPTION));
        assertEquals("[TAG, TAA, CCC]", frame.listModel2.toString());

        AnalyzingFile cFile = OpenFiles.getOpenFiles().getFile(index);
        // Lowercase taa still removes TAA, and the absent GGG changes nothing.
        cFile.deleteCriteria("taa");
        cFile.deleteCriteria("GGG");
        assertArrayEquals(new String[] {"TAG", "CCC"}, cFile.getCriteria());
    }

    @Test
    public void analyzeAllWritesCountsPercentAndNames() throws Exception
    {
        // s1 and s3 end with TAG, s2 with TAA, s4 with none: TAG 2 of 4 is 50.0, TAA 1 of 4 is
        // 25.0, TGA 0.
        open(file("analyze.txt", ">s1", "ATGTAG", ">s2", "ATGTAA", ">s3", "CCCTAG", ">s4", "ATGAAA"));

        analyzeAll();
        String report = report("analyze.txt");

        assertTrue(report.contains("TAG : 2 times ; in percent: 50.0\r\nTGA : 0 times ; in percent: 0.0\r\nTAA : 1 times ; in percent: 25.0\r\n"));
        assertTrue(report.contains("----->TAG<------ stop codon\r\n>s1\r\n>s3\r\n\r\n"));
        assertTrue(report.contains("----->TAA<------ stop codon\r\n>s2\r\n\r\n"));
        assertEquals("ready", frame.statusPanel.getText());
    }

    @Test(timeout = 20000)
    public void missingAndEmptyFilesAreReportedWithZeroCounts() throws Exception
    {
        // missing.txt is never created; both files have no sequences, so every count and percent
        // is 0.
        open(new File(folder.getRoot(), "missing.txt"), file("empty.txt"));

        analyzeAll();

        for(String name : new String[] {"missing.txt", "empty.txt"})
            assertTrue(report(name).contains("TAG : 0 times ; in percent: 0.0\r\n"));
        assertEquals("ready", frame.statusPanel.getText());
    }

    @Test(timeout = 20000)
    public void repeatedAnalysisRewritesEachReportWithItsOwnFile() throws Exception
    {
        int index = open(file("again-a.txt", ">a1", "TAG", ">a2", "TGA"), file("again-b.txt", ">b1", "TAA"));
        analyzeAll();
        // Removing TGA from again-a leaves TAG 1 of its 2 sequences, 50.0, and TAA 0.
        OpenFiles.getOpenFiles().getFile(index).deleteCriteria("TGA");
        analyzeAll();
        String a = report("again-a.txt");
        String b = report("again-b.txt");
        // Deleting a's report makes the next run write it afresh, for comparison with the
        // rewritten one.
        Files.delete(Paths.get("again-a.txt analyzed.txt"));
        analyzeAll();

        // The shorter rewritten report equals one written afresh, and analyzing again changes nothing.
        assertEquals(report("again-a.txt"), a);
        // again-b must be unchanged, its counts untouched by again-a's edit.
        assertEquals(report("again-b.txt"), b);
        assertTrue(a.contains("TAG : 1 times ; in percent: 50.0\r\nTAA : 0 times ; in percent: 0.0\r\n\r\n"));
        assertTrue(a.contains("----->TAG<------ stop codon\r\n>a1\r\n\r\n"));
        assertTrue(b.contains("----->TAA<------ stop codon\r\n>b1\r\n\r\n"));
        // Neither report may hold a null or the other file's sequence names.
        assertFalse(a.contains("null") || a.contains(">b") || b.contains(">a"));
    }

}
