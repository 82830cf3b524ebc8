/*
 * Drives the report dialog as a user would and checks the rows of each generated report against
 * four seeded reports. The setup fills a shared dialog once. gera sets the filters, clicks Gerar,
 * finds the open viewer window, reads its JasperPrint by reflection, closes it and waits for the
 * dialog to be ready again. linhas reduces each report to "account date/time" strings, so each
 * test compares plain lists.
 */
package Receptora.view;

import static org.junit.Assert.*;

import Receptora.Apoio;
import Receptora.control.ControllerConta;
import Receptora.control.ControllerEvento;
import Receptora.control.ControllerReport;
import Receptora.report.JFLJasperViewer;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.util.JRSaver;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;

import org.junit.BeforeClass;
import org.junit.Test;

/** Os sete filtros de JDialogRelatorio, o relatório compilado e o visualizador. */
public class RelatorioTest {

    /**
     * Created once in prepara and shared by every test, so each filter run overwrites all the
     * fields the previous one set.
     */
    private static JDialogRelatorio dialogo;

    @BeforeClass
    public static void prepara() throws Exception {
        // Seeds dates so that the 15/01 to 25/01 range keeps only the two 20/01 reports and drops
        // 10/01 and 01/02.
        Apoio.limpaBanco();
        ControllerConta.getInstance().CadastroConta("1234", "Loja Centro");
        ControllerConta.getInstance().CadastroConta("5678", "Loja Sul");
        ControllerEvento.getInstance().CadastroEvento("1130", "Disparo de alarme", "Alta");
        ControllerEvento.getInstance().CadastroEvento("3401", "Arme", "Baixa");
        // CadastroReport takes the stored ids, so they are looked up from the account numbers just
        // registered.
        int centro = ControllerConta.getInstance().retornaIdPorNumConta("1234");
        int sul = ControllerConta.getInstance().retornaIdPorNumConta("5678");
        ControllerReport.getInstance().CadastroReport(centro, "001", 1130, "01", "2026-01-10 10:00:00", "1234", 1130, null);
        ControllerReport.getInstance().CadastroReport(centro, "001", 3401, "01", "2026-01-20 10:00:00", "1234", 3401, null);
        ControllerReport.getInstance().CadastroReport(sul, "002", 1130, "01", "2026-01-20 12:00:00", "5678", 1130, null);
        ControllerReport.getInstance().CadastroReport(sul, "002", 3401, "01", "2026-02-01 10:00:00", "5678", 3401, null);
        dialogo = Apoio.naTela(() -> JDialogRelatorio.getInstance());
    }

    /** Marca os filtros (null deixa desmarcado), clica Gerar e devolve o relatório mostrado. */
    private static JasperPrint gera(String conta, String evento, String inicio, String fim) throws Exception {
        preencheEGera(conta, evento, inicio, fim);
        // A one-slot array lets the polling lambda hand the found window back, since a lambda
        // cannot assign a local variable.
        JFLJasperViewer[] visualizador = new JFLJasperViewer[1];
        Apoio.espera(() -> (visualizador[0] = visualizador()) != null);
        JasperPrint relatorio = relatorio(visualizador[0]);
        Apoio.naTela(() -> {
            // Closing through a WINDOW_CLOSING event follows the same path as a user closing the
            // window.
            visualizador[0].dispatchEvent(new WindowEvent(visualizador[0], WindowEvent.WINDOW_CLOSING));
            return null;
        });
        // Returns only once the dialog's jButton1 is enabled again, so the next run does not start
        // while the previous one is still closing.
        Apoio.espera(() -> dialogo.jButton1.isEnabled());
        return relatorio;
    }

    private static void preencheEGera(String conta, String evento, String inicio, String fim) throws Exception {
        Apoio.naTela(() -> {
            dialogo.jCheckBox1.setSelected(conta != null);
            dialogo.jTextField1.setText(conta == null ? "" : conta);
            dialogo.jCheckBox2.setSelected(evento != null);
            dialogo.jTextField2.setText(evento == null ? "" : evento);
            dialogo.jCheckBox3.setSelected(inicio != null);
            dialogo.jTextField3.setText(inicio == null ? "" : inicio);
            // The end date is always written; callers pass "" when the date filter is unchecked.
            dialogo.jTextField5.setText(fim);
            return null;
        });
        Apoio.clica(dialogo, "Gerar");
    }

    private static JFLJasperViewer visualizador() {
        for (Window w : Window.getWindows()) {
            // Hidden viewers are skipped, so a window closed by an earlier run is not picked up
            // again.
            if (w instanceof JFLJasperViewer && w.isShowing()) {
                return (JFLJasperViewer) w;
            }
        }
        return null;
    }

