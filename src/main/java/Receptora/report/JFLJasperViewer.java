/*
 * Shows a filled report in a modal, screen-sized dialog that wraps a JFLJRViewer built from a
 * report file, an InputStream or an in-memory JasperPrint. Every shorter constructor and static
 * viewReport overload forwards to one of three full forms, filling in isExitOnClose = true and a
 * null locale when they are omitted. The full constructors set the locale, store the exit flag,
 * build the window and only then add the viewer to pnlMain, which must exist by that point.
 * Closing the window goes through exitForm, which either ends the JVM or tears down just this
 * dialog; main offers the same from the command line.
 */
package Receptora.report;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JPanel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Janela modal que exibe um JFLJRViewer, podendo ler o relatório
 * de arquivo, de stream ou de um JasperPrint, e opcionalmente
 * encerrar a aplicação ao ser fechada.
 */
@SuppressWarnings("all")public class JFLJasperViewer extends JDialog {
    
    private static final long serialVersionUID = 10200;
    private JPanel pnlMain;

    /**
     * Set by every constructor and reset to null in exitForm, so the zoom setters below only work
     * while the dialog is still open.
     */
    protected JFLJRViewer viewer = null;
    /**
     * The initial value is overwritten by every constructor; the short overloads pass true, so a
     * dialog opened through them ends the whole application when it is closed.
     */
    private boolean isExitOnClose = true;
    
    /**
     * Overloads without isExitOnClose default it to true, and overloads without a Locale pass
     * null, which leaves the dialog's locale unchanged.
     */
    public JFLJasperViewer(String file, boolean isXmlFile) throws JRException {
        this(file, isXmlFile,true);
    }
    
    public JFLJasperViewer(InputStream is, boolean isXmlFile) throws JRException {
        this(is, isXmlFile,true);
    }
    
    public JFLJasperViewer(JasperPrint jasperPrint) {
        this(jasperPrint,true);
    }
    
    public JFLJasperViewer(String file, boolean isXmlFile, boolean isExitOnClose) throws JRException {
        this(file, isXmlFile,isExitOnClose,null);
    }
    
    public JFLJasperViewer(InputStream is, boolean isXmlFile, boolean isExitOnClose) throws JRException {
        this(is, isXmlFile,isExitOnClose,null);
    }
    
    public JFLJasperViewer(JasperPrint jasperPrint, boolean isExitOnClose) {
        this(jasperPrint,isExitOnClose,null);
    }
    
    public JFLJasperViewer(String file, boolean isXmlFile, boolean isExitOnClose, Locale reportLocale) throws JRException {
        
        // A null locale leaves the dialog as it is; the same value, null or not, is still passed
        // on to the viewer.
        if (reportLocale != null){
            setLocale(reportLocale);
        }
        
        this.isExitOnClose = isExitOnClose;
        
        // initComponents creates pnlMain, so it must run before the viewer is added to it below.
        initComponents();
        
        // If this throws JRException, the constructor fails and no dialog reaches the caller.
        viewer = new JFLJRViewer(file, isXmlFile, reportLocale);
        pnlMain.add(viewer, BorderLayout.CENTER);
    }
    
    public JFLJasperViewer(InputStream is, boolean isXmlFile, boolean isExitOnClose, Locale reportLocale) throws JRException {
        
        if (reportLocale != null){
            setLocale(reportLocale);
        }
        
        this.isExitOnClose = isExitOnClose;
        
        initComponents();
        
        viewer = new JFLJRViewer(is, isXmlFile, reportLocale);
        pnlMain.add(viewer, BorderLayout.CENTER);
    }
    
    public JFLJasperViewer(JasperPrint jasperPrint, boolean isExitOnClose, Locale reportLocale) {
        
        if (reportLocale != null){
            setLocale(reportLocale);
        }
        
        this.isExitOnClose = isExitOnClose;
        
        initComponents();
        
        viewer = new JFLJRViewer(jasperPrint, reportLocale);
        pnlMain.add(viewer, BorderLayout.CENTER);
    }

    /** Monta a janela ocupando a tela inteira. */
    private void initComponents()
    {
        pnlMain = new JPanel();
        setTitle("ACTIVE CENTER - Visualizador relatórios");
        // windowClosing fires when the user asks to close the window, so every close from the
        // title bar goes through exitForm.
        addWindowListener(new WindowAdapter() {
            public final void windowClosing(WindowEvent evt) {
                exitForm();
            }
        });
        pnlMain.setLayout(new BorderLayout());
        getContentPane().add(pnlMain, BorderLayout.CENTER);
        // pack lays the components out at their preferred size; the setSize below then replaces
        // that size with the full screen size.
        pack();
        Toolkit kit = Toolkit.getDefaultToolkit();
        Dimension tamI =  kit.getScreenSize();
       //Verificando altura e largura da máquina
       int alt = (int)tamI.getHeight();
       int larg = (int)tamI.getWidth();
       // Width and height are the screen's own, e.g. a 1920x1080 screen gives a 1920x1080 dialog.
       setSize(new Dimension(larg ,alt));
        
        // Because the dialog is exactly screen-sized, both offsets are (1920 - 1920) / 2 = 0,
        // which places it at the top-left corner.
        setLocation((tamI.width - larg) / 2,(tamI.height - alt) / 2);
        // Being modal, the setVisible(true) call in viewReport blocks the calling thread until the
        // dialog is hidden or disposed.
        setModal(true);
    }
    

    /** Verifica se deve fechar aplicação ou somente esta janela */
    void exitForm() {
        // System.exit(0) ends the whole JVM, including any windows of the program that opened this
        // dialog.
        if (isExitOnClose){
            System.exit(0);
        } else {
            // Hiding comes first, which lets a blocked modal setVisible(true) call return; viewer
            // is nulled after clear, so setZoomRatio and the other zoom setters throw
            // NullPointerException on a dialog closed this way.
            setVisible(false);
            viewer.clear();
            viewer = null;

            // Removing the content pane's children and disposing releases the window's resources
            // once the viewer has been cleared.
            getContentPane().removeAll();
            dispose();
        }
    }
    /**
     * Each zoom setter delegates to viewer and requires that the dialog has not yet been closed
     * with isExitOnClose false.
     */
    public void setZoomRatio(float zoomRatio) {
        viewer.setZoomRatio(zoomRatio);
    }
    public void setFitWidthZoomRatio() {
        viewer.setFitWidthZoomRatio();
    }
    public void setFitPageZoomRatio() {
        viewer.setFitPageZoomRatio();
    }
    
    
    /** @param args the command line arguments */
    public static void main(String[] args) {
        
        // Arguments are read left to right, and a later file argument replaces an earlier one.
        String file = null;
        boolean isXmlFile = false;
        for (int i=0; i < args.length; i++){
            // Any argument starting with -XML sets the flag, e.g. {"-XML", "-Fout.jrpxml"} gives
            // isXmlFile true and file out.jrpxml.
            if (args[i].startsWith("-XML")){
                isXmlFile = true;
            } else if (args[i].startsWith("-F")){
                // With the -F prefix the file name is the rest of the argument, so
                // -Freport.jrprint yields report.jrprint.
                file = args[i].substring(2);
            } else {
                file = args[i];
            }
        }
        
        if (file == null){
            System.out.println("JasperViewer usage:");
            System.out.println("\tjava JasperViewer [-XML] file");
            return;
        }
        
        // Without -XML, a name ending in .jrpxml is still treated as XML.
        if(!isXmlFile && file.endsWith(".jrpxml")){
            isXmlFile = true;
        }
        
        // Runs with isExitOnClose true, so closing the viewer ends the process with status 0,
        // while a load failure prints the stack trace and exits with status 1.
        try {
            viewReport(file, isXmlFile);
        }
        catch(JRException e) {
            e.printStackTrace();
            System.exit(1);
        }
        
    }

    
    public static void viewReport(String fileName, boolean isXmlReport) throws JRException {
        viewReport(fileName, isXmlReport, true, null);
    }    
    public static void viewReport(InputStream is, boolean isXmlReport) throws JRException {
        viewReport(is, isXmlReport, true, null);
    }   
    public static void viewReport(JasperPrint jrPrint) {
        viewReport(jrPrint, true, null);
    }
    
    
    public static void viewReport(String fileName, boolean isXmlReport, boolean isExitOnClose) throws JRException {
        viewReport(fileName, isXmlReport, isExitOnClose, null);
    }    
    public static void viewReport(InputStream is, boolean isXmlReport, boolean isExitOnClose) throws JRException {
        viewReport(is, isXmlReport, isExitOnClose, null);
    }   
    public static void viewReport(JasperPrint jrPrint, boolean isExitOnClose) {
        viewReport(jrPrint, isExitOnClose, null);
    }
    
    
    /**
     * Each static viewReport builds a new dialog and shows it; because the dialog is modal the
     * call returns only after the window is closed, and with isExitOnClose true it does not return
     * at all because the JVM exits.
     */
    public static void viewReport(String fileName, boolean isXmlReport, boolean isExitOnClose, Locale reportLocale) throws JRException {
        JFLJasperViewer jrViewer = new JFLJasperViewer(fileName, isXmlReport, isExitOnClose, reportLocale);
        jrViewer.setVisible(true);
        
    }    
    public static void viewReport(InputStream is, boolean isXmlReport, boolean isExitOnClose, Locale reportLocale) throws JRException {
        JFLJasperViewer jrViewer = new JFLJasperViewer(is, isXmlReport, isExitOnClose, reportLocale);
        jrViewer.setVisible(true);
        
    }   
    public static void viewReport(JasperPrint jrPrint, boolean isExitOnClose, Locale reportLocale) {
        JFLJasperViewer jrViewer = new JFLJasperViewer(jrPrint, isExitOnClose, reportLocale);
        jrViewer.setVisible(true);
    }
}
