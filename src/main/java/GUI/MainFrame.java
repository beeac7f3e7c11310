/*
 * Builds a three-column Swing window: a document list with an open-file button, the criteria list
 * of the selected document with add and delete buttons and a status label, and an analyze-all
 * button. Row i of the document list is taken to be file i of the OpenFiles registry, so names
 * must be added here in the same order files go in there. Selecting a document refills the
 * criteria list from that file. The add and delete buttons change the file's criteria and then
 * call the document list's first selection listener directly to redraw. FileAnalyzer reports its
 * progress through the setStatus methods.
 */
package GUI;

import analysis.FileAnalyzer;
import analysis.FileOpener;
import analysis.OpenFiles;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MainFrame extends JFrame{

    private Box leftBox;
    private Box middleBox;
    private Box rightBox;
    /**
     * generellBox lays the three column boxes side by side, and criteriaBox puts the add and
     * delete buttons in one row under the criteria list.
     */
    private Box generellBox;
    private Box criteriaBox;

    JLabel statusPanel;

    JButton openFile;
    JButton addCriteria;
    JButton deleteCriteria;
    /**
     * analyzeSelected is not assigned in this class, so every setStatus method tests it for null
     * before using it.
     */
    JButton analyzeSelected;
    JButton analyzeAll;

    /**
     * Holds the document names; the selection handlers look a file up in OpenFiles by the selected
     * row of this model.
     */
    DefaultListModel listModel = new DefaultListModel();
    JList list = new JList(listModel);
    JScrollPane documentList;

    /**
     * Shows the criteria types of the selected document. It is created in the constructor before
     * any selection can fire the handler that fills it.
     */
    DefaultListModel listModel2;
    JList list2;
    JScrollPane criteriaList;

    public MainFrame()
    {

        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setLayoutOrientation(JList.VERTICAL);
        list.setVisibleRowCount(-1);
        list.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // -1 means no row is selected; the criteria list is then left as it is.
                if(list.getSelectedIndex() != -1)
                {
                    String[] criteriaTypes = OpenFiles.getOpenFiles().getFile(list.getSelectedIndex()).getCriteria();
                    // Cleared first so that the criteria of the previously selected document do
                    // not stay in the list.
                    listModel2.clear();
                    for(int i=0;i<criteriaTypes.length;i++)
                    {
                        listModel2.addElement(criteriaTypes[i]);
                    }
                    list.validate();
                }
                
            }
            
        });
        
        documentList = new JScrollPane(this.list);
        documentList.setSize( new Dimension(20,80) );




        listModel2 = new DefaultListModel();
        this.list2 = new JList(this.listModel2);

        this.list2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.list2.setLayoutOrientation(JList.VERTICAL);
        this.list2.setVisibleRowCount(-1);
        // This handler only redraws; the delete button reads the selection of this list later.
        this.list2.addListSelectionListener( new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                
                list2.validate();
                list2.repaint();
            }

            
        });

        criteriaList = new JScrollPane(this.list2);
        criteriaList.setSize( new Dimension(20,80) );

       

        this.addCriteria = new JButton();
        this.addCriteria.setText("add criteria");

        this.addCriteria.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                                
               if(list.getSelectedIndex() != -1)
               {  
                   // An empty entry is not rejected and is added as a criterion. Every text ends
                   // with the empty string, so such a criterion matches every part.
                   String type = JOptionPane.showInputDialog("type in a new criteria");
                   // A cancelled dialog gives null, and nothing is added.
                   if(type != null)
                       OpenFiles.getOpenFiles().getFile(list.getSelectedIndex()).
                           addCriteria(type);
                   // refresh the criteria list of the selected document
                   if(list.getListSelectionListeners()[0] != null)
                       list.getListSelectionListeners()[0].valueChanged( new ListSelectionEvent(this,list.getSelectedIndex(),
                               list.getSelectedIndex(), false) );
                    
               }

                
            }
        });

        this.deleteCriteria = new JButton();
        this.deleteCriteria.setText("delete criteria");

        this.deleteCriteria.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {



                // selected[0] is the document row and selected[1] the criterion row; both must be
                // set for a deletion.
                int[] selected = new int[2];

                selected[0] = list.getSelectedIndex();
                selected[1] = list2.getSelectedIndex();

                if(selected[0] != -1 && selected[1] != -1)
                    OpenFiles.getOpenFiles().getFile(selected[0]).
                            deleteCriteria(listModel2.getElementAt(selected[1]).toString());
                
                // The refresh runs even when nothing was deleted; with no document selected the
                // handler does nothing.
                if(list.getListSelectionListeners()[0] != null)
                       list.getListSelectionListeners()[0].valueChanged( new ListSelectionEvent(this,list.getSelectedIndex(),
                                list.getSelectedIndex(), false) );
                    
               
            }
        });

        this.openFile = new JButton();
        this.openFile.setText("open file");
        
        this.openFile.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                OpenFileActionPerformed(e);
            }

             
        });

        this.analyzeAll = new JButton();
        this.analyzeAll.setText("analyzeAll");

        this.analyzeAll.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // Each click starts a new FileAnalyzer thread, which disables this button while it
                // works.
                analyzeThemAll();

            }


        });

      

        leftBox = new Box(BoxLayout.Y_AXIS);
        middleBox = new Box(BoxLayout.Y_AXIS);
        rightBox = new Box(BoxLayout.Y_AXIS);
        generellBox = new Box(BoxLayout.X_AXIS);

        leftBox.add(documentList);
        leftBox.add(openFile);

        middleBox.add(criteriaList);

        criteriaBox = new Box(BoxLayout.X_AXIS);
        criteriaBox.add(addCriteria);
        criteriaBox.add(this.deleteCriteria);

        middleBox.add(criteriaBox);

        statusPanel = new JLabel();

        // The empty panels act as fillers that take up space between components in the Box
        // columns.
        middleBox.add(new JPanel());
        middleBox.add(statusPanel);
        statusPanel.setText("Written by Alex Example");
        middleBox.add(new JPanel());
        rightBox.add(new JPanel());
        rightBox.add(analyzeAll);
        rightBox.add(new JPanel());
        rightBox.add(new JPanel());

        generellBox.add(leftBox);
        generellBox.add(middleBox);
        generellBox.add(rightBox);

        this.getContentPane().add(generellBox);

        // The window is shown only after all components have been added.
        this.setVisible(true);

    }

    public DefaultListModel getListModel()
    {
        return listModel;
    }

    private void OpenFileActionPerformed(ActionEvent e) {
        JFileChooser fileChooser = new JFileChooser();
        File[] newFiles;
        fileChooser.setMultiSelectionEnabled(true);
        

        // A cancelled or closed chooser opens nothing.
        if(JFileChooser.APPROVE_OPTION!=fileChooser.showOpenDialog(this))
        {
            return;
        }

        // With multi-selection enabled, this returns every chosen file.
        newFiles = fileChooser.getSelectedFiles();

        new FileOpener(newFiles,this);

       
    }


   
    private void analyzeThemAll() {
        new FileAnalyzer(this);
    }

    /**
     * Names are appended at the end, so callers must add them in the same order the files went
     * into OpenFiles.
     */
    public void addDocumentName(String name)
    {
        listModel.addElement(name);
    }

    public void addDocumentName(String[] name)
    {
        for(int i=0;i<name.length;i++)
            listModel.addElement(name[i]);
    }

    /**
     * The reading, analyzing and writing states each disable the analyze buttons, and only
     * setStatusReady enables them again.
     */
    public void setStatusReading()
    {
        statusPanel.setText("reading data from harddisk.......");
        if(this.analyzeSelected != null)
            this.analyzeSelected.setEnabled(false);
        this.analyzeAll.setEnabled(false);
    }

    public void setStatusAnalyzing()
    {
        statusPanel.setText("analyzing.......");
        if(this.analyzeSelected != null)
            this.analyzeSelected.setEnabled(false);
        this.analyzeAll.setEnabled(false);
    }

    public void setStatusWriting()
    {
        statusPanel.setText("write data on harddisk.........");
        if(this.analyzeSelected != null)
            this.analyzeSelected.setEnabled(false);
        this.analyzeAll.setEnabled(false);
    }

    /**
     * FileAnalyzer calls this at the end of its run, which makes analyzeAll usable again.
     */
    public void setStatusReady()
    {
        statusPanel.setText("ready");
        if(this.analyzeSelected != null)
            this.analyzeSelected.setEnabled(true);
        this.analyzeAll.setEnabled(true);
    }

}