    private static JasperPrint relatorio(JFLJasperViewer visualizador) throws Exception {
        // Reads the private viewer field and then JRViewer's viewerContext; renaming either field
        // makes getDeclaredField throw NoSuchFieldException.
        Field campoViewer = JFLJasperViewer.class.getDeclaredField("viewer");
        campoViewer.setAccessible(true);
        Field contexto = JRViewer.class.getDeclaredField("viewerContext");
        contexto.setAccessible(true);
        return ((JRViewerController) contexto.get(campoViewer.get(visualizador))).getJasperPrint();
    }

    /** Conta e data/hora de cada linha de detalhe do relatório. */
    private static List<String> linhas(JasperPrint relatorio) {
        List<String> textos = new ArrayList<String>();
        for (JRPrintPage pagina : relatorio.getPages()) {
            for (JRPrintElement elemento : pagina.getElements()) {
                if (elemento instanceof JRPrintText && elemento.getY() > 60) {
                    textos.add(((JRPrintText) elemento).getFullText());
                }
            }
        }
        List<String> linhas = new ArrayList<String>();
        // Texts are taken in groups of seven, the first being the account and the seventh the
        // date/time; with 13 texts only i=0 passes the i+6 check, so an incomplete last group is
        // dropped.
        for (int i = 0; i + 6 < textos.size(); i += 7) {
            linhas.add(textos.get(i) + " " + textos.get(i + 6));
        }
        return linhas;
    }

    @Test
    public void seteFiltrosMostramSoOsEventosQueCombinam() throws Exception {
        String inicio = "15/01/2026";
        String fim = "25/01/2026";
        // Connection count before the runs, compared after all eight reports.
        long antes = Apoio.conexoesAbertas();
        // Account 1234 alone gives both of its reports, newest first.
        assertEquals(Arrays.asList("1234 20/01/2026 10:00:00", "1234 10/01/2026 10:00:00"), linhas(gera("1234", null, null, "")));
        assertEquals(Arrays.asList("5678 20/01/2026 12:00:00", "1234 10/01/2026 10:00:00"), linhas(gera(null, "1130", null, "")));
        assertEquals(Arrays.asList("1234 20/01/2026 10:00:00"), linhas(gera("1234", "3401", null, "")));
        // The date range alone keeps the two 20/01 reports, whichever their account.
        assertEquals(Arrays.asList("5678 20/01/2026 12:00:00", "1234 20/01/2026 10:00:00"), linhas(gera(null, null, inicio, fim)));
        assertEquals(Arrays.asList("5678 20/01/2026 12:00:00"), linhas(gera("5678", null, inicio, fim)));
        assertEquals(Arrays.asList("1234 20/01/2026 10:00:00"), linhas(gera(null, "3401", inicio, fim)));
        assertEquals(Arrays.asList("5678 20/01/2026 12:00:00"), linhas(gera("5678", "1130", inicio, fim)));
        // Account 1234's only 1130 report is on 10/01, outside the range, so no rows remain.
        assertEquals(Arrays.asList(), linhas(gera("1234", "1130", inicio, fim)));
        // Cada relatório fecha a conexão da sua consulta.
        assertTrue(Apoio.conexoesAbertas() <= antes);
    }

    @Test
    public void filtroVazioOuMalFormadoAvisa() throws Exception {
        // All filters unchecked, then three malformed inputs: account "12", event "x" and the date
        // 32/01/2026; each must bring up the same warning.
        for (String[] filtro : new String[][]{{null, null, null}, {"12", null, null}, {null, "x", null}, {null, null, "32/01/2026"}}) {
            preencheEGera(filtro[0], filtro[1], filtro[2], "01/02/2026");
            // Answers the warning with OK so the dialog is free for the next input.
            assertEquals("Preencha o(s) campo(s) corretamente.", Apoio.responde(JOptionPane.OK_OPTION));
        }
    }

    @Test
    public void visualizadorAbreRelatorioSalvo() throws Exception {
        String arquivo = "relatorio-teste.jrprint";
        // Saves a real generated report so the standalone viewer has a file to open.
        JRSaver.saveObject(gera("1234", null, null, ""), arquivo);
        // main runs on its own thread so this one can keep polling for the window it opens.
        new Thread(() -> JFLJasperViewer.main(new String[]{arquivo})).start();
        JFLJasperViewer[] visualizador = new JFLJasperViewer[1];
        Apoio.espera(() -> (visualizador[0] = visualizador()) != null);
        assertEquals(Arrays.asList("1234 20/01/2026 10:00:00", "1234 10/01/2026 10:00:00"), linhas(relatorio(visualizador[0])));
        Apoio.naTela(() -> {
            visualizador[0].setVisible(false);
            return null;
        });

        PrintStream saida = System.out;
        ByteArrayOutputStream texto = new ByteArrayOutputStream();
        // Output is captured to check the text main prints when given no file.
        System.setOut(new PrintStream(texto));
        JFLJasperViewer.main(new String[0]);
        System.setOut(saida);
        assertTrue(texto.toString().contains("[-XML] file"));
    }
}
