package Receptora.report;

import java.io.InputStream;
import java.util.Locale;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

/**
 * Painel de visualização de relatórios usado por JFLJasperViewer: lê o relatório de arquivo, de
 * stream ou de um JasperPrint.
 */
public class JFLJRViewer extends JRViewer {

    public JFLJRViewer(String fileName, boolean isXML, Locale locale) throws JRException {
        super(fileName, isXML, locale);
    }

    public JFLJRViewer(InputStream is, boolean isXML, Locale locale) throws JRException {
        super(is, isXML, locale);
    }

    public JFLJRViewer(JasperPrint jrPrint, Locale locale) {
        super(jrPrint, locale);
    }
}
